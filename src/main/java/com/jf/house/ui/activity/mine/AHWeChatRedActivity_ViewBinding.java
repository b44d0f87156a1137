/*
 * Connects the views of AHWeChatRedActivity's layout to that activity's fields and routes clicks
 * on eight of them to the activity's single onViewClicked handler. The constructor looks up every
 * id under the given root view, stores each typed view on the activity, and keeps its own
 * reference to each clickable view. unbind reverses this: it clears the activity's fields,
 * detaches the click listeners and drops the kept views. unbind may run only once per
 * construction, because the first call clears target and a second call throws.
 */
package com.jf.house.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.commonlibs.widgets.DownloadProgressBar;
import com.jf.house.R;

public class AHWeChatRedActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; a null value means the bindings are already cleared,
   * which is how unbind detects a repeat call.
   */
  public AHWeChatRedActivity target;

  /**
   * The eight View fields exist only so unbind can remove the click listeners; the activity's
   * typed fields point to the same objects but are cleared separately.
   */
  public View jfRedpageBackIvView;

  public View jfRedpageTaskGameIcon1View;

  public View jfRedpageTaskGameIcon2View;

  public View jfRedpageTaskGameIcon3View;

  public View jfRedpageNewbiesTaskToDoView;

  public View jfRedpageNewbiesTaskTipsExpendView;

  public View jfRedpageNewbiesWithdrawalBtnView;

  public View jfRedpageLingquTvView;

  /**
   * source is the root the ids are searched under; each required lookup throws
   * IllegalStateException if an id is missing or its view has a different class, so the layout
   * must contain every id below, and the description string is what that exception message names.
   */
  public AHWeChatRedActivity_ViewBinding(final AHWeChatRedActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views use a two-step pattern: one lookup, then a checked cast into the activity's
    // field, then the untyped view is kept here and given a listener; non-clickable views use the
    // single findRequiredViewAsType call instead.
    view = Utils.findRequiredView(source, R.id.jf_redpage_back_iv, "field 'jfRedpageBackIv' and method 'onViewClicked'");
    target.jfRedpageBackIv = Utils.castView(view, R.id.jf_redpage_back_iv, "field 'jfRedpageBackIv'", ImageView.class);
    jfRedpageBackIvView = view;
    // The debouncing listener suppresses rapid repeat clicks and passes the clicked view on, so
    // onViewClicked must tell the eight sources apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These text views are bound without a listener, so they only receive content set by the
    // activity.
    target.jfRedpageNewbiesTitleId = Utils.findRequiredViewAsType(source, R.id.jf_redpage_newbies_title_id, "field 'jfRedpageNewbiesTitleId'", TextView.class);
    target.jfRedpageTaskCountdownMinutes = Utils.findRequiredViewAsType(source, R.id.jf_redpage_task_countdown_minutes, "field 'jfRedpageTaskCountdownMinutes'", TextView.class);
    target.jfRedpageTaskCountdownSecond = Utils.findRequiredViewAsType(source, R.id.jf_redpage_task_countdown_second, "field 'jfRedpageTaskCountdownSecond'", TextView.class);
    target.jfRedpagePlayGameNum = Utils.findRequiredViewAsType(source, R.id.jf_redpage_play_game_num, "field 'jfRedpagePlayGameNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jf_redpage_task_game_icon1, "field 'jfRedpageTaskGameIcon1' and method 'onViewClicked'");
    target.jfRedpageTaskGameIcon1 = Utils.castView(view, R.id.jf_redpage_task_game_icon1, "field 'jfRedpageTaskGameIcon1'", ImageView.class);
    jfRedpageTaskGameIcon1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jf_redpage_task_game_icon2, "field 'jfRedpageTaskGameIcon2' and method 'onViewClicked'");
    target.jfRedpageTaskGameIcon2 = Utils.castView(view, R.id.jf_redpage_task_game_icon2, "field 'jfRedpageTaskGameIcon2'", ImageView.class);
    jfRedpageTaskGameIcon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jf_redpage_task_game_icon3, "field 'jfRedpageTaskGameIcon3' and method 'onViewClicked'");
    target.jfRedpageTaskGameIcon3 = Utils.castView(view, R.id.jf_redpage_task_game_icon3, "field 'jfRedpageTaskGameIcon3'", ImageView.class);
    jfRedpageTaskGameIcon3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as the library's DownloadProgressBar type, so the layout must declare this id with
    // that widget class or the cast fails during construction.
    target.jfRedpageDownloadProgress = Utils.findRequiredViewAsType(source, R.id.jf_redpage_download_progress, "field 'jfRedpageDownloadProgress'", DownloadProgressBar.class);
    view = Utils.findRequiredView(source, R.id.jf_redpage_newbies_task_to_do, "field 'jfRedpageNewbiesTaskToDo' and method 'onViewClicked'");
    target.jfRedpageNewbiesTaskToDo = Utils.castView(view, R.id.jf_redpage_newbies_task_to_do, "field 'jfRedpageNewbiesTaskToDo'", TextView.class);
    jfRedpageNewbiesTaskToDoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.jfRedpageNewbiesTaskTips = Utils.findRequiredViewAsType(source, R.id.jf_redpage_newbies_task_tips, "field 'jfRedpageNewbiesTaskTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jf_redpage_newbies_task_tips_expend, "field 'jfRedpageNewbiesTaskTipsExpend' and method 'onViewClicked'");
    target.jfRedpageNewbiesTaskTipsExpend = Utils.castView(view, R.id.jf_redpage_newbies_task_tips_expend, "field 'jfRedpageNewbiesTaskTipsExpend'", TextView.class);
    jfRedpageNewbiesTaskTipsExpendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list and refresh container are only bound here; their adapter, layout manager and
    // refresh listener are left to the activity.
    target.jfRedpageLingquRecycler = Utils.findRequiredViewAsType(source, R.id.jf_redpage_lingqu_recycler, "field 'jfRedpageLingquRecycler'", RecyclerView.class);
    target.jfRedpageSwipeFreshLayout = Utils.findRequiredViewAsType(source, R.id.jf_redpage_swipe_fresh_layout, "field 'jfRedpageSwipeFreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.jf_redpage_newbies_withdrawal_btn, "field 'jfRedpageNewbiesWithdrawalBtn' and method 'onViewClicked'");
    target.jfRedpageNewbiesWithdrawalBtn = Utils.castView(view, R.id.jf_redpage_newbies_withdrawal_btn, "field 'jfRedpageNewbiesWithdrawalBtn'", TextView.class);
    jfRedpageNewbiesWithdrawalBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jf_redpage_lingqu_tv, "field 'jfRedpageLingquTv' and method 'onViewClicked'");
    target.jfRedpageLingquTv = Utils.castView(view, R.id.jf_redpage_lingqu_tv, "field 'jfRedpageLingquTv'", TextView.class);
    jfRedpageLingquTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.jfRedpageTaskGameTv1 = Utils.findRequiredViewAsType(source, R.id.jf_redpage_task_game_tv1, "field 'jfRedpageTaskGameTv1'", TextView.class);
    target.jfRedpageTaskGameTv2 = Utils.findRequiredViewAsType(source, R.id.jf_redpage_task_game_tv2, "field 'jfRedpageTaskGameTv2'", TextView.class);
    target.jfRedpageTaskGameTv3 = Utils.findRequiredViewAsType(source, R.id.jf_redpage_task_game_tv3, "field 'jfRedpageTaskGameTv3'", TextView.class);
    // The dot and line views are bound as plain View with no cast, so any widget class in the
    // layout satisfies these ids.
    target.taskGameDot1 = Utils.findRequiredView(source, R.id.task_game_dot1, "field 'taskGameDot1'");
    target.taskGameLine1 = Utils.findRequiredView(source, R.id.task_game_line1, "field 'taskGameLine1'");
    target.taskGameDot2 = Utils.findRequiredView(source, R.id.task_game_dot2, "field 'taskGameDot2'");
    target.taskGameLine2 = Utils.findRequiredView(source, R.id.task_game_line2, "field 'taskGameLine2'");
    target.taskGameDot3 = Utils.findRequiredView(source, R.id.task_game_dot3, "field 'taskGameDot3'");
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before anything else, so a second call fails at
    // the check above instead of reaching the listener calls below with cleared fields.
    AHWeChatRedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field on the activity stops the activity object from holding the view
    // tree after unbinding.
    target.jfRedpageBackIv = null;
    target.jfRedpageNewbiesTitleId = null;
    target.jfRedpageTaskCountdownMinutes = null;
    target.jfRedpageTaskCountdownSecond = null;
    target.jfRedpagePlayGameNum = null;
    target.jfRedpageTaskGameIcon1 = null;
    target.jfRedpageTaskGameIcon2 = null;
    target.jfRedpageTaskGameIcon3 = null;
    target.jfRedpageDownloadProgress = null;
    target.jfRedpageNewbiesTaskToDo = null;
    target.jfRedpageNewbiesTaskTips = null;
    target.jfRedpageNewbiesTaskTipsExpend = null;
    target.jfRedpageLingquRecycler = null;
    target.jfRedpageSwipeFreshLayout = null;
    target.jfRedpageNewbiesWithdrawalBtn = null;
    target.jfRedpageLingquTv = null;
    target.jfRedpageTaskGameTv1 = null;
    target.jfRedpageTaskGameTv2 = null;
    target.jfRedpageTaskGameTv3 = null;
    target.taskGameDot1 = null;
    target.taskGameLine1 = null;
    target.taskGameDot2 = null;
    target.taskGameLine2 = null;
    target.taskGameDot3 = null;

    // Each kept view is non-null here, because the constructor either assigns all eight or throws
    // before a binding object exists.
    jfRedpageBackIvView.setOnClickListener(null);
    jfRedpageBackIvView = null;
    jfRedpageTaskGameIcon1View.setOnClickListener(null);
    jfRedpageTaskGameIcon1View = null;
    jfRedpageTaskGameIcon2View.setOnClickListener(null);
    jfRedpageTaskGameIcon2View = null;
    jfRedpageTaskGameIcon3View.setOnClickListener(null);
    jfRedpageTaskGameIcon3View = null;
    jfRedpageNewbiesTaskToDoView.setOnClickListener(null);
    jfRedpageNewbiesTaskToDoView = null;
    jfRedpageNewbiesTaskTipsExpendView.setOnClickListener(null);
    jfRedpageNewbiesTaskTipsExpendView = null;
    jfRedpageNewbiesWithdrawalBtnView.setOnClickListener(null);
    jfRedpageNewbiesWithdrawalBtnView = null;
    jfRedpageLingquTvView.setOnClickListener(null);
    jfRedpageLingquTvView = null;
  }
}
