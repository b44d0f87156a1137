/*
 * Binds a fragment's views by id into its fields and routes taps on thirteen of them to
 * `target.onViewClicked`, then reverses that in `unbind`. The constructor walks the layout once,
 * in a fixed order. Any missing or wrongly typed view aborts it with the earlier bindings already
 * applied. Unlike the other binding class in this package, every view given a listener here is
 * also a typed field on the fragment. Here the amount label is a plain field with no click
 * handling, and the user icon is typed as `ImageView`.
 */
package com.jf.house.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.adlib.R;

public class AHMineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until `unbind`; `unbind` treats null as proof that it already ran.
   */
  public AHMineFragment target;

  /**
   * Although each of these thirteen views is also a fragment field, they are kept here too.
   * `unbind` nulls the fragment fields first and still needs the views afterwards to remove their
   * listeners.
   */
  public View viewMineBtnDeposit;

  public View viewMineBtnGame;

  public View viewMineBtnQiandao;

  public View viewMineBtnBangdan;

  public View viewMineBtnYue;

  public View viewMineBtnDownload;

  public View viewMineBtnTt;

  public View viewMineBtnYx;

  public View viewMineBtnVideo;

  public View viewMineServiceItemLy;

  public View viewMineVersionItemLy;

  public View viewMineClearItemLy;

  public View viewMineUserGetGold;

  /**
   * Lookups search under `source` using ids from `com.jf.adlib.R`. A failing lookup throws
   * `IllegalStateException` with the quoted description and leaves any earlier assignments and
   * listeners in place.
   */
  public AHMineFragment_ViewBinding(final AHMineFragment target, View source) {
    this.target = target;

    View view;
    target.mineUserIcon = Utils.findRequiredViewAsType(source, R.id.mineUserIcon, "field 'mineUserIcon'", ImageView.class);
    target.mineUserName = Utils.findRequiredViewAsType(source, R.id.mineUserName, "field 'mineUserName'", TextView.class);
    target.mineUserDesc = Utils.findRequiredViewAsType(source, R.id.mineUserDesc, "field 'mineUserDesc'", TextView.class);
    target.indexMineHead = Utils.findRequiredViewAsType(source, R.id.index_mine_head, "field 'indexMineHead'", RelativeLayout.class);
    // Bound for display only here; no listener is attached to the amount label in this fragment.
    target.mineAmountLabel = Utils.findRequiredViewAsType(source, R.id.mine_amount_label, "field 'mineAmountLabel'", TextView.class);
    target.mineSum = Utils.findRequiredViewAsType(source, R.id.mineSum, "field 'mineSum'", TextView.class);
    // Fetched as a plain View and then cast, so the same instance serves the typed field, the
    // `view…` field and the listener.
    view = Utils.findRequiredView(source, R.id.mineBtnDeposit, "field 'mineBtnDeposit' and method 'onViewClicked'");
    target.mineBtnDeposit = Utils.castView(view, R.id.mineBtnDeposit, "field 'mineBtnDeposit'", TextView.class);
    viewMineBtnDeposit = view;
    // The debouncing listener drops a tap that arrives, on any debounced view, before its shared
    // enabled flag is re-posted. The anonymous class keeps the captured `target` alive while
    // attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen listeners call the same method, so the fragment can tell the source only
        // from the View argument.
        target.onViewClicked(v);
      }
    });
    target.mineAdsLayout = Utils.findRequiredViewAsType(source, R.id.mine_ads_layout, "field 'mineAdsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mineBtnGame, "field 'mineBtnGame' and method 'onViewClicked'");
    target.mineBtnGame = Utils.castView(view, R.id.mineBtnGame, "field 'mineBtnGame'", TextView.class);
    viewMineBtnGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineBtnQiandao, "field 'mineBtnQiandao' and method 'onViewClicked'");
    target.mineBtnQiandao = Utils.castView(view, R.id.mineBtnQiandao, "field 'mineBtnQiandao'", TextView.class);
    viewMineBtnQiandao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineBtnBangdan, "field 'mineBtnBangdan' and method 'onViewClicked'");
    target.mineBtnBangdan = Utils.castView(view, R.id.mineBtnBangdan, "field 'mineBtnBangdan'", TextView.class);
    viewMineBtnBangdan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineBtnYue, "field 'mineBtnYue' and method 'onViewClicked'");
    target.mineBtnYue = Utils.castView(view, R.id.mineBtnYue, "field 'mineBtnYue'", TextView.class);
    viewMineBtnYue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineBtnDownload, "field 'mineBtnDownload' and method 'onViewClicked'");
    target.mineBtnDownload = Utils.castView(view, R.id.mineBtnDownload, "field 'mineBtnDownload'", TextView.class);
    viewMineBtnDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineBtnTt, "field 'mineBtnTt' and method 'onViewClicked'");
    target.mineBtnTt = Utils.castView(view, R.id.mineBtnTt, "field 'mineBtnTt'", TextView.class);
    viewMineBtnTt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineBtnYx, "field 'mineBtnYx' and method 'onViewClicked'");
    target.mineBtnYx = Utils.castView(view, R.id.mineBtnYx, "field 'mineBtnYx'", TextView.class);
    viewMineBtnYx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineBtnVideo, "field 'mineBtnVideo' and method 'onViewClicked'");
    target.mineBtnVideo = Utils.castView(view, R.id.mineBtnVideo, "field 'mineBtnVideo'", TextView.class);
    viewMineBtnVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineServiceItemLy, "field 'mineServiceItemLy' and method 'onViewClicked'");
    target.mineServiceItemLy = Utils.castView(view, R.id.mineServiceItemLy, "field 'mineServiceItemLy'", LinearLayout.class);
    viewMineServiceItemLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only binding placed between two clickable rows; the order of lookups only matters
    // for which missing view is reported first.
    target.indexVersion = Utils.findRequiredViewAsType(source, R.id.index_version, "field 'indexVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mineVersionItemLy, "field 'mineVersionItemLy' and method 'onViewClicked'");
    target.mineVersionItemLy = Utils.castView(view, R.id.mineVersionItemLy, "field 'mineVersionItemLy'", LinearLayout.class);
    viewMineVersionItemLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineClearItemLy, "field 'mineClearItemLy' and method 'onViewClicked'");
    target.mineClearItemLy = Utils.castView(view, R.id.mineClearItemLy, "field 'mineClearItemLy'", LinearLayout.class);
    viewMineClearItemLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining lookups, apart from the gold button, are display-only, and each checks only
    // the view's class.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.mineSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mineSwipeContainer, "field 'mineSwipeContainer'", SwipeRefreshLayout.class);
    target.mineTaskRecyclerDay = Utils.findRequiredViewAsType(source, R.id.mineTaskRecyclerDay, "field 'mineTaskRecyclerDay'", RecyclerView.class);
    target.mineUserDownTime = Utils.findRequiredViewAsType(source, R.id.mineUserDownTime, "field 'mineUserDownTime'", TextView.class);
    // The last clickable view bound; its listener is removed last in `unbind`.
    view = Utils.findRequiredView(source, R.id.mineUserGetGold, "field 'mineUserGetGold' and method 'onViewClicked'");
    target.mineUserGetGold = Utils.castView(view, R.id.mineUserGetGold, "field 'mineUserGetGold'", FrameLayout.class);
    viewMineUserGetGold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineUserGoldImage = Utils.findRequiredViewAsType(source, R.id.mineUserGoldImage, "field 'mineUserGoldImage'", ImageView.class);
    target.mineTaskRecyclerProgress = Utils.findRequiredViewAsType(source, R.id.mineTaskRecyclerProgress, "field 'mineTaskRecyclerProgress'", ProgressBar.class);
    target.mineTaskRecyclerDayLayout = Utils.findRequiredViewAsType(source, R.id.mineTaskRecyclerDayLayout, "field 'mineTaskRecyclerDayLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fragment's fields can still be cleared after `this.target` is nulled.
    AHMineFragment target = this.target;
    // Calling `unbind` twice throws; it is not a no-op on repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-eight fields set in the constructor are cleared, so the fragment stops
    // referencing the old view tree. Any fragment code that reads them later gets null.
    target.mineUserIcon = null;
    target.mineUserName = null;
    target.mineUserDesc = null;
    target.indexMineHead = null;
    target.mineAmountLabel = null;
    target.mineSum = null;
    target.mineBtnDeposit = null;
    target.mineAdsLayout = null;
    target.mineBtnGame = null;
    target.mineBtnQiandao = null;
    target.mineBtnBangdan = null;
    target.mineBtnYue = null;
    target.mineBtnDownload = null;
    target.mineBtnTt = null;
    target.mineBtnYx = null;
    target.mineBtnVideo = null;
    target.mineServiceItemLy = null;
    target.indexVersion = null;
    target.mineVersionItemLy = null;
    target.mineClearItemLy = null;
    target.scrollView = null;
    target.mineSwipeContainer = null;
    target.mineTaskRecyclerDay = null;
    target.mineUserDownTime = null;
    target.mineUserGetGold = null;
    target.mineUserGoldImage = null;
    target.mineTaskRecyclerProgress = null;
    target.mineTaskRecyclerDayLayout = null;

    // Removing the listeners breaks the path from each view back to the fragment through the
    // captured `target`. All thirteen `view…` fields are non-null after a completed constructor.
    viewMineBtnDeposit.setOnClickListener(null);
    viewMineBtnDeposit = null;
    viewMineBtnGame.setOnClickListener(null);
    viewMineBtnGame = null;
    viewMineBtnQiandao.setOnClickListener(null);
    viewMineBtnQiandao = null;
    viewMineBtnBangdan.setOnClickListener(null);
    viewMineBtnBangdan = null;
    viewMineBtnYue.setOnClickListener(null);
    viewMineBtnYue = null;
    viewMineBtnDownload.setOnClickListener(null);
    viewMineBtnDownload = null;
    viewMineBtnTt.setOnClickListener(null);
    viewMineBtnTt = null;
    viewMineBtnYx.setOnClickListener(null);
    viewMineBtnYx = null;
    viewMineBtnVideo.setOnClickListener(null);
    viewMineBtnVideo = null;
    viewMineServiceItemLy.setOnClickListener(null);
    viewMineServiceItemLy = null;
    viewMineVersionItemLy.setOnClickListener(null);
    viewMineVersionItemLy = null;
    viewMineClearItemLy.setOnClickListener(null);
    viewMineClearItemLy = null;
    viewMineUserGetGold.setOnClickListener(null);
    viewMineUserGetGold = null;
  }
}
