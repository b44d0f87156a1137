/*
 * Connects the Settings screen's layout to AHSettingActivity. The constructor binds six views. The
 * four clickable ones, about, sign switch, check update and clear file, each keep a stored
 * reference and a debouncing listener that forwards to the activity's single onClick. The alarm
 * label and version label are plain fields. unbind nulls the activity's fields, detaches the four
 * listeners and may be called only once.
 */
package com.jf.house.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.house.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class AHSettingActivity_ViewBinding implements Unbinder {
  public AHSettingActivity target;

  /**
   * These four references let unbind reach the clickable views after the activity's fields have
   * been nulled.
   */
  public View aboutView;

  public View signSwitchView;

  public View checkUpdateView;

  public View clearFileView;

  /**
   * Each required view must exist in source with the declared type. Otherwise the lookup throws
   * IllegalStateException, and the message is built from the quoted description.
   */
  public AHSettingActivity_ViewBinding(final AHSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.all_about, "field 'allAbout' and method 'onClick'");
    target.allAbout = Utils.castView(view, R.id.all_about, "field 'allAbout'", AutoRelativeLayout.class);
    aboutView = view;
    // All four clickable views forward to the same onClick, which switches on the view id to
    // choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvAlarmLabel is bound here but gets no listener, so clicks on it reach no handler from this
    // binding.
    target.tvAlarmLabel = Utils.findRequiredViewAsType(source, R.id.tv_alarm_label, "field 'tvAlarmLabel'", TextView.class);
    // The sign switch ImageView is both a field the activity updates with jf_kai or jf_guan and a
    // click source for the toggle.
    view = Utils.findRequiredView(source, R.id.iv_sign_switch, "field 'ivSignSwitch' and method 'onClick'");
    target.ivSignSwitch = Utils.castView(view, R.id.iv_sign_switch, "field 'ivSignSwitch'", ImageView.class);
    signSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_check_update, "field 'allCheckUpdate' and method 'onClick'");
    target.allCheckUpdate = Utils.castView(view, R.id.all_check_update, "field 'allCheckUpdate'", AutoRelativeLayout.class);
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_clear_file, "field 'allClearFile' and method 'onClick'");
    target.allClearFile = Utils.castView(view, R.id.all_clear_file, "field 'allClearFile'", AutoRelativeLayout.class);
    clearFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version label is looked up last. Order does not matter here because every lookup is
    // independent.
    target.tvAppCode = Utils.findRequiredViewAsType(source, R.id.tv_app_code, "field 'tvAppCode'", TextView.class);
  }

  @Override
  public void unbind() {
    AHSettingActivity target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allAbout = null;
    target.tvAlarmLabel = null;
    target.ivSignSwitch = null;
    target.allCheckUpdate = null;
    target.allClearFile = null;
    target.tvAppCode = null;

    // Listeners are cleared through the stored views because the activity's fields are null by
    // now. This releases the captured activity from the views.
    aboutView.setOnClickListener(null);
    aboutView = null;
    signSwitchView.setOnClickListener(null);
    signSwitchView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    clearFileView.setOnClickListener(null);
    clearFileView = null;
  }
}
