/*
 * Binds the tab layout and view pager of AHPartakeListActivity by id, failing at construction if
 * either is missing or of the wrong class, and nulls both on unbind.
 */
package com.jf.house.ui.activity.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jf.house.R;

public class AHPartakeListActivity_ViewBinding implements Unbinder {
  public AHPartakeListActivity target;

  public AHPartakeListActivity_ViewBinding(AHPartakeListActivity target, View source) {
    this.target = target;

    target.mytab = Utils.findRequiredViewAsType(source, R.id.mytab, "field 'mytab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AHPartakeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target marks the binding as spent, so a second unbind throws instead of running
    // again.
    this.target = null;

    target.mytab = null;
    target.mViewPager = null;
  }
}
