/*
 * Runs the home step-reward page. The page shows live step count with distance, calories and time,
 * four floating coin bubbles, novice and daily task lists, a banner, the balance and sign-in
 * status. onCreateView binds the views, initPresenters registers this fragment as the receiver for
 * every presenter callback and requests user info, and initViews then draws the steps, builds the
 * lists and banner, and posts message 1 to start animations, pull-to-refresh and the step ad load.
 * Presenter callbacks fill the bubble, threshold and reward fields that the click handlers later
 * read to decide what to claim. Step counts arrive from shared preferences and EventBus, and a
 * five-minute timer keeps re-requesting walk money. Two reward-video ads drive claims when they
 * close: one tied to a server task id and one shown from the task reward dialog.
 */
package com.jf.house.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.commonlibs.utils.NotNull;
import com.jf.commonlibs.utils.RomUtil;
import com.jf.commonlibs.utils.StringUtils;
import com.jf.commonlibs.utils.ToastUtil;
import com.jf.commonlibs.utils.WeChatUtil;
import com.jf.commonlibs.utils.YMEvent;
import com.jf.commonlibs.utils.calendarprovider.calendar.CalendarProviderManager;
import com.jf.commonlibs.widgets.LocalImageHolderView;
import com.jf.commonlibs.widgets.StepCountView;
import com.jf.commonlibs.widgets.TipsDialog;
import com.jf.commonres.source.CommonArr;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.main.LoginInfoEntity;
import com.jf.house.mvp.model.entity.makemoney.WalkBubbleEntity;
import com.jf.house.mvp.model.entity.mine.MineMoneyGetRequestEntity;
import com.jf.house.mvp.model.entity.mine.MineTaskEntity;
import com.jf.house.mvp.model.entity.responseEntity.MineInfoResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.MineMoneyGetResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.MineWXResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.TTAdsResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.WalkMoneyResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.XWTaskResponseEntity;
import com.jf.house.mvp.presenter.main.MainPresenter;
import com.jf.house.mvp.presenter.makemoney.MakeMoneyPresenter;
import com.jf.house.mvp.presenter.mine.MinePresenter;
import com.jf.house.ui.activity.AHH5DuoYouWebInfoActivity;
import com.jf.house.ui.activity.AHH5WebInfoActivity;
import com.jf.house.ui.activity.invite.AHInviteFriendActivity;
import com.jf.house.ui.activity.main.AHH5WebAppInfoActivity;
import com.jf.house.ui.activity.main.AHMainActivity;
import com.jf.house.ui.activity.main.AHMainWithdrawActivity;
import com.jf.house.ui.activity.mine.AHBalanceDetailActivity;
import com.jf.house.ui.activity.mine.AHBindPhoneActivity;
import com.jf.house.ui.activity.mine.AHDrawMoneyActivity;
import com.jf.house.ui.activity.news.NewGoldDialogActivity;
import com.jf.house.ui.activity.punch.AHPunchActivity;
import com.jf.house.ui.activity.step.AHBodyDataActivity;
import com.jf.house.ui.adapter.mine.MainBBlNewTaskAdapter;
import com.jf.house.ui.adapter.mine.MainBBlTaskAdapter;
import com.jf.house.ui.widgets.MainTaskRewardDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.autolayout.AutoRelativeLayout;

import com.jf.house.ui.decoration.MDividerItemDecoration;
import framework.sport.step.util.StepFormatter;
import app.ui.base.BaseFragment;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import androidx.core.content.ContextCompat;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jf.commonlibs.utils.DataHelper;
import com.jf.house.ad.AdManager;
import timber.log.Timber;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * One object implements all nine callback interfaces, so every presenter result comes back here
 * once the set* calls in initPresenters have registered it.
 */
public class AHMainBBLFragment extends BaseFragment implements MakeMoneyPresenter.WalkMoneyView,
        MinePresenter.MineInfoCallback, MinePresenter.MoneyGetCallback, MainPresenter.BannerTaskView, MinePresenter.WxBindCallback,
        MinePresenter.PangolinCallback, MinePresenter.WalkBubbleCallback, MinePresenter.SignHintCallback, MinePresenter.NoviceTaskCallback {

    /**
     * Kept for the life of the fragment. onCreateView inflates and initializes only while this is
     * null, so a recreated view hierarchy reuses the same bound views and does not repeat the init
     * work.
     */
    public View rootView;
    public MinePresenter minePresenter;
    public RxPermissions rxPermissions;
    public MakeMoneyPresenter makeMoneyPresenter;
    public MainPresenter mainPresenter;
    /**
     * Cooldown between watches of the daily video task. startRewardCountdown starts it after the
     * bubble ad closes, and its ticks keep canWatchVideo false until it finishes.
     */
    public CountDownTimer rewardCountdownTimer;
    /**
     * Periodic walk-money refresh. Its onFinish posts message 2, which restarts it only while this
     * field is non-null, so nulling it in onDestroy ends the cycle.
     */
    public CountDownTimer refreshTimer;

    public AppComponent appComponent;

    /**
     * Sent with each banner click. showBannerTask replaces it with the recommend_id of each
     * result, so the next click asks with the id the server last returned.
     */
    public String recommendId = "1";

    @BindView(R.id.all_step_view)
    public AutoRelativeLayout allStepView;
    @BindView(R.id.step_view)
    public StepCountView stepView;
    @BindView(R.id.step_btn)
    public ImageView stepBtn;
    @BindView(R.id.all_invite_friend)
    public RelativeLayout allInviteFriend;

    @BindView(R.id.jf_step_one_getmoney_lay)
    public RelativeLayout jf_step_one_getmoney_lay;
    @BindView(R.id.jf_ac_step_money_image)
    public ImageView jfAcStepMoneyImage;
    @BindView(R.id.jf_ac_step_qindao_day)
    public TextView jf_ac_step_qindao_day;
    @BindView(R.id.jf_ac_step_money)
    public TextView jf_ac_step_money;
    @BindView(R.id.jf_step_small_people)
    public ImageView jfStepSmallPeople;
    /**
     * Daily task type 5 scrolls this back to the top, where the step view is.
     */
    @BindView(R.id.jf_ac_scrollview)
    public ScrollView jf_ac_scrollview;

    @BindView(R.id.tv_miles)
    public TextView tvMiles;
    @BindView(R.id.tv_calorie)
    public TextView tvCalorie;
    @BindView(R.id.tv_time)
    public TextView tvTime;

    //气泡

    @BindView(R.id.tv_left_top)
    public TextView tvLeftTop;
    @BindView(R.id.tv_right_top)
    public TextView tvRightTop;
    @BindView(R.id.tv_left_bottom)
    public TextView tvLeftBottom;
    @BindView(R.id.tv_right_bottom)
    public TextView tvRightBottom;

    //新手任务
    @BindView(R.id.mine_task_recycler_new_title)
    public TextView mineTaskRecyclerNewTitle;
    @BindView(R.id.mine_task_recycler_new_lay)
    public RelativeLayout mineTaskRecyclerNewLay;
    @BindView(R.id.mine_task_recycler_new)
    public RecyclerView mineTaskRecyclerNew;

    //每日任务
    @BindView(R.id.mine_task_recycler_day_title)
    public TextView mineTaskRecyclerDayTitle;
    @BindView(R.id.mine_task_recycler_day)
    public RecyclerView mineTaskRecyclerDay;
    /**
     * Its spinner is stopped in onMineInfoLoaded and onRequestFailed. Both check for null because
     * results can arrive without a bound view.
     */
    @BindView(R.id.mine_swipe_container)
    public SwipeRefreshLayout mineSwipeContainer;

    //轮播
    @BindView(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;

    /**
     * Latest known step count, taken from the "ah_step" preference or the "ah_step" event. It is
     * sent with walk-money requests and drives the right-bottom coin math and the step-button
     * threshold check.
     */
    public int stepCount = 0;
    /**
     * Copied from each walk-money response. The step button claims only while this is above zero.
     */
    public int rewardNum = 0;
    /**
     * Only decides whether tvRightBottom is drawn at the start of onWalkMoneyLoaded. The same
     * method recomputes and redraws that bubble further down.
     */
    public int walkGold = 0;
    /**
     * Coins already taken from the right-bottom bubble. This is subtracted from stepCount / 10,
     * and once it reaches 2000 the bubble stays hidden.
     */
    public int walkRewardGold = 0;
    /**
     * The step_num of the current walk reward rule, set only when that rule pays gold. It starts
     * at 0, so before the first response every positive step count passes the checks in onClick
     * and updateStepCount.
     */
    public int rewardStepThreshold = 0;

    /**
     * Set in onDestroyView. onResume restarts the animations once when the retained rootView comes
     * back, then clears the flag.
     */
    public boolean viewDestroyed = false;
    public int lastClaimedCoin = 0;
    /**
     * False while rewardCountdownTimer is running. Daily task type 10 refuses to show a video
     * until onFinish sets it back to true.
     */
    public boolean canWatchVideo = true;
    /**
     * Row of the daily video task. The countdown rewrites this row's suffix on every tick.
     */
    public int videoItemPosition;

    /**
     * State, gold and bubble id for each server bubble, kept from the last walk-money response. A
     * state of 1 marks a bubble as drawn and claimable, gold is the amount shown, and bubble is
     * the id sent with the claim.
     */
    public int leftTopState;
    public int leftTopGold;
    public int leftTopBubble;
    public int rightTopState;
    public int rightTopGold;
    public int rightTopBubble;
    /**
     * The left-bottom bubble has no gold field. It shows a question mark instead of an amount, so
     * only its state and id are kept.
     */
    public int leftBottomState;
    public int leftBottomBubble;
    /**
     * Derived from steps, not from the server: stepCount / 10 - walkRewardGold, recomputed in
     * onWalkMoneyLoaded and applyStepCount. Its value is both the amount claimed and the amount
     * shown.
     */
    public int rightBottomCoin;
    /**
     * Server id of the current video task. 0 means none, which makes onMineInfoLoaded start one.
     * The id is also baked into the bubble ad slot.
     */
    public long taskId;

    /**
     * Bound to the main looper so both messages run on the UI thread. Message 1 is a one-time
     * post-init step; message 2 comes from refreshTimer.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            // Message 1 is posted once from initViews, so this work runs after onCreateView has
            // returned and all views and presenters exist.
            if (message.what == 1) {
                Glide.with(getContext()).load(R.mipmap.step_people).into(jfStepSmallPeople);
                pulseStepButton();
                startBubbleFloat();
                initSwipeRefresh();
                loadStepRewardVideo();
            } else if (message.what == 2) {
                if (minePresenter != null) {
                    makeMoneyPresenter.requestWalkMoney(stepCount);
                }
                // Restarts the five-minute timer only while it has not been cleared, which makes
                // the refresh repeat until onDestroy.
                if (refreshTimer != null) {
                    startRefreshTimer();
                }
            }
        }
    };
    //新手任务列表
    public MainBBlNewTaskAdapter newTaskAdapter;
    /**
     * The adapter is built over this same list object. bindHomeData therefore clears and refills
     * it in place and then notifies the adapter.
     */
    public List<MineInfoResponseEntity.NewTaskEntity> newTasks;
    //每日任务列表
    public MainBBlTaskAdapter dayTaskAdapter;
    /**
     * Filled in place by bindHomeData, like newTasks. The click listeners index into it by adapter
     * position.
     */
    public List<MineTaskEntity> dayTasks;
    //每日任务点击
    public BaseQuickAdapter.OnItemChildClickListener dayTaskChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            MineTaskEntity entity = dayTasks.get(position);
            if (entity.getState() == 0) {
                handleDayTaskClick(entity.getTask_type(), position);
            } else if (entity.getState() == 1) {
                pendingRewardType = 2;
                pendingTaskType = entity.getTask_type();
                showRewardDialog();
            }
        }
    };

    //新手任务监听
    public BaseQuickAdapter.OnItemChildClickListener newTaskChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            MineInfoResponseEntity.NewTaskEntity entity = newTasks.get(position);
            if (entity.state == 0) {
                handleNewTaskClick(entity.task_type);
            } else if (entity.state == 1) {
                pendingRewardType = 1;
                pendingTaskType = entity.task_type;
                showRewardDialog();
            }
        }
    };
    //新手任务整行点击
    public BaseQuickAdapter.OnItemClickListener newTaskItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            MineInfoResponseEntity.NewTaskEntity entity = newTasks.get(position);
            if (entity.state == 0) {
                handleNewTaskClick(entity.task_type);
            }
        }
    };
    /**
     * Row click on a daily task opens the task whatever its state.
     */
    public BaseQuickAdapter.OnItemClickListener dayTaskItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            MineTaskEntity entity = dayTasks.get(position);
            handleDayTaskClick(entity.getTask_type(), position);
        }
    };

    /**
     * Written just before showRewardDialog. stepRewardAdListener.onAdClose reads both to decide
     * which claim to send: reward type 1 is novice, 2 is daily. They are not reset here after a
     * claim.
     */
    public int pendingTaskType;
    public int pendingRewardType;
    /**
     * Created on the first "sign-in reminder" novice click and reused after that.
     */
    public TipsDialog calendarTipsDialog;
    /**
     * Timestamp of the last accepted click, shared by onClick and both task handlers through
     * isClickTooFrequent.
     */
    public long lastClickTime = 0;
    /**
     * The dialog that offers the task reward through a video. It is dismissed and nulled when the
     * step ad starts showing.
     */
    public MainTaskRewardDialog rewardDialog;

    /**
     * Ad for the daily video task (type 10), loaded with the current taskId. It stays null until
     * the first load succeeds.
     */
    public TTRewardVideoAd bubbleRewardVideoAd;
    public TTRewardVideoAd.RewardAdInteractionListener bubbleRewardAdListener = new TTRewardVideoAd.RewardAdInteractionListener() {

        @Override
        public void onAdShow() {
            Timber.d("ad  onAdShow");
        }

        @Override
        public void onAdVideoBarClick() {
            Timber.d("ad  onAdVideoBarClick");
        }

        // Closing the ad claims the reward for the current taskId and starts the watch cooldown.
        // The claim result returns to onPangolinRewarded, which starts the next task and so loads
        // the next ad.
        @Override
        public void onAdClose() {
            minePresenter.claimPangolinReward(taskId, 0, "", 0);
            startRewardCountdown();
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
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

        }

        @Override
        public void onSkippedVideo() {
            Timber.d("ad  onSkippedVideo");
        }
    };

    public TTRewardVideoAd stepRewardVideoAd;
    public TTRewardVideoAd.RewardAdInteractionListener stepRewardAdListener = new TTRewardVideoAd.RewardAdInteractionListener() {

        // Dismissing here means the reward dialog is already gone when the user returns from the
        // video.
        @Override
        public void onAdShow() {
            Timber.d("ad  onAdShow");
            if (rewardDialog != null) {
                rewardDialog.dismiss();
                rewardDialog = null;
            }
        }

        @Override
        public void onAdVideoBarClick() {
            Timber.d("ad  onAdVideoBarClick");
        }

        // Sends the claim chosen before the dialog opened. Any pendingRewardType other than 1 or 2
        // claims nothing.
        @Override
        public void onAdClose() {
            if (pendingRewardType == 1) {
                minePresenter.claimNoviceReward(pendingTaskType);
            } else if (pendingRewardType == 2) {
                minePresenter.claimDayReward(pendingTaskType);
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
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

        }

        @Override
        public void onSkippedVideo() {
            Timber.d("ad  onSkippedVideo");
        }
    };

    /**
     * Two local banner images, each with its own indicator image, rotating every 3000 ms. A click
     * on any page requests the banner task for recommendId, and the result opens in
     * showBannerTask.
     */
    public final void initBanner() {
        final List<Integer> imgList = Arrays.asList(R.mipmap.bbl_banner_1, R.mipmap.bbl_banner_2);
        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, imgList).setPageIndicator(new int[]{R.mipmap.bg_banner_dot3, R.mipmap.bg_banner_dot4}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientBanner.setOnItemClickListener(position -> {
            mainPresenter.loadBannerTask(recommendId);
            YMEvent.onEvent(getContext(), "home_banner_task", "首页_banner_任务");
        });
        convenientBanner.startTurning(3000L);
    }

    /**
     * Moves the view 15 pixels down and back, 500 ms each way, with no end. The set is attached to
     * the view and started right away.
     */
    public final void startFloatAnimation(View view) {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 15);//上下移动
        translateAnimation.setDuration(500);//动画持续时间
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        animationSet.addAnimation(translateAnimation);
        view.setAnimation(animationSet);
        animationSet.start();//启动动画
    }

    //脉冲（闪烁）
    public final void pulseStepButton() {
        AnimationSet animationSet = new AnimationSet(true);

        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);

        animationSet.addAnimation(scaleAnimation);

        stepBtn.setAnimation(animationSet);

        animationSet.start();
    }

    /**
     * Hides the bubble but leaves the view clickable. The click handlers check the matching state
     * or coin value rather than what is drawn.
     */
    public final void clearBubble(TextView view) {
        view.setText("");
        view.setBackground(null);
    }

    //设置气泡
    public final void showBubbleCoin(TextView view, int gold) {
        view.setText("" + gold);
        view.setBackgroundResource(R.mipmap.dialog_bg_z);
    }

    /**
     * Stops the pull-to-refresh spinner and draws the user data. A new video task is requested
     * only when no task id is held yet.
     */
    @Override
    public void onMineInfoLoaded(MineInfoResponseEntity entity) {
        if (mineSwipeContainer != null) {
            mineSwipeContainer.setRefreshing(false);
        }
        bindHomeData(entity);
        if (taskId == 0) {
            minePresenter.startPangolinTask("1", "YOUR_REWARD_AD_CODE_ID");
        }
    }

    /**
     * Marks WeChat as bound so the step button switches state on the next walk-money result, then
     * refreshes it. The "refresh_user_info" post is also received by refreshUserInfo here, which
     * reloads user info.
     */
    @Override
    public void onWxBound(MineWXResponseEntity entity) {
        DataHelper.setIntergerSF(getContext(), "mine_bine_wx_success", 1);
        makeMoneyPresenter.requestWalkMoney(stepCount);
        EventBus.getDefault().post("refresh_user_info", "refresh_user_info");
    }

    @Override
    public void onWalkMoneyLoaded(WalkMoneyResponseEntity entity) {
        // The server's step_num feeds only stepView. The local stepCount is what the claim and
        // coin math use.
        int stepNumber = entity.step_num;
        if (NotNull.isNotNull(stepView)) {
            stepView.setStepViewParams(stepNumber);
            rewardNum = entity.reward_num;

            walkGold = entity.walk_gold;
            walkRewardGold = entity.walk_reward_gold;

            // rightBottomCoin here still holds its previous value. The block further down
            // recomputes it and redraws tvRightBottom again.
            if (walkGold > 0) {
                showBubbleCoin(tvRightBottom, rightBottomCoin);
            } else {
                clearBubble(tvRightBottom);
            }

            int wxBindState = DataHelper.getIntergerSF(getContext(), "mine_bine_wx_success");
            // 1 is what bindHomeData stores when base.is_weixin is true, and what onWxBound
            // stores. Any other value shows the bind-WeChat button.
            if (wxBindState == 1) {
                // With WeChat bound, the image depends on the rule. No rule or zero gold shows
                // btn_step_maxgot, a step count at or above the rule's step_num shows
                // btn_step_notbind, and otherwise btn_step_bind_getgold is shown.
                if (entity.walk_reward_rule == null || entity.walk_reward_rule.gold <= 0) {
                    stepBtn.setImageResource(R.mipmap.btn_step_maxgot);
                } else {
                    if (stepCount >= entity.walk_reward_rule.step_num) {
                        stepBtn.setImageResource(R.mipmap.btn_step_notbind);
                    } else {
                        stepBtn.setImageResource(R.mipmap.btn_step_bind_getgold);
                    }
                }
            } else {
                stepBtn.setImageResource(R.mipmap.btn_step_binwx);
            }

            // Builds the tip only for a rule that pays. For example, step_num 3000 and gold 30
            // give "满3000步领取30金币". With zero gold the tip stays empty, which clears the old text.
            if (NotNull.isNotNull(entity.walk_reward_rule)) {
                String tip = "";
                if (entity.walk_reward_rule.gold > 0) {
                    rewardStepThreshold = entity.walk_reward_rule.step_num;
                    tip = "满" + entity.walk_reward_rule.step_num
                            + "步领取"
                            + entity.walk_reward_rule.gold
                            + "金币";
                } else {
                    // A rule with zero gold resets the button image again, choosing by the same
                    // preference value as above.
                    if (wxBindState == 1) {
                        stepBtn.setImageResource(R.mipmap.btn_step_maxgot);
                    } else {
                        stepBtn.setImageResource(R.mipmap.btn_step_binwx);
                    }
                }
                if (NotNull.isNotNull(stepView)) {
                    stepView.setStepTips(tip);
                }
            }
            // Positions 1, 2 and 3 map to the left-top, right-top and left-bottom bubbles. Other
            // positions are ignored, because tvRightBottom is driven by the step math below.
            for (WalkBubbleEntity walkBubble : entity.walk_bubble) {
                switch (walkBubble.position) {
                    case 1:
                        leftTopGold = walkBubble.gold;
                        leftTopBubble = walkBubble.bubble;
                        leftTopState = walkBubble.state;
                        if (leftTopState == 1) {
                            showBubbleCoin(tvLeftTop, leftTopGold);
                        } else {
                            clearBubble(tvLeftTop);
                        }
                        break;
                    case 2:
                        rightTopGold = walkBubble.gold;
                        rightTopBubble = walkBubble.bubble;
                        rightTopState = walkBubble.state;
                        if (rightTopState == 1) {
                            showBubbleCoin(tvRightTop, rightTopGold);
                        } else {
                            clearBubble(tvRightTop);
                        }
                        break;
                    case 3:
                        leftBottomBubble = walkBubble.bubble;
                        leftBottomState = walkBubble.state;
                        if (leftBottomState == 1) {
                            // Position 3 carries no gold in these fields, so a question mark
                            // stands in for the amount.
                            tvLeftBottom.setText(" ？");
                            tvLeftBottom.setBackgroundResource(R.mipmap.dialog_bg_z);
                        } else {
                            clearBubble(tvLeftBottom);
                        }
                        break;
                }
            }

            //计算右下角金币：每10步1个币，已领取满2000（走路币）后不再显示，可领数量=步数/10-已领取
            rightBottomCoin = (stepCount / 10) - walkRewardGold;
            // The 2000 cap on walkRewardGold also applies in applyStepCount, which recomputes the
            // same value on every step update. For example, 3250 steps with
            // walkRewardGold 300 gives 325 - 300 = 25 coins.
            if (walkRewardGold < 2000 && rightBottomCoin > 0) {
                showBubbleCoin(tvRightBottom, rightBottomCoin);
            } else {
                clearBubble(tvRightBottom);
            }
        }
    }

    @Override
    public void onWalkBubbleRewarded(String url, MineMoneyGetRequestEntity entity) {
        makeMoneyPresenter.requestWalkMoney(stepCount);
        if (entity.e_type == 1) {
            NewGoldDialogActivity.startWithBubbleId(getContext(), entity.gold, lastClaimedCoin);
        } else if (entity.e_type == 2) {
            NewGoldDialogActivity.startWithStepNum(getContext(), entity.gold, rightBottomCoin * 10);
        } else {
            NewGoldDialogActivity.startWithRewardType(getContext(), entity.gold, 2);
        }
    }

    /**
     * award_type 1 opens the gold dialog in mode 2 and any other value opens it in mode 3. The
     * step ad is then reloaded for the next reward dialog.
     */
    @Override
    public void onMoneyGot(String url, MineMoneyGetResponseEntity entity) {
        if (entity.award_type == 1) {
            NewGoldDialogActivity.startWithRewardType(getContext(), entity.award_sum, 2);
        } else {
            NewGoldDialogActivity.startWithRewardType(getContext(), entity.award_sum, 3);
        }
        loadStepRewardVideo();
    }

    /**
     * Routes by request path. A task start stores the new id and loads an ad for it. A reward
     * starts the next task and shows the gold won, which keeps the start, load, show, close,
     * reward cycle going.
     */
    @Override
    public void onPangolinRewarded(String url, TTAdsResponseEntity entity) {
        if ("/v2/pangolin/task_start".equals(url)) {
            taskId = entity.task_id;
            loadBubbleRewardVideo(taskId);
        } else if ("/v2/pangolin/reward".equals(url)) {
            minePresenter.startPangolinTask("1", "YOUR_REWARD_AD_CODE_ID");
            NewGoldDialogActivity.startWithRewardType(getContext(), entity.gold, 2);
        }
    }

    /**
     * A failed task start resets taskId to 0 and still loads an ad, with no task id, so the video
     * task has something to show. Every other failure is shown as a toast.
     */
    @Override
    public void onRequestFailed(String url, String errorCode, String msg) {
        if (mineSwipeContainer != null) {
            mineSwipeContainer.setRefreshing(false);
        }
        if ("/v2/pangolin/task_start".equals(url)) {
            taskId = 0;
            loadBubbleRewardVideo(taskId);
        } else {
            ToastUtil.makeText(getActivity(), errorCode, msg);
        }
    }

    /**
     * Cancelling first makes sure only one refresh timer runs. It lasts 300000 ms, and its
     * per-second ticks do nothing.
     */
    public final void startRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        // 创建一个 CountDownTimer，倒计时为 5 分钟（300 秒），每秒触发一次 onTick
        refreshTimer = new CountDownTimer(300000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // onDestroy nulls the handler, so a timer that finishes afterwards posts nothing.
                if (messageHandler != null) {
                    messageHandler.sendEmptyMessage(2);
                }
            }
        };

        refreshTimer.start();
    }

    /**
     * Every click first passes the 600 ms debounce. Each bubble claims only when its state is 1,
     * or for the right-bottom bubble when rightBottomCoin is above zero.
     */
    @OnClick({R.id.tv_left_top, R.id.tv_left_bottom, R.id.tv_right_top, R.id.tv_right_bottom,
            R.id.step_btn, R.id.all_invite_friend, R.id.jf_step_one_getmoney_lay, R.id.jf_ac_step_qindao_day,
            R.id.jf_ac_step_money, R.id.jf_ac_step_money_image
    })
    public void onClick(View v) {
        if (isClickTooFrequent()) {
            return;
        }
        int wxBindState;
        switch (v.getId()) {
            case R.id.tv_left_top:
                if (leftTopState == 1) {
                    minePresenter.claimWalkBubbleReward(leftTopBubble, 0, 0, 1);
                    // lastClaimedCoin keeps the bubble value sent with this claim. The e_type 1
                    // result dialog in onWalkBubbleRewarded shows it later.
                    lastClaimedCoin = leftTopBubble;
                    YMEvent.onEvent(getContext(), "home_bubble_coin", "首页_领取气泡金币");
                }
                break;
            case R.id.tv_left_bottom:
                if (leftBottomState == 1) {
                    minePresenter.claimWalkBubbleReward(leftBottomBubble, 0, 0, 1);
                    lastClaimedCoin = leftBottomBubble;
                    YMEvent.onEvent(getContext(), "home_bubble_coin", "首页_领取气泡金币");
                }
                break;
            case R.id.tv_right_top:
                if (rightTopState == 1) {
                    minePresenter.claimWalkBubbleReward(rightTopBubble, 0, 0, 1);
                    lastClaimedCoin = rightTopBubble;
                    YMEvent.onEvent(getContext(), "home_bubble_coin", "首页_领取气泡金币");
                }
                break;
            case R.id.tv_right_bottom:
                // Sends the computed coin count as the amount with claim type 2. The result
                // reloads walk money, which redraws this bubble.
                if (rightBottomCoin > 0) {
                    minePresenter.claimWalkBubbleReward(0, rightBottomCoin, 0, 2);
                    YMEvent.onEvent(getContext(), "home_bubble_coin", "首页_领取气泡金币");
                }
                break;
            // Without a bound WeChat account the button starts the WeChat login, whose code comes
            // back through getWeChatCode. With one, it claims the step reward only when rewardNum
            // > 0 and stepCount has reached rewardStepThreshold, and otherwise does nothing.
            case R.id.step_btn:
                wxBindState = DataHelper.getIntergerSF(getContext(), "mine_bine_wx_success");
                if (wxBindState != 1) {
                    WeChatUtil.sendLogin(getContext());
                    YMEvent.onEvent(getContext(), "home_bind_wechat", "首页_绑定微信");
                } else {
                    if (rewardNum > 0 && stepCount >= rewardStepThreshold) {
                        minePresenter.claimWalkBubbleReward(0, 0, stepCount, 3);
                        YMEvent.onEvent(getContext(), "home_step_coin", "首页_领取步数金币");
                    }
                }
                break;
            case R.id.all_invite_friend:
                ArmsUtils.startActivity(AHInviteFriendActivity.class);
                YMEvent.onEvent(getContext(), "home_invite_friend", "首页_邀请好友");
                break;
            case R.id.jf_step_one_getmoney_lay:
                ArmsUtils.startActivity(AHMainWithdrawActivity.class);
                YMEvent.onEvent(getContext(), "home_one_cash", "首页_一元提现");
                break;
            // The cast needs the host activity to be AHMainActivity, or a ClassCastException is
            // thrown.
            case R.id.jf_ac_step_qindao_day:
                ((AHMainActivity) getActivity()).setCurrentPage(CommonArr.AH_TAB_INDEX_MINE);
                YMEvent.onEvent(getContext(), "home_sign_in", "首页_签到");
                break;
            case R.id.jf_ac_step_money_image:
            case R.id.jf_ac_step_money:
                ArmsUtils.startActivity(AHBalanceDetailActivity.class);
                YMEvent.onEvent(getContext(), "home_balance_detail", "首页_余额明细");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate, bind, create the presenters and then initialize the views, in that order.
        // initViews calls the presenters and the ButterKnife-bound views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main_bbl, container, false);
            ButterKnife.bind(this, rootView);
            initPresenters();
            initViews();
            startRefreshTimer();
        }
        return rootView;
    }

    /**
     * Cancels both timers and drops pending messages, then nulls the handler so the null checks on
     * it stop any later timer callback. The bubble ad reference is released as well.
     */
    @Override
    public void onDestroy() {
        if (bubbleRewardVideoAd != null) {
            bubbleRewardVideoAd = null;
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (rewardCountdownTimer != null) {
            rewardCountdownTimer.cancel();
            rewardCountdownTimer = null;
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Only sets the flag. The animations are restarted in onResume, because the retained rootView
     * is reused.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed = true;
    }

    /**
     * Any "walk_step_update_data" event refreshes walk money with the current stepCount.
     */
    @Subscriber(tag = "walk_step_update_data")
    public void onGetGoldDone(String requestMessageData) {
        makeMoneyPresenter.requestWalkMoney(stepCount);
    }

    /**
     * After a view recreation, restarts the pulse and float animations on the reused views.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (viewDestroyed) {
            pulseStepButton();
            startBubbleFloat();
            viewDestroyed = false;
        }
    }

    /**
     * The reminder was recorded on the server, so user info is reloaded to update the task lists.
     */
    @Override
    public void onSignHintShown(String path) {
        ToastUtil.makeText(getActivity(), "开启成功", "");
        minePresenter.loadMineInfo();
    }

    /**
     * Rejects a click within 600 ms of the last accepted one, and a rejected click does not move
     * the timestamp. For example, clicks at 1000 and 1400 give 400, which is ignored; a click at
     * 1700 gives 700, which is accepted. An interval of zero or less counts as not too frequent.
     */
    public boolean isClickTooFrequent() {
        long currentTime = System.currentTimeMillis();
        long interval = currentTime - lastClickTime;
        if (0 < interval && interval < 600) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    @Override
    public void onWalkMoneyError(String message) {

    }

    @Override
    public void onBannerTaskFailed(String message) {
        ArmsUtils.makeText(getContext(), message);
    }

    /**
     * Loads the bubble ad for the given task id. On success the ad is stored and gets
     * bubbleRewardAdListener. On failure it is only logged, so the field keeps its previous value.
     */
    public final void loadBubbleRewardVideo(long taskId) {
        String pangolinRewardCodeId = "YOUR_REWARD_AD_CODE_ID";
        AdSlot adSlot = AdManager.buildRewardVideoSlot(getContext(), pangolinRewardCodeId, taskId);

        AdManager.getAdNative(getContext()).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Timber.e("激励视频加载失败 code = " + code + ",  mess = " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Timber.e("激励视频加载成功");
                bubbleRewardVideoAd = ad;
                bubbleRewardVideoAd.setRewardAdInteractionListener(bubbleRewardAdListener);
            }

            @Override
            public void onRewardVideoCached() {
                Timber.e("激励视频缓存成功");
            }
        });
    }

    /**
     * Loads the ad used by the task reward dialog with a task id of 0. The listener attached on
     * success claims the pending reward when the ad closes.
     */
    public final void loadStepRewardVideo() {
        String pangolinRewardCodeId = "YOUR_REWARD_AD_CODE_ID";
        AdSlot adSlot = AdManager.buildRewardVideoSlot(getContext(), pangolinRewardCodeId, 0L);

        AdManager.getAdNative(getContext()).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Timber.e("激励视频加载失败 code = " + code + ",  mess = " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Timber.e("激励视频加载成功");
                stepRewardVideoAd = ad;
                stepRewardVideoAd.setRewardAdInteractionListener(stepRewardAdListener);
            }

            @Override
            public void onRewardVideoCached() {
                Timber.e("激励视频缓存成功");
            }
        });
    }

    /**
     * Floats all four bubbles, including ones that are currently cleared, so they are already
     * moving when they are shown.
     */
    public final void startBubbleFloat() {
        startFloatAnimation(tvLeftTop);
        startFloatAnimation(tvRightTop);
        startFloatAnimation(tvLeftBottom);
        startFloatAnimation(tvRightBottom);
    }

    /**
     * A new dialog is built for each claim. Its button shows the step ad if one has loaded, and
     * otherwise toasts and closes the dialog. Once the ad shows, onAdShow dismisses the dialog.
     */
    public final void showRewardDialog() {
        if (null != rewardDialog) {
            rewardDialog = null;
        }
        rewardDialog = new MainTaskRewardDialog(getContext());
        rewardDialog.setListener(new MainTaskRewardDialog.RewardClickListener() {
            @Override
            public void onRewardClick() {
                if (stepRewardVideoAd != null) {
                    stepRewardVideoAd.showRewardVideoAd(getActivity());
                } else {
                    ArmsUtils.makeText(getContext(), "网络好像不给力啊!");
                    rewardDialog.dismiss();
                }
            }
        });
        rewardDialog.show();
    }

    /**
     * Does nothing if the reminder already exists. Result 0 reports it to the server through
     * loadSignHint, -1 asks for calendar permission (which calls back here on success), and any
     * other result toasts a failure.
     */
    public final void addCalendarReminder() {
        if (!CalendarProviderManager.searchTask(getContext())) {
            int addResult = CalendarProviderManager.addTask(getContext());
            if (addResult == 0) {
                minePresenter.loadSignHint();
            } else if (addResult == -1) {
                requestCalendarPermission();
            } else {
                ArmsUtils.makeText(getContext(), "开启签到提醒失败");
            }
        }
    }

    /**
     * Maps each daily task type to its destination, switching tabs, starting an activity or
     * scrolling. Unknown types do nothing. Type 10 is the video task, limited by the cooldown and
     * by the remaining count in "mine_video_num".
     */
    public final void handleDayTaskClick(int taskType, int position) {
        if (isClickTooFrequent()) {
            return;
        }
        switch (taskType) {
            case 1:
                YMEvent.onEvent(getContext(), "main_task_list_checkin", "首页_日常任务_签到");
                ((AHMainActivity) getActivity()).setCurrentPage(CommonArr.AH_TAB_INDEX_MINE);
                break;
            case 6:
                YMEvent.onEvent(getContext(), "main_task_list_punch", "首页_日常任务_打卡挑战");
                ArmsUtils.startActivity(AHPunchActivity.class);
                break;
            case 5:
                YMEvent.onEvent(getContext(), "main_task_list_step_count", "首页_日常任务_走路赚钱");
                jf_ac_scrollview.smoothScrollTo(0, 0);
                break;
            case 4:
                YMEvent.onEvent(getContext(), "main_task_list_yiyuan", "首页_日常任务_一元提现");
                ArmsUtils.startActivity(AHMainWithdrawActivity.class);
                break;
            case 8:
                YMEvent.onEvent(getContext(), "main_task_list_small_game", "首页_日常任务_小游戏");
                ((AHMainActivity) getActivity()).setCurrentPage(CommonArr.AH_TAB_INDEX_SMALL_GAME);
                break;
            case 2:
                YMEvent.onEvent(getContext(), "main_task_list_invite", "首页_日常任务_邀请");
                ArmsUtils.startActivity(AHInviteFriendActivity.class);
                break;
            case 9:
                YMEvent.onEvent(getContext(), "main_task_list_news", "首页_日常任务_看新闻");
                ((AHMainActivity) getActivity()).setCurrentPage(CommonArr.AH_TAB_INDEX_NEWS);
                break;
            case 3:
                YMEvent.onEvent(getContext(), "main_task_list_games", "首页_日常任务_高额游戏");
                ((AHMainActivity) getActivity()).setCurrentPage(CommonArr.AH_TAB_INDEX_MONEY);
                break;
            case 7:
                YMEvent.onEvent(getContext(), "main_task_list_countime_redpage", "首页_日常任务_倒计时红包");
                ((AHMainActivity) getActivity()).setCurrentPage(CommonArr.AH_TAB_INDEX_MINE);
                break;
            case 10:
                // The row is remembered even during the cooldown, so the countdown always updates
                // the row tapped last.
                videoItemPosition = position;
                if (canWatchVideo) {
                    YMEvent.onEvent(getContext(), "main_task_list_video", "首页_日常任务_看视频");
                    int leftNum = DataHelper.getIntergerSF(getContext(), "mine_video_num");
                    if (leftNum <= 0) {
                        ArmsUtils.makeText(getContext(), "今日次数已用完，请明天再来吧!");
                        return;
                    }
                    // Without a loaded ad, a new task is requested. That leads to a fresh ad
                    // through onPangolinRewarded, and the user is told to try again.
                    if (bubbleRewardVideoAd != null) {
                        bubbleRewardVideoAd.showRewardVideoAd(getActivity());
                    } else {
                        minePresenter.startPangolinTask("1", "YOUR_REWARD_AD_CODE_ID");
                        ArmsUtils.makeText(getContext(), "网络好像不给力啊!");
                    }
                } else {
                    ArmsUtils.makeText(getContext(), "请稍后再来观看!");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps each novice task type to its action. Unknown types do nothing.
     */
    public final void handleNewTaskClick(int taskType) {
        if (isClickTooFrequent()) {
            return;
        }
        switch (taskType) {
            case 1:
                YMEvent.onEvent(getContext(), "main_new_task_list_wx", "首页_新手任务_绑定微信");
                WeChatUtil.sendLogin(getContext());
                break;
            case 2:
                YMEvent.onEvent(getContext(), "main_new_task_list_phone", "首页_新手任务_绑定手机");
                ArmsUtils.startActivity(AHBindPhoneActivity.class);
                break;
            case 3:
                YMEvent.onEvent(getContext(), "main_new_task_list_body", "首页_新手任务_身体数据");
                ArmsUtils.startActivity(AHBodyDataActivity.class);
                break;
            case 4:
                YMEvent.onEvent(getContext(), "main_new_task_list_withdraw", "首页_新手任务_提现");
                Intent intent = new Intent(getContext(), AHDrawMoneyActivity.class);
                // Reads the login info stored under "login_user_info". The balance and income
                // extras come from that stored object.
                LoginInfoEntity loginInfoEntity = (LoginInfoEntity) DataHelper.getDeviceData(getContext(), "login_user_info");
                intent.putExtra("account_balance", loginInfoEntity.total_balance);
                intent.putExtra("account_income", loginInfoEntity.total_income);
                ArmsUtils.startActivity(intent);
                break;
            case 5:
                YMEvent.onEvent(getContext(), "main_new_task_list_checkin", "首页_新手任务_签到提醒");
                if (calendarTipsDialog == null) {
                    calendarTipsDialog = new TipsDialog(getContext());
                    calendarTipsDialog.setTipsTitle(getResources().getString(R.string.str_calendar_permission_title))
                            .setMessage(getResources().getString(R.string.str_calendar_permission_message))
                            .setSingle(true)
                            .setPositive(getResources().getString(R.string.str_calendar_permission_set))
                            .setOnClickButtonListener(new TipsDialog.OnClickButtonListener() {
                                @Override
                                public void onNegtiveClick() {
                                }

                                @Override
                                public void onPositiveClick() {
                                    // Asks for permission only when both calendar permissions are
                                    // missing. If either one is granted, it goes straight to
                                    // addCalendarReminder, whose -1 result still leads back to the
                                    // permission request.
                                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED &&
                                            ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                                        requestCalendarPermission();
                                    } else {
                                        addCalendarReminder();
                                    }
                                }
                            });
                }
                calendarTipsDialog.show();
                break;
        }
    }

    /**
     * Needs rxPermissions and appComponent, both set in initPresenters. Success retries adding the
     * reminder, plain denial opens the system permission settings, and a never-ask-again denial
     * does nothing.
     */
    public final void requestCalendarPermission() {
        try {
            PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    addCalendarReminder();
                }

                @Override
                public void onRequestPermissionFailure(List<String> deniedPermission) {
                    RomUtil.toPermissionSetting(getContext());
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> grantedPermission) {

                }
            }, rxPermissions, appComponent.rxErrorHandler(), Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the sign-in and balance text and stores the values other code reads:
     * "mine_bine_wx_success" is 1 or -1 for the step button and onWalkMoneyLoaded. Any exception,
     * such as a missing field, skips the rest of the steps, while earlier ones stay applied.
     */
    public final void bindHomeData(MineInfoResponseEntity entity) {
        try {
            if (entity.signin_calendar.is_signin && entity.signin_calendar.done > 0) {
                jf_ac_step_qindao_day.setText("已签到" + entity.signin_calendar.done + "天");
            } else {
                jf_ac_step_qindao_day.setText("签到有礼");
            }
            jf_ac_step_money.setText(StringUtils.getDoubleText(entity.base.total_balance));
            DataHelper.setIntergerSF(getContext(), "mine_step_count", entity.walk_target);
            if (entity.base.is_weixin) {
                DataHelper.setIntergerSF(getContext(), "mine_bine_wx_success", 1);
            } else {
                DataHelper.setIntergerSF(getContext(), "mine_bine_wx_success", -1);
            }

            DataHelper.setStringSF(getContext(), "mine_bine_phone_success", entity.base.phone);

            // The list is refilled in place because the adapter holds this same object.
            dayTasks.clear();
            dayTasks.addAll(entity.task_list);
            dayTaskAdapter.notifyDataSetChanged();

            // The novice section is hidden when the server sends no novice tasks. The old entries
            // stay in newTasks while it is hidden.
            if (entity.task_list_novice != null && entity.task_list_novice.size() > 0) {
                newTasks.clear();
                newTasks.addAll(entity.task_list_novice);
                newTaskAdapter.notifyDataSetChanged();
                mineTaskRecyclerNewLay.setVisibility(View.VISIBLE);
            } else {
                mineTaskRecyclerNewLay.setVisibility(View.GONE);
            }

            DataHelper.setStringSF(getContext(), "user_h5_agreement", entity.h5_agreement);
            DataHelper.setStringSF(getContext(), "user_h5_privacy", entity.h5_privacy);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the next recommend id, then opens the task. adtype -911 opens the app page with the
     * package name and app id, and any other type opens one of two web pages chosen by source (0
     * or not).
     */
    @Override
    public void showBannerTask(XWTaskResponseEntity xwTaskResponseEntity) {
        recommendId = "" + xwTaskResponseEntity.recommend_id;
        Intent intent;
        if (xwTaskResponseEntity.ad_info.adtype == -911) {
            intent = new Intent(getContext(), AHH5WebAppInfoActivity.class);
            intent.putExtra("url", xwTaskResponseEntity.ad_info.adlink);
            intent.putExtra("package_name", xwTaskResponseEntity.ad_info.pagename);
            intent.putExtra("app_id", Long.valueOf(xwTaskResponseEntity.ad_info.adid));
        } else {
            if (xwTaskResponseEntity.ad_info.source == 0) {
                intent = new Intent(getContext(), AHH5WebInfoActivity.class);
            } else {
                intent = new Intent(getContext(), AHH5DuoYouWebInfoActivity.class);
            }
            intent.putExtra("url", xwTaskResponseEntity.ad_info.adlink);
            intent.putExtra("adid", xwTaskResponseEntity.ad_info.adid);
        }
        getContext().startActivity(intent);
    }

    @Override
    public void onNoviceRewardClaimed(String url, MineMoneyGetResponseEntity entity) {
        if (entity.award_type == 1) {
            NewGoldDialogActivity.startWithRewardType(getContext(), entity.award_sum, 2);
        } else {
            NewGoldDialogActivity.startWithRewardType(getContext(), entity.award_sum, 3);
        }
        // This does the same as onMoneyGot: award_type 1 opens dialog mode 2, anything else
        // mode 3, then the step video is reloaded.
        loadStepRewardVideo();
    }

    /**
     * The countdown lasts 100 s by default. When "mine_video_num" is 40 or more it lasts (50 -
     * leftNum) * 10 s, so 45 left gives 50 s and 40 left gives 100 s. Exceptions are only printed.
     */
    public void startRewardCountdown() {
        try {
            if (rewardCountdownTimer != null) {
                rewardCountdownTimer.cancel();
                rewardCountdownTimer = null;
            }
            long millisInFuture = 100 * 1000;
            int leftNum = DataHelper.getIntergerSF(getContext(), "mine_video_num");
            if (leftNum >= 40) {
                millisInFuture = (50 - leftNum) * 10 * 1000;
            }
            rewardCountdownTimer = new CountDownTimer(millisInFuture, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Strips whole days and hours and keeps minutes and seconds. For example,
                    // 95000 ms becomes 1 minute and 35 seconds, shown as "(01:35)".
                    millisUntilFinished -= millisUntilFinished / (1000 * 60 * 60 * 24) * (1000 * 60 * 60 * 24);
                    millisUntilFinished -= millisUntilFinished / (1000 * 60 * 60) * (1000 * 60 * 60);
                    long minute = millisUntilFinished / (1000 * 60);
                    millisUntilFinished -= minute * (1000 * 60);
                    long second = millisUntilFinished / 1000;

                    DecimalFormat decimalFormat = new DecimalFormat("00");
                    String tips = "(" + decimalFormat.format(minute) + ":" + decimalFormat.format(second) + ")";
                    dayTaskAdapter.setSuffix(tips);
                    // Payload 10 asks for a partial rebind of the video row only.
                    dayTaskAdapter.notifyItemChanged(videoItemPosition, 10);
                    canWatchVideo = false;
                }

                @Override
                public void onFinish() {
                    dayTaskAdapter.setSuffix("");
                    dayTaskAdapter.notifyItemChanged(videoItemPosition, 10);
                    canWatchVideo = true;
                }
            };
            rewardCountdownTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The callbacks are registered before loadMineInfo, so its result has a receiver. The
     * permission helpers needed by requestCalendarPermission are also created here.
     */
    public final void initPresenters() {
        makeMoneyPresenter = new MakeMoneyPresenter(getContext());
        makeMoneyPresenter.setWalkMoneyView(this);

        minePresenter = new MinePresenter(getContext());
        minePresenter.setMineInfoCallback(this);
        minePresenter.setMoneyGetCallback(this);
        minePresenter.setWxBindCallback(this);
        minePresenter.setPangolinCallback(this);
        minePresenter.setSignHintCallback(this);
        minePresenter.setNoviceTaskCallback(this);
        minePresenter.setWalkBubbleCallback(this);
        minePresenter.loadMineInfo();

        mainPresenter = new MainPresenter(getContext());
        mainPresenter.setBannerTaskView(this);

        rxPermissions = new RxPermissions(this);
        appComponent = ArmsUtils.obtainAppComponentFromContext(getContext());
    }

    /**
     * Draws the texts from the current stepCount, then applies the stored "ah_step" value. Walk
     * money is requested with the stored value even when it is 0, and the step view's rotation
     * starts.
     */
    public final void refreshStepDisplay() {
        updateStepTexts();
        int step = DataHelper.getIntergerSF(getContext(), "ah_step");
        applyStepCount(step);

        makeMoneyPresenter.requestWalkMoney(step);
        stepView.startRotateAnim();
    }

    /**
     * Non-positive counts are ignored. With integer division, for example, 1999 steps and
     * walkRewardGold 200 give 199 - 200 = -1, so the bubble is hidden.
     */
    public final void applyStepCount(int step) {
        if (step > 0) {
            stepCount = step;
            stepView.setRealTimeValue(stepCount);
            updateStepTexts();
            // The null check matters on the first call: refreshStepDisplay runs inside initViews
            // before initRecyclerViews creates the adapter.
            if (dayTaskAdapter != null) {
                dayTaskAdapter.notifyDataSetChanged();
            }
            rightBottomCoin = (stepCount / 10) - walkRewardGold;
            if (walkRewardGold < 2000 && rightBottomCoin > 0) {
                showBubbleCoin(tvRightBottom, rightBottomCoin);
            } else {
                clearBubble(tvRightBottom);
            }
        }
    }

    /**
     * A pull refreshes walk money from the step view's live value and reloads user info.
     * onMineInfoLoaded or onRequestFailed stops the spinner.
     */
    public final void initSwipeRefresh() {
        mineSwipeContainer.setColorSchemeColors(ContextCompat.getColor(getContext(),
                R.color.c_ad5858));
        mineSwipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                makeMoneyPresenter.requestWalkMoney((int) stepView.getRealTimeValue());
                minePresenter.loadMineInfo();
            }
        });
    }

    /**
     * Both lists refuse vertical scrolling so they lay out at full height inside the ScrollView
     * and the whole page scrolls as one. They share an item layout and a divider style.
     */
    public final void initRecyclerViews() {
        dayTasks = new ArrayList<>();
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mineTaskRecyclerDay.setLayoutManager(layoutManager1);
        mineTaskRecyclerDay.addItemDecoration(new MDividerItemDecoration());

        dayTaskAdapter = new MainBBlTaskAdapter(R.layout.item_main_bbl_task, dayTasks);
        mineTaskRecyclerDay.setAdapter(dayTaskAdapter);
        dayTaskAdapter.setOnItemClickListener(dayTaskItemClickListener);
        dayTaskAdapter.setOnItemChildClickListener(dayTaskChildClickListener);

        newTasks = new ArrayList<>();
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mineTaskRecyclerNew.setLayoutManager(layoutManager2);
        mineTaskRecyclerNew.addItemDecoration(new MDividerItemDecoration());

        newTaskAdapter = new MainBBlNewTaskAdapter(R.layout.item_main_bbl_task, newTasks);
        mineTaskRecyclerNew.setAdapter(newTaskAdapter);
        newTaskAdapter.setOnItemClickListener(newTaskItemClickListener);
        newTaskAdapter.setOnItemChildClickListener(newTaskChildClickListener);
    }

    /**
     * Enlarges the numbers to 22dp and leaves the units. The last two characters ("公里", "千卡") are
     * excluded from the span. The time text must contain "时": the numbers before it and after it,
     * up to the last character, are enlarged.
     */
    public final void updateStepTexts() {
        String calorie = StepFormatter.calories(stepCount);
        String distanceText = StepFormatter.kilometres(stepCount) + "公里";
        String calorieText = calorie + "千卡";
        String timeText = StepFormatter.formatDuration(stepCount);

        SpannableString sbMilesText = new SpannableString(distanceText);
        SpannableString sbCalorieText = new SpannableString(calorieText);
        SpannableString sbTimeText = new SpannableString(timeText);

        sbMilesText.setSpan(new AbsoluteSizeSpan(22, true), 0,
                distanceText.length() - 2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sbCalorieText.setSpan(new AbsoluteSizeSpan(22, true), 0,
                calorieText.length() - 2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sbTimeText.setSpan(new AbsoluteSizeSpan(22, true), 0,
                timeText.indexOf("时"),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sbTimeText.setSpan(new AbsoluteSizeSpan(22, true), timeText.indexOf("时") + 1,
                timeText.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvMiles.setText(sbMilesText);
        tvCalorie.setText(sbCalorieText);
        tvTime.setText(sbTimeText);
    }

    /**
     * Step display comes before initRecyclerViews, and the adapter null check in applyStepCount
     * covers that order. Message 1 is posted last to finish the setup.
     */
    public void initViews() {
        Glide.with(getContext()).load(R.mipmap.icon_money).into(jfAcStepMoneyImage);
        refreshStepDisplay();
        initRecyclerViews();
        initBanner();
        if (messageHandler != null) {
            messageHandler.sendEmptyMessage(1);
        }
    }

    /**
     * The WeChat login code arrives here and is sent for binding. Success comes back through
     * onWxBound.
     */
    @Subscriber(tag = "wx_code")
    public void getWeChatCode(String code) {
        minePresenter.bindWx(code);
    }

    /**
     * Parses the event text as the step count, so non-numeric text throws. Walk money is requested
     * only once the threshold is reached, and the local coin math runs for every positive count.
     */
    @Subscriber(tag = "ah_step")
    public void updateStepCount(String data) {
        stepCount = Integer.parseInt(data);
        if (stepCount > 0
                && NotNull.isNotNull(stepView)
                && NotNull.isNotNull(stepCount)) {
            if (stepCount >= rewardStepThreshold) {
                makeMoneyPresenter.requestWalkMoney(stepCount);
            }
            applyStepCount(stepCount);
        }
    }

    /**
     * Reloads user info. "refresh_user_info" is also posted by onWxBound, and exceptions are only
     * printed.
     */
    @Subscriber(tag = "refresh_user_info")
    public void refreshUserInfo(String requestMessageData) {
        try {
            minePresenter.loadMineInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reload as refreshUserInfo, triggered by the "get_user_info" tag.
     */
    @Subscriber(tag = "get_user_info")
    public void reloadUserInfo(String requestMessageData) {
        try {
            minePresenter.loadMineInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A home-page reset only reloads user info. Step and bubble fields keep their values until the
     * next walk-money result.
     */
    @Subscriber(tag = "reset_home_page")
    public void resetHomePage(String requestMessageData) {
        try {
            minePresenter.loadMineInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
