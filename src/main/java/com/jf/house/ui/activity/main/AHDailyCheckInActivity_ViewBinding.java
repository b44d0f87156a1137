/*
 * Connects the check-in screen's layout views to AHDailyCheckInActivity's fields and releases them
 * on unbind. A missing id or a mismatched class makes the constructor throw, and a second unbind
 * throws IllegalStateException.
 */
package com.jf.house.ui.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.house.R;
import com.jf.house.ui.holder.main.DailyCheckView;

/**
 * Holds the activity between binding and unbinding. Being null marks that unbind has already run.
 */
public class AHDailyCheckInActivity_ViewBinding implements Unbinder {
  public AHDailyCheckInActivity target;

  public AHDailyCheckInActivity_ViewBinding(AHDailyCheckInActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.biv_back, "field 'ivBack'", ImageView.class);
    // The daily row must be a DailyCheckView in the layout for this typed lookup to succeed.
    target.dcv = Utils.findRequiredViewAsType(source, R.id.dcv, "field 'dcv'", DailyCheckView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.iv5Tip = Utils.findRequiredViewAsType(source, R.id.iv_5_tip, "field 'iv5Tip'", ImageView.class);
    // The field is named srlayout while the id is sr_refresh. Renaming either one means changing
    // this lookup to match.
    target.srlayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'srlayout'", SwipeRefreshLayout.class);
  }

  /**
   * Clears the target first, then nulls the same six fields the constructor set.
   */
  @Override
  public void unbind() {
    AHDailyCheckInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.dcv = null;
    target.tvTips = null;
    target.tvRule = null;
    target.iv5Tip = null;
    target.srlayout = null;
  }
}
