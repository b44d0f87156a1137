/*
 * Connects the punch screen's layout to AHPunchActivity. The constructor looks up every required
 * view in the source hierarchy by id and stores it in the activity's fields. For the eight
 * clickable views it also keeps a private reference and attaches a debouncing listener that
 * forwards the click to the activity's single onViewClicked handler. unbind reverses all of this:
 * it clears the activity's fields, detaches the listeners and drops the held views. It may run
 * only once per binding.
 */
package com.jf.house.ui.activity.punch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.commonlibs.widgets.IconPileLayout;
import com.jf.house.R;

public class AHPunchActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, so a null value here means the bindings were
   * already cleared and a second unbind is rejected.
   */
  public AHPunchActivity target;

  /**
   * This field and the seven like it below keep the clickable views apart from the activity's
   * fields. unbind nulls the activity's fields before it removes the listeners, so it must reach
   * the views through these references instead.
   */
  public View backView;

  public View myRecordView;

  public View ruleBtnView;

  public View adBtnView;

  public View startBtnView;

  public View game1View;

  public View game2View;

  public View game3View;

  /**
   * Views must exist in source with the expected types. Otherwise the ButterKnife Utils lookups
   * throw IllegalStateException, and the message is built from the quoted field and method
   * description. Each clickable view follows the same steps in order: find it, cast it into the
   * activity field, remember it, then set its listener.
   */
  public AHPunchActivity_ViewBinding(final AHPunchActivity target, View source) {
    this.target = target;

    View view;
    // Looking the view up first and casting it second lets one View reference carry both the field
    // assignment and the click wiring. That is why its description names both the field and
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.jf_ac_punch_back, "field 'jfAcPunchBack' and method 'onViewClicked'");
    target.jfAcPunchBack = Utils.castView(view, R.id.jf_ac_punch_back, "field 'jfAcPunchBack'", ImageView.class);
    backView = view;
    // The listener comes from ButterKnife and ignores a repeat click that arrives before the
    // previous one's re-enable has run. It captures the final target, so it keeps the activity
    // reachable for as long as the view holds the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jf_ac_punch_my_record, "field 'jfAcPunchMyRecord' and method 'onViewClicked'");
    target.jfAcPunchMyRecord = Utils.castView(view, R.id.jf_ac_punch_my_record, "field 'jfAcPunchMyRecord'", TextView.class);
    myRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view with no click handler is found and cast in one call and gets no listener or extra
    // reference.
    target.jfAcPunchDesp = Utils.findRequiredViewAsType(source, R.id.jf_ac_punch_desp, "field 'jfAcPunchDesp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jf_ac_punch_rule_btn, "field 'jfAcPunchRuleBtn' and method 'onViewClicked'");
    target.jfAcPunchRuleBtn = Utils.castView(view, R.id.jf_ac_punch_rule_btn, "field 'jfAcPunchRuleBtn'", TextView.class);
    ruleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jfAcPunchRuleLayout = Utils.findRequiredViewAsType(source, R.id.jf_ac_punch_rule_layout, "field 'jfAcPunchRuleLayout'", LinearLayout.class);
    target.jfAcPunchTotalMoney = Utils.findRequiredViewAsType(source, R.id.jf_ac_punch_total_money, "field 'jfAcPunchTotalMoney'", TextView.class);
    // The type passed here must match the class in the layout. A different view class at this id
    // makes the cast fail and the constructor throw.
    target.jfAcPunchUserList = Utils.findRequiredViewAsType(source, R.id.jf_ac_punch_user_list, "field 'jfAcPunchUserList'", IconPileLayout.class);
    target.jfAcPunchTotalPeople = Utils.findRequiredViewAsType(source, R.id.jf_ac_punch_total_people, "field 'jfAcPunchTotalPeople'", TextView.class);
    target.jfAcPunchAdWatchNum = Utils.findRequiredViewAsType(source, R.id.jf_ac_punch_ad_watch_num, "field 'jfAcPunchAdWatchNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jf_ac_punch_ad_btn, "field 'jfAcPunchAdBtn' and method 'onViewClicked'");
    target.jfAcPunchAdBtn = Utils.castView(view, R.id.jf_ac_punch_ad_btn, "field 'jfAcPunchAdBtn'", ImageView.class);
    adBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jfAcPunchAdLayout = Utils.findRequiredViewAsType(source, R.id.jf_ac_punch_ad_layout, "field 'jfAcPunchAdLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.jf_ac_punch_start_btn, "field 'jfAcPunchStartBtn' and method 'onViewClicked'");
    target.jfAcPunchStartBtn = Utils.castView(view, R.id.jf_ac_punch_start_btn, "field 'jfAcPunchStartBtn'", TextView.class);
    startBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jfAcPunchStepImage = Utils.findRequiredViewAsType(source, R.id.jf_ac_punch_step_image, "field 'jfAcPunchStepImage'", ImageView.class);
    // The three game images all forward to the same onViewClicked, as the other clickable views
    // do. The activity must tell them apart by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.jf_ac_punch_game_1, "field 'jfAcPunchGame1' and method 'onViewClicked'");
    target.jfAcPunchGame1 = Utils.castView(view, R.id.jf_ac_punch_game_1, "field 'jfAcPunchGame1'", ImageView.class);
    game1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jf_ac_punch_game_2, "field 'jfAcPunchGame2' and method 'onViewClicked'");
    target.jfAcPunchGame2 = Utils.castView(view, R.id.jf_ac_punch_game_2, "field 'jfAcPunchGame2'", ImageView.class);
    game2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jf_ac_punch_game_3, "field 'jfAcPunchGame3' and method 'onViewClicked'");
    target.jfAcPunchGame3 = Utils.castView(view, R.id.jf_ac_punch_game_3, "field 'jfAcPunchGame3'", ImageView.class);
    game3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jfAcPunchSuccessFail = Utils.findRequiredViewAsType(source, R.id.jf_ac_punch_success_fail, "field 'jfAcPunchSuccessFail'", TextView.class);
    target.jfAcPunchStarTops = Utils.findRequiredViewAsType(source, R.id.jf_ac_punch_star_tops, "field 'jfAcPunchStarTops'", LinearLayout.class);
    // The SwipeRefreshLayout is only assigned to the activity here. No refresh listener is set in
    // this binding.
    target.jfAcPunchSwiperLayout = Utils.findRequiredViewAsType(source, R.id.jf_ac_punch_swiper_layout, "field 'jfAcPunchSwiperLayout'", SwipeRefreshLayout.class);
    target.jfAcPunchSuccessFailLayout = Utils.findRequiredViewAsType(source, R.id.jf_ac_punch_success_fail_layout, "field 'jfAcPunchSuccessFailLayout'", LinearLayout.class);
  }

  /**
   * Each call to unbind must be matched by exactly one constructor call. A second call on the same
   * instance throws.
   */
  @Override
  public void unbind() {
    AHPunchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the work makes any later unbind hit the guard above.
    this.target = null;

    // Nulling every bound field lets the activity drop its view references once the views are
    // released.
    target.jfAcPunchBack = null;
    target.jfAcPunchMyRecord = null;
    target.jfAcPunchDesp = null;
    target.jfAcPunchRuleBtn = null;
    target.jfAcPunchRuleLayout = null;
    target.jfAcPunchTotalMoney = null;
    target.jfAcPunchUserList = null;
    target.jfAcPunchTotalPeople = null;
    target.jfAcPunchAdWatchNum = null;
    target.jfAcPunchAdBtn = null;
    target.jfAcPunchAdLayout = null;
    target.jfAcPunchStartBtn = null;
    target.jfAcPunchStepImage = null;
    target.jfAcPunchGame1 = null;
    target.jfAcPunchGame2 = null;
    target.jfAcPunchGame3 = null;
    target.jfAcPunchSuccessFail = null;
    target.jfAcPunchStarTops = null;
    target.jfAcPunchSwiperLayout = null;
    target.jfAcPunchSuccessFailLayout = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // captured target. After that the stored view reference is dropped.
    backView.setOnClickListener(null);
    backView = null;
    myRecordView.setOnClickListener(null);
    myRecordView = null;
    ruleBtnView.setOnClickListener(null);
    ruleBtnView = null;
    adBtnView.setOnClickListener(null);
    adBtnView = null;
    startBtnView.setOnClickListener(null);
    startBtnView = null;
    game1View.setOnClickListener(null);
    game1View = null;
    game2View.setOnClickListener(null);
    game2View = null;
    game3View.setOnClickListener(null);
    game3View = null;
  }
}
