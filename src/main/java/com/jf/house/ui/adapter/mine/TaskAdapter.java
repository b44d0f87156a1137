/*
 * Binds daily task rows: name, description, a reward whose text format, colour and icon depend on
 * the award type, and a state image chosen by the task state. Clicks on the state image reach the
 * adapter's child-click listener, and the task type is stored as a tag on the button view for the
 * click handler.
 */
package com.jf.house.ui.adapter.mine;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.commonlibs.utils.StringUtils;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.mine.MineTaskEntity;

import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<MineTaskEntity, BaseViewHolder> {

    public TaskAdapter(int layoutResId, List<MineTaskEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MineTaskEntity item) {
        helper.addOnClickListener(R.id.task_item_state);
        helper.setTag(R.id.task_item_button, item.getTask_type());
        helper.setText(R.id.task_item_name, item.getName());
        helper.setText(R.id.task_item_desc, item.getDesc());
        TextView tvTaskPrice = helper.getView(R.id.task_item_price);
        // Award type 1 shows a whole number (12.7 becomes "+12") in gold with a coin icon; any
        // other type formats the amount through StringUtils.getDoubleText and shows it in red with
        // a card icon.
        if (item.getAward_type() == 1) {
            tvTaskPrice.setText("+" + ((int) item.getAward_sum()));
            tvTaskPrice.setTextColor(Color.parseColor("#ffffcc3e"));
            helper.setImageResource(R.id.task_item_price_icon, R.mipmap.jf_xiaojinbi);
        }else {
            tvTaskPrice.setText("+" + StringUtils.getDoubleText(item.getAward_sum()));
            tvTaskPrice.setTextColor(Color.parseColor("#EE3030"));
            helper.setImageResource(R.id.task_item_price_icon, R.mipmap.jf_jianglika);
        }

        ImageView ivTaskState = helper.getView(R.id.task_item_state);
        // State 0 and any state other than 1 set a fixed image; state 1 loads its image through
        // Glide, choosing it by award type.
        if (item.getState() == 0) {
            ivTaskState.setImageResource(R.mipmap.mine_task_day_1);
        } else if (item.getState() == 1) {
            if (item.getAward_type() == 1) {
                Glide.with(mContext).load(R.mipmap.mine_task_day_2).into(ivTaskState);
            }else {
                Glide.with(mContext).load(R.mipmap.mine_task_day_3).into(ivTaskState);
            }
        } else {
            ivTaskState.setImageResource(R.mipmap.mine_task_day_4);
        }
    }
}
