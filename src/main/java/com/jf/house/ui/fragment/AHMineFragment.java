/*
 * Drives a profile tab: it loads an account summary through a presenter, shows name, balance and a
 * daily task list, and runs a timed gold claim with a countdown plus two reward video ad slots
 * used in turn. Data arrives through the presenter callbacks: onMineInfoLoaded fills the views,
 * caches login and binding flags in local storage, and decides whether the gold button offers a
 * claim or shows a countdown. The countdown timer posts ticks to a Handler, which updates the
 * label and re-enables the claim when time runs out. Closing an ad claims its reward, and a
 * successful claim requests the next ad task, which loads into the other slot. initViews must run
 * first because it creates the presenter and the lists that the callbacks write into.
 */
package com.jf.house.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.adlib.R;
import com.jf.commonlibs.utils.FileUtils;
import com.jf.commonlibs.utils.NotNull;
import com.jf.commonlibs.utils.StringUtils;
import com.jf.commonlibs.utils.ToastUtil;
import com.jf.commonlibs.utils.YMEvent;
import com.jf.commonlibs.widgets.BottomDialog;
import com.jf.commonres.source.CommonArr;
import com.jf.house.dao.TasksManager;
import com.jf.house.mvp.model.entity.main.LoginInfoEntity;
import com.jf.house.mvp.model.entity.mine.MineTaskEntity;
import com.jf.house.mvp.model.entity.responseEntity.MineInfoResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.MineMoneyGetResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.TTAdsResponseEntity;
import com.jf.house.mvp.presenter.mine.MinePresenter;
import com.jf.house.ui.activity.invite.AHNewInviteActivity;
import com.jf.house.ui.activity.main.AHDailyCheckInActivity;
import com.jf.house.ui.activity.main.AHMainActivity;
import com.jf.house.ui.activity.main.AHNewRewardYiYuanActivity;
import com.jf.house.ui.activity.mine.AHBalanceDetailActivity;
import com.jf.house.ui.activity.mine.AHBountyWeekActivity;
import com.jf.house.ui.activity.mine.AHDownManagerActivity;
import com.jf.house.ui.activity.mine.AHDrawMoneyActivity;
import com.jf.house.ui.activity.mine.AHIncomeActivity;
import com.jf.house.ui.activity.news.NewGoldDialogActivity;
import com.jf.house.ui.activity.punch.AHPunchActivity;
import com.jf.house.ui.activity.step.AHStepCountActivity;
import com.jf.house.ui.adapter.mine.TaskAdapter;
import com.liulishuo.filedownloader.FileDownloader;

import com.jess.arms.utils.ArmsUtils;
import com.jf.commonlibs.utils.DataHelper;
import app.ui.base.BaseFragment;
import com.jf.house.ad.AdManager;
import com.jf.house.ui.decoration.MDividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import timber.log.Timber;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AHMineFragment extends BaseFragment implements View.OnClickListener,
        MinePresenter.MineInfoCallback, MinePresenter.PangolinCallback, MinePresenter.MoneyGetCallback {

    @BindView(R.id.index_mine_head)
    public RelativeLayout indexMineHead;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.mine_user_icon)
    public ImageView mineUserIcon;
    @BindView(R.id.mine_user_name)
    public TextView mineUserName;
    @BindView(R.id.mine_user_desc)
    public TextView mineUserDesc;
    @BindView(R.id.mine_btn_yue)
    public TextView mineBtnYue;
    @BindView(R.id.mine_btn_qiandao)
    public TextView mineBtnQiandao;
    @BindView(R.id.mine_task_recycler_progress)
    public ProgressBar mineTaskRecyclerProgress;
    @BindView(R.id.mine_task_recycler_day)
    public RecyclerView mineTaskRecyclerDay;
    @BindView(R.id.mine_task_recycler_day_layout)
    public FrameLayout mineTaskRecyclerDayLayout;
    @BindView(R.id.mine_sum)
    public TextView mineSum;
    @BindView(R.id.mine_amount_label)
    public TextView mineAmountLabel;
    @BindView(R.id.mine_service_item_ly)
    public LinearLayout mineServiceItemLy;
    @BindView(R.id.mine_version_item_ly)
    public LinearLayout mineVersionItemLy;
    @BindView(R.id.index_version)
    public TextView indexVersion;
    @BindView(R.id.mine_clear_item_ly)
    public LinearLayout mineClearItemLy;
    @BindView(R.id.mine_user_gold_image)
    public ImageView mineUserGoldImage;
    @BindView(R.id.mine_user_down_time)
    public TextView mineUserDownTime;
    @BindView(R.id.mine_user_get_gold)
    public FrameLayout mineUserGetGold;
    @BindView(R.id.mine_btn_bangdan)
    public TextView mineBtnBangdan;
    @BindView(R.id.mine_btn_deposit)
    public TextView mineBtnDeposit;
    @BindView(R.id.mine_btn_game)
    public TextView mineBtnGame;
    @BindView(R.id.mine_btn_tt)
    public TextView mineBtnTt;
    @BindView(R.id.mine_btn_yx)
    public TextView mineBtnYx;
    @BindView(R.id.mine_btn_video)
    public TextView mineBtnVideo;
    @BindView(R.id.mine_btn_download)
    public TextView mineBtnDownload;
    @BindView(R.id.mine_ads_layout)
    public LinearLayout mineAdsLayout;
    @BindView(R.id.mine_swipe_container)
    public SwipeRefreshLayout mineSwipeContainer;

    /**
     * Inflated layout kept across view recreations so createView can hand back the same hierarchy
     * instead of inflating again.
     */
    public View rootView;
    /**
     * Backing list shared with taskAdapter; applyMineInfo replaces its contents in place so the
     * adapter keeps the same list reference.
     */
    public List<MineTaskEntity> taskList;
    public TaskAdapter taskAdapter;
    public MinePresenter presenter;
    /**
     * Server-supplied weight table for the gold draw, created in initSwipeRefresh and refilled on
     * every onMineInfoLoaded; pickGoldAmount reads it.
     */
    public List<MineInfoResponseEntity.MoneyWeight> moneyWeights;
    /**
     * Gold amount currently offered by the claim button, mirrored in the "mine_money_get_count"
     * preference so the same value survives until it is claimed or the countdown ends.
     */
    public int goldAmount;
    /**
     * True once today's gold for the current period has been claimed; updateGoldStatus uses it to
     * choose between the countdown and the claimable view.
     */
    public boolean moneyGetDone = false;
    /**
     * Seconds until the claim resets as reported by the server; -1 makes startCountDown fall back
     * to the time left until the next full hour.
     */
    public int resetSeconds = -1;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates; later calls return the cached view, so fields bound to it
        // stay valid across view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ah_fragment_mine, container, false);
        }
        return rootView;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The presenter must exist and have all three callbacks registered before loadMineInfo,
        // otherwise its results would have nowhere to go.
        presenter = new MinePresenter(getContext());
        presenter.setMineInfoCallback(this);
        presenter.setPangolinCallback(this);
        presenter.setMoneyGetCallback(this);
        presenter.loadMineInfo();

        // Passing null shows the cached login info immediately, before the network response
        // arrives and replaces it.
        bindUserInfo(null);
        initSwipeRefresh();
        initTaskRecycler();
        // The withdraw dialog is built once here and only shown or dismissed later from the click
        // handlers.
        initWithdrawDialog();
        // Starts the ad chain; currentPangolinId is still 0, so a successful response makes
        // onPangolinRewarded load the primary slot first.
        presenter.startPangolinTask("1", "YOUR_REWARD_VIDEO_CODE_ID");
    }

    /**
     * Bind user info to views.
     */
    public final void bindUserInfo(LoginInfoEntity info) {
        // Any exception while binding is caught and printed, leaving the views as they were.
        try {
            // Views are not bound yet (or already released), so there is nothing to fill.
            if (mineUserName == null) return;
            if (info != null) {
                // A fresh info object from the server is persisted, so a later call with null
                // shows these same values.
                DataHelper.saveDeviceData(getContext(), "login_user_info", info);
                DataHelper.setStringSF(getContext(), "mine_bine_phone_success", info.phone);
            } else {
                info = (LoginInfoEntity) DataHelper.getDeviceData(getContext(), "login_user_info");
            }
            if (NotNull.isNotNull(info.avatar)) {
                Timber.d("头像地址 ：" + info.avatar);
                Glide.with(getContext())
                        .load(info.avatar)
                        .error(R.drawable.index_user_icon)
                        .into(mineUserIcon);
            }
            mineUserName.setText(info.nick_name);
            mineUserDesc.setText("ID:" + info.uid);
            mineSum.setText(StringUtils.getDoubleText(info.total_balance));
            // Kept separately so the withdraw screen receives the raw balance, not the formatted
            // text.
            currentBalance = info.total_balance;

            indexVersion.setText("2.1.6");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMineInfoLoaded(MineInfoResponseEntity data) {
        // Notifies other event bus subscribers under the "reset_user_info" tag that new account
        // data has arrived.
        EventBus.getDefault().post("reset_user_info", "reset_user_info");
        if (mineSwipeContainer != null) {
            mineSwipeContainer.setRefreshing(false);
        }
        // Views are filled before the preference writes and gold update below, so the list and
        // balance appear even if those later steps throw.
        applyMineInfo(data);
        // Store red package flag
        DataHelper.setIntergerSF(getContext(), "wx_red_page_is_receive", data.base.is_task_new);
        // WeChat bind status
        if (data.base.is_weixin) {
            // Stored as 1 or -1 rather than a boolean so other readers of this preference can tell
            // bound from unbound.
            DataHelper.setIntergerSF(getContext(), "mine_bine_wx_success", 1);
        } else {
            DataHelper.setIntergerSF(getContext(), "mine_bine_wx_success", -1);
        }
        // Update gold config
        moneyWeights.clear();
        moneyWeights.addAll(data.money_get.conf);
        moneyGetDone = data.money_get.has_get;
        resetSeconds = data.money_get.reset;
        // Must run after both moneyGetDone and resetSeconds are set, since updateGoldStatus and
        // startCountDown read them.
        updateGoldStatus();
    }

    @Override
    public void onMoneyGot(String url, MineMoneyGetResponseEntity data) {
        // The presenter reports every money request through this callback, so only the claim
        // endpoint is handled here.
        if ("/v2/users/money_get".equals(url)) {
            // Shows the reward dialog with the amount that was displayed on the button, before the
            // cached amount is cleared below.
            NewGoldDialogActivity.startWithRewardType(getContext(), goldAmount, 2);
            mineSum.setText(StringUtils.getDoubleText(data.total_balance));
            currentBalance = data.total_balance;
            moneyGetDone = true;
            // Clearing the cached amount to 0 makes the next updateGoldView draw a fresh amount
            // from the weight table.
            DataHelper.setIntergerSF(getContext(), "mine_money_get_count", 0);
            // The reload sees has_get set and so starts the countdown through onMineInfoLoaded and
            // updateGoldStatus.
            presenter.loadMineInfo();
        }
    }

    @Override
    public void onPangolinRewarded(String url, TTAdsResponseEntity data) {
        // currentPangolinId nonzero means the primary slot holds the active task and
        // pangolinTaskId nonzero means the secondary does; exactly one of them is set after each
        // response.
        if ("/v2/pangolin/task_start".equals(url)) {
            // Alternate between the two reward video slots
            if (currentPangolinId == 0) {
                currentPangolinId = data.task_id;
                pangolinTaskId = 0;
                loadRewardVideoAd(currentPangolinId);
            } else {
                currentPangolinId = 0;
                pangolinTaskId = data.task_id;
                loadSecondaryRewardVideoAd(pangolinTaskId);
            }
        } else if ("/v2/pangolin/reward".equals(url)) {
            // A claimed reward immediately requests the next ad task, which flips the slot through
            // the branch above.
            presenter.startPangolinTask("1", "YOUR_REWARD_VIDEO_CODE_ID");
        }
    }

    /**
     * Failure callback shared by all presenter requests; each endpoint gets its own fallback.
     */
    @Override
    public void onRequestFailed(String url, String code, String message) {
        if (mineSwipeContainer != null) {
            mineSwipeContainer.setRefreshing(false);
        }
        // On a failed task start the slots still alternate, using 1 as the task id so the slot
        // check in onAdClose and openTaskByType still sees a nonzero value.
        if ("/v2/pangolin/task_start".equals(url)) {
            if (currentPangolinId == 0) {
                currentPangolinId = 1;
                pangolinTaskId = 0;
                loadRewardVideoAd(currentPangolinId);
            } else {
                currentPangolinId = 0;
                pangolinTaskId = 1;
                loadSecondaryRewardVideoAd(pangolinTaskId);
            }
        } else if ("/v2/users/money_get".equals(url)) {
            ToastUtil.makeText(getActivity(), code, message);
        } else if ("/v2/users/my".equals(url)) {
            // Forces the next countdown to count to the top of the hour, since no server reset
            // time is known.
            resetSeconds = -1;
        }
    }

    /**
     * Bottom sheet asking to confirm a withdrawal; its two buttons route back to onClick.
     */
    public BottomDialog withdrawDialog;
    public TextView dialogCancelView;
    public TextView withdrawNowView;

    public final void initWithdrawDialog() {
        withdrawDialog = new BottomDialog(getContext(), R.style.BlackWindowBg);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.ah_dialog_withdraw, null);
        dialogCancelView = dialogView.findViewById(R.id.mine_withdraw_dialog_cancel);
        // The dialog buttons use this fragment's onClick, not the annotated onViewClicked handler.
        dialogCancelView.setOnClickListener(this);
        withdrawNowView = dialogView.findViewById(R.id.mine_withdraw_dialog_now);
        withdrawNowView.setOnClickListener(this);
        withdrawDialog.setContentView(dialogView);
    }

    /**
     * Show or start count-based on claim status.
     */
    public final void updateGoldStatus() {
        // A claimed state shows the countdown; otherwise the button shows a claimable amount.
        if (moneyGetDone) {
            startCountDown();
        } else {
            updateGoldView();
        }
    }

    /**
     * Start countdown timer based on config.
     */
    public final void startCountDown() {
        try {
            if (mineUserGoldImage == null) return;
            mineUserGoldImage.setImageResource(R.drawable.mine_user_gold_countdown);
            // Without a server value the countdown targets the next full hour: at 10:15:30, 3600 -
            // (15*60 + 30) = 2670 seconds, so 2,670,000 ms.
            if (resetSeconds == -1) {
                Calendar now = Calendar.getInstance();
                countdownMillis = (3600 - (now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND))) * 1000;
            } else {
                countdownMillis = resetSeconds * 1000;
            }
            // Any previous timer is cancelled first so two timers never post ticks to the handler
            // at once.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            countDownTimer = new CountDownTimer(countdownMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The handler is nulled in onDestroy, so ticks after that are dropped.
                    if (handler != null) {
                        Message msg = Message.obtain();
                        // Message 1 carries the remaining milliseconds as a Long in obj; message 2
                        // marks the end of the countdown.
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
            countDownTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Active countdown, cancelled in onDestroyView and when a new countdown starts.
     */
    public CountDownTimer countDownTimer;
    public long countdownMillis;
    /**
     * Formats remaining milliseconds as minutes and seconds; in a whole-hour time zone 2,670,000
     * ms shows as 44:30.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    /**
     * Created with the no-argument constructor, so messages run on the thread that builds the
     * fragment, which lets timer callbacks touch views.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (mineUserGetGold == null || mineUserDownTime == null) return;
                    long millis = ((Long) msg.obj).longValue();
                    // Disabling on each tick keeps the claim button off for the whole countdown.
                    mineUserGetGold.setEnabled(false);
                    mineUserDownTime.setText(timeFormat.format(millis));
                    break;
                case 2:
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    // Clears the cached amount so updateGoldView draws a new one for the next
                    // period.
                    DataHelper.setIntergerSF(getContext(), "mine_money_get_count", 0);
                    // Resets the button to a claimable state; the server has not been asked again,
                    // so moneyGetDone stays as it was until the next info load.
                    updateGoldView();
                    break;
            }
        }
    };

    /**
     * Handle task item click based on task type.
     */
    public BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Relies on each item's button view carrying an Integer tag holding its task type; a
            // missing tag would fail the unboxing.
            int taskType = (int) view.findViewById(R.id.task_item_button).getTag();
            openTaskByType(taskType);
        }
    };

    /**
     * Handle task child click by task state.
     */
    public BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Position indexes taskList directly, which matches the adapter because both share the
            // same list.
            MineTaskEntity item = taskList.get(position);
            int state = item.getState();
            // Only state 0 leads to navigation; other states do nothing visible here.
            if (state == 0) {
                openTaskByType(item.getTask_type());
            } else if (state == 1) {
                item.getAward_type();
            }
        }
    };

    /**
     * Loaded ad for the primary slot, assigned in loadRewardVideoAd's load callback and shown by
     * task type 10.
     */
    public TTRewardVideoAd rewardVideoAd;
    public TTRewardVideoAd rewardVideoAdSecondary;
    /**
     * Task id for the primary slot; nonzero also marks the primary slot as the active one.
     */
    public long currentPangolinId;
    /**
     * Task id for the secondary slot, set only while currentPangolinId is 0.
     */
    public long pangolinTaskId;

    /**
     * Video ad callback listener.
     */
    public TTRewardVideoAd.RewardAdInteractionListener rewardAdListener = new TTRewardVideoAd.RewardAdInteractionListener() {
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
            Timber.d("ad  onAdClose");
            // Whichever id is nonzero names the task just shown; closing the ad is what triggers
            // the reward claim, regardless of onRewardVerify.
            long taskId = currentPangolinId != 0 ? currentPangolinId : pangolinTaskId;
            // A successful claim comes back through onPangolinRewarded as "/v2/pangolin/reward"
            // and starts the next task.
            presenter.claimPangolinReward(taskId, 0, "", 0);
        }

        @Override
        public void onVideoError() {
            Timber.d("ad  onVideoError");
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
            Timber.d("ad  onRewardVerify   rewardVerify =  " + rewardVerify + ",  rewardAmount = " + rewardAmount + ",  rewardName = " + rewardName);
        }

        @Override
        public void onSkippedVideo() {
            Timber.d("ad  onSkippedVideo");
        }

        @Override
        public void onVideoComplete() {
            Timber.d("ad  onVideoComplete");
        }
    };

    /**
     * Attached to both loaded ads; every download event is ignored.
     */
    public TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
        @Override
        public void onIdle() {
        }
        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        }
        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        }
        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        }
        @Override
        public void onInstalled(String fileName, String appName) {
        }
        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        }
    };

    public final void initTaskRecycler() {
        taskList = new ArrayList<>();
        // Vertical scrolling is turned off so the list lays out fully inside the outer ScrollView,
        // which does the scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mineTaskRecyclerDay.setLayoutManager(layoutManager);
        mineTaskRecyclerDay.addItemDecoration(new MDividerItemDecoration());
        taskAdapter = new TaskAdapter(R.layout.ah_item_task_list, taskList);
        mineTaskRecyclerDay.setAdapter(taskAdapter);
        // Row taps route by the button's tag type, while child taps route by the item's state.
        taskAdapter.setOnItemClickListener(itemClickListener);
        taskAdapter.setOnItemChildClickListener(itemChildClickListener);
    }

    public final void initSwipeRefresh() {
        // The weight list is created here, so this must run before the first onMineInfoLoaded
        // clears and refills it.
        moneyWeights = new ArrayList<>();
        mineSwipeContainer.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.ah_color21));
        mineSwipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling to refresh reloads account info; the spinner stops in onMineInfoLoaded
                // or onRequestFailed.
                presenter.loadMineInfo();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_withdraw_dialog_cancel:
                if (withdrawDialog != null) {
                    withdrawDialog.dismiss();
                }
                break;
            case R.id.mine_withdraw_dialog_now:
                if (withdrawDialog != null) {
                    withdrawDialog.dismiss();
                }
                // The withdraw screen gets the balance last stored from user info or a claim
                // response.
                Intent intent = new Intent(getContext(), AHDrawMoneyActivity.class);
                intent.putExtra("account_balance", currentBalance);
                ArmsUtils.startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Drops pending tick and finish messages so none run against a destroyed fragment; the
            // handler is then nulled so onTick stops posting.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Ad references are dropped with the view; the ids stay, so the alternation continues with
        // the next task response.
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
        if (rewardVideoAdSecondary != null) {
            rewardVideoAdSecondary = null;
        }
        // The timer is cancelled with the view because its ticks update views that are about to go
        // away.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty task list means data has not arrived yet, so the spinner is shown until
        // applyMineInfo hides it.
        if (taskList != null && taskList.size() == 0 && mineTaskRecyclerProgress != null) {
            mineTaskRecyclerProgress.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.mine_btn_deposit, R.id.mine_btn_game, R.id.mine_btn_qiandao, R.id.mine_btn_bangdan,
            R.id.mine_btn_yue, R.id.mine_btn_download, R.id.mine_btn_tt, R.id.mine_btn_yx,
            R.id.mine_btn_video, R.id.mine_service_item_ly, R.id.mine_version_item_ly,
            R.id.mine_clear_item_ly, R.id.mine_user_get_gold})
    public void onViewClicked(View view) {
        // The @OnClick list names views with underscore ids, while the cases compare against
        // camel-case ids.
        switch (view.getId()) {
            case R.id.mineUserGetGold:
                // The claim sends the amount currently displayed; the result comes back through
                // onMoneyGot or onRequestFailed.
                presenter.claimMoney(goldAmount);
                break;
            case R.id.mineBtnDeposit:
                if (withdrawDialog != null) {
                    withdrawDialog.show();
                    YMEvent.onEvent(getContext(), "mine_withdraw_now", "我的_立即提现");
                }
                break;
            case R.id.mineBtnGame:
                YMEvent.onEvent(getContext(), "mine_small_game", "我的_小游戏");
                ((AHMainActivity) getActivity()).setCurrentPage(CommonArr.AH_TAB_INDEX_SMALL_GAME);
                break;
            case R.id.mineBtnQiandao:
                YMEvent.onEvent(getContext(), "mine_checkin_everyday", "我的_每日签到");
                ArmsUtils.startActivity(AHDailyCheckInActivity.class);
                break;
            case R.id.mineBtnBangdan:
                YMEvent.onEvent(getContext(), "mine_bounty_week_list", "我的_赏金周榜");
                ArmsUtils.startActivity(AHBountyWeekActivity.class);
                break;
            case R.id.mineBtnYue:
                YMEvent.onEvent(getContext(), "mine_balance_detial", "我的_余额明细");
                ArmsUtils.startActivity(AHBalanceDetailActivity.class);
                break;
            case R.id.mineBtnDownload:
                YMEvent.onEvent(getContext(), "mine_download_manager", "我的_下载管理");
                ArmsUtils.startActivity(AHDownManagerActivity.class);
                break;
            case R.id.mineBtnTt:
                YMEvent.onEvent(getContext(), "mine_news_income", "我的_头条收益");
                AHIncomeActivity.start(getContext(), 1);
                break;
            case R.id.mineBtnYx:
                YMEvent.onEvent(getContext(), "mine_game_income", "我的_游戏收益");
                AHIncomeActivity.start(getContext(), 4);
                break;
            case R.id.mineBtnVideo:
                YMEvent.onEvent(getContext(), "mine_video_income", "我的_视频收益");
                AHIncomeActivity.start(getContext(), 3);
                break;
            case R.id.mineServiceItemLy:
            case R.id.mineVersionItemLy:
                break;
            case R.id.mineClearItemLy:
                try {
                    // The toast appears before the cleanup runs, and any exception from the
                    // cleanup is only printed.
                    ArmsUtils.makeText(getContext(), "清理成功");
                    // Clears the download library's task records and then deletes the folder at
                    // TasksManager.PATH.
                    FileDownloader.getImpl().clearAllTaskData();
                    FileUtils.deleteFileSaveDirectory(TasksManager.PATH);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Event bus entry point that shows the refresh spinner while reloading, unlike the silent
     * reload below.
     */
    @Subscriber(tag = "refresh_user_info")
    public void refreshUserInfo(String text) {
        try {
            if (mineSwipeContainer != null) {
                mineSwipeContainer.setRefreshing(true);
            }
            presenter.loadMineInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads account info without showing the refresh spinner.
     */
    @Subscriber(tag = "get_user_info")
    public void reloadUserInfo(String text) {
        try {
            presenter.loadMineInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Update gold view with the stored gold amount.
     */
    public final void updateGoldView() {
        try {
            if (mineUserGoldImage == null) return;
            // A stored positive amount is reused, so the amount shown stays the same across screen
            // visits until it is claimed or reset.
            goldAmount = DataHelper.getIntergerSF(getContext(), "mine_money_get_count");
            // Zero or less means no amount is pending, so a new one is drawn and saved right away.
            if (goldAmount <= 0) {
                goldAmount = pickGoldAmount(moneyWeights);
                DataHelper.setIntergerSF(getContext(), "mine_money_get_count", goldAmount);
            }
            // 58 and 38 get their own images; any other amount, including the fallback 28, uses
            // the default image.
            if (goldAmount == 58) {
                Glide.with(getContext()).load(R.drawable.mine_user_gold_2).into(mineUserGoldImage);
            } else if (goldAmount == 38) {
                Glide.with(getContext()).load(R.drawable.mine_user_gold_1).into(mineUserGoldImage);
            } else {
                Glide.with(getContext()).load(R.drawable.mine_user_gold_0).into(mineUserGoldImage);
            }
            // Clears the leftover countdown text and re-enables the claim that the tick handler
            // disabled.
            mineUserDownTime.setText("");
            mineUserGetGold.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Time of the last allowed click in milliseconds; it changes only when a click gets through.
     */
    public long lastClickTime = 0;

    /**
     * Debounce click: return true if still within cooldown.
     */
    public boolean isClickThrottled() {
        long now = System.currentTimeMillis();
        long diff = now - lastClickTime;
        // Throttled clicks do not update lastClickTime: after a click at 1000 ms, one at 1400 ms
        // is blocked (400 < 600) and one at 1700 ms passes (700). A clock moved backwards gives a
        // negative diff, which is allowed.
        if (0 < diff && diff < 600) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Raw balance from the last user info or claim response, handed to the withdraw screen.
     */
    public double currentBalance;

    /**
     * Slot description of the last ad request for each slot, rebuilt on every load.
     */
    public AdSlot adSlot;
    public AdSlot adSlotSecondary;

    public final void loadRewardVideoAd(long taskId) {
        adSlot = AdManager.buildRewardVideoSlot(getContext(), "YOUR_REWARD_VIDEO_CODE_ID", taskId);
        // Loading is asynchronous; rewardVideoAd stays as before until onRewardVideoAdLoad fires,
        // and a load error leaves it unchanged.
        AdManager.getAdNative(getContext()).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Timber.i("激励视频加载成功");
                rewardVideoAd = ad;
                // The shared listeners are attached as soon as the ad arrives so closing it claims
                // the reward for the primary task.
                rewardVideoAd.setRewardAdInteractionListener(rewardAdListener);
                rewardVideoAd.setDownloadListener(downloadListener);
            }

            @Override
            public void onRewardVideoCached() {
                Timber.i("激励视频缓存成功");
            }

            @Override
            public void onError(int code, String message) {
                Timber.i("激励视频加载失败 code = " + code + ",  mess = " + message);
            }
        });
    }

    public final void loadSecondaryRewardVideoAd(long taskId) {
        // Same flow as the primary loader but with the second code id, storing its ad in
        // rewardVideoAdSecondary.
        adSlotSecondary = AdManager.buildRewardVideoSlot(getContext(), "YOUR_REWARD_VIDEO_CODE_ID_2", taskId);
        AdManager.getAdNative(getContext()).loadRewardVideoAd(adSlotSecondary, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Timber.i("激励视频加载成功");
                rewardVideoAdSecondary = ad;
                rewardVideoAdSecondary.setRewardAdInteractionListener(rewardAdListener);
                rewardVideoAdSecondary.setDownloadListener(downloadListener);
            }

            @Override
            public void onRewardVideoCached() {
                Timber.i("激励视频缓存成功");
            }

            @Override
            public void onError(int code, String message) {
                Timber.i("激励视频加载失败 code = " + code + ",  mess = " + message);
            }
        });
    }

    /**
     * Apply server data to views.
     */
    public final void applyMineInfo(MineInfoResponseEntity data) {
        try {
            // data.base goes through bindUserInfo, which also caches it locally and refreshes the
            // balance.
            bindUserInfo(data.base);

            if (taskList != null && mineTaskRecyclerDayLayout != null) {
                // The section is hidden when there are no tasks, but the list is still cleared and
                // refilled below so stale rows do not remain.
                if (data.task_list == null || data.task_list.size() == 0) {
                    mineTaskRecyclerDayLayout.setVisibility(View.GONE);
                } else {
                    mineTaskRecyclerDayLayout.setVisibility(View.VISIBLE);
                }
                taskList.clear();
                taskList.addAll(data.task_list);
                // The adapter sees the new rows only after this notify, since the shared list was
                // changed in place.
                taskAdapter.notifyDataSetChanged();
            }

            if (mineTaskRecyclerProgress != null) {
                // Hidden even when the list is empty, so the spinner does not stay up after data
                // has arrived.
                mineTaskRecyclerProgress.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Open the corresponding activity by task type.
     */
    public final void openTaskByType(int taskType) {
        // Rapid repeated taps within 600 ms are ignored so one task screen is not opened twice.
        if (isClickThrottled()) return;
        switch (taskType) {
            case 1:
                YMEvent.onEvent(getContext(), "mine_task_checkin_everyday", "我的_任务_每日签到");
                ArmsUtils.startActivity(AHDailyCheckInActivity.class);
                break;
            case 2:
                YMEvent.onEvent(getContext(), "mine_banner_of_invite", "我的_banner去邀请");
                ArmsUtils.startActivity(AHNewInviteActivity.class);
                break;
            case 3:
                YMEvent.onEvent(getContext(), "mine_task_play_game", "我的_任务_高额游戏");
                ((AHMainActivity) getActivity()).setCurrentPage(CommonArr.AH_TAB_INDEX_MONEY);
                break;
            case 4:
                ArmsUtils.startActivity(AHNewRewardYiYuanActivity.class);
                break;
            case 5:
                ArmsUtils.startActivity(AHStepCountActivity.class);
                break;
            case 6:
                ArmsUtils.startActivity(AHPunchActivity.class);
                break;
            case 7:
                // This task type only scrolls the page back to the top.
                scrollView.smoothScrollTo(0, 0);
                break;
            case 8:
                YMEvent.onEvent(getContext(), "mine_task_play_small_game", "我的_任务_小游戏");
                ((AHMainActivity) getActivity()).setCurrentPage(CommonArr.AH_TAB_INDEX_SMALL_GAME);
                break;
            case 9:
                YMEvent.onEvent(getContext(), "mine_task_read_news", "我的_任务_看头条");
                ((AHMainActivity) getActivity()).setCurrentPage(CommonArr.AH_TAB_INDEX_NEWS);
                break;
            case 10:
                YMEvent.onEvent(getContext(), "mine_task_watch_video", "我的_任务_看视频赚钱");
                // The slot picked matches the one onPangolinRewarded last loaded; if that ad has
                // not finished loading, nothing is shown.
                TTRewardVideoAd ad = currentPangolinId != 0 ? rewardVideoAd : rewardVideoAdSecondary;
                if (ad == null) {
                    return;
                }
                ad.showRewardVideoAd(getActivity());
                break;
        }
    }

    /**
     * Pick a random gold amount based on weighted probabilities.
     */
    public int pickGoldAmount(List<MineInfoResponseEntity.MoneyWeight> conf) {
        // Null or empty weights fall back to a fixed 28, which uses the default image in
        // updateGoldView.
        if (conf == null || conf.size() <= 0) {
            Timber.d("返回的数组是空的");
            return 28;
        }

        // Weights are treated as percentages of a roll from 0 to 99, giving at most three
        // outcomes: with weights 50 and 30, rolls 0–49 pick entry 0, 50–79 entry 1, and 80–99
        // entry 2.
        int roll = new Random().nextInt(100);
        int idx;
        if (roll < conf.get(0).weight) {
            idx = 0;
        } else if (roll < conf.get(0).weight + conf.get(1).weight) {
            idx = 1;
        } else {
            idx = 2;
        }
        return conf.get(idx).gold;
    }
}
