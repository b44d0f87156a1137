/*
 * Lists income details by day: each row shows a date and that day's total, followed by one
 * inflated subview per entry in the day's row list. Rows are recycled through a ButterKnife
 * ViewHolder stored as the convert view's tag, while the per-entry subviews are rebuilt on every
 * getView call.
 */
package com.jf.house.ui.adapter.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jf.commonlibs.utils.NotNull;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.invite.InviteProfitEntity;
import com.jf.house.mvp.model.entity.responseEntity.InviteProfitDetailResponseEntity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * 收入明细adapter
 */
public class AHInviteProfitListAdapter extends BaseAdapter{

    public Context context;
    public List<InviteProfitDetailResponseEntity.ProfitDataDetail> details;

    public AHInviteProfitListAdapter(Context context, List<InviteProfitDetailResponseEntity.ProfitDataDetail> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the detail object; to get the
        // data, index into details instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InviteProfitDetailResponseEntity.ProfitDataDetail detail = details.get(position);
        ViewHolder holder = null ;
        if (convertView == null){
            // Inflated without a parent; the ViewHolder is then kept as the tag so recycled rows
            // skip the view lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.ah_item_invite_profit_list,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        holder.tvTime.setText(detail.date);
        holder.tvMoney.setText("+"+detail.total+"元");

        //循环加载每天的详情
        holder.allContent.removeAllViews();
        for (InviteProfitEntity item :detail.row){
            View v = LayoutInflater.from(context).inflate(R.layout.ah_item_invite_review_detail,null);
            TextView tvMoney = v.findViewById(R.id.tv_money);
            TextView tvName = v.findViewById(R.id.tv_name);
            TextView tvStart = v.findViewById(R.id.tv_start);
            tvMoney.setText("+￥"+item.amount+"元");
            String apprentice = "";
            // Type 2 shows only the description and leaves tvName as inflated. Other types set the
            // name, or "ID:" plus uid_apprentice, and put "-" in front of the description.
            if (2L == item.task_type){
                //task_type为2时只显示任务描述
                apprentice = item.task_desc;
            }else {
                tvName.setText(NotNull.isNotNull(item.apprentice_mame)? item.apprentice_mame:"ID:"+item.uid_apprentice);
                apprentice = "-"+item.task_desc;
            }
            tvStart.setText(apprentice);
            holder.allContent.addView(v);
        }


        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_money)
        public TextView tvMoney;
        @BindView(R.id.all_content)
        public AutoLinearLayout allContent;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
