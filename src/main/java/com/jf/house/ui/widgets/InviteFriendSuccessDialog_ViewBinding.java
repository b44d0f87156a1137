/*
 * Binds the dialog's views through ButterKnife. The constructor looks up each view by id in the
 * given source view, stores it in the matching dialog field, and wires the three clickable views
 * to the dialog's onViewClicked. Those three views are also kept here so unbind can detach their
 * listeners. unbind clears every bound field and listener, and it may run only once.
 */
package com.jf.house.ui.widgets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.house.R;

public class InviteFriendSuccessDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the already-unbound marker.
   */
  public InviteFriendSuccessDialog target;

  /**
   * Kept so unbind can remove this view's click listener; the field is cleared afterwards.
   */
  public View viewClose;

  public View viewCardUsebtn;

  public View viewCloseimg;

  public InviteFriendSuccessDialog_ViewBinding(final InviteFriendSuccessDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view has the wrong type. The error names the field using the description string.
    target.dialogInviteSuccessTitle = Utils.findRequiredViewAsType(source, R.id.dialog_invite_success_title, "field 'dialogInviteSuccessTitle'", TextView.class);
    // Clickable views are first found untyped, so the same View can receive the click listener
    // after castView has checked its type.
    view = Utils.findRequiredView(source, R.id.dialog_invite_success_close, "field 'dialogInviteSuccessClose' and method 'onViewClicked'");
    target.dialogInviteSuccessClose = Utils.castView(view, R.id.dialog_invite_success_close, "field 'dialogInviteSuccessClose'", ImageView.class);
    viewClose = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after a handled one, so
    // rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dialogInviteSuccessTip = Utils.findRequiredViewAsType(source, R.id.dialog_invite_success_tip, "field 'dialogInviteSuccessTip'", TextView.class);
    target.dialogInviteSuccessRedpagerLay = Utils.findRequiredViewAsType(source, R.id.dialog_invite_success_redpager_lay, "field 'dialogInviteSuccessRedpagerLay'", LinearLayout.class);
    target.dialogInviteSuccessCardMoney = Utils.findRequiredViewAsType(source, R.id.dialog_invite_success_card_money, "field 'dialogInviteSuccessCardMoney'", TextView.class);
    target.dialogInviteSuccessCardName = Utils.findRequiredViewAsType(source, R.id.dialog_invite_success_card_name, "field 'dialogInviteSuccessCardName'", TextView.class);
    target.dialogInviteSuccessCardDesc = Utils.findRequiredViewAsType(source, R.id.dialog_invite_success_card_desc, "field 'dialogInviteSuccessCardDesc'", TextView.class);
    target.dialogInviteSuccessCardLay = Utils.findRequiredViewAsType(source, R.id.dialog_invite_success_card_lay, "field 'dialogInviteSuccessCardLay'", LinearLayout.class);
    // Same pattern as the close view: a typed field, a saved View, and a debounced click forwarded
    // to onViewClicked, which tells the views apart by id.
    view = Utils.findRequiredView(source, R.id.dialog_invite_success_card_usebtn, "field 'dialogInviteSuccessCardUsebtn' and method 'onViewClicked'");
    target.dialogInviteSuccessCardUsebtn = Utils.castView(view, R.id.dialog_invite_success_card_usebtn, "field 'dialogInviteSuccessCardUsebtn'", TextView.class);
    viewCardUsebtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dialogInviteSuccessRedpagerMoney = Utils.findRequiredViewAsType(source, R.id.dialog_invite_success_redpager_money, "field 'dialogInviteSuccessRedpagerMoney'", TextView.class);
    target.dialogInviteSuccessRedpagerDesc = Utils.findRequiredViewAsType(source, R.id.dialog_invite_success_redpager_desc, "field 'dialogInviteSuccessRedpagerDesc'", TextView.class);
    target.dialogNewInviteSuccessProgress = Utils.findRequiredViewAsType(source, R.id.dialog_new_invite_success_progress, "field 'dialogNewInviteSuccessProgress'", ProgressBar.class);
    target.dialogNewInviteSuccessAdlay = Utils.findRequiredViewAsType(source, R.id.dialog_new_invite_success_adlay, "field 'dialogNewInviteSuccessAdlay'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_new_invite_success_closeimg, "field 'dialogNewInviteSuccessCloseimg' and method 'onViewClicked'");
    target.dialogNewInviteSuccessCloseimg = Utils.castView(view, R.id.dialog_new_invite_success_closeimg, "field 'dialogNewInviteSuccessCloseimg'", ImageView.class);
    viewCloseimg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendSuccessDialog target = this.target;
    // Because target is null after the first unbind, a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the dialog's view fields are null, so any code that uses them must run only
    // while the views are bound.
    target.dialogInviteSuccessTitle = null;
    target.dialogInviteSuccessClose = null;
    target.dialogInviteSuccessTip = null;
    target.dialogInviteSuccessRedpagerLay = null;
    target.dialogInviteSuccessCardMoney = null;
    target.dialogInviteSuccessCardName = null;
    target.dialogInviteSuccessCardDesc = null;
    target.dialogInviteSuccessCardLay = null;
    target.dialogInviteSuccessCardUsebtn = null;
    target.dialogInviteSuccessRedpagerMoney = null;
    target.dialogInviteSuccessRedpagerDesc = null;
    target.dialogNewInviteSuccessProgress = null;
    target.dialogNewInviteSuccessAdlay = null;
    target.dialogNewInviteSuccessCloseimg = null;

    // Listeners are removed so the views no longer hold a reference back to the dialog.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewCardUsebtn.setOnClickListener(null);
    viewCardUsebtn = null;
    viewCloseimg.setOnClickListener(null);
    viewCloseimg = null;
  }
}
