/*
 * Binds the balance detail activity's four view fields from a root view and clears them again. The
 * constructor looks up each view by id with findRequiredViewAsType, which throws if the id is
 * missing or the view has another type. unbind nulls the fields and drops the target.
 */
package com.jf.house.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.house.R;

public class AHBalanceDetailActivity_ViewBinding implements Unbinder {
  public AHBalanceDetailActivity target;

  public AHBalanceDetailActivity_ViewBinding(AHBalanceDetailActivity target, View source) {
    this.target = target;

    target.jfToolbarTitle = Utils.findRequiredViewAsType(source, R.id.jf_toolbar_title, "field 'jfToolbarTitle'", TextView.class);
    target.jfAcBalanceRecycle = Utils.findRequiredViewAsType(source, R.id.jf_ac_balance_recycle, "field 'jfAcBalanceRecycle'", RecyclerView.class);
    target.jfAcBalanceSwipe = Utils.findRequiredViewAsType(source, R.id.jf_ac_balance_swipe, "field 'jfAcBalanceSwipe'", SwipeRefreshLayout.class);
    target.jfAcEmptyView = Utils.findRequiredViewAsType(source, R.id.jf_ac_empty_view, "field 'jfAcEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AHBalanceDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jfToolbarTitle = null;
    target.jfAcBalanceRecycle = null;
    target.jfAcBalanceSwipe = null;
    target.jfAcEmptyView = null;
  }
}
