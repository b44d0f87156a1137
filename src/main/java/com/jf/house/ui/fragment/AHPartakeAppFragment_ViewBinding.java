/*
 * Assigns the four view fields of an AHPartakeAppFragment from its layout, and unbind clears them
 * again. unbind must follow the constructor and may run only once.
 */
package com.jf.house.ui.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.commonlibs.widgets.ScrollListView;
import com.jf.house.R;
import com.zhy.autolayout.AutoLinearLayout;

public class AHPartakeAppFragment_ViewBinding implements Unbinder {
  public AHPartakeAppFragment target;

  public AHPartakeAppFragment_ViewBinding(AHPartakeAppFragment target, View source) {
    this.target = target;

    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ScrollListView.class);
    target.allEmptyTip = Utils.findRequiredViewAsType(source, R.id.all_empty_tip, "field 'allEmptyTip'", AutoLinearLayout.class);
    target.allLine = Utils.findRequiredViewAsType(source, R.id.all_line, "field 'allLine'", AutoLinearLayout.class);
    // The field svLayout is read from the id sr_refresh; a layout without that id makes this
    // lookup throw.
    target.svLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'svLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AHPartakeAppFragment target = this.target;
    // Guards against a second unbind: the first call nulls target, so a repeat throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.allEmptyTip = null;
    target.allLine = null;
    target.svLayout = null;
  }
}
