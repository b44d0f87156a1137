/*
 * Fills the invite button field of AHInviteWechatMethodActivity from the tv_invite view of a
 * source view, and clears it on unbind. unbind may run only once: a second call finds target null
 * and throws IllegalStateException.
 */
package com.jf.house.ui.activity.invite;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.house.R;

public class AHInviteWechatMethodActivity_ViewBinding implements Unbinder {
  public AHInviteWechatMethodActivity target;

  public AHInviteWechatMethodActivity_ViewBinding(AHInviteWechatMethodActivity target,
      View source) {
    this.target = target;

    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
  }

  @Override
  public void unbind() {
    AHInviteWechatMethodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInvite = null;
  }
}
