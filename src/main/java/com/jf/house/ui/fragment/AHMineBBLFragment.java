/*
 * Runs the "mine" tab: it shows the user's profile and balances, a gold reward that can be claimed
 * once per period and then counts down, a seven-day check-in grid, a task list, a rewarded-video
 * entry with a cooldown, and a banner ad. The first onCreateView inflates and binds the layout,
 * then initPresenter registers the fragment as every presenter callback and fires the info, config
 * and task-start requests. Results come back through the callbacks: onMineInfoLoaded passes its
 * parts to showBaseInfo, showMoneyGet and showSigninCalendar, and onConfigLoaded fills the task
 * list. The gold amount is kept both in goldCount and in the "mine_money_get_count" preference,
 * and hasGotGold and resetSeconds decide between the claim button and the countdown. Event-bus
 * subscribers set needRefresh and reload, and onResume keeps reloading until a profile load clears
 * that flag.
 */
package com.jf.house.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iBookStar.views.YmConfig;
import com.jf.commonlibs.utils.DataHelper;
import com.jf.commonlibs.utils.NotNull;
import com.jf.commonlibs.utils.StringUtils;
import com.jf.commonlibs.utils.ToastUtil;
import com.jf.commonlibs.utils.YMEvent;
import com.jf.commonlibs.widgets.BottomDialog;
import com.jf.commonlibs.widgets.CircleImageView;
import com.jf.commonres.source.CommonArr;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.main.LoginInfoEntity;
import com.jf.house.mvp.model.entity.mine.MineCheckInEntity;
import com.jf.house.mvp.model.entity.mine.MineCheckInRewardEntity;
import com.jf.house.mvp.model.entity.responseEntity.MineConfigResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.MineInfoResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.MineMoneyGetResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.TTAdsResponseEntity;
import com.jf.house.mvp.presenter.mine.MinePresenter;
import com.jf.house.ui.activity.invite.AHNewInviteActivity;
import com.jf.house.ui.activity.main.AHMainActivity;
import com.jf.house.ui.activity.main.AHMainRewardCardActivity;
import com.jf.house.ui.activity.main.AHNewRewardYiYuanActivity;
import com.jf.house.ui.activity.mine.AHBalanceDetailActivity;
import com.jf.house.ui.activity.mine.AHDrawMoneyActivity;
import com.jf.house.ui.activity.mine.AHDrawRecoedActivity;
import com.jf.house.ui.activity.mine.AHSignDetailActivity;
import com.jf.house.ui.activity.news.NewGoldDialogActivity;
import com.jf.house.ui.activity.punch.AHPunchActivity;
import com.jf.house.ui.activity.setting.AHSettingActivity;
import com.jf.house.ui.activity.step.AHBodyDataActivity;
import com.jf.house.ui.adapter.mine.CheckInDayAdapter;
import com.jf.house.ui.adapter.mine.MineBBlTaskAdapter;
import com.jf.house.ui.widgets.CheckInSuccessDialog;

import f.i.a.callback.AdLoader;
import f.i.a.callback.BannerViewProvider;
import f.i.a.model.AdRequest;
import ad.sdk.AdSdk;
import com.jf.house.ad.AdManager;
import com.jf.house.ui.decoration.MDividerItemDecoration;
import app.ui.base.BaseFragment;
import com.jess.arms.utils.ArmsUtils;
import timber.log.Timber;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.simple.eventbus.Subscriber;

public class AHMineBBLFragment extends BaseFragment implements MinePresenter.MineInfoCallback,
        MinePresenter.MoneyGetCallback, MinePresenter.MineConfigCallback, View.OnClickListener,
        MinePresenter.PangolinCallback, MinePresenter.CheckInCallback{

    /**
     * Holds the inflated view so that later onCreateView calls return it without binding again or
     * re-running initPresenter, which means the presenter's first requests run once per fragment
     * instance.
     */
    private View rootView;
    private Unbinder unbinder;

    @BindView(R.id.mineUserIcon)
    CircleImageView mineUserIcon;
    @BindView(R.id.mineUserName)
    TextView mineUserName;
    @BindView(R.id.mineUserDesc)
    TextView mineUserDesc;
    @BindView(R.id.mineUserGetGold)
    FrameLayout mineUserGetGold;
    @BindView(R.id.mineUserGoldImage)
    ImageView mineUserGoldImage;
    @BindView(R.id.mineUserDownTime)
    TextView mineUserDownTime;
    @BindView(R.id.mineSum)
    TextView mineSum;
    @BindView(R.id.mineYiyuanImage)
    ImageView mineYiyuanImage;
    @BindView(R.id.mineYiyuanTixianBtn)
    TextView mineYiyuanTixianBtn;
    @BindView(R.id.mineBtnDeposit)
    TextView mineBtnDeposit;
    @BindView(R.id.mineCheckinBtn)
    TextView mineCheckinBtn;
    @BindView(R.id.mineCheckinDays)
    TextView mineCheckinDays;
    @BindView(R.id.mineCheckinRecycle)
    RecyclerView mineCheckinRecycle;
    @BindView(R.id.mineTaskRecycler)
    RecyclerView mineTaskRecycler;
    @BindView(R.id.mineMidItemVideoTime)
    TextView mineMidItemVideoTime;
    @BindView(R.id.mineMidItemVideoImage)
    ImageView mineMidItemVideoImage;
    @BindView(R.id.mine_ads_layout_top)
    FrameLayout mine_ads_layout_top;
    @BindView(R.id.mineIncomeSum)
    TextView mineIncomeSum;
    @BindView(R.id.mineIncomeGetMoneyBtn)
    TextView mineIncomeGetMoneyBtn;
    @BindView(R.id.mineIncomeMoneyPageBtn)
    TextView mineIncomeMoneyPageBtn;
    @BindView(R.id.mineCheckinMore)
    TextView mineCheckinMore;
    @BindView(R.id.mineCheckinLay1)
    LinearLayout mineCheckinLay1;
    @BindView(R.id.mineCheckinLay2)
    LinearLayout mineCheckinLay2;
    @BindView(R.id.mineSwipeContainer)
    SwipeRefreshLayout mineSwipeContainer;

    /**
     * goldTimer counts down to the next gold claim and sends its ticks through handler. videoTimer
     * runs the cooldown between rewarded videos and updates its views directly.
     */
    private CountDownTimer goldTimer;
    private CountDownTimer videoTimer;
    private MinePresenter presenter;
    /**
     * Holds the reward options, each with a gold amount and a weight, that randomGoldAmount draws
     * from. It is allocated in initRecyclerViews and its contents are replaced on every info load.
     */
    private List<MineInfoResponseEntity.MoneyWeight> moneyWeights;
    private List<MineConfigResponseEntity> taskList;
    private MineBBlTaskAdapter taskAdapter;
    private List<MineCheckInEntity> checkInList;
    private CheckInDayAdapter checkInAdapter;
    private TTRewardVideoAd rewardVideoAd;
    private BottomDialog bottomDialog;
    private TextView dialogCancelBtn;
    private TextView dialogConfirmBtn;
    /**
     * Task id returned by the task-start request. It goes into the reward-video ad slot and into
     * the reward claim made when the ad closes.
     */
    private long taskId;
    /**
     * hasGotGold and resetSeconds come from the server's money_get block. A resetSeconds of -1
     * means no server value is known, so the countdown falls back to the top of the hour.
     */
    private boolean hasGotGold = false;
    private int resetSeconds = -1;
    private double totalIncome;
    /**
     * The gold amount shown on the claim button and sent by claimMoney. The same value is stored
     * under "mine_money_get_count" so it survives restarts.
     */
    private int goldCount;
    private String inviteCode;
    private long countDownMillis;
    /**
     * Set to true by the event-bus subscribers and cleared only by showBaseInfo. While it is true,
     * every onResume requests the profile again.
     */
    private boolean needRefresh = false;

    /**
     * False while the video cooldown is ticking. The video click handler checks it before showing
     * an ad.
     */
    private boolean videoEnabled = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding and presenter setup happen only when no view has been cached yet.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mine_bbl, container, false);
            unbinder = ButterKnife.bind(this, rootView);

            initPresenter();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Both timers are cancelled and the handler queue is cleared before unbinding, so no
        // pending tick touches the views afterwards. Setting handler to null also stops the gold
        // onTick from posting further messages.
        if (goldTimer != null) {
            goldTimer.cancel();
            goldTimer = null;
        }
        if (videoTimer != null) {
            videoTimer.cancel();
            videoTimer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when a refresh was requested and the last profile load has not yet cleared
        // the flag.
        if (needRefresh){
            if (presenter != null){
                presenter.loadMineInfo();
            }
        }
    }

    /**
     * Formats the remaining milliseconds as minutes and seconds, so 754000 ms is shown as "12:34".
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    /**
     * Message 1 carries the remaining milliseconds of a gold tick in obj. Message 2 signals that
     * the countdown has finished.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1: {
                    // The bound views are null after unbinding, and this check drops late ticks.
                    if (mineUserGetGold == null || mineUserDownTime == null) {
                        return;
                    }

                    Long value = (Long) msg.obj;
                    // The claim button is disabled on every tick, so gold cannot be claimed while
                    // the countdown runs.
                    mineUserGetGold.setEnabled(false);
                    mineUserDownTime.setText(timeFormat.format(value));
                }
                break;
                case 2: {
                    if (goldTimer != null) {
                        goldTimer.cancel();
                        goldTimer = null;
                    }

                    // Clearing the stored amount makes refreshGoldButton roll a fresh amount for
                    // the new period.
                    DataHelper.setIntergerSF(getContext(), "mine_money_get_count", 0);
                    refreshGoldButton();
                }
                break;
                default: {
                }
                break;
            }
        }
    };

    /**
     * Shows the waiting image and starts goldTimer. The duration comes from resetSeconds when the
     * server sent one, and otherwise runs to the next full hour. Any exception is printed and
     * swallowed.
     */
    private void startGoldCountdown() {
        try {
            if (mineUserGoldImage == null) {
                return;
            }
            Glide.with(getContext()).load(R.mipmap.mine_bbl_gold_wait).into(mineUserGoldImage);

            // With no server value the timer ends at the next full hour. For example, at 10:45:30,
            // minutes is 45 and second is 30, so 3600 - 2730 = 870 s, which gives 870000 ms. With
            // resetSeconds = 120 the timer runs for 120000 ms.
            if (resetSeconds == -1) {
                Calendar calendar = Calendar.getInstance();
                int minutes = calendar.get(Calendar.MINUTE);
                int second = calendar.get(Calendar.SECOND);

                countDownMillis = (3600 - (minutes * 60 + second)) * 1000;

            } else {
                countDownMillis = resetSeconds * 1000;
            }
            // Any running timer is cancelled first so that two timers never post interleaved
            // ticks.
            if (goldTimer != null) {
                goldTimer.cancel();
                goldTimer = null;
            }
            goldTimer = new CountDownTimer(countDownMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (handler != null) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = millisUntilFinished;

                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void onFinish() {
                    handler.sendEmptyMessage(2);
                }
            };
            goldTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the cooldown after a rewarded video closes. Below a stored "mine_video_num" count of
     * 40 the cooldown is 100000 ms. From 40 up, the cooldown is (10 - (count - 40)) * 10000, so a
     * count of 43 gives 70000 ms and a count of 50 gives 100000 ms.
     */
    public void startVideoCountdown() {
        try {
            if (videoTimer != null) {
                videoTimer.cancel();
                videoTimer = null;
            }
            int count = DataHelper.getIntergerSF(getContext(), "mine_video_num");
            long delayMillisecond = 100000;
            if (count >= 40) {
                count -= 40;
                delayMillisecond = (10 - count) * 10000;
            }

            videoTimer = new CountDownTimer(delayMillisecond, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining time into days, hours, minutes and seconds. Only
                    // minutes and seconds are shown, which is enough because the longest cooldown
                    // here is 100 seconds.
                    long rs = millisUntilFinished;
                    long days = rs / (1000 * 60 * 60 * 24);
                    rs = rs - days * (1000 * 60 * 60 * 24);
                    long hours = rs / (1000 * 60 * 60);
                    rs = rs - hours * (1000 * 60 * 60);
                    long minutes = rs / (1000 * 60);
                    rs = rs - minutes * (1000 * 60);
                    long seconds = rs / (1000);
                    DecimalFormat decimal = new DecimalFormat("00");

                    if (mineMidItemVideoTime != null) {
                        mineMidItemVideoTime.setVisibility(View.VISIBLE);
                        mineMidItemVideoImage.setVisibility(View.GONE);
                        mineMidItemVideoTime.setText(decimal.format(minutes)
                                + ":" +
                                decimal.format(seconds));
                    }
                    // Set on every tick, so a click during the cooldown gets the "try later"
                    // toast.
                    videoEnabled = false;

                }

                @Override
                public void onFinish() {
                    if (mineMidItemVideoTime != null) {
                        mineMidItemVideoTime.setVisibility(View.GONE);
                        mineMidItemVideoImage.setVisibility(View.VISIBLE);
                    }
                    // The video entry becomes usable again only when the timer finishes.
                    videoEnabled = true;
                }
            };

            videoTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If gold has already been claimed this period, the countdown is shown; otherwise the
     * claimable button is shown.
     */
    private void refreshGoldState() {
        if (hasGotGold) {
            startGoldCountdown();
        } else {
            refreshGoldButton();
        }
    }

    /**
     * Persists the profile under "login_user_info", fills in the avatar, name, uid, balance and
     * today's income, and keeps the uid as inviteCode for the novel reader and total_income for
     * the withdraw page. If the view is unbound it returns before doing any of this, storage
     * included.
     */
    private void showBaseInfo(LoginInfoEntity baseInfo) {
        if (mineUserDesc == null) {
            return;
        }

        DataHelper.saveDeviceData(getContext(), "login_user_info", baseInfo);

        if (NotNull.isNotNull(baseInfo.avatar)) {
            Glide.with(getContext())
                    .load(baseInfo.avatar)
                    .error(R.mipmap.ic_default_head)
                    .into(mineUserIcon);
        }

        if (mineUserName != null) {
            mineUserName.setText(baseInfo.nick_name);
        }
        mineUserDesc.setText("邀请码:" + baseInfo.uid);

        inviteCode = "" + baseInfo.uid;
        if (mineSum != null) {
            mineSum.setText(StringUtils.getDoubleText(baseInfo.total_balance));
        }
        totalIncome = baseInfo.total_income;
        if (mineIncomeSum != null) {
            mineIncomeSum.setText(StringUtils.getDoubleText(baseInfo.today_money));
        }

        // When today's income is positive, a link to the balance page is shown; when it is zero,
        // the "earn now" link that switches tabs is shown instead.
        if (baseInfo.today_money > 0) {
            mineIncomeMoneyPageBtn.setVisibility(View.VISIBLE);
            mineIncomeGetMoneyBtn.setVisibility(View.GONE);
        } else {
            mineIncomeMoneyPageBtn.setVisibility(View.GONE);
            mineIncomeGetMoneyBtn.setVisibility(View.VISIBLE);
        }

        // Stores whether WeChat is bound as 1 or -1, and stores the phone string, under fixed
        // preference keys.
        DataHelper.setIntergerSF(getContext(),
                "mine_bine_wx_success",
                baseInfo.is_weixin ? 1 : -1
        );
        DataHelper.setStringSF(
                getContext(),
                "mine_bine_phone_success",
                baseInfo.phone);

        // Only a profile display that runs to this point ends the refresh requested by the event
        // bus.
        needRefresh = false;
    }

    /**
     * Called after a successful check-in. It switches to the checked-in layout, shows the
     * consecutive days out of 7, and opens a dialog with the gold, the consecutive days, the bonus
     * day index and the calendar entries.
     */
    @Override
    public void onCheckInReward(MineCheckInRewardEntity entity) {
        if (NotNull.isNotNull(mineCheckinLay1)) {
            mineCheckinLay1.setVisibility(View.GONE);
        }
        if (NotNull.isNotNull(mineCheckinLay2)) {
            mineCheckinLay2.setVisibility(View.VISIBLE);
        }
        if (mineCheckinDays != null) {
            mineCheckinDays.setText(entity.continual + "/7");
        }


        CheckInSuccessDialog successDialog = new CheckInSuccessDialog(getContext(),
                entity.weal_reward);
        successDialog.setRewardGold(entity.gold);
        successDialog.setTipsText(entity.continual);
        successDialog.setRewardIndex(entity.weal_day);
        successDialog.addCheckInEntities(entity.calendar);
        successDialog.show();
    }

    /**
     * Replaces the reward options, takes the claimed flag and the reset seconds from the server,
     * then redraws either the button or the countdown.
     */
    private void showMoneyGet(MineInfoResponseEntity.MoneyGet moneyGet) {
        if (mineUserGoldImage == null) {
            return;
        }

        moneyWeights.clear();
        moneyWeights.addAll(moneyGet.conf);

        hasGotGold = moneyGet.has_get;
        resetSeconds = moneyGet.reset;

        refreshGoldState();
    }

    /**
     * Shows either the check-in button layout or the checked-in layout with done/7, then replaces
     * the day grid's contents with the server calendar.
     */
    private void showSigninCalendar(MineInfoResponseEntity.SigninCalendar signinCalendar) {
        if (mineCheckinLay1 == null || mineCheckinLay2 == null) {
            return;
        }

        if (signinCalendar.is_signin) {
            mineCheckinLay1.setVisibility(View.GONE);
            mineCheckinLay2.setVisibility(View.VISIBLE);

            if (mineCheckinDays != null) {
                mineCheckinDays.setText(signinCalendar.done + "/" + 7);
            }
        } else {
            mineCheckinLay1.setVisibility(View.VISIBLE);
            mineCheckinLay2.setVisibility(View.GONE);
        }

        checkInList.clear();
        checkInList.addAll(signinCalendar.calendar);
        checkInAdapter.notifyDataSetChanged();
    }

    /**
     * Stops the pull-to-refresh spinner, then draws the three sections in order. Because
     * showMoneyGet and showSigninCalendar run after showBaseInfo, an info response always redraws
     * all of them.
     */
    @Override
    public void onMineInfoLoaded(MineInfoResponseEntity infoResponseEntity) {
        if (mineSwipeContainer != null) {
            mineSwipeContainer.setRefreshing(false);
        }

        showBaseInfo(infoResponseEntity.base);
        showMoneyGet(infoResponseEntity.money_get);
        showSigninCalendar(infoResponseEntity.signin_calendar);
    }

    /**
     * Reacts only to the money_get URL. It marks gold as claimed, clears the stored amount and
     * reloads the info so the server's reset value drives the new countdown. The dialog shows
     * goldCount, which still holds the amount just claimed because refreshGoldButton has not run
     * again yet.
     */
    @Override
    public void onMoneyGot(String url, MineMoneyGetResponseEntity responseEntity) {
        if ("/v2/users/money_get".equals(url)) {
            hasGotGold = true;
            DataHelper.setIntergerSF(getContext(), "mine_money_get_count", 0);

            presenter.loadMineInfo();

            NewGoldDialogActivity.startWithRewardType(getContext(), goldCount, 2);
        }
    }

    /**
     * A task-start response stores the task id and preloads a video for it. A reward response
     * starts the next task at once, so the next video preloads, and shows the gold that was
     * granted.
     */
    @Override
    public void onPangolinRewarded(String url, TTAdsResponseEntity responseEntity) {
        if ("/v2/pangolin/task_start".equals(url)) {
            this.taskId = responseEntity.task_id;
            loadRewardVideo(taskId);

        } else if ("/v2/pangolin/reward".equals(url)) {
            presenter.startPangolinTask("1", "YOUR_CODE_ID");
            NewGoldDialogActivity.startWithRewardType(getContext(), responseEntity.gold, 2);
        }

    }

    /**
     * On every failure the spinner stops and a toast shows the error. A failed info request resets
     * resetSeconds to -1, so the next countdown runs to the top of the hour. A failed task start
     * still preloads a video, with task id 0.
     */
    @Override
    public void onRequestFailed(String url, String errCode, String errMsg) {

        if (mineSwipeContainer != null) {
            mineSwipeContainer.setRefreshing(false);
        }

        if ("/v2/users/my".equals(url)) {
            resetSeconds = -1;

        } else if ("/v2/pangolin/task_start".equals(url)) {
            loadRewardVideo(0);
        }

        ToastUtil.makeText(getActivity(), errCode, errMsg);
    }

    @Override
    public void onConfigLoaded(String url, List<MineConfigResponseEntity> configEntities) {
        updateTaskList(configEntities);
    }

    /**
     * Registers the fragment for all five callbacks, fires the three requests, then sets up the
     * lists, the withdraw dialog and the banner.
     */
    public void initPresenter() {
        presenter = new MinePresenter(getContext());
        presenter.setMineInfoCallback(this);
        presenter.setMoneyGetCallback(this);
        presenter.setConfigCallback(this);
        presenter.setPangolinCallback(this);
        presenter.setCheckInCallback(this);

        presenter.loadMineInfo();
        presenter.loadMineConfig();
        presenter.startPangolinTask("1", "YOUR_CODE_ID");

        initRecyclerViews();

        initBottomDialog();

        initBannerAd();
    }

    /**
     * Builds an ad slot for the given task id and requests a rewarded video. On success the ad is
     * stored and rewardAdListener is attached. Errors are only logged, which leaves rewardVideoAd
     * as it was, so the video click handler takes its reload path when it is still null.
     */
    private void loadRewardVideo(long taskId) {
        AdSlot adSlot = AdManager.buildRewardVideoSlot(getContext(), "YOUR_CODE_ID", taskId);
        AdManager.getAdNative(getContext()).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Timber.i("激励视频加载失败 code = " + code + ",  mess = " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Timber.i("激励视频加载成功");
                rewardVideoAd = ad;

                rewardVideoAd.setRewardAdInteractionListener(rewardAdListener);
            }

            @Override
            public void onRewardVideoCached() {
                Timber.i("激励视频缓存成功");
            }
        });

    }

    /**
     * Listener attached to each loaded rewarded video. Apart from logging, only closing the ad has
     * an effect.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardAdListener
            = new TTRewardVideoAd.RewardAdInteractionListener() {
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

            // The reward for taskId is claimed whenever the ad closes, whatever onRewardVerify
            // reported, and then the cooldown starts.
            presenter.claimPangolinReward(taskId, 0, "", 0);
            startVideoCountdown();
        }

        @Override
        public void onVideoComplete() {
            Timber.d("ad  onVideoComplete");

        }

        @Override
        public void onVideoError() {
            Timber.d("ad  onVideoError");
        }

        /**
         * 视频播放完成后，奖励验证回调
         *
         * @param rewardVerify 是否有效
         * @param rewardAmount 奖励的金额
         * @param rewardName   奖励的名称
         */
        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
            // Only logs the verification result. The reward claim is made in onAdClose.
            Log.e("dev_tag", "onRewardVerify  rewardVerify = " + rewardVerify + ",  rewardAmount = " + rewardAmount
                    + ",  rewardName = " + rewardName);
        }

        @Override
        public void onSkippedVideo() {
            Timber.d("ad  onSkippedVideo");
        }
    };

    /**
     * Builds the withdraw confirmation dialog. Both of its buttons report to this fragment's
     * onClick.
     */
    private void initBottomDialog() {
        bottomDialog = new BottomDialog(getContext(), R.style.MyDialog);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_mine_bbl_bottom, null);

        dialogCancelBtn = contentView.findViewById(R.id.dialogCancelBtn);
        dialogCancelBtn.setOnClickListener(this);
        dialogConfirmBtn = contentView.findViewById(R.id.dialogConfirmBtn);
        dialogConfirmBtn.setOnClickListener(this);

        bottomDialog.setContentView(contentView);
    }

    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            // A task row's id, not its position, selects the page to open.
            openPageByType(taskList.get(position).id);

        }
    };

    /**
     * Picks one of the options by rolling 0-99 against cumulative weights, so the weights act as
     * percentages and up to three options are read. With weights 50, 30 and 20, a roll of 42 picks
     * index 0, 65 picks index 1 (under 80), and 90 picks index 2. A null or empty list returns 28.
     */
    public int randomGoldAmount(List<MineInfoResponseEntity.MoneyWeight> moneyWeights) {
        if (moneyWeights != null && moneyWeights.size() > 0) {
            int index = 0;
            int roll = new Random().nextInt(100);
            if (roll < moneyWeights.get(0).weight) {
                index = 0;
            } else if (roll < (moneyWeights.get(0).weight + moneyWeights.get(1).weight)) {
                index = 1;
            } else {
                index = 2;
            }
            return moneyWeights.get(index).gold;
        } else {
            Timber.d("返回的数组是空的");
        }

        return 28;
    }

    /**
     * Maps task ids 1 to 7 to activities. Any other id opens nothing, and clicks that come within
     * 600 ms of the last accepted one are ignored.
     */
    private void openPageByType(int type) {
        if (isClickTooFast()) {
            return;
        }

        Class<?> page = null;
        switch (type) {
            case 1: {
                page = AHBalanceDetailActivity.class;
            }
            break;
            case 2: {
                page = AHDrawRecoedActivity.class;
            }
            break;
            case 3: {
                page = AHMainRewardCardActivity.class;
            }
            break;
            case 4: {
                page = AHPunchActivity.class;
            }
            break;
            case 5: {
                page = AHNewInviteActivity.class;
            }
            break;
            case 6: {
                page = AHBodyDataActivity.class;
            }
            break;
            case 7: {
                page = AHSettingActivity.class;
            }
            break;

            default: {

            }
            break;
        }

        if (page != null) {
            ArmsUtils.startActivity(page);
        }
    }

    /**
     * Handles all the bound clicks by view id. Some cases list ids that are not in this annotation
     * and share a branch with ids that are.
     */
    @OnClick({R.id.mineUserGetGold, R.id.mineYiyuanTixianBtn, R.id.mineBtnDeposit,
            R.id.mineCheckinBtn, R.id.mineMidItemNovel, R.id.mineMidItemPunch,
            R.id.mineMidItemInvite, R.id.mineMidItemVideoTime, R.id.mineMidItemVideoImage,
            R.id.mineMidItemVideo, R.id.mineIncomeGetMoneyBtn, R.id.mineSum,
            R.id.mine_balance_layout, R.id.mineIncomeSum, R.id.mineIncomeLayout,
            R.id.mineIncomeMoneyPageBtn, R.id.mineCheckinMore
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the withdraw confirmation dialog instead of going straight to the withdraw
            // page.
            case R.id.mineBtnDeposit: {
                if (bottomDialog != null) {
                    bottomDialog.show();
                    YMEvent.onEvent(getContext(), "mine_withdraw_now", "我的_立即提现");
                }
            }
            break;
            case R.id.mine_amount_label:
            case R.id.mineSum:
            {
                ArmsUtils.startActivity(AHBalanceDetailActivity.class);
            }
            break;
            case R.id.mineYiyuanTixianBtn: {
                ArmsUtils.startActivity(AHNewRewardYiYuanActivity.class);
            }
            break;
            case R.id.mineUserGetGold: {
                // Claims the amount currently shown on the button. The result arrives in
                // onMoneyGot or onRequestFailed.
                presenter.claimMoney(goldCount);
            }
            break;
            case R.id.mineCheckinMore: {
                ArmsUtils.startActivity(AHSignDetailActivity.class);
            }
            break;
            case R.id.mineCheckinBtn: {
                if (presenter != null) {
                    YMEvent.onEvent(getContext(), "mine_task_checkin", "我的_签到");

                    presenter.claimSignInReward();
                }
            }
            break;
            // Switches the host activity's tab to the money page. The cast requires the fragment
            // to be hosted by AHMainActivity.
            case R.id.mineIncomeGetMoneyBtn: {
                ((AHMainActivity) getActivity()).setCurrentPage(CommonArr.AH_TAB_INDEX_MONEY);
            }
            break;
            case R.id.mineIncomeGameLayout:
            case R.id.mineIncomeMoneyPageBtn:
            case R.id.mineIncomeSum: {
                ArmsUtils.startActivity(AHBalanceDetailActivity.class);
            }
            break;
            case R.id.mineIncomeMoneyItemVideoLayoutThree:
            case R.id.mineMidItemInvite: {
                ArmsUtils.startActivity(AHNewInviteActivity.class);
            }
            break;
            case R.id.mineIncomeMoneyItemVideoLayoutOne:
            case R.id.mineMidItemNovel: {
                YMEvent.onEvent(getContext(), "mine_task_read_fiction", "我的_免费小说");

                // The reader receives the uid saved by showBaseInfo as the external user id.
                YmConfig.setOutUserId(inviteCode);
                YmConfig.openReader();
            }
            break;
            case R.id.mineIncomeMoneyItemVideoLayoutTwo:
            case R.id.mineMidItemPunch: {
                ArmsUtils.startActivity(AHPunchActivity.class);
            }
            break;
            // A video plays only if the cooldown is over, the stored remaining count is above
            // zero, and an ad has been loaded. If no ad is loaded yet, a new task is started,
            // which preloads one, and a network toast is shown.
            case R.id.mineIncomeMoneyMidItemVideoLayout:
            case R.id.mineMidItemVideoImage:
            case R.id.mineMidItemVideoTime: {
                if (videoEnabled) {
                    int count = DataHelper.getIntergerSF(getContext(), "mine_video_num");
                    if (count > 0) {
                        if (rewardVideoAd != null) {
                            rewardVideoAd.showRewardVideoAd(getActivity());
                        } else {
                            presenter.startPangolinTask("1", "YOUR_CODE_ID");
                            ArmsUtils.makeText(getContext(), "网络好像不给力啊!");
                        }
                    } else {
                        ArmsUtils.makeText(getContext(), "今日次数已用完，请明天再来吧!");
                    }
                } else {
                    ArmsUtils.makeText(getContext(), "请稍后再来观看!");
                }
            }
            break;
            default: {

            }
            break;
        }
    }

    /**
     * Reuses the stored amount, so the same value survives restarts; a new amount is rolled and
     * stored only when the stored value is 0 or below. Amounts 58 and 38 get their own images and
     * every other amount gets the default one. The countdown text is cleared and the button is
     * enabled.
     */
    private void refreshGoldButton() {
        try {
            if (mineUserGoldImage == null) {
                return;
            }

            goldCount = DataHelper.getIntergerSF(getContext(), "mine_money_get_count");
            if (goldCount <= 0) {
                goldCount = randomGoldAmount(moneyWeights);

                DataHelper.setIntergerSF(getContext(), "mine_money_get_count", goldCount);
            }

            if (goldCount == 58) {
                Glide.with(getContext()).load(R.mipmap.mine_bbl_gold_normal_3).into(mineUserGoldImage);
            } else if (goldCount == 38) {
                Glide.with(getContext()).load(R.mipmap.mine_bbl_gold_normal_2).into(mineUserGoldImage);
            } else {
                Glide.with(getContext()).load(R.mipmap.mine_bbl_gold_normal_1).into(mineUserGoldImage);
            }
            if (mineUserDownTime != null) {
                mineUserDownTime.setText("");
            }
            mineUserGetGold.setEnabled(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateTaskList(List<MineConfigResponseEntity> list) {
        if (mineTaskRecycler == null) {
            return;
        }
        // The list is replaced rather than appended, so a pull-to-refresh does not duplicate rows.
        taskList.clear();
        taskList.addAll(list);

        taskAdapter.notifyDataSetChanged();
    }

    /**
     * Allocates the lists the callbacks fill and wires pull-to-refresh to reload the info and the
     * config. It also sets up the task list and a seven-column check-in grid, one column per day,
     * with their own scrolling disabled.
     */
    private void initRecyclerViews() {
        moneyWeights = new ArrayList<>();

        mineSwipeContainer.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.ah_main_theme));
        mineSwipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadMineInfo();
                presenter.loadMineConfig();
            }
        });

        taskList = new ArrayList<>();
        LinearLayoutManager mineTaskLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mineTaskRecycler.setLayoutManager(mineTaskLayoutManager);
        mineTaskRecycler.addItemDecoration(new MDividerItemDecoration());
        taskAdapter = new MineBBlTaskAdapter(R.layout.item_mine_bbl_task, taskList);
        mineTaskRecycler.setAdapter(taskAdapter);
        taskAdapter.setOnItemClickListener(itemClickListener);

        checkInList = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mineCheckinRecycle.setLayoutManager(gridLayoutManager);
        checkInAdapter = new CheckInDayAdapter(R.layout.item_mine_bbl_checkin_day, checkInList);
        mineCheckinRecycle.setAdapter(checkInAdapter);
        // The span covers characters 6 to 10 of the 11-character text, which are the five after
        // the comma, arrow included, and colours them.
        SpannableString spannableString = new SpannableString("还没有收益，立即赚钱>");
        ForegroundColorSpan foregroundColorSpan =
                new ForegroundColorSpan(Color.parseColor("#F85959"));
        spannableString.setSpan(
                foregroundColorSpan,
                6,
                11,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mineIncomeGetMoneyBtn.setText(spannableString);
    }

    /**
     * Requests a banner for the fixed place id. On success it replaces the container's content and
     * shows it; on error it hides the container.
     */
    private void initBannerAd() {
        AdLoader loader = AdSdk.getLoader(getContext());
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setPlaceId(239486);
        AdRequest request = builder.build();
        loader.loadAd(request, new AdLoader.AdLoadCallback() {
            @Override
            public void onSuccess(BannerViewProvider result) {
                if (mine_ads_layout_top != null) {
                    mine_ads_layout_top.removeAllViews();
                    mine_ads_layout_top.addView(result.getBannerView());
                    mine_ads_layout_top.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mine_ads_layout_top != null) {
                    mine_ads_layout_top.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Time of the last accepted click. Rejected clicks do not update it, so the 600 ms window
     * counts from the last click that went through. For example, a click at 1000 is accepted, one
     * at 1400 (400 ms later) is rejected, and one at 1700 (700 ms later) is accepted. A difference
     * of zero or less is treated as not too fast.
     */
    private long lastClickTime = 0;
    public boolean isClickTooFast() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 600) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Handles the two bottom dialog buttons. Cancel only dismisses the dialog, while confirm also
     * opens the withdraw page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialogCancelBtn: {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
            }
            break;
            case R.id.dialogConfirmBtn: {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                Intent intent = new Intent(getContext(), AHDrawMoneyActivity.class);
                // The balance is read back from the text showBaseInfo put in mineSum, so the parse
                // depends on StringUtils.getDoubleText producing a plain number.
                Double accountBalance= Double.valueOf(mineSum.getText().toString());
                intent.putExtra("account_balance", accountBalance);

                intent.putExtra("account_income", totalIncome);

                ArmsUtils.startActivity(intent);
            }
            break;
            default:{
            }
            break;
        }
    }

    /**
     * 刷新ui
     */
    @Subscriber(tag = "refresh_user_info")
    public void refreshUserInfo(String message) {
        // Marks a refresh as pending, then reloads the info and the config. Any exception, such as
        // an unset presenter, is printed and ignored.
        try {
            needRefresh = true;
            presenter.loadMineInfo();
            presenter.loadMineConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Subscriber(tag = "get_user_info")
    public void reloadUserInfo(String message) {
        // Does exactly what refreshUserInfo does, but for the "get_user_info" tag.
        try {
            needRefresh = true;
            presenter.loadMineInfo();
            presenter.loadMineConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
