package com.jf.house.ui.widgets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.house.R;

public class MainTaskRewardDialog_ViewBinding implements Unbinder {
  public MainTaskRewardDialog target;

  public View viewShare;

  public View viewCloseBtn;

  public MainTaskRewardDialog_ViewBinding(final MainTaskRewardDialog target, View source) {
    this.target = target;

    View view;
    target.jfNewGoldTitleImage = Utils.findRequiredViewAsType(source, R.id.jf_new_gold_title_image, "field 'jfNewGoldTitleImage'", ImageView.class);
    target.mainTaskRewardAdLayout = Utils.findRequiredViewAsType(source, R.id.main_task_reward_ad_layout, "field 'mainTaskRewardAdLayout'", FrameLayout.class);
    target.mainTaskRewardAdPro = Utils.findRequiredViewAsType(source, R.id.main_task_reward_ad_pro, "field 'mainTaskRewardAdPro'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.main_task_reward_close_btn, "field 'mainTaskRewardCloseBtn' and method 'onViewClicked'");
    target.mainTaskRewardCloseBtn = Utils.castView(view, R.id.main_task_reward_close_btn, "field 'mainTaskRewardCloseBtn'", TextView.class);
    viewCloseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_task_reward_dialog_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainTaskRewardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jfNewGoldTitleImage = null;
    target.mainTaskRewardAdLayout = null;
    target.mainTaskRewardAdPro = null;
    target.mainTaskRewardCloseBtn = null;

    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
