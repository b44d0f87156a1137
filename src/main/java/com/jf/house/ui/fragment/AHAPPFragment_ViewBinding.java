/*
 * Butter Knife binder for AHAPPFragment. The constructor looks up three views in the given root
 * and writes them into the fragment's fields. unbind clears those fields and its own reference to
 * the fragment.
 */
package com.jf.house.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.commonlibs.widgets.ScrollGridView;
import com.jf.house.R;
import com.zhy.autolayout.AutoLinearLayout;

public class AHAPPFragment_ViewBinding implements Unbinder {
  public AHAPPFragment target;

  @UiThread
  public AHAPPFragment_ViewBinding(AHAPPFragment target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view has another type; the quoted field
    // name appears in that error.
    target.gvLayout = Utils.findRequiredViewAsType(source, R.id.gv_layout, "field 'gvLayout'", ScrollGridView.class);
    target.svLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'svLayout'", SwipeRefreshLayout.class);
    target.allEmptyTip = Utils.findRequiredViewAsType(source, R.id.all_empty_tip, "field 'allEmptyTip'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AHAPPFragment target = this.target;
    // The target is cleared just below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvLayout = null;
    target.svLayout = null;
    target.allEmptyTip = null;
  }
}
