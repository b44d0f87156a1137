/*
 * Connects AHSignDetailActivity's ten view fields to views found under a source view, and later
 * disconnects them. The constructor looks up each id with Utils.findRequiredViewAsType, which
 * fails if a view is absent or of the wrong type and names the field in its error. unbind clears
 * the stored target and then sets every field to null. A second unbind call throws.
 */
package com.jf.house.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.commonlibs.widgets.CircleProgressBar;
import com.jf.commonlibs.widgets.ScrollGridView;
import com.jf.house.R;

public class AHSignDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are active; null means they have already been cleared.
   */
  public AHSignDetailActivity target;

  public AHSignDetailActivity_ViewBinding(AHSignDetailActivity target, View source) {
    this.target = target;

    target.tvAllSignDay = Utils.findRequiredViewAsType(source, R.id.tv_all_sign_day, "field 'tvAllSignDay'", TextView.class);
    target.tvContinueSign = Utils.findRequiredViewAsType(source, R.id.tv_continue_sign, "field 'tvContinueSign'", TextView.class);
    target.cpContinueSign = Utils.findRequiredViewAsType(source, R.id.cp_continue_sign, "field 'cpContinueSign'", CircleProgressBar.class);
    target.tvContinueRank = Utils.findRequiredViewAsType(source, R.id.tv_continue_rank, "field 'tvContinueRank'", TextView.class);
    target.cpTotalSign = Utils.findRequiredViewAsType(source, R.id.cp_total_sign, "field 'cpTotalSign'", CircleProgressBar.class);
    target.tvTotalRank = Utils.findRequiredViewAsType(source, R.id.tv_total_rank, "field 'tvTotalRank'", TextView.class);
    target.sgv = Utils.findRequiredViewAsType(source, R.id.sgv, "field 'sgv'", ScrollGridView.class);
    target.mineCheckinRecycle = Utils.findRequiredViewAsType(source, R.id.mine_checkin_recycle, "field 'mineCheckinRecycle'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
  }

  @Override
  public void unbind() {
    AHSignDetailActivity target = this.target;
    // Guards against clearing twice, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is captured in a local variable before the field is cleared, so the view fields
    // can still be set to null through it.
    this.target = null;

    target.tvAllSignDay = null;
    target.tvContinueSign = null;
    target.cpContinueSign = null;
    target.tvContinueRank = null;
    target.cpTotalSign = null;
    target.tvTotalRank = null;
    target.sgv = null;
    target.mineCheckinRecycle = null;
    target.ivBack = null;
    target.tvSign = null;
  }
}
