/*
 * Wires an AHMainHeadViewHolder to the views inside a given source view and sends clicks on eleven
 * of those views to the holder's onViewClick method. The constructor looks up each view by
 * resource id and casts it to the holder field's declared type. For the clickable views it also
 * attaches a listener and keeps the view in a field of its own. unbind later uses those fields to
 * detach the listeners, and it clears every view field it filled in the holder. Each instance
 * binds one holder and can be unbound only once.
 */
package com.jf.house.ui.holder.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jf.house.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class AHMainHeadViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is non-null from construction until unbind, and unbind uses null to
   * mean the bindings are already cleared.
   */
  public AHMainHeadViewHolder target;

  /**
   * The eleven View fields keep each clickable view so unbind can remove its listener. tv_punch
   * has no holder field of its own, so innerClickView is the only reference to it.
   */
  public View allGetCashView;

  public View allSignView;

  public View allVedioView;

  public View allCardView;

  public View tvH5GameView;

  public View tvChartsView;

  public View tvInviteView;

  public View allInProgressView;

  public View ivLiheView;

  public View flMakeMoneyView;

  public View innerClickView;

  /**
   * Every lookup is a required one: ButterKnife's Utils throws IllegalStateException if an id is
   * absent from source or the view has the wrong type. That error message includes the quoted
   * description string.
   */
  public AHMainHeadViewHolder_ViewBinding(final AHMainHeadViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step. It is used for views that only need a
    // field and no click handling.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'tvTodayIncome'", TextView.class);
    // One local is reused for each clickable view. Each view is found untyped first, so the same
    // reference can be cast into the holder field, stored for unbind and given a listener.
    View view;
    // The description names both the field and the method, so a missing id reports both bindings
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.all_getCash, "field 'allGetCash' and method 'onViewClick'");
    target.allGetCash = Utils.castView(view, R.id.all_getCash, "field 'allGetCash'", AutoLinearLayout.class);
    allGetCashView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its re-enable runnable
    // has run on the main thread. All listeners here call the same onViewClick, so the holder must
    // tell sources apart by the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_sign, "field 'allSign' and method 'onViewClick'");
    target.allSign = Utils.castView(view, R.id.all_sign, "field 'allSign'", AutoLinearLayout.class);
    allSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_vedio, "field 'allVedio' and method 'onViewClick'");
    target.allVedio = Utils.castView(view, R.id.all_vedio, "field 'allVedio'", AutoLinearLayout.class);
    allVedioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_card, "field 'allCard' and method 'onViewClick'");
    target.allCard = Utils.castView(view, R.id.all_card, "field 'allCard'", AutoLinearLayout.class);
    allCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_h5_game, "field 'tvH5Game' and method 'onViewClick'");
    target.tvH5Game = Utils.castView(view, R.id.tv_h5_game, "field 'tvH5Game'", TextView.class);
    tvH5GameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charts, "field 'tvCharts' and method 'onViewClick'");
    target.tvCharts = Utils.castView(view, R.id.tv_charts, "field 'tvCharts'", TextView.class);
    tvChartsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onViewClick'");
    target.tvInvite = Utils.castView(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The in-progress count text is looked up separately from its clickable container
    // all_in_progress, which is bound just below.
    target.tvInProgressCount = Utils.findRequiredViewAsType(source, R.id.tv_in_progress_count, "field 'tvInProgressCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_in_progress, "field 'allInProgress' and method 'onViewClick'");
    target.allInProgress = Utils.castView(view, R.id.all_in_progress, "field 'allInProgress'", AutoRelativeLayout.class);
    allInProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.iv_lihe, "field 'ivLihe' and method 'onViewClick'");
    target.ivLihe = Utils.castView(view, R.id.iv_lihe, "field 'ivLihe'", ImageView.class);
    ivLiheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_make_money, "field 'flMakeMoney' and method 'onViewClick'");
    target.flMakeMoney = Utils.castView(view, R.id.fl_make_money, "field 'flMakeMoney'", FrameLayout.class);
    flMakeMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivVedio = Utils.findRequiredViewAsType(source, R.id.iv_vedio, "field 'ivVedio'", ImageView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.allTimeCount = Utils.findRequiredViewAsType(source, R.id.all_time_count, "field 'allTimeCount'", AutoLinearLayout.class);
    target.tvVLabel = Utils.findRequiredViewAsType(source, R.id.tv_v_label, "field 'tvVLabel'", TextView.class);
    target.ivRunMoney = Utils.findRequiredViewAsType(source, R.id.iv_run_money, "field 'ivRunMoney'", ImageView.class);
    // Only a click is bound here, so no holder field is set and the view lives only in
    // innerClickView.
    view = Utils.findRequiredView(source, R.id.tv_punch, "method 'onViewClick'");
    innerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is copied and cleared before anything else. A second unbind call then hits the
    // null check and throws instead of clearing fields twice.
    AHMainHeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder's view fields are nulled so the holder keeps no references into the view tree
    // once it is unbound.
    target.tvBalance = null;
    target.tvTodayIncome = null;
    target.allGetCash = null;
    target.allSign = null;
    target.allVedio = null;
    target.allCard = null;
    target.tvH5Game = null;
    target.tvCharts = null;
    target.tvInvite = null;
    target.tvInProgressCount = null;
    target.allInProgress = null;
    target.convenientBanner = null;
    target.ivLihe = null;
    target.flMakeMoney = null;
    target.ivVedio = null;
    target.tvCardNum = null;
    target.tvTime = null;
    target.allTimeCount = null;
    target.tvVLabel = null;
    target.ivRunMoney = null;

    // Each listener is removed because the anonymous listener refers to the holder. The stored
    // view is then dropped. These calls assume the constructor completed, so every stored view is
    // non-null.
    allGetCashView.setOnClickListener(null);
    allGetCashView = null;
    allSignView.setOnClickListener(null);
    allSignView = null;
    allVedioView.setOnClickListener(null);
    allVedioView = null;
    allCardView.setOnClickListener(null);
    allCardView = null;
    tvH5GameView.setOnClickListener(null);
    tvH5GameView = null;
    tvChartsView.setOnClickListener(null);
    tvChartsView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
    allInProgressView.setOnClickListener(null);
    allInProgressView = null;
    ivLiheView.setOnClickListener(null);
    ivLiheView = null;
    flMakeMoneyView.setOnClickListener(null);
    flMakeMoneyView = null;
    innerClickView.setOnClickListener(null);
    innerClickView = null;
  }
}
