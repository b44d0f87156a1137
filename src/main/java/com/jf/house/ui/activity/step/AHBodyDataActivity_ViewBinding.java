/*
 * Connects AHBodyDataActivity to its layout. For each of the six clickable rows it finds the view,
 * casts it into the matching field, keeps its own reference and installs a
 * DebouncingOnClickListener that forwards to target.onClick. It then fills the six text-view
 * fields. A missing id or wrong view type throws during construction. unbind nulls every target
 * field, detaches the click listeners through the kept references and works only once.
 */
package com.jf.house.ui.activity.step;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.house.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class AHBodyDataActivity_ViewBinding implements Unbinder {
  public AHBodyDataActivity target;

  /**
   * Kept here so unbind can still remove the listeners after the activity's own fields have been
   * nulled.
   */
  public View allSexView;
  public View allAgeView;
  public View allHeightView;
  public View allWeightView;
  public View allStepView;
  public View bmiLayoutView;

  public AHBodyDataActivity_ViewBinding(final AHBodyDataActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.all_sex, "field 'allSex' and method 'onClick'");
    target.allSex = Utils.castView(view, R.id.all_sex, "field 'allSex'", AutoRelativeLayout.class);
    allSexView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap does not open the
    // picker or the BMI screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_age, "field 'allAge' and method 'onClick'");
    target.allAge = Utils.castView(view, R.id.all_age, "field 'allAge'", AutoRelativeLayout.class);
    allAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_height, "field 'allHeight' and method 'onClick'");
    target.allHeight = Utils.castView(view, R.id.all_height, "field 'allHeight'", AutoRelativeLayout.class);
    allHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_weight, "field 'allWeight' and method 'onClick'");
    target.allWeight = Utils.castView(view, R.id.all_weight, "field 'allWeight'", AutoRelativeLayout.class);
    allWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_step, "field 'allStep' and method 'onClick'");
    target.allStep = Utils.castView(view, R.id.all_step, "field 'allStep'", AutoRelativeLayout.class);
    allStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bmi_layout, "field 'bmiLayout' and method 'onClick'");
    target.bmiLayout = Utils.castView(view, R.id.bmi_layout, "field 'bmiLayout'", AutoRelativeLayout.class);
    bmiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Text views have no click handler, so each is looked up and cast in a single step.
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
  }

  @Override
  public void unbind() {
    AHBodyDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call hit the exception above.
    this.target = null;

    target.allSex = null;
    target.allAge = null;
    target.allHeight = null;
    target.allWeight = null;
    target.allStep = null;
    target.bmiLayout = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvStep = null;
    target.tvBmi = null;

    // Removing each listener drops the anonymous class's hold on the activity, so a view that
    // outlives the binding does not keep the activity reachable.
    allSexView.setOnClickListener(null);
    allSexView = null;
    allAgeView.setOnClickListener(null);
    allAgeView = null;
    allHeightView.setOnClickListener(null);
    allHeightView = null;
    allWeightView.setOnClickListener(null);
    allWeightView = null;
    allStepView.setOnClickListener(null);
    allStepView = null;
    bmiLayoutView.setOnClickListener(null);
    bmiLayoutView = null;
  }
}
