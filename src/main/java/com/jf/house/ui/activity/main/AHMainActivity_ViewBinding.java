/*
 * Fills AHMainActivity's four view fields from a root view: each one is looked up by id and cast
 * to its declared type, and the lookup fails if the view is missing or of another type. unbind
 * clears those fields and drops the target.
 */
package com.jf.house.ui.activity.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.barnettwong.dragfloatactionbuttonlibrary.view.DragFloatActionButton;
import com.google.android.material.tabs.TabLayout;
import com.jf.commonlibs.widgets.NoScrollViewPager;
import com.jf.house.R;

public class AHMainActivity_ViewBinding implements Unbinder {
  public AHMainActivity target;

  public AHMainActivity_ViewBinding(AHMainActivity target, View source) {
    this.target = target;

    target.jf_ac_main_viewpager = Utils.findRequiredViewAsType(source, R.id.jf_ac_main_viewpager, "field 'jf_ac_main_viewpager'", NoScrollViewPager.class);
    target.jf_ac_main_tablayout = Utils.findRequiredViewAsType(source, R.id.jf_ac_main_tablayout, "field 'jf_ac_main_tablayout'", TabLayout.class);
    target.redpacketButton = Utils.findRequiredViewAsType(source, R.id.redpacket_button, "field 'redpacketButton'", DragFloatActionButton.class);
    target.jfAcMainMakeMoneyBtn = Utils.findRequiredViewAsType(source, R.id.jf_ac_main_make_money_btn, "field 'jfAcMainMakeMoneyBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    AHMainActivity target = this.target;
    // target is set to null before the fields are cleared, so any later unbind finds null and
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jf_ac_main_viewpager = null;
    target.jf_ac_main_tablayout = null;
    target.redpacketButton = null;
    target.jfAcMainMakeMoneyBtn = null;
  }
}
