/*
 * Binds the views of an AHNewRewardYiYuanActivity layout to the activity's fields and routes
 * clicks on eight of them to its single onViewClicked method. The constructor looks up each view
 * by id under the given source view, casts it to the field's type and assigns it to the target.
 * For clickable views it also keeps the view in one of this class's fields and installs a
 * debouncing listener. unbind must run once, after binding, and reverses both steps: it nulls
 * every target field the constructor set, then detaches the eight listeners.
 */
package com.jf.house.ui.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.house.R;

public class AHNewRewardYiYuanActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  public AHNewRewardYiYuanActivity target;

  /**
   * Each of these View fields holds one clickable view, so unbind can still remove its listener
   * after the matching target field has been nulled.
   */
  public View backBtnView;

  public View otherMoneyBtnView;

  public View gameImg1View;

  public View gameImg2View;

  public View gameImg3View;

  public View gameFinishBtnView;

  public View videoWatchBtnView;

  public View getRewardBtnView;

  /**
   * A missing id, or a view of the wrong class, makes the Utils calls throw here with the quoted
   * field name in the message. The activity therefore fails at bind time instead of later on a
   * null field.
   */
  public AHNewRewardYiYuanActivity_ViewBinding(final AHNewRewardYiYuanActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View, so one reference can be cast into the field and also
    // kept for listener cleanup. The description names both the field and the click method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.yy_new_back_btn, "field 'yyNewBackBtn' and method 'onViewClicked'");
    target.yyNewBackBtn = Utils.castView(view, R.id.yy_new_back_btn, "field 'yyNewBackBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has finished
    // dispatching, so a rapid double tap reaches onViewClicked once. All eight views share that
    // one handler, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound only as fields, with no click handler, go through findRequiredViewAsType. It
    // does the lookup and the cast in one call, and the view is not kept in this class.
    target.yyNewTitle = Utils.findRequiredViewAsType(source, R.id.yy_new_title, "field 'yyNewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yy_new_other_money_btn, "field 'yyNewOtherMoneyBtn' and method 'onViewClicked'");
    target.yyNewOtherMoneyBtn = Utils.castView(view, R.id.yy_new_other_money_btn, "field 'yyNewOtherMoneyBtn'", TextView.class);
    otherMoneyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.yyNewGameCount = Utils.findRequiredViewAsType(source, R.id.yy_new_game_count, "field 'yyNewGameCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yy_new_game_img_1, "field 'yyNewGameImg1' and method 'onViewClicked'");
    target.yyNewGameImg1 = Utils.castView(view, R.id.yy_new_game_img_1, "field 'yyNewGameImg1'", ImageView.class);
    gameImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yy_new_game_img_2, "field 'yyNewGameImg2' and method 'onViewClicked'");
    target.yyNewGameImg2 = Utils.castView(view, R.id.yy_new_game_img_2, "field 'yyNewGameImg2'", ImageView.class);
    gameImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yy_new_game_img_3, "field 'yyNewGameImg3' and method 'onViewClicked'");
    target.yyNewGameImg3 = Utils.castView(view, R.id.yy_new_game_img_3, "field 'yyNewGameImg3'", ImageView.class);
    gameImg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These five are bound as plain View, so the layout may use any view class for them.
    target.yyNewGameView1 = Utils.findRequiredView(source, R.id.yy_new_game_View1, "field 'yyNewGameView1'");
    target.yyNewGameLine1 = Utils.findRequiredView(source, R.id.yy_new_game_line1, "field 'yyNewGameLine1'");
    target.yyNewGameView2 = Utils.findRequiredView(source, R.id.yy_new_game_View2, "field 'yyNewGameView2'");
    target.yyNewGameLine2 = Utils.findRequiredView(source, R.id.yy_new_game_line2, "field 'yyNewGameLine2'");
    target.yyNewGameView3 = Utils.findRequiredView(source, R.id.yy_new_game_View3, "field 'yyNewGameView3'");
    target.yyNewGameText1 = Utils.findRequiredViewAsType(source, R.id.yy_new_game_text1, "field 'yyNewGameText1'", TextView.class);
    target.yyNewGameText2 = Utils.findRequiredViewAsType(source, R.id.yy_new_game_text2, "field 'yyNewGameText2'", TextView.class);
    target.yyNewGameText3 = Utils.findRequiredViewAsType(source, R.id.yy_new_game_text3, "field 'yyNewGameText3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yy_new_game_finish_btn, "field 'yyNewGameFinishBtn' and method 'onViewClicked'");
    target.yyNewGameFinishBtn = Utils.castView(view, R.id.yy_new_game_finish_btn, "field 'yyNewGameFinishBtn'", TextView.class);
    gameFinishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userTask2Index = Utils.findRequiredViewAsType(source, R.id.user_task_2_index, "field 'userTask2Index'", TextView.class);
    target.userTask2Title = Utils.findRequiredViewAsType(source, R.id.user_task_2_title, "field 'userTask2Title'", TextView.class);
    target.yyNewGameVideoCount = Utils.findRequiredViewAsType(source, R.id.yy_new_game_video_count, "field 'yyNewGameVideoCount'", TextView.class);
    target.userTask2Linearlay = Utils.findRequiredViewAsType(source, R.id.user_task_2_linearlay, "field 'userTask2Linearlay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.yy_new_game_video_watch_btn, "field 'yyNewGameVideoWatchBtn' and method 'onViewClicked'");
    target.yyNewGameVideoWatchBtn = Utils.castView(view, R.id.yy_new_game_video_watch_btn, "field 'yyNewGameVideoWatchBtn'", ImageView.class);
    videoWatchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The play and change buttons in this group get no listener from this class.
    target.yyNewTestGameIcon = Utils.findRequiredViewAsType(source, R.id.yy_new_test_game_icon, "field 'yyNewTestGameIcon'", ImageView.class);
    target.yyNewTestGameName = Utils.findRequiredViewAsType(source, R.id.yy_new_test_game_name, "field 'yyNewTestGameName'", TextView.class);
    target.yyNewTestGameDesc = Utils.findRequiredViewAsType(source, R.id.yy_new_test_game_desc, "field 'yyNewTestGameDesc'", TextView.class);
    target.yyNewTestGamePlayBtn = Utils.findRequiredViewAsType(source, R.id.yy_new_test_game_play_btn, "field 'yyNewTestGamePlayBtn'", TextView.class);
    target.yyNewTestGameChangeBtn = Utils.findRequiredViewAsType(source, R.id.yy_new_test_game_change_btn, "field 'yyNewTestGameChangeBtn'", TextView.class);
    target.yyNewGameRule = Utils.findRequiredViewAsType(source, R.id.yy_new_game_rule, "field 'yyNewGameRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yy_new_get_reward_btn, "field 'yyNewGetRewardBtn' and method 'onViewClicked'");
    target.yyNewGetRewardBtn = Utils.castView(view, R.id.yy_new_get_reward_btn, "field 'yyNewGetRewardBtn'", TextView.class);
    getRewardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the target reference first and throws on a repeat call, then nulls fields before
   * removing listeners. Afterwards the activity's bound fields are null, so code that touches them
   * will throw NullPointerException.
   */
  @Override
  public void unbind() {
    AHNewRewardYiYuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference drops this binder's hold on the activity and marks the binding as
    // spent.
    this.target = null;

    target.yyNewBackBtn = null;
    target.yyNewTitle = null;
    target.yyNewOtherMoneyBtn = null;
    target.yyNewGameCount = null;
    target.yyNewGameImg1 = null;
    target.yyNewGameImg2 = null;
    target.yyNewGameImg3 = null;
    target.yyNewGameView1 = null;
    target.yyNewGameLine1 = null;
    target.yyNewGameView2 = null;
    target.yyNewGameLine2 = null;
    target.yyNewGameView3 = null;
    target.yyNewGameText1 = null;
    target.yyNewGameText2 = null;
    target.yyNewGameText3 = null;
    target.yyNewGameFinishBtn = null;
    target.userTask2Index = null;
    target.userTask2Title = null;
    target.yyNewGameVideoCount = null;
    target.userTask2Linearlay = null;
    target.yyNewGameVideoWatchBtn = null;
    target.yyNewTestGameIcon = null;
    target.yyNewTestGameName = null;
    target.yyNewTestGameDesc = null;
    target.yyNewTestGamePlayBtn = null;
    target.yyNewTestGameChangeBtn = null;
    target.yyNewGameRule = null;
    target.yyNewGetRewardBtn = null;

    // Setting each listener to null releases the anonymous listener, which captures the target
    // activity, so the views no longer keep the activity reachable.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    otherMoneyBtnView.setOnClickListener(null);
    otherMoneyBtnView = null;
    gameImg1View.setOnClickListener(null);
    gameImg1View = null;
    gameImg2View.setOnClickListener(null);
    gameImg2View = null;
    gameImg3View.setOnClickListener(null);
    gameImg3View = null;
    gameFinishBtnView.setOnClickListener(null);
    gameFinishBtnView = null;
    videoWatchBtnView.setOnClickListener(null);
    videoWatchBtnView = null;
    getRewardBtnView.setOnClickListener(null);
    getRewardBtnView = null;
  }
}
