/*
 * Shows a row of daily sign-in slots from a list of SignInInfoEntity. Each constructor ends in
 * initView, which inflates layout_daily_check once and adds it as the only child. setDailyData
 * stores the list and calls refreshItems, which passes each entity to setData. setData finds that
 * day's views by building resource names from day_index and fills in the text, background and
 * icon. For open days in state 0 or 2 it also adds a click that opens AHDailyCheckDetailActivity.
 */
package com.jf.house.ui.holder.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jess.arms.utils.ArmsUtils;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.main.SignInInfoEntity;
import com.jf.house.ui.activity.main.AHDailyCheckDetailActivity;

import java.util.List;

public class DailyCheckView extends LinearLayout {

    /**
     * Root of the inflated layout. setData searches its views by name, so initView must run before
     * any data arrives.
     */
    public View contentView;

    /**
     * Kept after setDailyData so refreshItems can repaint the slots from the same list.
     */
    public List<SignInInfoEntity> entities;

    public Context context;

    public DailyCheckView(Context context) {
        this(context, null);
    }

    public DailyCheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Slot names are 1-based while day_index is 0-based: day_index 0 looks up iv_running_1,
     * rl_bg_1, tv_payment_1 and tv_day_1. Each entity touches only its own slot.
     */
    private void setData(SignInInfoEntity entity) {
        ImageView iv_running = (ImageView) ArmsUtils.findViewByName(context, contentView, "iv_running_" + (entity.day_index + 1));
        RelativeLayout rl_bg = (RelativeLayout) ArmsUtils.findViewByName(context, contentView, "rl_bg_" + (entity.day_index + 1));
        TextView tv_payment = (TextView) ArmsUtils.findViewByName(context, contentView, "tv_payment_" + (entity.day_index + 1));
        TextView tv_day = (TextView) ArmsUtils.findViewByName(context, contentView, "tv_day_" + (entity.day_index + 1));

        // The icon is hidden first, so state 1, any unlisted state and closed days show no icon
        // unless a case below turns it on.
        iv_running.setVisibility(View.INVISIBLE);
        tv_day.setText(entity.day_txt);
        tv_payment.setText(entity.money_txt);
        if (1 == entity.is_open) {
            //处于激活状态
            rl_bg.setBackground(ContextCompat.getDrawable(context, R.mipmap.jf_qiandaohongbao1));
            switch (entity.state) {
                case 0:
                    iv_running.setVisibility(View.VISIBLE);
                    iv_running.setImageResource(R.drawable.anim_money);
                    // The cast requires anim_money to be an animation-list drawable. Starting it
                    // plays the frames on the slot's icon.
                    AnimationDrawable drawable = (AnimationDrawable) iv_running.getDrawable();
                    drawable.start();
                    // The listener captures this entity and sends its state, index and money text
                    // to the detail screen under the sign_status, sign_index and sign_money keys.
                    rl_bg.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //按钮可以点击，跳转到详情页
                            Intent intent = new Intent(context, AHDailyCheckDetailActivity.class);
                            intent.putExtra("sign_status", entity.state);
                            intent.putExtra("sign_index", entity.day_index);
                            intent.putExtra("sign_money", entity.money_txt);
                            ArmsUtils.startActivity(intent);
                        }
                    });
                    break;
                // Sets no click listener; the icon stays hidden.
                case 1:
                    iv_running.setVisibility(View.INVISIBLE);
                    break;
                // Shows a static image instead of the animation. The listener is the same as in
                // state 0, so the detail screen sees state 2 through sign_status.
                case 2:
                    iv_running.setVisibility(View.VISIBLE);
                    iv_running.setImageResource(R.mipmap.jf_dianwobuqian1);
                    rl_bg.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //按钮可以点击，跳转到详情页
                            Intent intent = new Intent(context, AHDailyCheckDetailActivity.class);
                            intent.putExtra("sign_status", entity.state);
                            intent.putExtra("sign_index", entity.day_index);
                            intent.putExtra("sign_money", entity.money_txt);
                            ArmsUtils.startActivity(intent);
                        }
                    });
                    break;
            }
        } else {
            //处于不可点击状态
            rl_bg.setBackground(ContextCompat.getDrawable(context, R.mipmap.jf_qiandaohongbao2));
        }
    }

    public final void initView() {
        // The layout is inflated with no parent, so it gets no layout params from XML. They are
        // set on the next lines to fill this view.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_daily_check, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(layoutParams);
        setGravity(Gravity.CENTER);
        addView(contentView);
    }

    /**
     * entities must be non-null, so calling this before setDailyData throws a
     * NullPointerException. An empty list changes nothing.
     */
    public final void refreshItems() {
        for (SignInInfoEntity entity : entities) {
            setData(entity);
        }
    }

    /**
     * Keeps a reference to the caller's list and repaints right away.
     */
    public void setDailyData(List<SignInInfoEntity> data) {
        this.entities = data;
        refreshItems();
    }
}
