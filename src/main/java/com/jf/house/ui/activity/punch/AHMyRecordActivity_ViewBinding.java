/*
 * Finds each view field of AHMyRecordActivity in the source view, casting it to the field's
 * declared type. It also attaches a debounced click listener to the detail label that forwards to
 * onViewClicked. unbind reverses this: it nulls all eight bound fields and detaches that listener,
 * and it throws if it is called a second time.
 */
package com.jf.house.ui.activity.punch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.house.R;

public class AHMyRecordActivity_ViewBinding implements Unbinder {
  public AHMyRecordActivity target;

  /**
   * Kept so unbind can remove the click listener once target has been cleared.
   */
  public View detialView;

  public AHMyRecordActivity_ViewBinding(final AHMyRecordActivity target, View source) {
    this.target = target;

    View view;
    target.jfAcPunchMyrecordInput = Utils.findRequiredViewAsType(source, R.id.jf_ac_punch_myrecord_input, "field 'jfAcPunchMyrecordInput'", TextView.class);
    target.jfAcPunchMyrecordIncome = Utils.findRequiredViewAsType(source, R.id.jf_ac_punch_myrecord_income, "field 'jfAcPunchMyrecordIncome'", TextView.class);
    target.jfAcPunchMyrecordSuccess = Utils.findRequiredViewAsType(source, R.id.jf_ac_punch_myrecord_success, "field 'jfAcPunchMyrecordSuccess'", TextView.class);
    // Finds the view without casting it first, because the same view both fills a field and
    // receives the click listener; the description string names both uses in the error raised when
    // the id is missing from source.
    view = Utils.findRequiredView(source, R.id.jf_ac_punch_myrecord_detial, "field 'jfAcPunchMyrecordDetial' and method 'onViewClicked'");
    target.jfAcPunchMyrecordDetial = Utils.castView(view, R.id.jf_ac_punch_myrecord_detial, "field 'jfAcPunchMyrecordDetial'", TextView.class);
    detialView = view;
    // The debouncing listener ignores repeated clicks that arrive before the previous click has
    // been handled, so one fast double tap opens the detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.jfAcPunchMyrecordRecycle = Utils.findRequiredViewAsType(source, R.id.jf_ac_punch_myrecord_recycle, "field 'jfAcPunchMyrecordRecycle'", RecyclerView.class);
    target.jfToolbarTitle = Utils.findRequiredViewAsType(source, R.id.jf_toolbar_title, "field 'jfToolbarTitle'", TextView.class);
    target.jfAcPunchNoRecord = Utils.findRequiredViewAsType(source, R.id.jf_ac_punch_no_record, "field 'jfAcPunchNoRecord'", LinearLayout.class);
    target.jfAcPunchMyrecordTips = Utils.findRequiredViewAsType(source, R.id.jf_ac_punch_myrecord_tips, "field 'jfAcPunchMyrecordTips'", TextView.class);
  }

  @Override
  public void unbind() {
    AHMyRecordActivity target = this.target;
    // target is cleared on the first call, which makes any later call fail here instead of
    // touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jfAcPunchMyrecordInput = null;
    target.jfAcPunchMyrecordIncome = null;
    target.jfAcPunchMyrecordSuccess = null;
    target.jfAcPunchMyrecordDetial = null;
    target.jfAcPunchMyrecordRecycle = null;
    target.jfToolbarTitle = null;
    target.jfAcPunchNoRecord = null;
    target.jfAcPunchMyrecordTips = null;

    // Detaching the listener drops the inner class's reference to the activity.
    detialView.setOnClickListener(null);
    detialView = null;
  }
}
