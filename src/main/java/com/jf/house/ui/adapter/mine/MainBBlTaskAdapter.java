/*
 * Binds task rows in a BaseQuickAdapter list: each MineTaskEntity fills an icon, name,
 * description, reward amount, a state button and an optional progress bar. The state button's
 * clicks go through the adapter's child-click mechanism, with the entity stored as the button's
 * tag, and the task type is stored as a tag on the button view. A suffix given through setSuffix
 * is added to the names of type-10 tasks. A partial refresh whose payload is the Integer 10
 * rewrites only that name. Claimable rows (state 1) pulse until they are rebound in another state.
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
import com.jf.commonlibs.widgets.TaskProgressBar;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.mine.MineTaskEntity;

import java.util.List;

public class MainBBlTaskAdapter extends BaseQuickAdapter<MineTaskEntity, BaseViewHolder> {

    /**
     * Text added to the end of type-10 task names; it stays null until setSuffix is called, and
     * only convert checks it with NotNull before use.
     */
    public String suffix;

    public MainBBlTaskAdapter(int layoutResId, List<MineTaskEntity> data) {
        super(layoutResId, data);
    }

    /**
     * Scales the view from 80% to 100% and back around its own centre, 500 ms each way, repeating
     * forever until clearAnimation is called on the view.
     */
    public final void startPulse(TextView tv) {
        AnimationSet animationSet = new AnimationSet(true);
        //前两个参数：X轴开始和结束的缩放倍数  第三第四个参数：Y轴开始和结束的缩放倍数
        //第五第六个参数：X轴缩放中心的类型和位置，0.5f表示以自身一半的长度为中心
        //第七第八个参数同理为Y轴
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        scaleAnimation.setDuration(500);//设置动画持续时间
        scaleAnimation.setRepeatCount(Animation.INFINITE); // 重复播放
        scaleAnimation.setRepeatMode(Animation.REVERSE); // 反复执行动画
        animationSet.addAnimation(scaleAnimation);
        tv.setAnimation(animationSet);
        animationSet.start();
    }

    @Override
    public void convert(BaseViewHolder helper, MineTaskEntity item) {
        // Registering the child click and tagging the state view with the entity lets the click
        // handler read which task was tapped.
        helper.addOnClickListener(R.id.task_item_state);
        helper.setTag(R.id.task_item_state, item);
        helper.setTag(R.id.task_item_button, item.getTask_type());
        ImageView ivTaskPic = helper.getView(R.id.task_item_pic);
        Glide.with(mContext).load(item.getIcon())
                .error(mContext.getResources().getDrawable(R.mipmap.jf_main_shouyemorentu)).into(ivTaskPic);
        TextView tvTaskName = helper.getView(R.id.task_item_name);
        String name = item.getName();
        // Only type-10 tasks get the suffix, and only when it is set; for example a name "Walk"
        // with suffix "(3)" shows "Walk(3)".
        if (item.getTask_type() == 10) {
            if (NotNull.isNotNull(suffix)) {
                name = item.getName() + suffix;
            }
        }
        tvTaskName.setText(name);
        helper.setText(R.id.task_item_desc, item.getDesc());
        TextView tvTaskPrice = helper.getView(R.id.task_item_price);
        double award_sum = item.getAward_sum();
        // A reward of zero or less hides the price; otherwise the amount is cut to an int, so 12.7
        // shows "+12".
        if (award_sum > 0) {
            tvTaskPrice.setVisibility(View.VISIBLE);
            tvTaskPrice.setText("+" + ((int) award_sum));
            // Recycled rows keep their old compound drawables, so the else branch must clear the
            // coin icon for award types other than 1.
            if (item.getAward_type() == 1) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.jf_xinjinbi);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvTaskPrice.setCompoundDrawables(null, null, drawable, null);
            }else {
                tvTaskPrice.setCompoundDrawables(null, null, null, null);
            }
        } else {
            tvTaskPrice.setVisibility(View.GONE);
        }
        TextView tvTaskState = helper.getView(R.id.task_item_state);
        // State 1 uses the claim background and pulses, state 2 uses grey text on the done
        // background, and any other state uses the normal background.
        if (item.getState() == 1) {
            tvTaskState.setTextColor(Color.parseColor("#FFFFFF"));
            tvTaskState.setBackgroundResource(R.drawable.task_state_get_bg);
            startPulse(tvTaskState);
        } else {
            int res;
            if (item.getState() == 2) {
                tvTaskState.setTextColor(Color.parseColor("#FFCCCCCC"));
                res = R.drawable.task_state_done_bg;
            } else {
                tvTaskState.setTextColor(Color.parseColor("#FFFFFF"));
                res = R.drawable.task_state_normal_bg;
            }
            tvTaskState.setBackgroundResource(res);
            // Stops a pulse that a recycled view may still run from a row that was in state 1.
            tvTaskState.clearAnimation();
        }
        // An empty or missing button name falls back to the default label.
        tvTaskState.setText(NotNull.isNotNull(item.getBtn_name()) ? item.getBtn_name() : "去完成");
        // The bar is shown only when there is a maximum; setGone with true makes it visible here,
        // and done 3 of max 5 gives the label "3/5".
        if (item.getProgress_max() > 0) {
            helper.setGone(R.id.task_item_progress, true);
            TaskProgressBar taskProgressBar = helper.getView(R.id.task_item_progress);
            taskProgressBar.setProgressParams(item.getProgress_max(), item.getProgress_done(), item.getProgress_done() + "/" + item.getProgress_max());
        } else {
            helper.setGone(R.id.task_item_progress, false);
        }
    }

    @Override
    public void convertPayloads(BaseViewHolder helper, MineTaskEntity item, List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        for (Object payload : payloads) {
            Integer taskType = (Integer) payload;
            if (taskType == 10) {
                helper.setText(R.id.task_item_name, item.getName() + suffix);
            }
        }
    }


    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
