/*
 * Connects AHNewInviteActivity's layout views to its fields and its click method. The constructor
 * looks up each required view by id and casts it into the target's field. For the four clickable
 * views it keeps the view and installs a listener that forwards to onViewClicked. unbind clears
 * the fields, detaches those listeners and can run only once.
 */
package com.jf.house.ui.activity.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.house.R;

public class AHNewInviteActivity_ViewBinding implements Unbinder {
  public AHNewInviteActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the target's
   * fields are nulled.
   */
  public View viewTitleBack;

  public View viewRule;

  public View viewTxtBtn;

  public View viewLingquRedpagerImg;

  public AHNewInviteActivity_ViewBinding(final AHNewInviteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.jf_new_invite_title_back, "field 'jfNewInviteTitleBack' and method 'onViewClicked'");
    target.jfNewInviteTitleBack = Utils.castView(view, R.id.jf_new_invite_title_back, "field 'jfNewInviteTitleBack'", ImageView.class);
    viewTitleBack = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jf_new_invite_rule, "field 'jfNewInviteRule' and method 'onViewClicked'");
    target.jfNewInviteRule = Utils.castView(view, R.id.jf_new_invite_rule, "field 'jfNewInviteRule'", TextView.class);
    viewRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views are display-only, so they are looked up and cast in one call with no
    // listener.
    target.jfNewInviteTipsImg = Utils.findRequiredViewAsType(source, R.id.jf_new_invite_tips_img, "field 'jfNewInviteTipsImg'", ImageView.class);
    target.jfNewInviteJoinNum = Utils.findRequiredViewAsType(source, R.id.jf_new_invite_join_num, "field 'jfNewInviteJoinNum'", TextView.class);
    target.jfNewInviteJoinRedpage = Utils.findRequiredViewAsType(source, R.id.jf_new_invite_join_redpage, "field 'jfNewInviteJoinRedpage'", TextView.class);
    target.jfNewInviteUserRecycleview = Utils.findRequiredViewAsType(source, R.id.jf_new_invite_user_recycleview, "field 'jfNewInviteUserRecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.jf_new_invite_txt_btn, "field 'jfNewInviteTxtBtn' and method 'onViewClicked'");
    target.jfNewInviteTxtBtn = Utils.castView(view, R.id.jf_new_invite_txt_btn, "field 'jfNewInviteTxtBtn'", TextView.class);
    viewTxtBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jf_new_invite_lingqu_redpager_img, "field 'jfNewInviteLingquRedpagerImg' and method 'onViewClicked'");
    target.jfNewInviteLingquRedpagerImg = Utils.castView(view, R.id.jf_new_invite_lingqu_redpager_img, "field 'jfNewInviteLingquRedpagerImg'", ImageView.class);
    viewLingquRedpagerImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AHNewInviteActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jfNewInviteTitleBack = null;
    target.jfNewInviteRule = null;
    target.jfNewInviteTipsImg = null;
    target.jfNewInviteJoinNum = null;
    target.jfNewInviteJoinRedpage = null;
    target.jfNewInviteUserRecycleview = null;
    target.jfNewInviteTxtBtn = null;
    target.jfNewInviteLingquRedpagerImg = null;

    // Listeners are removed so that the views no longer refer to the activity through the
    // forwarding callbacks.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
    viewTxtBtn.setOnClickListener(null);
    viewTxtBtn = null;
    viewLingquRedpagerImg.setOnClickListener(null);
    viewLingquRedpagerImg = null;
  }
}
