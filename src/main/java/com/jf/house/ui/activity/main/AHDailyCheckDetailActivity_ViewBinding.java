/*
 * Connects the daily check detail screen's layout views to the matching fields of
 * AHDailyCheckDetailActivity, then clears them again. The constructor looks up each view id under
 * the given root view with ButterKnife's Utils helpers and assigns the result to the target's
 * field. Those helpers throw IllegalStateException if an id is absent, and the typed lookups also
 * fail if the view has a different class. unbind then sets every one of those fields to null and
 * drops the target reference. The expected order is one constructor call followed by at most one
 * unbind, since a second unbind throws.
 */
package com.jf.house.ui.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.house.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Holds the target activity only between binding and unbinding, and uses it as the marker for
 * whether bindings are still live.
 */
public class AHDailyCheckDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. Its null value is what makes a repeated unbind
   * fail.
   */
  public AHDailyCheckDetailActivity target;

  /**
   * source must be a view that contains every id listed below. The activity's fields are only
   * usable after this constructor returns without throwing.
   */
  public AHDailyCheckDetailActivity_ViewBinding(AHDailyCheckDetailActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.biv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvSec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'tvSec'", TextView.class);
    target.tvMCount1 = Utils.findRequiredViewAsType(source, R.id.tv_m_count1, "field 'tvMCount1'", TextView.class);
    target.ivM1 = Utils.findRequiredViewAsType(source, R.id.iv_m1, "field 'ivM1'", ImageView.class);
    target.ivM2 = Utils.findRequiredViewAsType(source, R.id.iv_m2, "field 'ivM2'", ImageView.class);
    target.ivM3 = Utils.findRequiredViewAsType(source, R.id.iv_m3, "field 'ivM3'", ImageView.class);
    // These indicator views are stored as plain View because the code reads them without a
    // concrete class. No cast is checked, so any widget type in the layout is accepted.
    target.vM1 = Utils.findRequiredView(source, R.id.v_m1, "field 'vM1'");
    target.vML1 = Utils.findRequiredView(source, R.id.v_m_l1, "field 'vML1'");
    target.vM2 = Utils.findRequiredView(source, R.id.v_m2, "field 'vM2'");
    target.vML2 = Utils.findRequiredView(source, R.id.v_m_l2, "field 'vML2'");
    target.vM3 = Utils.findRequiredView(source, R.id.v_m3, "field 'vM3'");
    target.tvM1 = Utils.findRequiredViewAsType(source, R.id.tv_m1, "field 'tvM1'", TextView.class);
    target.tvM2 = Utils.findRequiredViewAsType(source, R.id.tv_m2, "field 'tvM2'", TextView.class);
    target.ivM4 = Utils.findRequiredViewAsType(source, R.id.iv_m4, "field 'ivM4'", ImageView.class);
    target.ivM5 = Utils.findRequiredViewAsType(source, R.id.iv_m5, "field 'ivM5'", ImageView.class);
    target.vM4 = Utils.findRequiredView(source, R.id.v_m4, "field 'vM4'");
    target.vML4 = Utils.findRequiredView(source, R.id.v_m_l4, "field 'vML4'");
    target.vM5 = Utils.findRequiredView(source, R.id.v_m5, "field 'vM5'");
    target.tvMBt1 = Utils.findRequiredViewAsType(source, R.id.tv_m_bt1, "field 'tvMBt1'", TextView.class);
    // This field is the only one looked up as AppCompatTextView. The view in the layout must be
    // that class or a subclass, or the lookup throws.
    target.tvMCount2 = Utils.findRequiredViewAsType(source, R.id.tv_m_count2, "field 'tvMCount2'", AppCompatTextView.class);
    target.ivMM2 = Utils.findRequiredViewAsType(source, R.id.iv_m_m2, "field 'ivMM2'", ImageView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.tvM2Bt = Utils.findRequiredViewAsType(source, R.id.tv_m2_bt, "field 'tvM2Bt'", TextView.class);
    // The pull-to-refresh container is bound like the other views. The activity adds any refresh
    // behaviour itself.
    target.srRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'srRefresh'", SwipeRefreshLayout.class);
    target.tvM3 = Utils.findRequiredViewAsType(source, R.id.tv_m3, "field 'tvM3'", TextView.class);
    // The three resign containers and allStep1 must be AutoLinearLayout instances, so swapping
    // them for a plain LinearLayout in the layout would break binding.
    target.allImageResign = Utils.findRequiredViewAsType(source, R.id.all_image_resign, "field 'allImageResign'", AutoLinearLayout.class);
    target.allPointResign = Utils.findRequiredViewAsType(source, R.id.all_point_resign, "field 'allPointResign'", AutoLinearLayout.class);
    target.tvM4 = Utils.findRequiredViewAsType(source, R.id.tv_m4, "field 'tvM4'", TextView.class);
    target.tvM5 = Utils.findRequiredViewAsType(source, R.id.tv_m5, "field 'tvM5'", TextView.class);
    target.allTextResign = Utils.findRequiredViewAsType(source, R.id.all_text_resign, "field 'allTextResign'", AutoLinearLayout.class);
    target.allStep1 = Utils.findRequiredViewAsType(source, R.id.all_step1, "field 'allStep1'", AutoLinearLayout.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'tvStep2'", TextView.class);
  }

  /**
   * Releases the view references so the activity no longer holds views after the screen is torn
   * down.
   */
  @Override
  public void unbind() {
    AHDailyCheckDetailActivity target = this.target;
    // Reading the field into a local and nulling it first means a second call finds null and
    // throws, rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same set of fields the constructor assigned. A field added to one list must also
    // be added to the other, or its view stays referenced.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvHour = null;
    target.tvMin = null;
    target.tvSec = null;
    target.tvMCount1 = null;
    target.ivM1 = null;
    target.ivM2 = null;
    target.ivM3 = null;
    target.vM1 = null;
    target.vML1 = null;
    target.vM2 = null;
    target.vML2 = null;
    target.vM3 = null;
    target.tvM1 = null;
    target.tvM2 = null;
    target.ivM4 = null;
    target.ivM5 = null;
    target.vM4 = null;
    target.vML4 = null;
    target.vM5 = null;
    target.tvMBt1 = null;
    target.tvMCount2 = null;
    target.ivMM2 = null;
    target.tvRule = null;
    target.tvM2Bt = null;
    target.srRefresh = null;
    target.tvM3 = null;
    target.allImageResign = null;
    target.allPointResign = null;
    target.tvM4 = null;
    target.tvM5 = null;
    target.allTextResign = null;
    target.allStep1 = null;
    target.tvStep2 = null;
  }
}
