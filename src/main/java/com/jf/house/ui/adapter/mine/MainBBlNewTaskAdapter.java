/*
 * Binds each NewTaskEntity into a task row with an icon, a title, a description, optional reward
 * text and an action button whose look follows the task's state. The button is registered for the
 * adapter's child-click callback and carries the item in its tag. The task_type goes into another
 * view's tag, so click handlers can read both back. A button in state 1 pulses through
 * startScaleAnimation.
 */
package com.jf.house.ui.adapter.mine;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.commonlibs.utils.NotNull;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.MineInfoResponseEntity;

import java.util.List;

public class MainBBlNewTaskAdapter extends BaseQuickAdapter<MineInfoResponseEntity.NewTaskEntity, BaseViewHolder> {

    public MainBBlNewTaskAdapter(int layoutResId, List<MineInfoResponseEntity.NewTaskEntity> data) {
        super(layoutResId, data);
    }

    /**
     * Scales the view from 80% to full size around its center over 500 ms, then back again,
     * repeating without end until the animation is cleared.
     */
    public final void startScaleAnimation(TextView view) {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        animationSet.addAnimation(scaleAnimation);
        view.setAnimation(animationSet);
        animationSet.start();
    }

    @Override
    public void convert(BaseViewHolder helper, MineInfoResponseEntity.NewTaskEntity item) {
        helper.addOnClickListener(R.id.main_b_bl_new_task_result);
        helper.setTag(R.id.main_b_bl_new_task_result, item);
        helper.setTag(R.id.main_b_bl_new_task_right_gu_tv, item.task_type);
        ImageView taskImage = helper.getView(R.id.main_b_bl_new_task_image);
        Glide.with(mContext).load(item.icon).error(mContext.getResources().getDrawable(R.mipmap.image_default)).into(taskImage);
        helper.setText(R.id.main_b_bl_new_task_title, item.name);
        helper.setText(R.id.main_b_bl_new_task_desc, item.desc);
        TextView money = helper.getView(R.id.main_b_bl_new_task_money);
        if (NotNull.isNotNull(item.rewards)) {
            money.setVisibility(View.VISIBLE);
            money.setText(item.rewards);
            if (item.award_type == 1) {
                Drawable rightGuDrawable = mContext.getResources().getDrawable(R.mipmap.main_b_rmb_right);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its natural size first; with empty bounds the icon would not show.
                rightGuDrawable.setBounds(0, 0, rightGuDrawable.getMinimumWidth(), rightGuDrawable.getMinimumHeight());
                money.setCompoundDrawables(null, null, rightGuDrawable, null);
            } else {
                // Cleared here so that a recycled row cannot keep the icon from an earlier item
                // with award_type 1.
                money.setCompoundDrawables(null, null, null, null);
            }
        } else {
            money.setVisibility(View.GONE);
        }

        TextView result = helper.getView(R.id.main_b_bl_new_task_result);
        // A recycled button may still run the endless pulse of an earlier state 1 item, so the
        // pulse is stopped before the new state is applied.
        result.clearAnimation();
        if (item.state == 0) {
            result.setTextColor(Color.parseColor("#FFFFFF"));
            result.setBackgroundResource(R.drawable.main_b_bl_new_task_bg_n);
        } else if (item.state == 1) {
            result.setTextColor(Color.parseColor("#FFFFFF"));
            result.setBackgroundResource(R.drawable.main_b_bl_new_task_bg_g);
            startScaleAnimation(result);
        } else {
            // Any state other than 0 and 1 gets its own text color and the _d background, with no
            // pulse.
            result.setTextColor(Color.parseColor("#FFCCCCCC"));
            result.setBackgroundResource(R.drawable.main_b_bl_new_task_bg_d);
        }
        // A missing btn_name falls back to a fixed default label.
        result.setText(NotNull.isNotNull(item.btn_name) ? item.btn_name : "去完成");
        helper.setGone(R.id.main_b_bl_new_task_state, false);
    }
}
