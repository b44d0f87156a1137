/*
 * Finds the ten view fields of AHPartChallengeActivity in the source view and casts each one to
 * its declared type. The start button, the success label and the toolbar back icon each also get a
 * debounced click listener that forwards to onViewClicked. unbind nulls every bound field,
 * detaches those three listeners, and throws if it is called again.
 */
package com.jf.house.ui.activity.punch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.house.R;

public class AHPartChallengeActivity_ViewBinding implements Unbinder {
  public AHPartChallengeActivity target;

  /**
   * References to the three clickable views are kept so unbind can remove their listeners after
   * target is cleared.
   */
  public View startBtnView;

  public View successView;

  public View toolbarBackView;

  public AHPartChallengeActivity_ViewBinding(final AHPartChallengeActivity target, View source) {
    this.target = target;

    View view;
    target.jfToolbarTitle = Utils.findRequiredViewAsType(source, R.id.jf_toolbar_title, "field 'jfToolbarTitle'", TextView.class);
    target.jfAcPunchPartTotalMoney = Utils.findRequiredViewAsType(source, R.id.jf_ac_punch_part_total_money, "field 'jfAcPunchPartTotalMoney'", TextView.class);
    target.jfAcPunchPartRecycle = Utils.findRequiredViewAsType(source, R.id.jf_ac_punch_part_recycle, "field 'jfAcPunchPartRecycle'", RecyclerView.class);
    target.jfAcPunchPartTips = Utils.findRequiredViewAsType(source, R.id.jf_ac_punch_part_tips, "field 'jfAcPunchPartTips'", TextView.class);
    // Found without casting first, because the same view fills the field and also receives the
    // click listener; the description names both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.jf_ac_punch_part_start_btn, "field 'jfAcPunchPartStartBtn' and method 'onViewClicked'");
    target.jfAcPunchPartStartBtn = Utils.castView(view, R.id.jf_ac_punch_part_start_btn, "field 'jfAcPunchPartStartBtn'", TextView.class);
    startBtnView = view;
    // Debouncing ignores repeat clicks that arrive before the previous click has been handled, so
    // a double tap on start sends one join request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.jf_ac_punch_part_success, "field 'jfAcPunchPartSuccess' and method 'onViewClicked'");
    target.jfAcPunchPartSuccess = Utils.castView(view, R.id.jf_ac_punch_part_success, "field 'jfAcPunchPartSuccess'", TextView.class);
    successView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.jfAcPunchPartScrollview = Utils.findRequiredViewAsType(source, R.id.jf_ac_punch_part_scrollview, "field 'jfAcPunchPartScrollview'", ScrollView.class);
    target.jfAcPunchPartSuccessLay = Utils.findRequiredViewAsType(source, R.id.jf_ac_punch_part_success_lay, "field 'jfAcPunchPartSuccessLay'", LinearLayout.class);
    // The back icon follows the same pattern as the other two clickable views: its field is set
    // and its clicks are forwarded to onViewClicked.
    view = Utils.findRequiredView(source, R.id.jf_toolbar_back, "field 'jfToolbarBack' and method 'onViewClicked'");
    target.jfToolbarBack = Utils.castView(view, R.id.jf_toolbar_back, "field 'jfToolbarBack'", ImageView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.jfAcPunchPartSuccessTime = Utils.findRequiredViewAsType(source, R.id.jf_ac_punch_part_success_time, "field 'jfAcPunchPartSuccessTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AHPartChallengeActivity target = this.target;
    // target is cleared on the first call, so a second call fails here before any field is touched
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jfToolbarTitle = null;
    target.jfAcPunchPartTotalMoney = null;
    target.jfAcPunchPartRecycle = null;
    target.jfAcPunchPartTips = null;
    target.jfAcPunchPartStartBtn = null;
    target.jfAcPunchPartSuccess = null;
    target.jfAcPunchPartScrollview = null;
    target.jfAcPunchPartSuccessLay = null;
    target.jfToolbarBack = null;
    target.jfAcPunchPartSuccessTime = null;

    // Detaching each listener drops that inner class's reference to the activity; the views
    // themselves are released by nulling these fields.
    startBtnView.setOnClickListener(null);
    startBtnView = null;
    successView.setOnClickListener(null);
    successView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
