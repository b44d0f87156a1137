/*
 * Butter Knife binding for AHApprenticeMsgActivity. The constructor finds the button, list and
 * empty-tip views in the source view by id and stores them in the activity's fields, and unbind
 * clears them again. unbind can succeed only once, because it nulls target and a second call
 * throws.
 */
package com.jf.house.ui.activity.invite;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.house.R;
import com.zhy.autolayout.AutoLinearLayout;

public class AHApprenticeMsgActivity_ViewBinding implements Unbinder {

  public AHApprenticeMsgActivity target;

  public AHApprenticeMsgActivity_ViewBinding(AHApprenticeMsgActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name goes into that error.
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", ListView.class);
    target.allEmptyTip = Utils.findRequiredViewAsType(source, R.id.all_empty_tip, "field 'allEmptyTip'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    AHApprenticeMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBtn = null;
    target.lvContent = null;
    target.allEmptyTip = null;
  }
}
