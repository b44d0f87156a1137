/*
 * Butter Knife binder for AHGameListFragment. The constructor looks up ten views in the given root
 * by id and assigns each to its field. unbind sets all ten fields back to null and drops the
 * fragment reference, so the fragment no longer holds the views after the binding ends. Both run
 * against the same target, so unbind must follow a completed constructor call.
 */
package com.jf.house.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.house.R;

public class AHGameListFragment_ViewBinding implements Unbinder {
  public AHGameListFragment target;

  @UiThread
  public AHGameListFragment_ViewBinding(AHGameListFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws at once, and the
    // quoted field name appears in the message.
    target.rbEasy = Utils.findRequiredViewAsType(source, R.id.rb_easy, "field 'rbEasy'", RadioButton.class);
    target.rbSuggest = Utils.findRequiredViewAsType(source, R.id.rb_suggest, "field 'rbSuggest'", RadioButton.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbEq = Utils.findRequiredViewAsType(source, R.id.rb_eq, "field 'rbEq'", RadioButton.class);
    target.rbPhone = Utils.findRequiredViewAsType(source, R.id.rb_phone, "field 'rbPhone'", RadioButton.class);
    target.rbFish = Utils.findRequiredViewAsType(source, R.id.rb_fish, "field 'rbFish'", RadioButton.class);
    target.rbQuick = Utils.findRequiredViewAsType(source, R.id.rb_quick, "field 'rbQuick'", RadioButton.class);
    target.rgGameType = Utils.findRequiredViewAsType(source, R.id.rg_game_type, "field 'rgGameType'", RadioGroup.class);
    target.lvGameList = Utils.findRequiredViewAsType(source, R.id.lv_game_list, "field 'lvGameList'", ListView.class);
    target.srRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'srRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AHGameListFragment target = this.target;
    // target is set to null right after this check, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is reset in the same order, leaving none of the ten
    // pointing at a discarded view.
    target.rbEasy = null;
    target.rbSuggest = null;
    target.rbAll = null;
    target.rbEq = null;
    target.rbPhone = null;
    target.rbFish = null;
    target.rbQuick = null;
    target.rgGameType = null;
    target.lvGameList = null;
    target.srRefresh = null;
  }
}
