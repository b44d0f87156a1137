package com.jf.house.ui.adapter.mine;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.commonlibs.utils.StringUtils;
import com.jf.house.mvp.model.entity.mine.MineTaskEntity;

import java.util.List;

/**
 * Task row where the price colour and award icon follow the award type, and the state image
 * follows the state.
 */
public class TaskAdapter extends BaseQuickAdapter<MineTaskEntity, BaseViewHolder> {

    public TaskAdapter(int layoutResId, List<MineTaskEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MineTaskEntity item) {
        helper.addOnClickListener(2131297068);
        helper.setTag(2131297071, item.getTask_type());
        helper.setText(2131297075, item.getName());
        helper.setText(2131297074, item.getDesc());
        TextView tvTaskPrice = helper.getView(2131297069);
        // For award type 1 the amount is truncated to an integer, so 12.9 shows as "+12". Other
        // award types are formatted by StringUtils.getDoubleText.
        if (item.getAward_type() == 1) {
            tvTaskPrice.setText("+" + ((int) item.getAward_sum()));
            tvTaskPrice.setTextColor(Color.parseColor("#ffffcc3e"));
            helper.setImageResource(2131297072, 2131558607);
        }else {
            tvTaskPrice.setText("+" + StringUtils.getDoubleText(item.getAward_sum()));
            tvTaskPrice.setTextColor(Color.parseColor("#EE3030"));
            helper.setImageResource(2131297072, 2131558499);
        }

        ImageView ivTaskState = helper.getView(2131297068);
        // States 0 and 1 get their own images, and every other state shares the last one. For
        // state 1 the image is loaded through Glide and chosen by award type.
        if (item.getState() == 0) {
            ivTaskState.setImageResource(2131558692);
        } else if (item.getState() == 1) {
            if (item.getAward_type() == 1) {
                Glide.with(mContext).load(2131558693).into(ivTaskState);
            }else {
                Glide.with(mContext).load(2131558694).into(ivTaskState);
            }
        } else {
            ivTaskState.setImageResource(2131558695);
        }
    }
}
