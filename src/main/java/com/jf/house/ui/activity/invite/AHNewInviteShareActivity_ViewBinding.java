/*
 * Connects AHNewInviteShareActivity's poster views to its fields and its two buttons to
 * onViewClicked. The constructor binds the display views directly. It then binds the WeChat and
 * save views, keeping each one and giving it a debouncing listener. unbind clears everything once.
 */
package com.jf.house.ui.activity.invite;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.house.R;

public class AHNewInviteShareActivity_ViewBinding implements Unbinder {
  public AHNewInviteShareActivity target;

  /**
   * Kept so that unbind can remove the WeChat button's listener.
   */
  public View viewWx;

  public View viewSave;

  public AHNewInviteShareActivity_ViewBinding(final AHNewInviteShareActivity target, View source) {
    this.target = target;

    View view;
    // The poster layout is bound because the activity draws it to a bitmap for sharing and saving.
    target.dialogInviteShareImage = Utils.findRequiredViewAsType(source, R.id.dialog_invite_share_image, "field 'dialogInviteShareImage'", ImageView.class);
    target.dialogInviteShareImgLay = Utils.findRequiredViewAsType(source, R.id.dialog_invite_share_img_lay, "field 'dialogInviteShareImgLay'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_invite_share_img_wx, "field 'dialogInviteShareImgWx' and method 'onViewClicked'");
    target.dialogInviteShareImgWx = Utils.castView(view, R.id.dialog_invite_share_img_wx, "field 'dialogInviteShareImgWx'", TextView.class);
    viewWx = view;
    // Debouncing drops rapid repeat taps, so one tap does not start two shares or two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_invite_share_img_save, "field 'dialogInviteShareImgSave' and method 'onViewClicked'");
    target.dialogInviteShareImgSave = Utils.castView(view, R.id.dialog_invite_share_img_save, "field 'dialogInviteShareImgSave'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AHNewInviteShareActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogInviteShareImage = null;
    target.dialogInviteShareImgLay = null;
    target.dialogInviteShareImgWx = null;
    target.dialogInviteShareImgSave = null;

    viewWx.setOnClickListener(null);
    viewWx = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
