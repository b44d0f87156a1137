/*
 * Points AHBMIActivity's two @BindView fields at views found in the source view, and throws if
 * either id is missing or has the wrong type. unbind nulls both fields and works only once; a
 * second call throws IllegalStateException.
 */
package com.jf.house.ui.activity.step;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.commonlibs.widgets.BMIView;
import com.jf.house.R;

public class AHBMIActivity_ViewBinding implements Unbinder {
  public AHBMIActivity target;

  public AHBMIActivity_ViewBinding(AHBMIActivity target, View source) {
    this.target = target;

    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.BMIView = Utils.findRequiredViewAsType(source, R.id.BMIView, "field 'BMIView'", BMIView.class);
  }

  @Override
  public void unbind() {
    AHBMIActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValue = null;
    target.BMIView = null;
  }
}
