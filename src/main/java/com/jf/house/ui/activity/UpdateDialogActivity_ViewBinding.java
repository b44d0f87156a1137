/*
 * Looks up the dialog's two text views by id in the source view and stores them in the activity's
 * fields; unbind sets them back to null. unbind may run only once.
 */
package com.jf.house.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.house.R;

public class UpdateDialogActivity_ViewBinding implements Unbinder {
  public UpdateDialogActivity target;

  public UpdateDialogActivity_ViewBinding(UpdateDialogActivity target, View source) {
    this.target = target;

    target.jfDialogUpdateInfo = Utils.findRequiredViewAsType(source, R.id.jf_dialog_update_info, "field 'jfDialogUpdateInfo'", TextView.class);
    target.jfDialogUpdateBtn = Utils.findRequiredViewAsType(source, R.id.jf_dialog_update_btn, "field 'jfDialogUpdateBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateDialogActivity target = this.target;
    // The first unbind clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jfDialogUpdateInfo = null;
    target.jfDialogUpdateBtn = null;
  }
}
