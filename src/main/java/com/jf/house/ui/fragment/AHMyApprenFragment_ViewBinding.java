/*
 * Wires AHMyApprenFragment's three views from the inflated source view and connects the
 * empty-state button to onViewClicked. unbind clears the fields and the click listener, and it may
 * run only once.
 */
package com.jf.house.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.house.R;

public class AHMyApprenFragment_ViewBinding implements Unbinder {
  public AHMyApprenFragment target;

  /**
   * The clicked view is kept so unbind can detach its listener.
   */
  public View clickView;

  public AHMyApprenFragment_ViewBinding(final AHMyApprenFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the message names both the field and
    // the click method that need it.
    view = Utils.findRequiredView(source, R.id.jf_fg_no_appren_btn, "field 'jfFgNoApprenBtn' and method 'onViewClicked'");
    target.jfFgNoApprenBtn = Utils.castView(view, R.id.jf_fg_no_appren_btn, "field 'jfFgNoApprenBtn'", TextView.class);
    clickView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked is not triggered twice in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.jfFgNoApprenLay = Utils.findRequiredViewAsType(source, R.id.jf_fg_no_appren_lay, "field 'jfFgNoApprenLay'", LinearLayout.class);
    target.jfFgApprenRecycle = Utils.findRequiredViewAsType(source, R.id.jf_fg_appren_recycle, "field 'jfFgApprenRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AHMyApprenFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jfFgNoApprenBtn = null;
    target.jfFgNoApprenLay = null;
    target.jfFgApprenRecycle = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
