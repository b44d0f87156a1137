/*
 * Runs the home screen's two task lists, daily and novice, and the reward-video ads tied to them.
 * The constructor binds views, then builds a MinePresenter that answers through five callback
 * interfaces, sets up both lists and requests user info; that result fills the lists and starts
 * the video-task cycle. A daily video tap shows an ad loaded against a task id from
 * startPangolinTask, and closing it claims the reward and starts a lock countdown. Claiming a
 * finished task opens a dialog that shows a second ad, whose close claims the reward named by
 * pendingRewardType and pendingTaskType.
 */
package com.jf.house.ui.holder.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.commonlibs.base.AHBaseViewHolder;
import com.jf.commonlibs.utils.RomUtil;
import com.jf.commonlibs.utils.WeChatUtil;
import com.jf.commonlibs.utils.YMEvent;
import com.jf.commonlibs.utils.calendarprovider.calendar.CalendarProviderManager;
import com.jf.commonlibs.widgets.TipsDialog;
import com.jf.commonres.source.CommonArr;
import com.jf.house.R;
import com.jf.house.ad.AdManager;
import com.jf.house.mvp.model.entity.main.LoginInfoEntity;
import com.jf.house.mvp.model.entity.mine.MineTaskEntity;
import com.jf.house.mvp.model.entity.responseEntity.MineInfoResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.MineMoneyGetResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.TTAdsResponseEntity;
import com.jf.house.mvp.presenter.mine.MinePresenter;
import com.jf.house.ui.activity.invite.AHNewInviteActivity;
import com.jf.house.ui.activity.main.AHMainActivity;
import com.jf.house.ui.activity.main.AHNewRewardYiYuanActivity;
import com.jf.house.ui.activity.mine.AHBindPhoneActivity;
import com.jf.house.ui.activity.mine.AHDrawMoneyActivity;
import com.jf.house.ui.activity.news.NewGoldDialogActivity;
import com.jf.house.ui.activity.punch.AHPunchActivity;
import com.jf.house.ui.activity.step.AHBodyDataActivity;
import com.jf.house.ui.activity.step.AHStepCountActivity;
import com.jf.house.ui.adapter.mine.MainBBlNewTaskAdapter;
import com.jf.house.ui.adapter.mine.MainBBlTaskAdapter;
import com.jf.house.ui.decoration.MDividerItemDecoration;
import com.jf.house.ui.widgets.MainTaskRewardDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.jess.arms.utils.PermissionUtil;
import timber.log.Timber;
import com.jf.commonlibs.utils.DataHelper;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.di.component.AppComponent;
import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Acts as its own presenter listener for every callback, so all server results arrive here on the
 * instance that owns the adapters and ads.
 */
public class AHMainBottomTaskViewHolder extends AHBaseViewHolder implements MinePresenter.MineInfoCallback, MinePresenter.PangolinCallback, MinePresenter.SignHintCallback, MinePresenter.NoviceTaskCallback, MinePresenter.MoneyGetCallback {

    /**
     * Both lists are created once in setupRecyclerViews and handed to the adapters; later updates
     * clear and refill these same instances and then notify, so the adapters never need new lists.
     */
    public List<MineTaskEntity> dayTasks;
    public List<MineInfoResponseEntity.NewTaskEntity> newTasks;
    public MainBBlTaskAdapter dayTaskAdapter;
    public MainBBlNewTaskAdapter newTaskAdapter;

    public MinePresenter presenter;
    public TipsDialog calendarTipsDialog;
    public MainTaskRewardDialog rewardDialog;
    /**
     * One-shot ad for the daily video task, bound to currentTaskId; it is set to null right after
     * being shown, so each load serves a single viewing.
     */
    public TTRewardVideoAd dayRewardVideoAd;
    /**
     * Ad shown from the reward dialog; it is not cleared after showing, and a fresh one is loaded
     * after each claim result arrives.
     */
    public TTRewardVideoAd newRewardVideoAd;
    /**
     * Zero means no task id has been received yet; onMineInfoLoaded and onRequestFailed only start
     * a task while it is still zero.
     */
    public long currentTaskId;
    /**
     * Cleared on each countdown tick and restored on finish, so video taps during the lock only
     * show a wait message.
     */
    public boolean videoAvailable = true;
    /**
     * Row of the video task, remembered so the countdown redraws that row alone.
     */
    public int dayTaskPosition;
    public CountDownTimer countDownTimer;

    public View rootView; // 可以直接操作的根view
    public Context context; // activity的context
    public AppComponent appComponent;
    public RxPermissions rxPermissions;

    @BindView(R.id.mine_task_recycler_day_title)
    public TextView mineTaskRecyclerDayTitle;
    @BindView(R.id.mine_task_recycler_day)
    public RecyclerView mineTaskRecyclerDay;
    @BindView(R.id.mine_task_recycler_new_title)
    public TextView mineTaskRecyclerNewTitle;
    @BindView(R.id.mine_task_recycler_new)
    public RecyclerView mineTaskRecyclerNew;
    @BindView(R.id.mine_task_recycler_new_lay)
    public RelativeLayout mineTaskRecyclerNewLay;

    /**
     * A row tap ignores the task state and goes straight to handleDayTask, so even a claimable row
     * only navigates here.
     */
    public BaseQuickAdapter.OnItemClickListener dayItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            MineTaskEntity item = dayTasks.get(position);
            handleDayTask(item.getTask_type(), position);
        }
    };

    /**
     * Child buttons split by state: 0 runs the task, 1 opens the reward dialog, and any other
     * state is ignored.
     */
    public BaseQuickAdapter.OnItemChildClickListener dayItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            MineTaskEntity item = dayTasks.get(position);

            if (item.getState() == 0) { // 去完成
                handleDayTask(item.getTask_type(), position);
            } else if (item.getState() == 1) { // 领取奖励
                // The pending pair is read back only when the dialog's ad closes, so it must be
                // set before showRewardDialog; a later claim tap overwrites it.
                pendingRewardType = 2;
                pendingTaskType = item.getTask_type();
                showRewardDialog();
            }
        }
    };

    /**
     * 1 marks a novice reward and 2 a daily one; the initial 0 makes the ad close claim nothing.
     */
    public int pendingRewardType;
    public int pendingTaskType;

    // 处理每日任务
    public final void handleDayTask(int task_type, int position) {
        // The debounce runs first, so a rejected tap neither logs an event nor navigates.
        if (isClickTooFrequent()) {
            return;
        }
        // Types with no case fall through silently. Cases 1, 3, 7, 8 and 9 cast context to
        // AHMainActivity to switch tabs, so they rely on that activity hosting this holder.
        switch (task_type) {
            case 1: // 签到
                YMEvent.onEvent(context, "main_task_list_checkin", "首页_日常任务_签到");
                ((AHMainActivity)context).setCurrentPage(CommonArr.AH_TAB_INDEX_MINE);
                break;
            case 2: // 邀请好友
                YMEvent.onEvent(context, "main_task_list_invite", "首页_日常任务_邀请");
                ArmsUtils.startActivity(AHNewInviteActivity.class);
                break;
            case 3: // 高额游戏
                YMEvent.onEvent(context, "main_task_list_games", "首页_日常任务_高额游戏");
                ((AHMainActivity)context).setCurrentPage(CommonArr.AH_TAB_INDEX_MONEY);
                break;
            case 4: // 一元提现
                YMEvent.onEvent(context, "main_task_list_yiyuan", "首页_日常任务_一元提现");
                ArmsUtils.startActivity(AHNewRewardYiYuanActivity.class);
                break;
            case 5: // 走路赚钱
                YMEvent.onEvent(context, "main_task_list_step_count", "首页_日常任务_走路赚钱");
                ArmsUtils.startActivity(AHStepCountActivity.class);
                break;
            case 6: // 打卡挑战
                YMEvent.onEvent(context, "main_task_list_punch", "首页_日常任务_打卡挑战");
                ArmsUtils.startActivity(AHPunchActivity.class);
                break;
            case 7: // 倒计时红包
                YMEvent.onEvent(context, "main_task_list_countime_redpage", "首页_日常任务_倒计时红包");
                ((AHMainActivity)context).setCurrentPage(CommonArr.AH_TAB_INDEX_MINE);
                break;
            case 8: // 小游戏
                YMEvent.onEvent(context, "main_task_list_small_game", "首页_日常任务_小游戏");
                ((AHMainActivity)context).setCurrentPage(CommonArr.AH_TAB_INDEX_SMALL_GAME);
                break;
            case 9: // 看新闻
                YMEvent.onEvent(context, "main_task_list_news", "首页_日常任务_看新闻");
                ((AHMainActivity)context).setCurrentPage(CommonArr.AH_TAB_INDEX_NEWS);
                break;
            case 10: // 看视频
                // Stored before the availability check, so the countdown repaints whichever row
                // was tapped last.
                dayTaskPosition = position;
                if (videoAvailable) {
                    YMEvent.onEvent(context, "main_task_list_video", "首页_日常任务_看视频");
                    // The remaining daily count read from "mine_video_num" must be above zero;
                    // zero or less only shows the used-up message.
                    if (DataHelper.getIntergerSF(context, "mine_video_num") > 0) {
                        if (dayRewardVideoAd != null) {
                            // After showing, the next ad arrives only when the reward claim
                            // triggers a new task_start and loadDayRewardAd succeeds.
                            dayRewardVideoAd.showRewardVideoAd((Activity) context);
                            dayRewardVideoAd = null;
                        } else {
                            // No unused ad is loaded yet, so a new pangolin task is started. Its
                            // task_start response loads a fresh ad for the next tap.
                            presenter.startPangolinTask("1", "YOUR_REWARD_VIDEO_CODE_ID");
                            ArmsUtils.makeText(context, "网络好像不给力啊!");
                        }
                    } else {
                        ArmsUtils.makeText(context, "今日次数已用完，请明天再来吧!");
                    }
                } else {
                    ArmsUtils.makeText(context, "请稍后再来观看!");
                }
                break;
        }
    }

    /**
     * Novice rows act on a tap only in state 0; claiming needs the child button.
     */
    public BaseQuickAdapter.OnItemClickListener newItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            MineInfoResponseEntity.NewTaskEntity item = newTasks.get(position);
            if (item.state == 0) { // 去完成
                handleNewTask(item.task_type);
            }
        }
    };

    public BaseQuickAdapter.OnItemChildClickListener newItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            MineInfoResponseEntity.NewTaskEntity item = newTasks.get(position);
            if (item.state == 0) { // 去完成
                handleNewTask(item.task_type);
            } else if (item.state == 1){ // 领取奖励
                pendingRewardType = 1;
                pendingTaskType = item.task_type;
                showRewardDialog();
            }
        }
    };

    /**
     * Routes a novice task type to its action after the shared debounce; unknown types do nothing.
     */
    public final void handleNewTask(int task_type) {
        if (isClickTooFrequent()) {
            return;
        }
        switch (task_type) {
            case 1: // 绑定微信
                YMEvent.onEvent(context, "main_new_task_list_wx", "首页_新手任务_绑定微信");
                WeChatUtil.sendLogin(context);
                break;
            case 2: // 绑定手机
                YMEvent.onEvent(context, "main_new_task_list_phone", "首页_新手任务_绑定手机");
                ArmsUtils.startActivity(AHBindPhoneActivity.class);
                break;
            case 3: // 身体数据
                YMEvent.onEvent(context, "main_new_task_list_body", "首页_新手任务_身体数据");
                ArmsUtils.startActivity(AHBodyDataActivity.class);
                break;
            case 4: // 提现
                YMEvent.onEvent(context, "main_new_task_list_withdraw", "首页_新手任务_提现");
                Intent intent = new Intent(context, AHDrawMoneyActivity.class);
                // Balance and income come from the login record stored under "login_user_info" and
                // travel to the withdraw screen as intent extras.
                LoginInfoEntity loginInfoEntity = (LoginInfoEntity) DataHelper.getDeviceData(context, "login_user_info");
                intent.putExtra("account_balance", loginInfoEntity.total_balance);
                intent.putExtra("account_income", loginInfoEntity.total_income);
                ArmsUtils.startActivity(intent);
                break;
            case 5: // 签到提醒
                YMEvent.onEvent(context, "main_new_task_list_checkin", "首页_新手任务_签到提醒");
                // The calendar dialog is built once on first use and reused on later taps.
                if (calendarTipsDialog == null) {
                    calendarTipsDialog =  new TipsDialog(context);
                    calendarTipsDialog.setTipsTitle(context.getResources().getString(R.string.cal_title))
                            .setMessage(context.getResources().getString(R.string.cal_tips))
                            .setSingle(true)
                            .setPositive(context.getResources().getString(R.string.cal_tips_btn))
                            .setOnClickButtonListener(new TipsDialog.OnClickButtonListener() {
                                @Override
                                public void onPositiveClick() {
                                    // The permission request runs only when READ and WRITE are
                                    // both ungranted; otherwise the reminder is added directly,
                                    // and addCalendarReminder still asks again if its insert
                                    // reports -1.
                                    if ((ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED)
                                            && (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED)) {
                                        requestCalendarPermission();
                                    } else {
                                        addCalendarReminder();
                                    }
                                }

                                @Override
                                public void onNegtiveClick() {

                                }
                            });
                }
                calendarTipsDialog.show();
                break;
        }
    }

    /**
     * The context must be an Activity, and initPresenter later casts it to AppCompatActivity.
     * ButterKnife has to bind before initPresenter, since setupRecyclerViews uses the bound
     * RecyclerViews.
     */
    public AHMainBottomTaskViewHolder(Activity context, View rootView) {
        super(rootView);
        this.rootView = rootView;
        this.context = context;
        ButterKnife.bind(this, rootView);
        initPresenter();
    }

    /**
     * Both lists use item_home_main_task rows, a divider and a layout manager that refuses
     * vertical scrolling, so they lie at full height inside the parent page.
     */
    public final void setupRecyclerViews() {
        // 每日任务
        dayTasks = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mineTaskRecyclerDay.setLayoutManager(linearLayoutManager);
        mineTaskRecyclerDay.addItemDecoration(new MDividerItemDecoration());

        // The adapter gets the same dayTasks instance that updateTaskLists refills in place.
        dayTaskAdapter = new MainBBlTaskAdapter(R.layout.item_home_main_task, dayTasks);
        mineTaskRecyclerDay.setAdapter(dayTaskAdapter);
        dayTaskAdapter.setOnItemClickListener(dayItemClickListener);
        dayTaskAdapter.setOnItemChildClickListener(dayItemChildClickListener);


        // 新手任务
        newTasks = new ArrayList<>();
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mineTaskRecyclerNew.setLayoutManager(linearLayoutManager2);
        mineTaskRecyclerNew.addItemDecoration(new MDividerItemDecoration());

        newTaskAdapter = new MainBBlNewTaskAdapter(R.layout.item_home_main_task, newTasks);
        mineTaskRecyclerNew.setAdapter(newTaskAdapter);

        newTaskAdapter.setOnItemClickListener(newItemClickListener);
        newTaskAdapter.setOnItemChildClickListener(newItemChildClickListener);
    }

    /**
     * Callbacks are registered and lists built before loadMineInfo is requested, so
     * updateTaskLists finds non-null lists and adapters. rxPermissions and appComponent are
     * assigned afterwards; only requestCalendarPermission uses them.
     */
    public final void initPresenter() {
        presenter = new MinePresenter(context);
        presenter.setMineInfoCallback(this);
        presenter.setPangolinCallback(this);
        presenter.setSignHintCallback(this);
        presenter.setNoviceTaskCallback(this);
        presenter.setMoneyGetCallback(this);

        setupRecyclerViews();

        presenter.loadMineInfo();

        rxPermissions = new RxPermissions((androidx.appcompat.app.AppCompatActivity) context);
        appComponent = ArmsUtils.obtainAppComponentFromContext(context);
    }

    @Override
    public void onMineInfoLoaded(MineInfoResponseEntity entity) {
        // Each load refreshes the lists; only the first, before any task id, starts a video task,
        // and every load reloads the dialog ad.
        updateTaskLists(entity);
        if (currentTaskId == 0) {
            presenter.startPangolinTask("1", "YOUR_REWARD_VIDEO_CODE_ID");
        }
        loadNewRewardAd();
    }

    @Override
    public void onPangolinRewarded(String url, TTAdsResponseEntity entity) {
        // task_start stores the new id and loads a day ad bound to it; reward starts the next task
        // at once and shows the gold amount with dialog type 2.
        if ("/v2/pangolin/task_start".equals(url)) { // 开始任务回调
            currentTaskId = entity.task_id;
            loadDayRewardAd(currentTaskId);
        } else if ("/v2/pangolin/reward".equals(url)) { // 结束任务奖励回调
            presenter.startPangolinTask("1", "YOUR_REWARD_VIDEO_CODE_ID");
            NewGoldDialogActivity.startWithRewardType(context, entity.gold, 2);
        }
    }

    @Override
    public void onRequestFailed(String url, String code, String message) {
        // Any other failed request retries the task start, but only while no task id has ever
        // been received. A failed task start does not retry itself at once.
        if (currentTaskId == 0 && !"/v2/pangolin/task_start".equals(url)) {
            presenter.startPangolinTask("1", "YOUR_REWARD_VIDEO_CODE_ID");
        }
    }

    /**
     * The slot carries the task id. On success the ad is stored with dayAdListener attached;
     * failure only logs, leaving dayRewardVideoAd null so the next video tap takes the retry
     * branch.
     */
    public final void loadDayRewardAd(long taskId) {
        AdSlot adSlot = AdManager.buildRewardVideoSlot(context, "YOUR_REWARD_VIDEO_CODE_ID", taskId);
        AdManager.getAdNative(context).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Timber.e("激励视频加载失败 code = " + code +",  mess = " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Timber.e("激励视频加载成功");
                dayRewardVideoAd = ad;
                dayRewardVideoAd.setRewardAdInteractionListener(dayAdListener);
            }

            @Override
            public void onRewardVideoCached() {
                Timber.e("激励视频缓存成功");
            }
        });
    }

    /**
     * Closing the ad claims the reward for the current task id without checking onRewardVerify,
     * then locks the video task with a countdown.
     */
    public TTRewardVideoAd.RewardAdInteractionListener dayAdListener = new TTRewardVideoAd.RewardAdInteractionListener() {

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

        }

        @Override
        public void onAdShow() {
            Timber.d("ad  onAdShow");
        }

        @Override
        public void onAdVideoBarClick() {
            Timber.d("ad  onAdVideoBarClick");
        }

        @Override
        public void onAdClose() {
            // The claim answer comes back through onPangolinRewarded with the reward url, which
            // starts the next task and so the next day ad.
            presenter.claimPangolinReward(currentTaskId, 0, "", 0);
            startCountdown();
        }

        @Override
        public void onVideoComplete() {
            Timber.d("ad  onVideoComplete");
        }

        @Override
        public void onVideoError() {
            Timber.d("ad  onVideoError");
        }

        @Override
        public void onSkippedVideo() {
            Timber.d("ad  onSkippedVideo");
        }
    };

    /**
     * Receives event-bus posts tagged "get_user_info"; the string argument is unused, and the
     * reload ends in onMineInfoLoaded.
     */
    @Subscriber(tag = "get_user_info")
    public void refreshUserInfo(String from) {
        // 重新刷新用户信息
        presenter.loadMineInfo();
    }

    @Override
    public void onSignHintShown(String path) {
        // Reached after addCalendarReminder succeeded and loadSignHint answered; the reload
        // refreshes the task states.
        ArmsUtils.makeText(context.getApplicationContext(), "开启成功");
        presenter.loadMineInfo();
    }

    /**
     * At most one timer runs: any previous one is cancelled before a new lock starts.
     */
    public void startCountdown() {
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

            int videoNum = DataHelper.getIntergerSF(context, "mine_video_num");
            // Below 40 views the lock lasts 100 s; from 40 on it is 10 s per view left before 50,
            // so 45 views give 10 * (50 - 45) * 1000 = 50000 ms.
            long lockMillis = 100 * 1000;//毫秒;
            if (videoNum >= 40) {
                lockMillis = 10 * (50 - videoNum) * 1000;
            }
            countDownTimer = new CountDownTimer(lockMillis, 1000) {
                @Override
                public void onTick(long millis) {
                    //用来计算分钟和秒
                    long days = millis / (1000 * 60 * 60 * 24);
                    // Days and hours are split off but only minutes and seconds are shown: 65000
                    // ms gives 0 days, 0 hours, 1 minute and 5 seconds, drawn as "(01:05)".
                    long daysMillis = days * 1000 * 60 * 60 * 24;
                    long hours = (millis - daysMillis) / (1000 * 60 * 60);
                    long hoursMillis = hours * (1000 * 60 * 60);
                    long minutes = (millis - daysMillis - hoursMillis) / (1000 * 60);
                    long second = (millis - daysMillis - hoursMillis - minutes * (1000 * 60)) / 1000;
                    DecimalFormat format = new DecimalFormat("00");
                    String timer = format.format(minutes) + ":" + format.format(second);
                    // The suffix is held by the adapter, and payload 10 asks for a partial redraw
                    // of the stored row only.
                    dayTaskAdapter.setSuffix("(" + timer + ")");
                    dayTaskAdapter.notifyItemChanged(dayTaskPosition, 10);
                    // Set on every tick rather than once, and only onFinish sets it back to true.
                    videoAvailable = false;
                }

                @Override
                public void onFinish() {
                    // Finishing clears the suffix and re-enables the video task.
                    dayTaskAdapter.setSuffix("");
                    dayTaskAdapter.notifyItemChanged(dayTaskPosition, 10);
                    videoAvailable = true;
                }
            }.start();
        } catch (Exception e) {
            // A failure here is only printed, leaving no timer and videoAvailable unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Persists profile values to shared preferences, then refills both lists. Everything is inside
     * one try, so an exception skips the remaining steps while earlier writes stay.
     */
    public final void updateTaskLists(MineInfoResponseEntity entity) {
        try {
            // 走步数
            DataHelper.setIntergerSF(context, "mine_step_count", entity.walk_target);
            // 页面绑定
            if (entity.base.is_weixin) {// 存在微信信息
                // The WeChat flag is stored as 1 when bound and -1 when not.
                DataHelper.setIntergerSF(context, "mine_bine_wx_success", 1);
            } else {
                // 没有微信信息
                DataHelper.setIntergerSF(context, "mine_bine_wx_success", -1);
            }
            DataHelper.setStringSF(context, "mine_bine_phone_success", entity.base.phone);
            // 每日任务
            dayTasks.clear();
            // The daily list is replaced wholesale on every load.
            dayTasks.addAll(entity.task_list);
            dayTaskAdapter.notifyDataSetChanged();

            // 新手任务
            if (entity.task_list_novice != null && entity.task_list_novice.size() > 0) {
                newTasks.clear();
                newTasks.addAll(entity.task_list_novice);
                newTaskAdapter.notifyDataSetChanged();

                mineTaskRecyclerNewLay.setVisibility(View.VISIBLE);
            } else {
                mineTaskRecyclerNewLay.setVisibility(View.GONE);
            }

            DataHelper.setStringSF(context, "user_h5_agreement", entity.h5_agreement);
            DataHelper.setStringSF(context, "user_h5_privacy", entity.h5_privacy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoviceRewardClaimed(String url, MineMoneyGetResponseEntity entity) {
        // award_type 1 shows a gold dialog (type 2); any other value shows cash (type 3). A new
        // dialog ad is then loaded for the next claim.
        if (entity.award_type == 1) { // 领取金币
            NewGoldDialogActivity.startWithRewardType(context, entity.award_sum, 2);
        } else { // 领取现金
            NewGoldDialogActivity.startWithRewardType(context, entity.award_sum, 3);
        }
        loadNewRewardAd();
    }

    @Override
    public void onMoneyGot(String url, MineMoneyGetResponseEntity entity) {
        // Daily claims use the same mapping and also reload the dialog ad.
        if (entity.award_type == 1) { // 领取金币
            NewGoldDialogActivity.startWithRewardType(context, entity.award_sum, 2);
        } else { // 领取现金
            NewGoldDialogActivity.startWithRewardType(context, entity.award_sum, 3);
        }
        loadNewRewardAd();
    }

    public final void loadNewRewardAd() {
        // Task id 0 keeps this ad apart from the pangolin task cycle that feeds dayRewardVideoAd.
        AdSlot adSlot = AdManager.buildRewardVideoSlot(context, "YOUR_REWARD_VIDEO_CODE_ID", 0);
        AdManager.getAdNative(context).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Timber.e("激励视频加载失败 code = " + code +",  mess = " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Timber.e("激励视频加载成功");
                newRewardVideoAd = ad;
                newRewardVideoAd.setRewardAdInteractionListener(newAdListener);
            }

            @Override
            public void onRewardVideoCached() {
                Timber.e("激励视频缓存成功");
            }
        });
    }

    public TTRewardVideoAd.RewardAdInteractionListener newAdListener = new TTRewardVideoAd.RewardAdInteractionListener() {

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

        }

        @Override
        public void onAdShow() {
            Timber.d("ad  onAdShow");
            // The reward dialog closes as soon as the ad shows, and its reference is dropped.
            if (rewardDialog != null) {
                rewardDialog.dismiss();
                rewardDialog = null;
            }
        }

        @Override
        public void onAdVideoBarClick() {
            Timber.d("ad  onAdVideoBarClick");
        }

        @Override
        public void onAdClose() {
            // The claim follows the pending pair set by the last claim tap: 1 claims a novice
            // reward, 2 a daily one, any other value nothing.
            if (pendingRewardType == 1) {
                presenter.claimNoviceReward(pendingTaskType);
            } else if (pendingRewardType == 2){
                presenter.claimDayReward(pendingTaskType);
            }
        }

        @Override
        public void onVideoComplete() {
            Timber.d("ad  onVideoComplete");

        }

        @Override
        public void onVideoError() {
            Timber.d("ad  onVideoError");

        }

        @Override
        public void onSkippedVideo() {
            Timber.d("ad  onSkippedVideo");

        }
    };

    /**
     * A new dialog is built on each claim; the old reference is dropped before it is replaced.
     */
    public final void showRewardDialog() {
        if (rewardDialog != null) {
            rewardDialog = null;
        }

        rewardDialog = new MainTaskRewardDialog(context);
        rewardDialog.setListener(new MainTaskRewardDialog.RewardClickListener() {
            @Override
            public void onRewardClick() {
                // The dialog stays open until the ad shows; without a loaded ad it shows the
                // network message and closes.
                if (newRewardVideoAd != null) {
                    newRewardVideoAd.showRewardVideoAd((Activity) context);
                } else {
                    ArmsUtils.makeText(context, "网络好像不给力啊!");
                    rewardDialog.dismiss();

                }
            }
        });
        rewardDialog.show();
    }

    /**
     * Nothing happens when a reminder already exists. addTask returns 0 on success, which asks the
     * server via loadSignHint; -1 requests calendar permission, and any other value shows a
     * failure message.
     */
    public final void addCalendarReminder() {
        boolean hasSystemTask = CalendarProviderManager.searchTask(context);

        if (!hasSystemTask) {

            int addResult = CalendarProviderManager.addTask(context);

            if (addResult == 0) {
                presenter.loadSignHint();
            } else if (addResult == -1) {
                // A granted permission calls addCalendarReminder again, which searches before
                // adding, so one reminder at most is inserted.
                requestCalendarPermission();
            } else {
                ArmsUtils.makeText(context, "开启签到提醒失败");
            }
        }
    }

    /**
     * When permission is refused with never-ask-again nothing happens; a plain refusal opens the
     * system permission settings through RomUtil.
     */
    public final void requestCalendarPermission() {
        try {
            PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    addCalendarReminder();
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {

                }

                @Override
                public void onRequestPermissionFailure(List<String> list) {
                    RomUtil.toPermissionSetting(context);
                }
            }, rxPermissions, appComponent.rxErrorHandler(), Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One timestamp is shared by both task lists, so a tap on either list blocks the other for the
     * interval.
     */
    public long lastClickTime = 0;
    static final long FAST_CLICK_INTERVAL = 600L;

    /**
     * Only accepted taps move lastClickTime. If the last accepted tap was at 1000 ms, a tap at
     * 1300 gives 300 and is rejected with the mark still at 1000; a tap at 1650 gives 650 and is
     * accepted. A zero or negative gap counts as accepted.
     */
    public boolean isClickTooFrequent() {
        long currentTime = System.currentTimeMillis();
        long intervalTime = currentTime - lastClickTime;
        if (0 < intervalTime && intervalTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
