/*
 * Assigns tvGetCash and slv of an AHMainBottomViewHolder from the given view, and unbind clears
 * both. unbind throws if called a second time.
 */
package com.jf.house.ui.holder.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.commonlibs.widgets.ScrollListView;
import com.jf.house.R;

public class AHMainBottomViewHolder_ViewBinding implements Unbinder {
  public AHMainBottomViewHolder target;

  public AHMainBottomViewHolder_ViewBinding(AHMainBottomViewHolder target, View source) {
    this.target = target;

    target.tvGetCash = Utils.findRequiredViewAsType(source, R.id.tv_get_cash, "field 'tvGetCash'", TextView.class);
    // Throws if the slv id is missing or is not a ScrollListView.
    target.slv = Utils.findRequiredViewAsType(source, R.id.slv, "field 'slv'", ScrollListView.class);
  }

  @Override
  public void unbind() {
    AHMainBottomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetCash = null;
    target.slv = null;
  }
}
