/*
 * Binds the views of a step-count screen from an inflated layout into fields of
 * AHStepCountActivity, sends clicks on seven of those views to the activity's single
 * onClick(View), and undoes all of it in unbind. The constructor looks up each view by id and
 * casts it to the field's declared type. Each clickable view is also kept in a field of this
 * class, so unbind can still detach its listener after the activity's fields have been set to
 * null. Build one instance per root view and call unbind at most once, since a second call throws.
 */
package com.jf.house.ui.activity.step;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.commonlibs.widgets.StepCountView;
import com.jf.house.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class AHStepCountActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  public AHStepCountActivity target;

  /**
   * This and the six View fields below hold the clickable views as plain View references, because
   * unbind clears the activity's typed fields before it removes these listeners.
   */
  public View stepBtnView;

  public View tvLeftTopView;

  public View tvLeftBottomView;

  public View tvRightTopView;

  public View tvRightBottomView;

  public View allInviteFriendView;

  public View jfStepOneGetmoneyLayView;

  /**
   * source is the root searched for every id; a required lookup throws if the id is missing or the
   * view has the wrong type, so the layout must contain all ids used here. The quoted field text
   * only feeds that exception message.
   */
  public AHStepCountActivity_ViewBinding(AHStepCountActivity target, View source) {
    this.target = target;

    View view;
    target.jfToolbarBack = Utils.findRequiredViewAsType(source, R.id.jf_toolbar_back, "field 'jfToolbarBack'", ImageView.class);
    target.jfToolbarTitle = Utils.findRequiredViewAsType(source, R.id.jf_toolbar_title, "field 'jfToolbarTitle'", TextView.class);
    target.jfToolbarRight = Utils.findRequiredViewAsType(source, R.id.jf_toolbar_right, "field 'jfToolbarRight'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.jfPublicToolbar = Utils.findRequiredViewAsType(source, R.id.jf_public_toolbar, "field 'jfPublicToolbar'", Toolbar.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", StepCountView.class);
    // The lookup and the cast are split so the uncast view can be stored for listener removal
    // while the activity field gets the typed ImageView.
    view = Utils.findRequiredView(source, R.id.step_btn, "field 'stepBtn' and method 'onClick'");
    target.stepBtn = Utils.castView(view, R.id.step_btn, "field 'stepBtn'", ImageView.class);
    stepBtnView = view;
    // All seven clickable views share target.onClick, so the activity must tell them apart by
    // v.getId(); the debouncing wrapper drops rapid repeated taps so one tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.jfStepSmallPeople = Utils.findRequiredViewAsType(source, R.id.jf_step_small_people, "field 'jfStepSmallPeople'", ImageView.class);
    target.allStepView = Utils.findRequiredViewAsType(source, R.id.all_step_view, "field 'allStepView'", AutoRelativeLayout.class);
    // Same pattern as the step button: typed field on the activity, raw view kept here, click
    // routed to onClick.
    view = Utils.findRequiredView(source, R.id.tv_left_top, "field 'tvLeftTop' and method 'onClick'");
    target.tvLeftTop = Utils.castView(view, R.id.tv_left_top, "field 'tvLeftTop'", TextView.class);
    tvLeftTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_bottom, "field 'tvLeftBottom' and method 'onClick'");
    target.tvLeftBottom = Utils.castView(view, R.id.tv_left_bottom, "field 'tvLeftBottom'", TextView.class);
    tvLeftBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_top, "field 'tvRightTop' and method 'onClick'");
    target.tvRightTop = Utils.castView(view, R.id.tv_right_top, "field 'tvRightTop'", TextView.class);
    tvRightTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_bottom, "field 'tvRightBottom' and method 'onClick'");
    target.tvRightBottom = Utils.castView(view, R.id.tv_right_bottom, "field 'tvRightBottom'", TextView.class);
    tvRightBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.jfStepInviteFriendIcon = Utils.findRequiredViewAsType(source, R.id.jf_step_invite_friend_icon, "field 'jfStepInviteFriendIcon'", ImageView.class);
    target.jfStepInviteFriendItemTitle = Utils.findRequiredViewAsType(source, R.id.jf_step_invite_friend_item_title, "field 'jfStepInviteFriendItemTitle'", TextView.class);
    // The invite and one-tap earning rows are bound as whole RelativeLayouts, so a tap anywhere in
    // the row triggers onClick, while their icons and titles are bound without listeners.
    view = Utils.findRequiredView(source, R.id.all_invite_friend, "field 'allInviteFriend' and method 'onClick'");
    target.allInviteFriend = Utils.castView(view, R.id.all_invite_friend, "field 'allInviteFriend'", RelativeLayout.class);
    allInviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.jfStepOneGetmoneyIcon = Utils.findRequiredViewAsType(source, R.id.jf_step_oneGetmoney_icon, "field 'jfStepOneGetmoneyIcon'", ImageView.class);
    target.jfStepOneGetmoneyTitle = Utils.findRequiredViewAsType(source, R.id.jf_step_oneGetmoney_title, "field 'jfStepOneGetmoneyTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jf_step_oneGetmoney_lay, "field 'jfStepOneGetmoneyLay' and method 'onClick'");
    target.jfStepOneGetmoneyLay = Utils.castView(view, R.id.jf_step_oneGetmoney_lay, "field 'jfStepOneGetmoneyLay'", RelativeLayout.class);
    jfStepOneGetmoneyLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMiles = Utils.findRequiredViewAsType(source, R.id.tv_miles, "field 'tvMiles'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'tvCalorie'", TextView.class);
    target.jfAcScrollview = Utils.findRequiredViewAsType(source, R.id.jf_ac_scrollview, "field 'jfAcScrollview'", ScrollView.class);
    // The scroll view and refresh container are bound last and get no listeners, so unbind only
    // clears their fields.
    target.mineSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mine_swipe_container, "field 'mineSwipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AHStepCountActivity target = this.target;
    // Reading target into a local variable and clearing the field first makes unbind single-use:
    // the second call finds null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jfToolbarBack = null;
    target.jfToolbarTitle = null;
    target.jfToolbarRight = null;
    target.rlContent = null;
    target.jfPublicToolbar = null;
    target.stepView = null;
    target.stepBtn = null;
    target.jfStepSmallPeople = null;
    target.allStepView = null;
    target.tvLeftTop = null;
    target.tvLeftBottom = null;
    target.tvRightTop = null;
    target.tvRightBottom = null;
    target.jfStepInviteFriendIcon = null;
    target.jfStepInviteFriendItemTitle = null;
    target.allInviteFriend = null;
    target.jfStepOneGetmoneyIcon = null;
    target.jfStepOneGetmoneyTitle = null;
    target.jfStepOneGetmoneyLay = null;
    target.tvMiles = null;
    target.tvTime = null;
    target.tvCalorie = null;
    target.jfAcScrollview = null;
    target.mineSwipeContainer = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity, so
    // the views no longer keep it reachable after unbind.
    stepBtnView.setOnClickListener(null);
    stepBtnView = null;
    tvLeftTopView.setOnClickListener(null);
    tvLeftTopView = null;
    tvLeftBottomView.setOnClickListener(null);
    tvLeftBottomView = null;
    tvRightTopView.setOnClickListener(null);
    tvRightTopView = null;
    tvRightBottomView.setOnClickListener(null);
    tvRightBottomView = null;
    allInviteFriendView.setOnClickListener(null);
    allInviteFriendView = null;
    jfStepOneGetmoneyLayView.setOnClickListener(null);
    jfStepOneGetmoneyLayView = null;
  }
}
