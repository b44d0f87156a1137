/*
 * Feeds a list widget with one row per game entry, reusing recycled rows through a ViewHolder kept
 * in each row's tag. getView looks up the entry by position, loads its icon with Glide, writes the
 * name and money texts, and then fills at most two reward slots from the entry's profit list. The
 * caller's list is held by reference, and getCount and getView read it on every call.
 */
package com.jf.house.ui.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jf.commonlibs.utils.NotNull;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.makemoney.GameInfoEntity;

import java.util.List;

public class AHMainPartakeListAdapter extends BaseAdapter {
    public Context context;
    public List<GameInfoEntity> gameInfos;

    public AHMainPartakeListAdapter(Context context, List<GameInfoEntity> gameInfos){
        this.context = context;
        this.gameInfos = gameInfos;
    }
    @Override
    public int getCount() {
        // gameInfos must not be null; a null list throws here.
        return gameInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as a boxed Integer, not the entity. Callers that need the
        // entry must read gameInfos.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        GameInfoEntity gameInfo = gameInfos.get(position);

        if (convertView == null){
            // Inflated with a null parent, so the layout params on the root of item_main_partake
            // are not applied against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main_partake, null);
            holder = new ViewHolder(convertView);
            // The holder rides in the tag so that recycled rows skip the view lookups on the else
            // branch.
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        //图标
        Glide.with(context).load(gameInfo.getImgurl()).into(holder.ivGameIcon);
        //游戏名称
        holder.tvGameName.setText(gameInfo.getAdname());
        //预计收益
        holder.tvGetMoney.setText(gameInfo.getDone_money());
        holder.tvShowMoney.setText(gameInfo.getShowmoney());
        //游戏奖励细节
        holder.tvAward1.setText("");
        holder.tvAward1Desc.setText("");
        holder.tvAward2.setText("");
        holder.tvAward2Desc.setText("");
        // A null or empty profit list leaves both slots blank and returns early.
        if (!NotNull.isNotNull(gameInfo.getProfit()) || gameInfo.getProfit().size() <= 0)
            return convertView;

        // Size 1 fills slot one from index 0. Size 2 also fills slot two from index 1. A list of
        // three or more matches no case and stays blank as cleared above.
        switch (gameInfo.getProfit().size()){
            case 1:
                holder.tvAward1.setText(gameInfo.getProfit().get(0).title);
                holder.tvAward1Desc.setText(gameInfo.getProfit().get(0).desc);
                break;
            case 2:
                holder.tvAward1.setText(gameInfo.getProfit().get(0).title);
                holder.tvAward1Desc.setText(gameInfo.getProfit().get(0).desc);
                holder.tvAward2.setText(gameInfo.getProfit().get(1).title);
                holder.tvAward2Desc.setText(gameInfo.getProfit().get(1).desc);
                break;
        }

        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.ivGameIcon)
        public ImageView ivGameIcon;
        @BindView(R.id.tvGameName)
        public TextView tvGameName;
        @BindView(R.id.tvTime)
        public TextView tvTime;
        @BindView(R.id.tvShowMoney)
        public TextView tvShowMoney;
        @BindView(R.id.tvGetMoney)
        public TextView tvGetMoney;
        @BindView(R.id.tvAward1)
        public TextView tvAward1;
        @BindView(R.id.tvAward1Desc)
        public TextView tvAward1Desc;
        @BindView(R.id.tvAward2)
        public TextView tvAward2;
        @BindView(R.id.tvAward2Desc)
        public TextView tvAward2Desc;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
