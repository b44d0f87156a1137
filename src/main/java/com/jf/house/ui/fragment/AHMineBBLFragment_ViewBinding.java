/*
 * Looks up the views of a fragment's layout by id, stores them in the fragment's fields and sends
 * their clicks to the fragment, then undoes all of this on request. The constructor does the whole
 * binding in one pass over `source`, and `unbind` reverses it, so the two must be kept in step.
 * Seventeen views get a debounced click listener that calls `target.onViewClicked`. Each of these
 * is also kept in a `view…` field here, because five of them (the three item-video layouts, the
 * mid video layout and the game layout, plus the amount label) have no field on the fragment at
 * all.
 */
package com.jf.house.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.adlib.R;
import com.jf.commonlibs.widgets.CircleImageView;

public class AHMineBBLFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of `unbind`; a null value is how `unbind`
   * detects that it has already run.
   */
  public AHMineBBLFragment target;

  /**
   * Each `view…` field keeps the exact View that received a listener, so `unbind` can remove it
   * even for views the fragment does not hold.
   */
  public View viewMineYiyuanTixianBtn;

  public View viewMineBtnDeposit;

  public View viewMineUserGetGold;

  public View viewMineSum;

  public View viewMineCheckinBtn;

  public View viewMineIncomeSum;

  public View viewMineIncomeMoneyPageBtn;

  public View viewMineIncomeGetMoneyBtn;

  public View viewMineCheckinMore;

  public View viewMineMidItemVideoTime;

  public View viewMineMidItemVideoImage;

  public View viewMineIncomeMoneyItemVideoLayoutOne;

  public View viewMineIncomeMoneyItemVideoLayoutTwo;

  public View viewMineIncomeMoneyItemVideoLayoutThree;

  public View viewMineIncomeMoneyMidItemVideoLayout;

  public View viewMineAmountLabel;

  public View viewMineIncomeGameLayout;

  /**
   * `source` is the root searched for every id, and ids resolve against the imported
   * `com.jf.adlib.R`. Each required lookup throws `IllegalStateException` if the id is absent or
   * the view has the wrong class, and the quoted description goes into that message. A throw
   * partway through leaves the fields and listeners set so far in place, and no binder is returned
   * to undo them.
   */
  public AHMineBBLFragment_ViewBinding(final AHMineBBLFragment target, View source) {
    this.target = target;

    // Reused for each clickable view so the same object can go into the fragment field, the local
    // `view…` field and the listener.
    View view;
    target.mineUserIcon = Utils.findRequiredViewAsType(source, R.id.mineUserIcon, "field 'mineUserIcon'", CircleImageView.class);
    target.mineUserName = Utils.findRequiredViewAsType(source, R.id.mineUserName, "field 'mineUserName'", TextView.class);
    target.mineUserDesc = Utils.findRequiredViewAsType(source, R.id.mineUserDesc, "field 'mineUserDesc'", TextView.class);
    target.mineUserGoldImage = Utils.findRequiredViewAsType(source, R.id.mineUserGoldImage, "field 'mineUserGoldImage'", ImageView.class);
    target.mineUserDownTime = Utils.findRequiredViewAsType(source, R.id.mineUserDownTime, "field 'mineUserDownTime'", TextView.class);
    // For a view that is both a field and a click source, it is fetched untyped first and then
    // cast. This keeps the plain View for the listener and the `view…` field, and the typed
    // reference for the fragment.
    view = Utils.findRequiredView(source, R.id.mineUserGetGold, "field 'mineUserGetGold' and method 'onViewClicked'");
    target.mineUserGetGold = Utils.castView(view, R.id.mineUserGetGold, "field 'mineUserGetGold'", FrameLayout.class);
    viewMineUserGetGold = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances and
    // re-enables it on the next main-thread post, so a second tap on any bound view in the same
    // frame is dropped. The anonymous class also captures the final `target` parameter, which
    // stays reachable as long as the listener is attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click source funnels into this one method, so the View passed in is the only thing
        // that tells the seventeen sources apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineSum, "field 'mineSum' and method 'onViewClicked'");
    target.mineSum = Utils.castView(view, R.id.mineSum, "field 'mineSum'", TextView.class);
    viewMineSum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineBtnDeposit, "field 'mineBtnDeposit' and method 'onViewClicked'");
    target.mineBtnDeposit = Utils.castView(view, R.id.mineBtnDeposit, "field 'mineBtnDeposit'", TextView.class);
    viewMineBtnDeposit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineYiyuanImage = Utils.findRequiredViewAsType(source, R.id.mineYiyuanImage, "field 'mineYiyuanImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mineYiyuanTixianBtn, "field 'mineYiyuanTixianBtn' and method 'onViewClicked'");
    target.mineYiyuanTixianBtn = Utils.castView(view, R.id.mineYiyuanTixianBtn, "field 'mineYiyuanTixianBtn'", TextView.class);
    viewMineYiyuanTixianBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain field bindings with no listener; only the view's class is checked.
    target.mineTaskRecycler = Utils.findRequiredViewAsType(source, R.id.mineTaskRecycler, "field 'mineTaskRecycler'", RecyclerView.class);
    target.mineSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mineSwipeContainer, "field 'mineSwipeContainer'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mineCheckinBtn, "field 'mineCheckinBtn' and method 'onViewClicked'");
    target.mineCheckinBtn = Utils.castView(view, R.id.mineCheckinBtn, "field 'mineCheckinBtn'", TextView.class);
    viewMineCheckinBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineCheckinLay1 = Utils.findRequiredViewAsType(source, R.id.mineCheckinLay1, "field 'mineCheckinLay1'", LinearLayout.class);
    target.mineCheckinDays = Utils.findRequiredViewAsType(source, R.id.mineCheckinDays, "field 'mineCheckinDays'", TextView.class);
    target.mineCheckinLay2 = Utils.findRequiredViewAsType(source, R.id.mineCheckinLay2, "field 'mineCheckinLay2'", LinearLayout.class);
    target.mineCheckinRecycle = Utils.findRequiredViewAsType(source, R.id.mineCheckinRecycle, "field 'mineCheckinRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mineIncomeSum, "field 'mineIncomeSum' and method 'onViewClicked'");
    target.mineIncomeSum = Utils.castView(view, R.id.mineIncomeSum, "field 'mineIncomeSum'", TextView.class);
    viewMineIncomeSum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineIncomeMoneyPageBtn, "field 'mineIncomeMoneyPageBtn' and method 'onViewClicked'");
    target.mineIncomeMoneyPageBtn = Utils.castView(view, R.id.mineIncomeMoneyPageBtn, "field 'mineIncomeMoneyPageBtn'", TextView.class);
    viewMineIncomeMoneyPageBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineIncomeGetMoneyBtn, "field 'mineIncomeGetMoneyBtn' and method 'onViewClicked'");
    target.mineIncomeGetMoneyBtn = Utils.castView(view, R.id.mineIncomeGetMoneyBtn, "field 'mineIncomeGetMoneyBtn'", TextView.class);
    viewMineIncomeGetMoneyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineCheckinMore, "field 'mineCheckinMore' and method 'onViewClicked'");
    target.mineCheckinMore = Utils.castView(view, R.id.mineCheckinMore, "field 'mineCheckinMore'", TextView.class);
    viewMineCheckinMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineMidItemVideoTime, "field 'mineMidItemVideoTime' and method 'onViewClicked'");
    target.mineMidItemVideoTime = Utils.castView(view, R.id.mineMidItemVideoTime, "field 'mineMidItemVideoTime'", TextView.class);
    viewMineMidItemVideoTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineMidItemVideoImage, "field 'mineMidItemVideoImage' and method 'onViewClicked'");
    target.mineMidItemVideoImage = Utils.castView(view, R.id.mineMidItemVideoImage, "field 'mineMidItemVideoImage'", ImageView.class);
    viewMineMidItemVideoImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only; taps on this container are not routed to `onViewClicked`.
    target.mine_ads_layout_top = Utils.findRequiredViewAsType(source, R.id.mine_ads_layout_top, "field 'mine_ads_layout_top'", FrameLayout.class);
    // From here on, views are bound only for clicks: the description names just the method, and
    // the `view…` field is the only reference this code keeps.
    view = Utils.findRequiredView(source, R.id.mineIncomeMoneyItemVideoLayoutOne, "method 'onViewClicked'");
    viewMineIncomeMoneyItemVideoLayoutOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineIncomeMoneyItemVideoLayoutTwo, "method 'onViewClicked'");
    viewMineIncomeMoneyItemVideoLayoutTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineIncomeMoneyItemVideoLayoutThree, "method 'onViewClicked'");
    viewMineIncomeMoneyItemVideoLayoutThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineIncomeMoneyMidItemVideoLayout, "method 'onViewClicked'");
    viewMineIncomeMoneyMidItemVideoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // In this fragment the amount label is click-only, and it has no typed field on the fragment.
    view = Utils.findRequiredView(source, R.id.mine_amount_label, "method 'onViewClicked'");
    viewMineAmountLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineIncomeGameLayout, "method 'onViewClicked'");
    viewMineIncomeGameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local first because the field is cleared before the fragment's fields are
    // nulled.
    AHMineBBLFragment target = this.target;
    // A second `unbind` call fails instead of doing nothing, so callers must call it exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding views of a layout it no longer
    // shows; any fragment code that reads them afterwards gets null.
    target.mineUserIcon = null;
    target.mineUserName = null;
    target.mineUserDesc = null;
    target.mineUserGoldImage = null;
    target.mineUserDownTime = null;
    target.mineUserGetGold = null;
    target.mineSum = null;
    target.mineBtnDeposit = null;
    target.mineYiyuanImage = null;
    target.mineYiyuanTixianBtn = null;
    target.mineTaskRecycler = null;
    target.mineSwipeContainer = null;
    target.mineCheckinBtn = null;
    target.mineCheckinLay1 = null;
    target.mineCheckinDays = null;
    target.mineCheckinLay2 = null;
    target.mineCheckinRecycle = null;
    target.mineIncomeSum = null;
    target.mineIncomeMoneyPageBtn = null;
    target.mineIncomeGetMoneyBtn = null;
    target.mineCheckinMore = null;
    target.mineMidItemVideoTime = null;
    target.mineMidItemVideoImage = null;
    target.mine_ads_layout_top = null;

    // Each listener still holds the fragment through its captured `target`, so the listener must
    // be removed, not just the reference dropped. After a successful constructor all seventeen
    // `view…` fields are non-null, so these calls cannot hit null.
    viewMineUserGetGold.setOnClickListener(null);
    viewMineUserGetGold = null;
    viewMineSum.setOnClickListener(null);
    viewMineSum = null;
    viewMineBtnDeposit.setOnClickListener(null);
    viewMineBtnDeposit = null;
    viewMineYiyuanTixianBtn.setOnClickListener(null);
    viewMineYiyuanTixianBtn = null;
    viewMineCheckinBtn.setOnClickListener(null);
    viewMineCheckinBtn = null;
    viewMineIncomeSum.setOnClickListener(null);
    viewMineIncomeSum = null;
    viewMineIncomeMoneyPageBtn.setOnClickListener(null);
    viewMineIncomeMoneyPageBtn = null;
    viewMineIncomeGetMoneyBtn.setOnClickListener(null);
    viewMineIncomeGetMoneyBtn = null;
    viewMineCheckinMore.setOnClickListener(null);
    viewMineCheckinMore = null;
    viewMineMidItemVideoTime.setOnClickListener(null);
    viewMineMidItemVideoTime = null;
    viewMineMidItemVideoImage.setOnClickListener(null);
    viewMineMidItemVideoImage = null;
    viewMineIncomeMoneyItemVideoLayoutOne.setOnClickListener(null);
    viewMineIncomeMoneyItemVideoLayoutOne = null;
    viewMineIncomeMoneyItemVideoLayoutTwo.setOnClickListener(null);
    viewMineIncomeMoneyItemVideoLayoutTwo = null;
    viewMineIncomeMoneyItemVideoLayoutThree.setOnClickListener(null);
    viewMineIncomeMoneyItemVideoLayoutThree = null;
    viewMineIncomeMoneyMidItemVideoLayout.setOnClickListener(null);
    viewMineIncomeMoneyMidItemVideoLayout = null;
    viewMineAmountLabel.setOnClickListener(null);
    viewMineAmountLabel = null;
    viewMineIncomeGameLayout.setOnClickListener(null);
    viewMineIncomeGameLayout = null;
  }
}
