/*
 * Binds the three invite-method rows of AHInviteMethodHomeActivity. Each row is looked up, cast to
 * AutoRelativeLayout into the activity's field, kept here, and given a debounced listener that
 * calls onViewClick. unbind clears the activity fields, detaches all three listeners, and throws
 * if called twice.
 */
package com.jf.house.ui.activity.invite;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.house.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 邀请方式首页 视图绑定
 */
public class AHInviteMethodHomeActivity_ViewBinding implements Unbinder {
  public AHInviteMethodHomeActivity target;

  /**
   * Kept so unbind can still detach the listeners after the activity's fields have been cleared.
   */
  public View friendView;
  public View wechatView;
  public View tiebaView;

  public AHInviteMethodHomeActivity_ViewBinding(final AHInviteMethodHomeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not an AutoRelativeLayout, makes the lookup throw
    // IllegalStateException with the quoted description.
    view = Utils.findRequiredView(source, R.id.alInviteFriend, "field 'alInviteFriend' and method 'onViewClick'");
    target.alInviteFriend = Utils.castView(view, R.id.alInviteFriend, "field 'alInviteFriend'", AutoRelativeLayout.class);
    friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alInviteWechat, "field 'alInviteWechat' and method 'onViewClick'");
    target.alInviteWechat = Utils.castView(view, R.id.alInviteWechat, "field 'alInviteWechat'", AutoRelativeLayout.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alInviteTieba, "field 'alInviteTieba' and method 'onViewClick'");
    target.alInviteTieba = Utils.castView(view, R.id.alInviteTieba, "field 'alInviteTieba'", AutoRelativeLayout.class);
    tiebaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled before any clearing, so a repeated call fails at the null check.
    AHInviteMethodHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alInviteFriend = null;
    target.alInviteWechat = null;
    target.alInviteTieba = null;

    friendView.setOnClickListener(null);
    friendView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    tiebaView.setOnClickListener(null);
    tiebaView = null;
  }
}
