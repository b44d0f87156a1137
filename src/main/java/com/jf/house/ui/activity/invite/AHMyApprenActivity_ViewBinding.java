/*
 * Binds AHMyApprenActivity's eleven view fields to views found by id in a source view, and routes
 * clicks on the left and right summary layouts to onViewClicked. The two clickable views are also
 * kept in their own fields, so unbind can detach their listeners after nulling every bound field
 * on the target. unbind may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.jf.house.ui.activity.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.house.R;

public class AHMyApprenActivity_ViewBinding implements Unbinder {
  public AHMyApprenActivity target;

  /**
   * Holds the left summary layout so unbind can clear its click listener after the target's field
   * is already null.
   */
  public View view2131296740;

  /**
   * Holds the right summary layout for the same reason as the left one.
   */
  public View view2131296743;

  public AHMyApprenActivity_ViewBinding(final AHMyApprenActivity target, View source) {
    this.target = target;

    View view;
    target.jfToolbarTitle = Utils.findRequiredViewAsType(source, R.id.jf_toolbar_title, "field 'jfToolbarTitle'", TextView.class);
    target.jfAcInviteLeftImg = Utils.findRequiredViewAsType(source, R.id.jf_ac_invite_left_img, "field 'jfAcInviteLeftImg'", ImageView.class);
    target.jfAcMyapprenLeftTips = Utils.findRequiredViewAsType(source, R.id.jf_ac_myappren_left_tips, "field 'jfAcMyapprenLeftTips'", TextView.class);
    target.jfAcMyapprenRightTips = Utils.findRequiredViewAsType(source, R.id.jf_ac_myappren_right_tips, "field 'jfAcMyapprenRightTips'", TextView.class);
    target.jfAcMyapprenLeftNum = Utils.findRequiredViewAsType(source, R.id.jf_ac_myappren_left_num, "field 'jfAcMyapprenLeftNum'", TextView.class);
    target.jfAcMyapprenRightNum = Utils.findRequiredViewAsType(source, R.id.jf_ac_myappren_right_num, "field 'jfAcMyapprenRightNum'", TextView.class);
    target.jfAcMyapprenViewpager = Utils.findRequiredViewAsType(source, R.id.jf_ac_myappren_viewpager, "field 'jfAcMyapprenViewpager'", ViewPager.class);
    // The layout is looked up as a plain view first because it serves both the field and the click
    // binding; castView then types it as a LinearLayout for the field.
    view = Utils.findRequiredView(source, R.id.jf_ac_myappren_left_lay, "field 'jfAcMyapprenLeftLay' and method 'onViewClicked'");
    target.jfAcMyapprenLeftLay = Utils.castView(view, R.id.jf_ac_myappren_left_lay, "field 'jfAcMyapprenLeftLay'", LinearLayout.class);
    view2131296740 = view;
    // The debouncing listener drops clicks that come too soon after another click. It passes the
    // clicked view to onViewClicked, which tells left from right by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jf_ac_myappren_right_lay, "field 'jfAcMyapprenRightLay' and method 'onViewClicked'");
    target.jfAcMyapprenRightLay = Utils.castView(view, R.id.jf_ac_myappren_right_lay, "field 'jfAcMyapprenRightLay'", LinearLayout.class);
    view2131296743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jfAcMyapprenSwipe = Utils.findRequiredViewAsType(source, R.id.jf_ac_myappren_swipe, "field 'jfAcMyapprenSwipe'", SwipeRefreshLayout.class);
    target.jfAcInviteRightImg = Utils.findRequiredViewAsType(source, R.id.jf_ac_invite_right_img, "field 'jfAcInviteRightImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    AHMyApprenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jfToolbarTitle = null;
    target.jfAcInviteLeftImg = null;
    target.jfAcMyapprenLeftTips = null;
    target.jfAcMyapprenRightTips = null;
    target.jfAcMyapprenLeftNum = null;
    target.jfAcMyapprenRightNum = null;
    target.jfAcMyapprenViewpager = null;
    target.jfAcMyapprenLeftLay = null;
    target.jfAcMyapprenRightLay = null;
    target.jfAcMyapprenSwipe = null;
    target.jfAcInviteRightImg = null;

    // Listeners are detached through the saved views, because the target's layout fields were
    // nulled above.
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
    view2131296743.setOnClickListener(null);
    view2131296743 = null;
  }
}
