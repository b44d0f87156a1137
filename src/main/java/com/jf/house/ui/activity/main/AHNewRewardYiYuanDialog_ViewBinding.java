/*
 * Binds the amount text, two clickable buttons, the progress bar and the ad container of
 * AHNewRewardYiYuanDialog's layout to its fields. Both button clicks go through a debouncing
 * listener to onViewClicked. The two clickable views are also kept here so unbind can detach their
 * listeners after clearing the five target fields; unbind throws if called twice.
 */
package com.jf.house.ui.activity.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.house.R;

public class AHNewRewardYiYuanDialog_ViewBinding implements Unbinder {
  public AHNewRewardYiYuanDialog target;

  public View makeMoneyBtnView;

  public View closeBtnView;

  /**
   * A missing id or a wrong view class makes these Utils calls throw, so all five fields are
   * non-null once this constructor returns.
   */
  public AHNewRewardYiYuanDialog_ViewBinding(final AHNewRewardYiYuanDialog target, View source) {
    this.target = target;

    View view;
    target.jfAcNewYyAmount = Utils.findRequiredViewAsType(source, R.id.jf_ac_new_yy_amount, "field 'jfAcNewYyAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jf_ac_new_yy_make_money_btn, "field 'jfAcNewYyMakeMoneyBtn' and method 'onViewClicked'");
    target.jfAcNewYyMakeMoneyBtn = Utils.castView(view, R.id.jf_ac_new_yy_make_money_btn, "field 'jfAcNewYyMakeMoneyBtn'", TextView.class);
    makeMoneyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jf_ac_new_yy_close_btn, "field 'jfAcNewYyCloseBtn' and method 'onViewClicked'");
    target.jfAcNewYyCloseBtn = Utils.castView(view, R.id.jf_ac_new_yy_close_btn, "field 'jfAcNewYyCloseBtn'", TextView.class);
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.jfNewGoldAdPro = Utils.findRequiredViewAsType(source, R.id.jf_new_gold_ad_pro, "field 'jfNewGoldAdPro'", ProgressBar.class);
    target.jfNewGoldAdLayout = Utils.findRequiredViewAsType(source, R.id.jf_new_gold_ad_layout, "field 'jfNewGoldAdLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AHNewRewardYiYuanDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jfAcNewYyAmount = null;
    target.jfAcNewYyMakeMoneyBtn = null;
    target.jfAcNewYyCloseBtn = null;
    target.jfNewGoldAdPro = null;
    target.jfNewGoldAdLayout = null;

    // Dropping the listeners also drops their captured reference to the dialog activity.
    makeMoneyBtnView.setOnClickListener(null);
    makeMoneyBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
