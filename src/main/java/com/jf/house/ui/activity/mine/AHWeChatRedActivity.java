/*
 * Runs a newcomer red-packet task page that shows progress on three trial tasks, a rolling list of
 * recent claims, a countdown and a withdrawal button. initData creates both presenters before
 * initRecycler, which starts the list's auto-scroll loop and calls wxPresenter.loadTasks. Results
 * arrive in onTaskLoaded, which refills the list, sets the progress text and task slots, and
 * restarts the countdown from a start time kept in shared preferences. Withdrawal is gated on
 * allTasksDone, a stored WeChat bind flag and taskNewState, and binding runs through WeChat login,
 * the "wx_code" event and minePresenter.bindWx. onDestroy stops the timer and the scroll loop and
 * dismisses the dialogs.
 */
package com.jf.house.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jf.commonlibs.utils.NotNull;
import com.jf.commonlibs.utils.ScreenUtils;
import com.jf.commonlibs.utils.StatusBarUtil;
import com.jf.commonlibs.utils.TimeUtils;
import com.jf.commonlibs.utils.ToastUtil;
import com.jf.commonlibs.utils.WeChatUtil;
import com.jf.commonlibs.utils.YMEvent;
import com.jf.commonlibs.widgets.DownloadProgressBar;
import com.jf.commonlibs.widgets.SmoothScrollLayoutManager;
import com.jf.commonlibs.widgets.TipsDialog;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.MineWXResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.WXTaskResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.XWTaskResponseEntity;
import com.jf.house.mvp.presenter.mine.MinePresenter;
import com.jf.house.mvp.presenter.mine.WXPresenter;
import com.jf.house.ui.activity.AHH5DuoYouWebInfoActivity;
import com.jf.house.ui.activity.AHH5WebInfoActivity;
import com.jf.house.ui.adapter.main.AHRedPageAdapter;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jf.commonlibs.utils.DataHelper;
import app.ad.task.TaskAdDialog;
import app.ui.base.BaseActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 秒到账红包页面
 */
public class AHWeChatRedActivity extends BaseActivity implements WXPresenter.TaskCallback, WXPresenter.WXView, MinePresenter.WxBindCallback {
    @BindView(R.id.jf_redpage_back_iv)
    public ImageView jfRedpageBackIv;//退出
    @BindView(R.id.jf_redpage_download_progress)
    public DownloadProgressBar jfRedpageDownloadProgress;//红包进度
    @BindView(R.id.jf_redpage_lingqu_recycler)
    public RecyclerView jfRedpageLingquRecycler;//跑马灯
    @BindView(R.id.jf_redpage_lingqu_tv)
    public TextView jfRedpageLingquTv;
    @BindView(R.id.jf_redpage_newbies_swipe_fresh_layout)
    public SwipeRefreshLayout jfRedpageSwipeFreshLayout;//下拉刷新
    @BindView(R.id.jf_redpage_newbies_title_id)
    public TextView jfRedpageNewbiesTitleId;//用户id
    @BindView(R.id.jf_redpage_newbies_task_tips)
    public TextView jfRedpageNewbiesTaskTips;//任务描述或tips
    @BindView(R.id.jf_redpage_newbies_task_tips_expend)
    public TextView jfRedpageNewbiesTaskTipsExpend;//展开收起
    @BindView(R.id.jf_redpage_newbies_task_to_do)
    public TextView jfRedpageNewbiesTaskToDo;//任务进度
    @BindView(R.id.jf_redpage_newbies_withdrawal_btn)
    public TextView jfRedpageNewbiesWithdrawalBtn;//立即提现
    @BindView(R.id.jf_redpage_task_countdown_minutes)
    public TextView jfRedpageTaskCountdownMinutes;//倒计时分
    @BindView(R.id.jf_redpage_task_countdown_second)
    public TextView jfRedpageTaskCountdownSecond;//倒计时秒
    @BindView(R.id.jf_redpage_task_game_icon1)
    public ImageView jfRedpageTaskGameIcon1;//任务1
    @BindView(R.id.jf_redpage_task_game_icon2)
    public ImageView jfRedpageTaskGameIcon2;//任务2
    @BindView(R.id.jf_redpage_task_game_icon3)
    public ImageView jfRedpageTaskGameIcon3;//任务3
    @BindView(R.id.jf_redpage_task_game_tv1)
    public TextView jfRedpageTaskGameTv1;//任务1描述
    @BindView(R.id.jf_redpage_task_game_tv2)
    public TextView jfRedpageTaskGameTv2;//任务2描述
    @BindView(R.id.jf_redpage_task_game_tv3)
    public TextView jfRedpageTaskGameTv3;//任务3描述
    @BindView(R.id.jf_redpage_play_game_num)
    public TextView jfRedpagePlayGameNum;//任务汇报
    @BindView(R.id.task_game_dot_1)
    public View taskGameDot1;
    @BindView(R.id.task_game_dot_2)
    public View taskGameDot2;
    @BindView(R.id.task_game_dot_3)
    public View taskGameDot3;
    /**
     * Slot arrays filled at the end of initData. updateGameTasks indexes all three by the position
     * of each done entry, so slot i always pairs icon i, title i and dot i.
     */
    public ImageView[] gameIcons;
    public TextView[] gameTitles;
    public View[] gameDots;
    @BindView(R.id.task_game_line_1)
    public View taskGameLine1;
    @BindView(R.id.task_game_line_2)
    public View taskGameLine2;
    public WXPresenter wxPresenter;
    public MinePresenter minePresenter;
    /**
     * Drives the auto-scroll loop. It and scrollRunnable are nulled in onDestroy after their
     * pending posts are removed.
     */
    public Handler scrollHandler;
    /**
     * Current countdown subscription. It is disposed before a new one starts and again in
     * onDestroy, so no two timers write the countdown views.
     */
    public Disposable countdownDisposable;
    /**
     * Backing list handed to the adapter in initRecycler. onTaskLoaded clears and refills this
     * same instance rather than replacing it, then notifies the adapter.
     */
    public List<WXTaskResponseEntity.ReceiveList> receiveList;
    public AHRedPageAdapter redPageAdapter;
    /**
     * Next position the auto-scroll targets. It starts at 4 and returns to 4 each time the loop
     * wraps back to the top.
     */
    public int scrollIndex = 4;
    public TipsDialog exitDialog;
    public TipsDialog bindDialog;
    public TaskAdDialog taskDialog;
    public boolean tipsExpanded = false;
    /**
     * Set only in onTaskLoaded and never set back to false, so once the server reports all tasks
     * done it stays true for this activity.
     */
    public boolean allTasksDone = false;
    /**
     * Server task state read in onTaskLoaded. The withdrawal button treats 2 and 3 specially, and
     * treats any other value, including the initial 1, as going to the success page.
     */
    public int taskNewState = 1;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.ah_user_redpage_newcomer;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentStatus(this);
        wxPresenter = new WXPresenter(this);
        wxPresenter.setTaskCallback(this);
        wxPresenter.setView(this);
        minePresenter = new MinePresenter(this);
        minePresenter.setWxBindCallback(this);
        initRecycler();
        initUserInfo();
        initTaskDialog();

        gameIcons = new ImageView[]{jfRedpageTaskGameIcon1, jfRedpageTaskGameIcon2, jfRedpageTaskGameIcon3};
        gameTitles = new TextView[]{jfRedpageTaskGameTv1, jfRedpageTaskGameTv2, jfRedpageTaskGameTv3};
        gameDots = new View[]{taskGameDot1, taskGameDot2, taskGameDot3};
    }

    /**
     * Stores the bind flag as 1, which the withdrawal button reads to skip the bind dialog later,
     * then replaces this page with the success page.
     */
    @Override
    public void onWxBound(MineWXResponseEntity entity) {
        DataHelper.setIntergerSF(this, "mine_bine_wx_success", 1);
        ArmsUtils.startActivity(AHWeChatSuccessActivity.class);//跳转到秒到账现金提现
        finish();
    }

    @Override
    public void onTaskLoaded(WXTaskResponseEntity entity) {
        // Everything runs in one try, so an exception at any step, such as more than three done
        // entries overflowing the slot arrays, leaves the later views unchanged.
        try {
            // A first-time response stamps the countdown start with the current time.
            // checkCountdown reads it back right after, so this must come first or a fresh start
            // would show no countdown.
            if (entity.has_first) {
                DataHelper.setStringSF(this, "wx_red_page_time", System.currentTimeMillis() + "");
            }
            checkCountdown();
            // Ends a pull-to-refresh started through the listener set in initUserInfo.
            if (jfRedpageSwipeFreshLayout != null && jfRedpageSwipeFreshLayout.isRefreshing()) {
                jfRedpageSwipeFreshLayout.setRefreshing(false);
            }
            receiveList.clear();
            if (entity.receive_list != null && entity.receive_list.size() > 0) {
                receiveList.addAll(entity.receive_list);
            }
            redPageAdapter.notifyDataSetChanged();
            // Progress text uses a fixed denominator of 3, so done_num 2 shows "2/3个".
            jfRedpagePlayGameNum.setText(entity.done_num + "/" + 3 + "个");
            taskNewState = entity.is_task_new;
            // With done_num 3 and total_num 3 this branch marks the page complete. With 2 of 3 it
            // leaves the earlier state as it was.
            if (entity.done_num >= entity.total_num) {
                allTasksDone = true;
                jfRedpageNewbiesTaskToDo.setText("任务已完成,请尽快领取");
                jfRedpageNewbiesTaskToDo.setBackground(getResources().getDrawable(R.drawable.task_progress_complete_bg_shape));
            }
            if (NotNull.isNotNull(jfRedpageNewbiesTaskTips)) {
                jfRedpageNewbiesTaskTips.setText(NotNull.isNotNull(entity.tips) ? entity.tips : "");
            }
            updateGameTasks(entity.done_list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void onRequestFailed(String url, String code, String error) {
        // Any failure stops the refresh spinner. Only a bind failure shows a message, and task
        // load failures are otherwise silent.
        if (jfRedpageSwipeFreshLayout != null && jfRedpageSwipeFreshLayout.isRefreshing()) {
            jfRedpageSwipeFreshLayout.setRefreshing(false);
        }
        if (url.equals("/v2/novice/task") || url.equals("/v2/xianwan/recommend_task")) {
        } else if (url.equals("/v2/users/bind_wx")) {
            ArmsUtils.makeText(this, "微信绑定失败，请重新绑定!");
        }
    }

    /**
     * Re-posts itself every 2000 ms. With six entries the index goes 4, 5, 6 over three ticks,
     * then the next tick scrolls back to 0 and sets the index to 4 again.
     */
    public Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (scrollIndex < receiveList.size()) {
                scrollIndex++;
                jfRedpageLingquRecycler.smoothScrollToPosition(scrollIndex);
            } else {
                jfRedpageLingquRecycler.smoothScrollToPosition(0);
                scrollIndex = 4;
            }
            scrollHandler.postDelayed(scrollRunnable, 2000);
        }
    };

    /**
     * 启动倒计时
     */
    public final void startCountdown(final long totalSeconds) {
        // intervalRange emits 0 to totalSeconds-1, one per second with the first at once, so the
        // shown time counts down from totalSeconds to 1 and the completion handler then writes 00
        // and 00. observeOn moves updates to the main thread, since interval ticks on a background
        // scheduler.
        try {
            // Disposing the old timer first keeps a refresh from running two countdowns into the
            // same views.
            if (countdownDisposable != null) {
                countdownDisposable.dispose();
            }
            countdownDisposable = Flowable.intervalRange(0, totalSeconds, 0, 1, TimeUnit.SECONDS)
                    .onBackpressureBuffer()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (totalSeconds > aLong) {
                                long leftTime = totalSeconds - aLong;
                                int minutes = (int) (leftTime / 60);
                                // Seconds are shown as the remainder: leftTime 125
                                // shows 2 and 5, and leftTime 1 shows 0 and 1.
                                int seconds = (int) (leftTime % 60);
                                jfRedpageTaskCountdownMinutes.setText(minutes + "");
                                jfRedpageTaskCountdownSecond.setText(seconds + "");
                            } else {
                                jfRedpageTaskCountdownMinutes.setText("00");
                                jfRedpageTaskCountdownSecond.setText("00");
                            }
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            jfRedpageTaskCountdownMinutes.setText("00");
                            jfRedpageTaskCountdownSecond.setText("00");
                        }
                    })
                    .subscribe();
            addDisposable(countdownDisposable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示任务对话框
     */
    @Override
    public void showTaskDialog(XWTaskResponseEntity entity) {
        // Does nothing once onDestroy has nulled the dialog, so a late presenter callback is
        // ignored.
        try {
            if (taskDialog != null) {
                taskDialog.bindTasks(entity);
                taskDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新游戏任务
     */
    public final void updateGameTasks(List<WXTaskResponseEntity.DoneList> doneList) {
        // Entries fill slots by position. With two entries, slots 1 and 2 get icons, main-colour
        // titles and done dots, icons 1 and 2 stop taking clicks, and the first connector line is
        // coloured.
        if (doneList == null || doneList.size() <= 0) return;
        for (int i = 0; i < doneList.size(); i++) {
            // A missing image URL keeps the slot's current icon, while its title and dot are still
            // marked done.
            if (NotNull.isNotNull(doneList.get(i).imgurl)) {
                Glide.with(this)
                        .load(doneList.get(i).imgurl)
                        .error(R.mipmap.ah_game_default_icon)
                        .into(gameIcons[i]);
            }
            gameTitles[i].setTextColor(getResources().getColor(R.color.jf_colorMain));
            gameDots[i].setBackgroundResource(R.drawable.task_game_dot_done);
        }
        // Connector lines light one fewer than the done count: none for one, the first for two,
        // both for three.
        if (doneList.size() == 1) {
            jfRedpageTaskGameIcon1.setClickable(false);
        } else if (doneList.size() == 2) {
            jfRedpageTaskGameIcon1.setClickable(false);
            jfRedpageTaskGameIcon2.setClickable(false);
            taskGameLine1.setBackgroundResource(R.color.jf_colorMain);
        } else if (doneList.size() == 3) {
            taskGameLine1.setBackgroundResource(R.color.jf_colorMain);
            taskGameLine2.setBackgroundResource(R.color.jf_colorMain);
            jfRedpageTaskGameIcon1.setClickable(false);
            jfRedpageTaskGameIcon2.setClickable(false);
            jfRedpageTaskGameIcon3.setClickable(false);
        }
    }

    /**
     * Receives the code after the bind dialog sends the user to WeChat. A successful bind comes
     * back through onWxBound, a failure through onRequestFailed for "/v2/users/bind_wx".
     */
    @Subscriber(tag = "wx_code")
    public void getWeChatCode(String code) {//得到微信授权参数
        minePresenter.bindWx(code);
    }

    /**
     * Back never finishes directly. Leaving goes through the exit dialog's negative button, which
     * calls finish.
     */
    @Override
    public void onBackPressed() {
        exitDialog.show();
    }

    @Override
    public void onDestroy() {
        // Stops the timer so it no longer writes to views of a destroyed activity.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        if (scrollHandler != null) {
            // Removing the pending post ends the self-reposting scroll loop, which would otherwise
            // keep firing every 2000 ms after destroy.
            scrollHandler.removeCallbacks(scrollRunnable);
            scrollHandler = null;
            scrollRunnable = null;
        }
        // Dialogs are dismissed and nulled, so late callbacks such as showTaskDialog see null and
        // skip.
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        if (bindDialog != null) {
            bindDialog.dismiss();
            bindDialog = null;
        }
        if (taskDialog != null) {
            taskDialog.dismiss();
            taskDialog = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.jf_redpage_task_game_icon1, R.id.jf_redpage_task_game_icon2, R.id.jf_redpage_task_game_icon3,
            R.id.jf_redpage_newbies_task_tips_expend, R.id.jf_redpage_newbies_task_to_do,
            R.id.jf_redpage_newbies_withdrawal_btn, R.id.jf_redpage_back_iv, R.id.jf_redpage_lingqu_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jf_redpage_back_iv:
                exitDialog.show();
                break;
            case R.id.jf_redpage_newbies_task_tips_expend:
                toggleTipsExpand();
                break;
            case R.id.jf_redpage_newbies_task_to_do:
                // Once all tasks are done this button only shows a hint. Otherwise it asks the
                // presenter for a task and logs the start event.
                if (allTasksDone) {
                    ToastUtil.makeText(this, "任务已全部完成，快去领取奖励吧!");
                } else {
                    wxPresenter.loadTask();//继续试玩游戏
                    YMEvent.onEvent(this, "newcomer_start_play", "新人秒到账_开始试玩");
                }
                break;
            case R.id.jf_redpage_newbies_withdrawal_btn:
                // Withdrawal checks, in order, that all tasks are done, then the bind flag stored
                // by onWxBound, then taskNewState. For example, done, bound and state 1 open the
                // success page and close this one, while done but unbound opens the bind dialog.
                if (!allTasksDone) {
                    ToastUtil.makeText(this, "请完成全部任务再来领取奖励!");
                } else {
                    if (DataHelper.getIntergerSF(this, "mine_bine_wx_success") != 1) {
                        showBindDialog();
                    } else {
                        if (taskNewState == 2) {//任务完成,去领取红包
                            YMEvent.onEvent(this, "newcomer_get_it_now", "新人秒到账_立即领取");
                            ArmsUtils.makeText(this, "任务已完成，可以领取红包啦!");
                            // Posts the "wx_red_page_get" event with the same tag before
                            // finishing, so a subscriber registered with that tag can react.
                            EventBus.getDefault().post("wx_red_page_get", "wx_red_page_get");
                            finish();
                        } else if (taskNewState == 3) {//红包已领取
                            ArmsUtils.makeText(this, "红包已经领取过了，试试玩其他游戏吧!");
                        } else {//跳转到秒到账现金提现
                            ArmsUtils.startActivity(AHWeChatSuccessActivity.class);
                            finish();
                        }
                    }
                }
                break;
            // All three slots load a task the same way. Slots already done were made unclickable
            // in updateGameTasks.
            case R.id.jf_redpage_task_game_icon1:
            case R.id.jf_redpage_task_game_icon2:
            case R.id.jf_redpage_task_game_icon3:
                wxPresenter.loadTask();//继续试玩
                break;
        }
    }

    /**
     * 退出时的确认提示框
     */
    public final void initExitDialog() {
        // Built once from initUserInfo, so both the back key and the back icon can show it. The
        // positive button only logs an event.
        exitDialog = new TipsDialog(this);
        exitDialog.setMessage("还差一步，就能直接将任务金额提现到微信啦！确定要放弃吗？").setNegtive("狠心离开").setPositive("继续").setOnClickButtonListener(new TipsDialog.OnClickButtonListener() {
            @Override
            public void onNegtiveClick() {
                YMEvent.onEvent(AHWeChatRedActivity.this, "newcomer_go_away_now", "新人秒到账_狠心离开");
                finish();
            }

            @Override
            public void onPositiveClick() {
                YMEvent.onEvent(AHWeChatRedActivity.this, "newcomer_carry_on", "新人秒到账_继续");
            }
        });
    }

    /**
     * 绑定微信前确认弹窗
     */
    public final void showBindDialog() {
        // A new dialog is built on each call and replaces the field. Its button starts WeChat
        // login, whose code comes back through the "wx_code" event to getWeChatCode.
        bindDialog = new TipsDialog(this);
        bindDialog.setMessage("立即绑定").setSingle(true).setImageResId(R.mipmap.ah_wx_bind)
                .setPositive("绑定微信立即提现").setOnClickButtonListener(new TipsDialog.OnClickButtonListener() {
            @Override
            public void onNegtiveClick() {
            }

            @Override
            public void onPositiveClick() {
                WeChatUtil.sendLogin(AHWeChatRedActivity.this);//跳转到微信去授权
            }
        }).show();
    }

    /**
     * 初始化滚动recycler
     */
    public final void initRecycler() {
        // Needs wxPresenter, so initData must create it first. The first scroll tick fires after
        // 2000 ms, and loadTasks starts the first load that onTaskLoaded handles.
        receiveList = new ArrayList<>();
        redPageAdapter = new AHRedPageAdapter(R.layout.ah_recycler_redpage_item, receiveList);
        SmoothScrollLayoutManager linearLayoutManager = new SmoothScrollLayoutManager(this);
        jfRedpageLingquRecycler.setLayoutManager(linearLayoutManager);
        jfRedpageLingquRecycler.setAdapter(redPageAdapter);
        scrollHandler = new Handler();
        scrollHandler.postDelayed(scrollRunnable, 2000);
        wxPresenter.loadTasks();
    }

    /**
     * 检查倒计时
     */
    public final void checkCountdown() {
        // The window is 3659 seconds from the stored start. For example, a span of 600 gives
        // startCountdown(3059), first shown as 50 and 59. With no stored start, or a span of 3659
        // or more, no new countdown starts.
        long time = 3659;
        long currentTime;
        String oldTime = DataHelper.getStringSF(this, "wx_red_page_time");
        if (NotNull.isNotNull(oldTime)) {
            // A non-numeric stored value throws here. The only caller, onTaskLoaded, catches it
            // but then skips its remaining updates.
            long startTime = Long.parseLong(oldTime);
            currentTime = System.currentTimeMillis();
            time = TimeUtils.getTimeSpan(startTime, currentTime, 1000);
        }
        if (time < 3659) {
            startCountdown(3659 - time);
        }
    }

    /**
     * 初始化头部信息
     */
    public final void initUserInfo() {
        // Shows the stored user id as-is after "ID:". Pull-to-refresh reloads task data through
        // the same loadTasks call as the first load.
        String userId = DataHelper.getStringSF(this, "user_id");
        jfRedpageNewbiesTitleId.setText("ID:" + userId);
        jfRedpageSwipeFreshLayout.setColorSchemeResources(R.color.jf_colorMain, R.color.jf_colorMain, R.color.jf_colorMain, R.color.jf_colorMain);
        jfRedpageSwipeFreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                wxPresenter.loadTasks();//拉取新人任务数据
            }
        });
        // Creating the exit dialog here ensures it exists before onBackPressed or the back icon
        // can show it.
        initExitDialog();
    }

    /**
     * 初始化任务广告对话框
     */
    public final void initTaskDialog() {
        // Closing the dialog posts "go_to_mine" and finishes this page. Starting a task opens a
        // web page and dismisses the dialog, but leaves this page open.
        taskDialog = new TaskAdDialog(this);
        taskDialog.setListener(new TaskAdDialog.Listener() {
            @Override
            public void onClose() {
                EventBus.getDefault().post("go_to_mine", "go_to_mine");
                finish();
            }

            @Override
            public void onStartTask(XWTaskResponseEntity entity) {
                Intent intent;
                // ad_info.source 0 opens AHH5WebInfoActivity and any other value opens
                // AHH5DuoYouWebInfoActivity. Both get the ad link and id as the "url" and "adid"
                // extras.
                if (entity.ad_info.source == 0) {
                    intent = new Intent(AHWeChatRedActivity.this, AHH5WebInfoActivity.class);
                } else {
                    intent = new Intent(AHWeChatRedActivity.this, AHH5DuoYouWebInfoActivity.class);
                }
                intent.putExtra("url", entity.ad_info.adlink);
                intent.putExtra("adid", entity.ad_info.adid);
                startActivity(intent);
                taskDialog.dismiss();
            }

            @Override
            public void onRefresh() {
                wxPresenter.resetTask();
                wxPresenter.loadTask();
            }
        });
    }

    /**
     * 切换新人首页的tip展开和收起
     */
    public final void toggleTipsExpand() {
        // The cast needs the tips view's parent to be a FrameLayout. Expanded, the tips take full
        // height with a 16 dp bottom margin, and collapsed they return to 48 dp. Width is set to
        // match parent both ways.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) jfRedpageNewbiesTaskTips.getLayoutParams();
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        if (!tipsExpanded) {
            tipsExpanded = true;
            jfRedpageNewbiesTaskTipsExpend.setText("收起");
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
            lp.setMargins(0, 0, 0, ScreenUtils.dipToPixels(this, 16));
        } else {
            tipsExpanded = false;
            jfRedpageNewbiesTaskTipsExpend.setText("展开");
            lp.height = ScreenUtils.dipToPixels(this, 48);
        }
        jfRedpageNewbiesTaskTips.setLayoutParams(lp);
    }
}
