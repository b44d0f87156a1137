/*
 * Fills AHMainRewardCardActivity's three reward-card list fields by id from a root view, and each
 * must be present as a ScrollListView.
 */
package com.jf.house.ui.activity.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.commonlibs.widgets.ScrollListView;
import com.jf.house.R;

public class AHMainRewardCardActivity_ViewBinding implements Unbinder {
  public AHMainRewardCardActivity target;

  public AHMainRewardCardActivity_ViewBinding(AHMainRewardCardActivity target, View source) {
    this.target = target;

    target.slvCanUseCard = Utils.findRequiredViewAsType(source, R.id.slv_can_use_card, "field 'slvCanUseCard'", ScrollListView.class);
    target.slvUsedCard = Utils.findRequiredViewAsType(source, R.id.slv_used_card, "field 'slvUsedCard'", ScrollListView.class);
    target.slvOutOfDate = Utils.findRequiredViewAsType(source, R.id.slv_out_of_date, "field 'slvOutOfDate'", ScrollListView.class);
  }

  @Override
  public void unbind() {
    AHMainRewardCardActivity target = this.target;
    // Once the bindings are cleared, target stays null, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slvCanUseCard = null;
    target.slvUsedCard = null;
    target.slvOutOfDate = null;
  }
}
