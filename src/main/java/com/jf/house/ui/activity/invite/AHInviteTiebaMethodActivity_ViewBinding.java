/*
 * Binds the single tvInvite field of AHInviteTiebaMethodActivity to its view in source and clears
 * it again in unbind. The lookup throws IllegalStateException if the layout lacks tvInvite or it
 * is not a TextView, and a second unbind throws because target is already null.
 */
package com.jf.house.ui.activity.invite;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.house.R;

/**
 * 邀请方式（贴吧）页面 视图绑定
 */
public class AHInviteTiebaMethodActivity_ViewBinding implements Unbinder {
  public AHInviteTiebaMethodActivity target;

  public AHInviteTiebaMethodActivity_ViewBinding(AHInviteTiebaMethodActivity target, View source) {
    this.target = target;

    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tvInvite, "field 'tvInvite'", TextView.class);
  }

  @Override
  public void unbind() {
    AHInviteTiebaMethodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInvite = null;
  }
}
