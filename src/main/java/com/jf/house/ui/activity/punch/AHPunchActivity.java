/*
 * Runs a daily check-in challenge screen. MainPresenter loads the home data, and updateHomeView
 * fills in the stats, avatars, game icons, last round's results and the rule dialog. It then calls
 * updatePunchState, which picks a state code and posts it to handler. handler sets the main
 * button's text, enabled flag and ad row, and starts a CountDownTimer whose tick and finish
 * messages flow back into handler. A reward-video flow (a MinePresenter task, then AdManager
 * loading, then the close callback) raises a watch count kept in DataHelper under
 * "punch_watch_video_count". After two watches the button sends a check-in through MainPresenter,
 * and showPunchNow shows the success dialog.
 */
package com.jf.house.ui.activity.punch;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jf.commonlibs.utils.NotNull;
import com.jf.commonlibs.utils.StringUtils;
import com.jf.commonlibs.utils.ToastUtil;
import com.jf.commonlibs.widgets.CircleImageView;
import com.jf.commonlibs.widgets.IconPileLayout;
import com.jf.commonlibs.widgets.TipsDialog;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.makemoney.GameInfoEntity;
import com.jf.house.mvp.model.entity.responseEntity.PunchHomeResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.PunchNowResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.TTAdsResponseEntity;
import com.jf.house.mvp.presenter.main.MainPresenter;
import com.jf.house.mvp.presenter.mine.MinePresenter;
import com.jf.house.ui.activity.AHH5DuoYouWebInfoActivity;
import com.jf.house.ui.activity.AHH5WebInfoActivity;

import app.ui.base.BaseActivity;
import com.jf.house.ad.AdManager;
import framework.house.ui.widget.dialog.RuleDialog;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jf.commonlibs.utils.DataHelper;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Receives three kinds of presenter callback: the home data, the check-in result, and the reward
 * task start that triggers ad loading.
 */
public class AHPunchActivity extends BaseActivity implements MinePresenter.PangolinCallback, MainPresenter.PunchHomeView, MainPresenter.PunchNowView {
    /**
     * 返回按钮
     */
    @BindView(R.id.jf_ac_punch_back)
    public ImageView jfAcPunchBack;
    /**
     * 打卡规则按钮
     */
    @BindView(R.id.jf_ac_punch_rule_btn)
    public TextView jfAcPunchRuleBtn;
    @BindView(R.id.jf_ac_punch_my_record)
    public TextView jfAcPunchMyRecord;
    @BindView(R.id.jf_ac_punch_desp)
    public TextView jfAcPunchDesp;
    @BindView(R.id.jf_ac_punch_total_money)
    public TextView jfAcPunchTotalMoney;
    @BindView(R.id.jf_ac_punch_total_people)
    public TextView jfAcPunchTotalPeople;
    @BindView(R.id.jf_ac_punch_rule_layout)
    public LinearLayout jfAcPunchRuleLayout;
    /**
     * 参加活动按钮
     */
    @BindView(R.id.jf_ac_punch_start_btn)
    public TextView jfAcPunchStartBtn;
    @BindView(R.id.jf_ac_punch_step_image)
    public ImageView jfAcPunchStepImage;
    @BindView(R.id.jf_ac_punch_ad_watch_num)
    public TextView jfAcPunchAdWatchNum;
    @BindView(R.id.jf_ac_punch_ad_btn)
    public ImageView jfAcPunchAdBtn;
    @BindView(R.id.jf_ac_punch_ad_layout)
    public LinearLayout jfAcPunchAdLayout;
    @BindView(R.id.jf_ac_punch_success_fail)
    public TextView jfAcPunchSuccessFail;
    @BindView(R.id.jf_ac_punch_star_tops)
    public LinearLayout jfAcPunchStarTops;
    /**
     * 成功失败
     */
    @BindView(R.id.jf_ac_punch_success_fail_layout)
    public LinearLayout jfAcPunchSuccessFailLayout;
    /**
     * 头像列表
     */
    @BindView(R.id.jf_ac_punch_user_list)
    public IconPileLayout jfAcPunchUserList;
    @BindView(R.id.jf_ac_punch_swiper_layout)
    public SwipeRefreshLayout jfAcPunchSwiperLayout;

    /**
     * mainPresenter serves the home data and check-in requests, and minePresenter starts the
     * reward-video task. Both are created in initData with this activity as their callback target.
     */
    public MainPresenter mainPresenter;
    public MinePresenter minePresenter;
    /**
     * Only one timer runs at a time: updatePunchState, startCountdownTimer and onDestroy all
     * cancel it before it is replaced or dropped.
     */
    public CountDownTimer countDownTimer;
    public RuleDialog ruleDialog;

    //游戏图标
    @BindView(R.id.jf_ac_punch_game_1)
    public ImageView jfAcPunchGame1;
    @BindView(R.id.jf_ac_punch_game_2)
    public ImageView jfAcPunchGame2;
    @BindView(R.id.jf_ac_punch_game_3)
    public ImageView jfAcPunchGame3;
    /**
     * Holds three slots filled in order from response.ads. Index j in updateHomeView and the index
     * passed to openGameInfo both address these slots.
     */
    public ImageView[] gameImages;
    /**
     * Mirrors response.ads in the same order as gameImages, so a tap on icon n opens entry n.
     */
    public List<GameInfoEntity> gameInfos;
    public List<PunchHomeResponseEntity.UsersEntity> users;
    public TipsDialog punchSuccessDialog;
    /**
     * Kept so that closing the success dialog can rebuild the button state from the check-in
     * result's three flags.
     */
    public PunchNowResponseEntity punchNowResponse;
    /**
     * Besides holding the slot, it acts as a first-load marker in loadRewardVideo: while it is
     * null the first slot id string is used, and after that the other one.
     */
    public AdSlot adSlot;
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Seven fallback avatars. The avatar pile stops at seven users, and updateHomeView draws on
     * these for users with no avatar URL.
     */
    public int defaultAvatarResIds[] = new int[]{R.mipmap.avatar1, R.mipmap.avatar2, R.mipmap.avatar3, R.mipmap.avatar4, R.mipmap.avatar5, R.mipmap.avatar6, R.mipmap.avatar7};

    /**
     * 1：参加挑战，2：立即打卡
     */
    public int punchStatus = 0x01;
    /**
     * Drives the button from state codes. 1 and 2 count down to the check-in window, 3 and 6 offer
     * to join, 4 is a countdown tick carrying the remaining milliseconds in obj, and 5 opens the
     * check-in window.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message first resets the background to punch_start_btn_2. Only case 5 may swap
            // it to punch_start_btn_1 below.
            jfAcPunchStartBtn.setBackgroundResource(R.drawable.punch_start_btn_2);
            switch (msg.what) {
                //已报名，倒计时到打卡时间
                case 1:
                    jfAcPunchAdLayout.setVisibility(View.GONE);
                    jfAcPunchStartBtn.setEnabled(false);
                    // An hour of 37 reaches into the next day: the countdown ends at 13:59:59
                    // tomorrow (37 − 24 = 13) and then sends 5.
                    startCountdownTimer(37, 5);
                    break;
                //未到打卡时间，倒计时
                case 2:
                    jfAcPunchAdLayout.setVisibility(View.GONE);
                    jfAcPunchStartBtn.setEnabled(false);
                    // Same day: the timer ends at 13:59:59 and sends 5, which opens the check-in
                    // window.
                    startCountdownTimer(13, 5);
                    break;
                //可以参加挑战
                case 3:
                case 6:
                    jfAcPunchStartBtn.setText("立即参加挑战");
                    jfAcPunchStartBtn.setEnabled(true);
                    jfAcPunchAdLayout.setVisibility(View.GONE);
                    // Joining a new round clears the stored ad watch count, so the next check-in
                    // window starts again from 0/2.
                    DataHelper.setIntergerSF(AHPunchActivity.this, "punch_watch_video_count", 0);
                    punchStatus = 1;
                    break;
                //打卡倒计时
                case 4:
                    // Each tick rewrites the label. For example, 3,725,000 ms shows as "1:02:05".
                    jfAcPunchStartBtn.setText("打卡倒计时 " + formatCountdown((Long) msg.obj));
                    jfAcPunchStartBtn.setEnabled(false);
                    jfAcPunchAdLayout.setVisibility(View.GONE);
                    break;
                //立即打卡
                case 5:
                    jfAcPunchStartBtn.setText("立即打卡");
                    // The count is read back from DataHelper, so ads watched before leaving the
                    // page still count. Negative stored values are shown as 0.
                    int watchCount = DataHelper.getIntergerSF(AHPunchActivity.this, "punch_watch_video_count");
                    if (watchCount < 0) {
                        watchCount = 0;
                    }
                    // Fewer than two watches keeps the punch_start_btn_1 background. This case
                    // leaves the enabled flag as it was, and onAdClose enables the button after
                    // the second watch.
                    if (watchCount != 2) {
                        jfAcPunchStartBtn.setBackgroundResource(R.drawable.punch_start_btn_1);
                    }
                    jfAcPunchAdWatchNum.setText(watchCount + "/2次");
                    jfAcPunchAdLayout.setVisibility(View.VISIBLE);
                    // The window closes at 15:59:59, when the timer sends 6 and the screen returns
                    // to the join state. No ticks are shown during this window.
                    startCountdownTimer(15, 6);
                    punchStatus = 2;
                    break;
            }
        }
    };

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.jf_ac_punch;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The home request is sent before gameImages, gameInfos and users are assigned below.
        // updateHomeView reads all three, so this relies on the response arriving after initData
        // returns.
        mainPresenter = new MainPresenter(this);
        mainPresenter.setPunchHomeView(this);
        mainPresenter.setPunchNowView(this);
        mainPresenter.loadPunchHome();
        minePresenter = new MinePresenter(this);
        minePresenter.setPangolinCallback(this);
        // Starts the reward task at once. Its success comes back through onPangolinRewarded, which
        // loads the first video so the ad button has something to show.
        minePresenter.startPangolinTask("4", "945150186");
        //游戏图标
        gameImages = new ImageView[]{jfAcPunchGame1, jfAcPunchGame2, jfAcPunchGame3};
        //成功提醒
        initSuccessDialog();

        gameInfos = new ArrayList<>();
        users = new ArrayList<>();
        jfAcPunchSwiperLayout.setColorSchemeColors(this.getResources().getColor(R.color.colorRed));
        // Pulling to refresh reloads the home data, which rebuilds the whole view and restarts the
        // state machine through updatePunchState.
        jfAcPunchSwiperLayout.setOnRefreshListener(() -> mainPresenter.loadPunchHome());
    }

    /**
     * Cancelling the timer and clearing all pending handler messages first means stale ticks or
     * finish messages from a previous state cannot overwrite the one chosen here.
     */
    public final void updatePunchState(PunchHomeResponseEntity response) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // If not signed up for the last round, or signed up and checked in: 1 when already signed
        // up for this round, else 3. If signed up last round but not checked in: 1 when signed up
        // now, otherwise the time of day decides.
        Message msg = new Message();
        //上期是否报名
        if (response.prior_apply) {
            boolean prior_punch = response.prior_punch;
            boolean current_apply = response.current_apply;
            if (prior_punch) {
                if (!current_apply) {
                    msg.what = 3;
                } else {
                    msg.what = 1;
                }
            } else {
                if (!current_apply) {
                    Calendar calendar = Calendar.getInstance();
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    // Before 14:00 gives 2. Any time in the 14 or 15 hour gives 5. From 16:00 on,
                    // minute 0 of any hour also gives 5 (16:00 → 5, 16:05 → 6).
                    if (hour < 14) {
                        msg.what = 2;
                    } else if (hour < 16 || minute <= 0) {
                        msg.what = 5;
                    } else {
                        msg.what = 6;
                    }
                } else {
                    msg.what = 1;
                }
            }
        } else {
            if (!response.current_apply) {
                msg.what = 3;
            } else {
                msg.what = 1;
            }
        }
        // The message is handled on the handler's looper, so the UI change happens after this
        // method returns.
        handler.sendMessage(msg);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void showPunchHome(String url_tag, PunchHomeResponseEntity punchHomeResponseEntity) {
        // Stops the pull-to-refresh spinner only when a refresh started it. updateHomeView clears
        // it again anyway.
        if (jfAcPunchSwiperLayout != null && jfAcPunchSwiperLayout.isRefreshing()) {
            jfAcPunchSwiperLayout.setRefreshing(false);
        }
        updateHomeView(punchHomeResponseEntity);
    }

    @Override
    public void showPunchNow(String url_tag, PunchNowResponseEntity punchNowResponse) {
        // Shows the server's tips text in the success dialog. The stored watch count is reset so
        // the next round needs two new ad views.
        punchSuccessDialog.setMessage(punchNowResponse.tips).show();
        DataHelper.setIntergerSF(this, "punch_watch_video_count", 0);
        this.punchNowResponse = punchNowResponse;
    }

    public TTRewardVideoAd.RewardAdInteractionListener rewardVideoAdListener = new TTRewardVideoAd.RewardAdInteractionListener() {
        @Override
        public void onAdShow() {
            Timber.d("ad  onAdShow");
        }

        @Override
        public void onAdVideoBarClick() {
            Timber.d("ad  onAdVideoBarClick");
        }

        // The watch count lives in DataHelper, so it survives leaving the page. On the first close
        // the count goes 0 to 1 and the button stays disabled. On the second it goes 1 to 2 and
        // the button is enabled. Later closes change nothing.
        @Override
        public void onAdClose() {
            Timber.d("ad  onAdClose");
            int watchNum = DataHelper.getIntergerSF(AHPunchActivity.this, "punch_watch_video_count");
            // The first close also restarts the reward task. Its success reaches
            // onPangolinRewarded and loads a fresh video for the second watch.
            if (watchNum < 1) {
                //更新观看次数
                minePresenter.startPangolinTask("4", "945150186");
                DataHelper.setIntergerSF(AHPunchActivity.this, "punch_watch_video_count", 1);
                jfAcPunchAdWatchNum.setText("1/2次");
                jfAcPunchStartBtn.setEnabled(false);
            } else if (watchNum == 1) {
                DataHelper.setIntergerSF(AHPunchActivity.this, "punch_watch_video_count", 2);
                jfAcPunchAdWatchNum.setText("2/2次");
                jfAcPunchStartBtn.setBackgroundResource(R.drawable.punch_start_btn_2);
                jfAcPunchStartBtn.setEnabled(true);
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
            Timber.d("ad  onRewardVerify" + "   rewardVerify =  " + rewardVerify + ",  rewardAmount = " + rewardAmount + ",  rewardName = " + rewardName);
        }

        @Override
        public void onSkippedVideo() {
            Timber.d("ad  onSkippedVideo");
        }
    };

    @Override
    public void onPangolinRewarded(String url_tag, TTAdsResponseEntity response) {
        // Only the task-start response loads a video. Any other url_tag reaching this callback is
        // ignored.
        if ("/v2/pangolin/task_start".equals(url_tag)) {
            loadRewardVideo(response.task_id);
        }
    }

    @Override
    public void onRequestFailed(String url_tag, String errorCode, String errorMsg) {
        // Failures from both presenters end here as a toast with the code and message, and no
        // state changes.
        ToastUtil.makeText(this, errorCode, errorMsg);
    }

    /**
     * Rebuilds the screen from one home response, then hands the response to updatePunchState.
     * Rule text, stats and lists are all replaced on each call.
     */
    public final void updateHomeView(PunchHomeResponseEntity response) {
        if (jfAcPunchSwiperLayout != null) {
            jfAcPunchSwiperLayout.setRefreshing(false);
        }
        //描述
        jfAcPunchDesp.setText(Html.fromHtml(response.tips));
        //总钱数
        jfAcPunchTotalMoney.setText(StringUtils.getDoubleText(response.money));
        //总人数
        jfAcPunchTotalPeople.setText("已有" + response.people + "人参与");
        // When the new list is empty the avatar pile is not cleared and keeps its previous views.
        users.clear();
        users.addAll(response.users);
        if (users != null && users.size() > 0) {
            jfAcPunchUserList.removeAllViews();
            int j = 0;
            for (int i = 0; i < response.users.size(); i++) {
                // At most seven avatars are drawn. The eighth position becomes a single "more"
                // icon and the loop stops, so any further users are not shown.
                if (i == 7) {
                    CircleImageView iconImage = (CircleImageView) LayoutInflater.from(this).inflate(R.layout.jf_ac_punch_family_icon, jfAcPunchUserList, false);
                    iconImage.setImageResource(R.mipmap.punch_more_icon_bg);
                    jfAcPunchUserList.addView(iconImage);
                    break;
                } else {
                    CircleImageView iconImage = (CircleImageView) LayoutInflater.from(this).inflate(R.layout.jf_ac_punch_family_icon, jfAcPunchUserList, false);
                    //使用自带头像
                    if (NotNull.isNotNull(users.get(i).avatar)) {
                        Glide.with(this).load(users.get(i).avatar).into(iconImage);
                    } else {
                        // j counts only users without an avatar URL. At most seven users are
                        // processed, so j stays within the seven fallback images.
                        iconImage.setImageResource(defaultAvatarResIds[j]);
                        j++;
                    }
                    jfAcPunchUserList.addView(iconImage);
                }
            }
        }
        //游戏图标
        gameInfos.clear();
        if (response.ads != null) {
            int j = 0;
            for (GameInfoEntity gameInfoEntity : response.ads) {
                // Each ad goes into the next icon slot with corners rounded to 16 px. Slots beyond
                // the number of ads keep the images they already had.
                Glide.with(this)
                        .load(gameInfoEntity.getImgurl())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(16)))
                        .into(gameImages[j]);
                j++;
                gameInfos.add(gameInfoEntity);
            }
        }
        //成功失败
        if (response.prior_ok != 0 || response.prior_fail != 0) {
            // The results row shows when either count is nonzero, for example "12人成功  |  3人失败".
            jfAcPunchSuccessFailLayout.setVisibility(View.VISIBLE);
            jfAcPunchSuccessFail.setText(response.prior_ok + "人成功  |  " + response.prior_fail + "人失败");
            final List<PunchHomeResponseEntity.PriorUserEntity> prior_users = response.prior_users;
            // The top list is rebuilt only with at least two entries. Otherwise the previous rows
            // stay.
            if (prior_users != null && prior_users.size() >= 2) {
                jfAcPunchStarTops.removeAllViews();
                for (int i = 0; i < prior_users.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.jf_ac_punch_top_star_item, jfAcPunchStarTops, false);
                    CircleImageView mAvatar = view.findViewById(R.id.jf_ac_punch_top_item_avatar);
                    ImageView mMedal = view.findViewById(R.id.jf_ac_punch_top_item_medal);
                    TextView mNickName = view.findViewById(R.id.jf_ac_punch_top_item_nick_name);
                    TextView mRemark = view.findViewById(R.id.jf_ac_punch_top_item_remark);
                    PunchHomeResponseEntity.PriorUserEntity priorUserEntity = prior_users.get(i);
                    mNickName.setText(priorUserEntity.nick_name);
                    mRemark.setText(priorUserEntity.remark);
                    if (NotNull.isNotNull(priorUserEntity.avatar)) {
                        // Here the fallback avatar is chosen by list position i, not by a separate
                        // counter. It is also set as Glide's error image if the URL fails to load.
                        Glide.with(this).load(priorUserEntity.avatar).error(defaultAvatarResIds[i]).into(mAvatar);
                    } else {
                        mAvatar.setImageResource(defaultAvatarResIds[i]);
                    }
                    // Only these three exact title strings pick a medal drawable. Any other title
                    // leaves the medal image as the layout inflates it.
                    if ("守时之星".equals(priorUserEntity.title)) {
                        mMedal.setImageResource(R.drawable.sssx_star);
                    } else if ("好运之星".equals(priorUserEntity.title)) {
                        mMedal.setImageResource(R.drawable.hyzx_star);
                    } else if ("毅力之星".equals(priorUserEntity.title)) {
                        mMedal.setImageResource(R.drawable.ylzx_star);
                    }
                    jfAcPunchStarTops.addView(view);
                }
            }
        } else {//没有排行榜数据时
            jfAcPunchSuccessFailLayout.setVisibility(View.GONE);
        }
        //活动规则
        ruleDialog = new RuleDialog(this);
        // A new dialog is built on every load, so the rule button always shows the latest rule
        // text. Before the first load ruleDialog is null and the tap is ignored.
        ruleDialog.setDismissible(true);
        ruleDialog.setTitle("活动规则");
        ruleDialog.setContent(response.rule);

        // Called last, after all views are filled, because it resets timers and posts the state
        // message that sets the button.
        updatePunchState(response);
    }

    /**
     * Folds whole days into the hour field, so the hour count is unbounded and unpadded. For
     * example, 90,061,000 ms gives 1 day, 1 h, 1 min and 1 s, shown as "25:01:01".
     */
    public final String formatCountdown(long countdownMs) {
        long days = countdownMs / (1000 * 60 * 60 * 24);
        long hours = (countdownMs % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60) + days * 24;
        long minutes = (countdownMs % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (countdownMs % (1000 * 60)) / 1000;
        return hours + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
    }

    // 这是一个辅助函数，用于在需要时在数字前添加零
    public final String padTwoDigits(long value) {
        // For example, 7 gives "07", while 12 is returned unchanged as "12".
        return (value < 10 ? "0" : "") + value;
    }

    // 启动倒计时，到指定小时的59分59秒结束后发送 what 消息
    public final void startCountdownTimer(int hour, int what) {
        // The target is hour:59:59 measured from the current wall-clock time. An hour above 23
        // reaches the next day.
        Calendar calendar = Calendar.getInstance();
        int curHour = calendar.get(Calendar.HOUR_OF_DAY);
        int curMinute = calendar.get(Calendar.MINUTE);
        int curSecond = calendar.get(Calendar.SECOND);
        long countdownMs = 0;
        // Worked example: at 10:20:30 with hour 13, the sum is 3×3600 + 39×60 + 29 = 13,169 s,
        // which is 13,169,000 ms.
        countdownMs += 60 * 60 * (hour - curHour);
        countdownMs += 60 * (59 - curMinute);
        countdownMs += (59 - curSecond);
        countdownMs *= 1000;
        // Replacing the timer ensures only the newest countdown can post ticks or a finish
        // message.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(countdownMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // During the check-in window (what 6) ticks are suppressed, so the button keeps
                // its "立即打卡" text.
                if (what == 6) {
                    return;
                }
                // millisUntilFinished 表示距离倒计时结束的毫秒数，交给 handler 更新按钮文字
                Message message = Message.obtain();
                message.what = 4;
                message.obj = millisUntilFinished;
                handler.sendMessage(message);
            }

            @Override
            public void onFinish() {
                // Finishing forwards only codes 5 and 6. A timer started with any other code ends
                // without a message.
                if (what == 5) {
                    handler.sendEmptyMessage(5);
                } else if (what == 6) {
                    handler.sendEmptyMessage(6);
                }
            }
        };

        // 启动倒计时
        countDownTimer.start();
    }

    /**
     * 加载广告
     */
    public final void loadRewardVideo(long taskId) {
        //创建广告请求参数AdSlot
        adSlot = AdManager.buildRewardVideoSlot(this, adSlot != null ? "945150186" : "945150189", taskId);
        //请求广告
        AdManager.getAdNative(this).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // Load errors are only logged. rewardVideoAd keeps its previous value, so the ad
            // button shows the older ad or does nothing if none has loaded.
            @Override
            public void onError(int code, String message) {
                Timber.e("激励视频加载失败" + " code = " + code + ",  mess = " + message);
            }

            //视频资源缓存到本地的回调
            @Override
            public void onRewardVideoCached() {
                Timber.e("激励视频缓存成功");
            }

            //视频广告的素材加载完毕
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Timber.e("激励视频加载成功");
                // Attaching rewardVideoAdListener here is what makes closing this ad update the
                // watch count.
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(rewardVideoAdListener);
            }
        });
    }

    /**
     * Out-of-range indexes are ignored, so tapping an icon with no matching ad does nothing.
     */
    public final void openGameInfo(int index) {
        if (gameInfos.size() > index) {
            Intent intent;
            //自有H5
            if (gameInfos.get(index).getSource() == 0) {
                // A source of 0 opens AHH5WebInfoActivity. Every other source value opens
                // AHH5DuoYouWebInfoActivity.
                intent = new Intent(this, AHH5WebInfoActivity.class);
            }
            //多游平台
            else {
                intent = new Intent(this, AHH5DuoYouWebInfoActivity.class);
            }
            // Both targets receive the same extras: the ad link under "url" and the ad id under
            // "adid".
            intent.putExtra("url", gameInfos.get(index).getAdlink()); //游戏地址URL
            intent.putExtra("adid", gameInfos.get(index).getAdid());
            startActivity(intent);
        }
    }

    /**
     * Fires on the event-bus tag "punch_sing_up_success" and reloads the home data. The string
     * payload is ignored.
     */
    @Subscriber(tag = "punch_sing_up_success")
    public void getPunchChallenge(String unused) {
        mainPresenter.loadPunchHome();
    }

    @Override
    public void onDestroy() {
        // The timer is stopped and the handler's queue emptied before teardown, so no pending tick
        // or state message reaches views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * A single click handler serves all eight bound views and dispatches on the view id.
     */
    @OnClick({R.id.jf_ac_punch_back, R.id.jf_ac_punch_my_record, R.id.jf_ac_punch_rule_btn, R.id.jf_ac_punch_ad_btn, R.id.jf_ac_punch_start_btn, R.id.jf_ac_punch_game_1, R.id.jf_ac_punch_game_2, R.id.jf_ac_punch_game_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jf_ac_punch_back:
                finish();
                break;
            case R.id.jf_ac_punch_my_record:
                ArmsUtils.startActivity(AHMyRecordActivity.class);
                break;
            case R.id.jf_ac_punch_rule_btn://活动规则
                if (ruleDialog != null) {
                    ruleDialog.show();
                }
                break;
            // What the button does depends on punchStatus, which only handler sets: 1 opens the
            // sign-up screen, and 2 sends a check-in whose result arrives in showPunchNow. It
            // starts at 1, so a tap before any state opens sign-up.
            case R.id.jf_ac_punch_start_btn://立即报名
                if (punchStatus == 1) {
                    //立即参加挑战
                    ArmsUtils.startActivity(AHPartChallengeActivity.class);
                } else if (punchStatus == 2) {
                    //立即打卡
                    mainPresenter.punchClock();
                }
                break;
            case R.id.jf_ac_punch_ad_btn://观看广告
                // The ad is shown only after loadRewardVideo has stored one. Its close callback
                // then updates the watch count.
                if (rewardVideoAd != null) {
                    rewardVideoAd.showRewardVideoAd(this);
                }
                break;
            case R.id.jf_ac_punch_game_1://游戏图标1
                openGameInfo(0);
                break;
            case R.id.jf_ac_punch_game_2://游戏图标2
                openGameInfo(1);
                break;
            case R.id.jf_ac_punch_game_3://游戏图标3
                openGameInfo(2);
                break;
        }
    }

    /**
     * A single-button dialog. Its positive action opens the sign-up screen and closes this one,
     * while closing it recomputes the button state.
     */
    public final void initSuccessDialog() {
        punchSuccessDialog = new TipsDialog(this);
        punchSuccessDialog.setTipsTitle("恭喜你，打卡成功!").setSingle(true).setPositive("继续报名下一期").setImageResId(R.mipmap.punch_success).setOnClickButtonListener(new TipsDialog.OnClickButtonListener() {
            @Override
            public void onNegtiveClick() {

            }

            @Override
            public void onPositiveClick() {
                ArmsUtils.startActivity(AHPartChallengeActivity.class);
                finish();
            }
        }).setOnClickCloseListener(new TipsDialog.OnClickCloseListener() {
            @Override
            public void onCloseClick() {
                // Builds a temporary home entity holding only the three flags updatePunchState
                // reads. No other fields are set, so nothing else on screen changes.
                if (punchNowResponse != null) {
                    PunchHomeResponseEntity punchHomeResponseEntity = new PunchHomeResponseEntity();
                    punchHomeResponseEntity.prior_punch = punchNowResponse.prior_punch;
                    punchHomeResponseEntity.prior_apply = punchNowResponse.prior_apply;
                    punchHomeResponseEntity.current_apply = punchNowResponse.current_apply;
                    // Running the normal state machine again moves the button out of the check-in
                    // window to what the new flags give, for example 1 when already signed up for
                    // the next round.
                    updatePunchState(punchHomeResponseEntity);
                }
            }
        });
    }
}
