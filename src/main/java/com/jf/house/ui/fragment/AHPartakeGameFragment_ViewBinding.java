/*
 * Assigns the four view fields of an AHPartakeGameFragment from its layout, and unbind sets them
 * back to null. unbind is valid only once after the constructor.
 */
package com.jf.house.ui.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.commonlibs.widgets.ScrollListView;
import com.jf.house.R;
import com.zhy.autolayout.AutoLinearLayout;

public class AHPartakeGameFragment_ViewBinding implements Unbinder {
  public AHPartakeGameFragment target;

  public AHPartakeGameFragment_ViewBinding(AHPartakeGameFragment target, View source) {
    this.target = target;

    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ScrollListView.class);
    target.allEmptyTip = Utils.findRequiredViewAsType(source, R.id.all_empty_tip, "field 'allEmptyTip'", AutoLinearLayout.class);
    target.allLine = Utils.findRequiredViewAsType(source, R.id.all_line, "field 'allLine'", AutoLinearLayout.class);
    // The id sv_layout must match the game fragment's layout; a missing id or a view of another
    // type makes this lookup throw.
    target.svLayout = Utils.findRequiredViewAsType(source, R.id.sv_layout, "field 'svLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AHPartakeGameFragment target = this.target;
    // The first unbind nulls target, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.allEmptyTip = null;
    target.allLine = null;
    target.svLayout = null;
  }
}
