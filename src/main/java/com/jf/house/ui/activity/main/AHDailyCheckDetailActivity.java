/*
 * Shows one day's sign-in task detail: the task slots, a video-task counter, a countdown to
 * midnight and a reward dialog. initData reads the sign index, status and amount from the Intent
 * and asks MainPresenter for the task detail, which comes back through showSignTask and is drawn
 * by updateSignView. The video flow runs in a loop through MinePresenter: startPangolinTask leads
 * to onPangolinRewarded, which loads a video; tapping the video icon shows it, and closing it
 * claims the reward, which starts the next task. Tapping a task slot loads tasks through
 * WXPresenter, and they are shown in TaskAdDialog.
 */
package com.jf.house.ui.activity.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jf.commonlibs.utils.NotNull;
import com.jf.commonlibs.utils.StringUtils;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.main.RewardCardEntity;
import com.jf.house.mvp.model.entity.main.SignDetailEntity;
import com.jf.house.mvp.model.entity.main.SignRewardCardEntity;
import com.jf.house.mvp.model.entity.responseEntity.MineInfoResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.SignInResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.SignRewardCardResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.TTAdsResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.XWTaskResponseEntity;
import com.jf.house.mvp.presenter.main.MainPresenter;
import com.jf.house.mvp.presenter.mine.MinePresenter;
import com.jf.house.mvp.presenter.mine.WXPresenter;
import com.jf.house.ui.activity.AHH5DuoYouWebInfoActivity;
import com.jf.house.ui.activity.AHH5WebInfoActivity;
import com.jf.house.ui.activity.news.NewGoldDialogActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;

import app.ui.base.BaseActivity;
import com.jf.house.ad.AdManager;
import app.ad.task.TaskAdDialog;
import com.jess.arms.integration.AppManager;
import com.bumptech.glide.Glide;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

import org.simple.eventbus.EventBus;

/**
 * @ClassName: AHDailyCheckDetailActivity
 * @Description: 每日签到详情页
 */
public class AHDailyCheckDetailActivity extends BaseActivity implements MainPresenter.MainView, SwipeRefreshLayout.OnRefreshListener, WXPresenter.WXView, MinePresenter.MineInfoCallback, MinePresenter.PangolinCallback {

    /**
     * Pull-to-refresh container; initData registers a lambda that reloads the sign task, and
     * showSignTask stops the spinner.
     */
    @BindView(R.id.sr_refresh)
    public SwipeRefreshLayout srRefresh;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.tv_step2)
    public TextView tvStep2;
    /**
     * Slot views carry a 1-to-5 suffix because updateSignView finds them by building names such as
     * "iv_m" + n, so the ids must keep that pattern. No v_m_l3 or v_m_l5 field is bound here, and
     * each connector lookup in updateSignView is checked for null.
     */
    @BindView(R.id.v_m1)
    public View vM1;
    @BindView(R.id.iv_m1)
    public ImageView ivM1;
    @BindView(R.id.tv_m1)
    public TextView tvM1;
    @BindView(R.id.v_m_l1)
    public View vML1;
    @BindView(R.id.v_m2)
    public View vM2;
    @BindView(R.id.iv_m2)
    public ImageView ivM2;
    @BindView(R.id.tv_m2)
    public TextView tvM2;
    @BindView(R.id.v_m_l2)
    public View vML2;
    @BindView(R.id.v_m3)
    public View vM3;
    @BindView(R.id.iv_m3)
    public ImageView ivM3;
    @BindView(R.id.tv_m3)
    public TextView tvM3;
    @BindView(R.id.v_m4)
    public View vM4;
    @BindView(R.id.iv_m4)
    public ImageView ivM4;
    @BindView(R.id.tv_m4)
    public TextView tvM4;
    @BindView(R.id.v_m_l4)
    public View vML4;
    @BindView(R.id.v_m5)
    public View vM5;
    @BindView(R.id.iv_m5)
    public ImageView ivM5;
    @BindView(R.id.tv_m5)
    public TextView tvM5;

    /**
     * Shows done_num/total_num for the task slots, e.g. "2/5个".
     */
    @BindView(R.id.tv_m_count1)
    public TextView tvMCount1;

    /**
     * Turns into a disabled "已完成" button once every task slot is done; until then a tap loads the
     * task list.
     */
    @BindView(R.id.tv_m_bt1)
    public TextView tvMBt1;
    /**
     * Claim button; it only requests the reward when both the task and the video counters are
     * complete.
     */
    @BindView(R.id.tv_m2_bt)
    public TextView tvM2Bt;

    /**
     * Shows v_done_num/v_total_num for the video task, and ivMM2 below is the icon that plays the
     * loaded video.
     */
    @BindView(R.id.tv_m_count2)
    public AppCompatTextView tvMCount2;
    @BindView(R.id.iv_m_m2)
    public ImageView ivMM2;

    @BindView(R.id.tv_rule)
    public TextView tvRule;

    /**
     * Hour, minute and second parts of the time left until midnight, written on every tick of
     * countDownTimer.
     */
    @BindView(R.id.tv_hour)
    public TextView tvHour;
    @BindView(R.id.tv_min)
    public TextView tvMin;
    @BindView(R.id.tv_sec)
    public TextView tvSec;

    /**
     * Hidden when the day has no task slots (total_num 0).
     */
    @BindView(R.id.all_step1)
    public AutoLinearLayout allStep1;
    /**
     * The make-up sign-in hints are hidden when total_num is 3 or less.
     */
    @BindView(R.id.all_image_resign)
    public AutoLinearLayout allImageResign;
    @BindView(R.id.all_point_resign)
    public AutoLinearLayout allPointResign;
    @BindView(R.id.all_text_resign)
    public AutoLinearLayout allTextResign;

    @BindView(R.id.biv_back)
    public ImageView ivBack;


    /**
     * Created in initData; each presenter reports back to this activity through the callbacks set
     * there.
     */
    public MainPresenter mainPresenter;
    public WXPresenter wxPresenter;
    public MinePresenter minePresenter;

    /**
     * Null until onRewardVideoAdLoad delivers a video, and replaced on each new load; a tap on
     * ivMM2 does nothing while it is null.
     */
    public TTRewardVideoAd rewardVideoAd;
    public TaskAdDialog taskDialog;

    /**
     * Copied from the Intent: signStatus 0 titles the page "签到" and any other value "补签";
     * signIndex is passed to every sign-task load, every reward claim and the video ad slot.
     */
    public String signMoney;
    public int signIndex, signStatus;

    /**
     * Cancelled before each restart and in onPause, so at most one timer drives the time fields.
     */
    public CountDownTimer countDownTimer;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.ah_activity_daily_check_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing extra defaults to 1; signMoney may be null, and it is shown as given.
        signIndex = intent.getIntExtra("sign_index", 1);
        signStatus = intent.getIntExtra("sign_status", 1);
        signMoney = intent.getStringExtra("sign_money");

        mainPresenter = new MainPresenter(this);
        mainPresenter.setMainView(this);
        mainPresenter.loadSignTask(signIndex);

        wxPresenter = new WXPresenter(this);

        minePresenter = new MinePresenter(this);
        minePresenter.setMineInfoCallback(this);
        minePresenter.setPangolinCallback(this);
        wxPresenter.setView(this);


        initTaskDialog();
        // Starts the video-task loop; the task id arrives in onPangolinRewarded for the
        // "/v2/pangolin/task_start" path.
        minePresenter.startPangolinTask("4", "YOUR_REWARD_VIDEO_CODE_ID");

        srRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.ah_tab_active));
        srRefresh.setOnRefreshListener(() -> mainPresenter.loadSignTask(signIndex));
    }

    public final void initTaskDialog() {
        taskDialog = new TaskAdDialog(this);
        // source 0 opens AHH5WebInfoActivity and any other value opens AHH5DuoYouWebInfoActivity;
        // both get the task's link and ad id. onRefresh resets and reloads the list, which comes
        // back through showTaskDialog.
        taskDialog.setListener(new TaskAdDialog.Listener() {
            @Override
            public void onStartTask(XWTaskResponseEntity task) {
                Intent intent;
                int source = task.ad_info.source;
                if (source == 0) {
                    intent = new Intent(AHDailyCheckDetailActivity.this, AHH5WebInfoActivity.class);
                } else {
                    intent = new Intent(AHDailyCheckDetailActivity.this, AHH5DuoYouWebInfoActivity.class);
                }
                intent.putExtra("url", task.ad_info.adlink);
                intent.putExtra("adid", task.ad_info.adid);
                ArmsUtils.startActivity(intent);
                taskDialog.dismiss();
            }

            @Override
            public void onRefresh() {
                wxPresenter.resetTask();
                wxPresenter.loadTask();
            }

            @Override
            public void onClose() {

            }
        });
    }

    /**
     * Counts down to the coming midnight. HOUR_OF_DAY 24 makes the lenient Calendar roll over to
     * 00:00 of the next day, and milliseconds are not cleared. Example: at 22:30:15 the remaining
     * time is 5,385,000 ms, so a tick shows 1, 29 and 45.
     */
    public final void startCountDown() {
        if (NotNull.isNotNull(countDownTimer)) {
            countDownTimer.cancel();
        }

        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.set(Calendar.HOUR_OF_DAY, 24);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        long endTime = c.getTimeInMillis();
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long time = endTime - currentTime;
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long time = millisUntilFinished;
                // The day part is always 0 here, since the total is under 24 hours; the
                // subtraction keeps the hour value below 24 all the same. Values are not
                // zero-padded, so 5 seconds shows as "5".
                long day = time / (24 * 60 * 60 * 1000);
                time = time - (day * (24 * 60 * 60 * 1000));
                long hour = time / (60 * 60 * 1000);
                time = time - (60 * 60 * 1000 * hour);
                long min = time / (60 * 1000);
                time = time - (60 * 1000 * min);
                long second = time / 1000;
                // Guards against a tick that arrives after the views are gone; only tvHour is
                // checked for the three fields.
                if (NotNull.isNotNull(tvHour)) {
                    tvHour.setText(hour + "");
                    tvMin.setText(min + "");
                    tvSec.setText(second + "");
                }
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * Redraws every slot from the server detail each time a detail is loaded, so the listeners and
     * visibilities set here are set again on each refresh and resume.
     */
    public final void updateSignView(SignDetailEntity entity) {
        if (entity.total_num == 0) {
            allStep1.setVisibility(View.GONE);
            tvStep2.setText("1");
        }

        ivBack.setOnClickListener(v -> finish());

        if (signStatus == 0) {
            tvTitle.setText("签到");
        } else {
            tvTitle.setText("补签");
        }
        tvMoney.setText(signMoney);

        tvMCount1.setText(entity.done_num + "/" + entity.total_num + "个");

        // done_list entry i marks slot i + 1 done: it loads that entry's image, turns the label
        // red as "已完成" and colours the connector after the slot if one exists.
        for (int i = 0; i < entity.done_list.size(); i++) {
            ImageView ivM = (ImageView) ArmsUtils.findViewByName(this, this, "iv_m" + (i + 1));
            Glide.with(this).load(entity.done_list.get(i).imgurl).into(ivM);
            View vM = ArmsUtils.findViewByName(this, this, "v_m" + (i + 1));
            View vML = ArmsUtils.findViewByName(this, this, "v_m_l" + (i + 1));
            TextView tvM = (TextView) ArmsUtils.findViewByName(this, this, "tv_m" + (i + 1));
            tvM.setText("已完成");
            tvM.setTextColor(ContextCompat.getColor(this, R.color.ah_theme_red));
            vM.setBackground(ContextCompat.getDrawable(this, R.drawable.ah_daily_step_done));
            if (vML != null) {
                vML.setBackgroundColor(ContextCompat.getColor(this, R.color.ah_theme_red));
            }
        }

        if (entity.total_num <= 3) {
            allImageResign.setVisibility(View.GONE);
            allPointResign.setVisibility(View.GONE);
            allTextResign.setVisibility(View.GONE);
        }

        // Hides the unused slots counting down from 5. For example, total_num 3 gives two passes
        // that hide slots 5 and 4, and total_num 0 hides all five.
        if (5 - entity.total_num > 0) {
            for (int i = 0; i < 5 - entity.total_num; i++) {
                ImageView ivM = (ImageView) ArmsUtils.findViewByName(this, this, "iv_m" + (5 - i));
                View vM = ArmsUtils.findViewByName(this, this, "v_m" + (5 - i));
                View vML = ArmsUtils.findViewByName(this, this, "v_m_l" + (5 - i));
                TextView tvM = (TextView) ArmsUtils.findViewByName(this, this, "tv_m" + (5 - i));
                ivM.setVisibility(View.INVISIBLE);
                vM.setVisibility(View.INVISIBLE);
                if (vML != null) {
                    vML.setVisibility(View.INVISIBLE);
                }
                tvM.setVisibility(View.INVISIBLE);
            }
        }

        // Unfinished slots are counted down from total_num. For example, total_num 5 with done_num
        // 2 wires slots 5, 4 and 3 to wxPresenter.loadTask.
        for (int i = 0; i < entity.total_num - entity.done_num; i++) {
            ImageView ivM = (ImageView) ArmsUtils.findViewByName(this, this, "iv_m" + (entity.total_num - i));
            ivM.setOnClickListener(v -> wxPresenter.loadTask());
        }

        // Claims the day's reward on its own once both counters are full; since this runs on every
        // redraw, each resume or refresh of a finished day asks for the reward again.
        if (entity.total_num == entity.done_num && entity.v_total_num == entity.v_done_num) {
            mainPresenter.loadSignReward(signIndex);
        }

        tvMCount2.setText(entity.v_done_num + "/" + entity.v_total_num + "个");
        // The video plays only while the video task is unfinished and an ad has loaded.
        ivMM2.setOnClickListener(v -> {
            if (entity.v_done_num != entity.v_total_num) {
                if (rewardVideoAd != null) {
                    rewardVideoAd.showRewardVideoAd(AHDailyCheckDetailActivity.this);
                }
            }
        });
        // The toast appears on every redraw of a day whose video task is done.
        if (entity.v_done_num == entity.v_total_num) {
            ArmsUtils.makeText(this, "视频任务已完成");
        }

        if (entity.done_num == entity.total_num) {
            tvMBt1.setText("已完成");
            tvMBt1.setBackground(ContextCompat.getDrawable(this, R.drawable.ah_daily_btn_done));
            tvMBt1.setEnabled(false);
        } else {
            tvMBt1.setText("未满足条件，去做任务");
            tvMBt1.setBackground(ContextCompat.getDrawable(this, R.drawable.ah_daily_btn_todo));
            tvMBt1.setEnabled(true);
            tvMBt1.setOnClickListener(v -> wxPresenter.loadTask());
        }

        // The manual claim repeats the completion check with the detail that was current when this
        // redraw ran, and logs an analytics event before the request.
        tvM2Bt.setOnClickListener(v -> {
            if (entity.v_total_num == entity.v_done_num && entity.total_num == entity.done_num) {
                MobclickAgent.onEvent(this, "sign_get_reward_buttom", "签到_领取奖励");
                mainPresenter.loadSignReward(signIndex);
            } else {
                ArmsUtils.makeText(this, "请继续完成剩余任务");
            }

        });

        tvRule.setText(entity.tips);
    }

    @Override
    public void onRefresh() {
        srRefresh.setRefreshing(false);
    }


    /**
     * Reward cards are not shown on this screen.
     */
    @Override
    public void showRewardCards(List<RewardCardEntity> list) {
    }

    /**
     * The claim result from MainPresenter.loadSignReward is shown in the full-screen reward
     * dialog.
     */
    @Override
    public void showSignReward(SignRewardCardResponseEntity res) {
        showRewardDialog(res);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void onRequestFailed(String path, String code, String msg) {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFailed() {

    }

    @Override
    public void onMineInfoLoaded(MineInfoResponseEntity res) {
    }

    @Override
    public void showGold(long gold) {
    }

    @Override
    public void showSignDetail(SignDetailEntity entity) {

    }

    /**
     * The request path picks the stage. After task_start, the returned task_id is used to load a
     * video; after reward, the gold dialog is shown with reward type 2 and a new task is started,
     * so the next video can load.
     */
    @Override
    public void onPangolinRewarded(String url, TTAdsResponseEntity data) {
        if ("/v2/pangolin/task_start".equals(url)) {
            loadRewardVideo(data.task_id);
        } else if ("/v2/pangolin/reward".equals(url)) {
            NewGoldDialogActivity.startWithRewardType(this, data.gold, 2);
            minePresenter.startPangolinTask("4", "YOUR_REWARD_VIDEO_CODE_ID");
        }
    }

    /**
     * Asks the ad SDK for a reward video tied to taskId and signIndex. A load error is only
     * logged, so any earlier rewardVideoAd stays in place.
     */
    public final void loadRewardVideo(long taskId) {
        AdSlot adSlot = AdManager.buildRewardVideoSlot(this, "YOUR_REWARD_VIDEO_CODE_ID", taskId, signIndex);
        AdManager.getAdNative(this).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Timber.i("激励视频加载失败 code = " + code + ",  mess = " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Timber.i("激励视频加载成功");
                rewardVideoAd = ttRewardVideoAd;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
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
                        // The claim is sent on every close with this load's taskId, whether or not
                        // onRewardVerify reported a verified reward or the video was skipped. The
                        // answer arrives in onPangolinRewarded for the "/v2/pangolin/reward" path.
                        minePresenter.claimPangolinReward(taskId, 0, "", 0);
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
                        Timber.d("ad  onRewardVerify   rewardVerify =  " + rewardVerify + ",  rewardAmount = " + rewardAmount + ",  rewardName = " + rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Timber.d("ad  onSkippedVideo");
                    }
                });
                // Download progress of promoted apps is not tracked on this screen.
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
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
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                Timber.i("激励视频缓存成功");
            }
        });
    }

    @Override
    public void showSpeedyRewardState(boolean enable) {
    }

    @Override
    public void showSignIn(SignInResponseEntity res) {

    }


    /**
     * Draws the detail first, then restarts the midnight countdown, then stops any pull-to-refresh
     * spinner.
     */
    @Override
    public void showSignTask(SignDetailEntity entity) {
        updateSignView(entity);
        startCountDown();
        srRefresh.setRefreshing(false);
    }

    /**
     * Receives the task list loaded through WXPresenter, both from slot and button taps and from
     * the dialog's own refresh.
     */
    @Override
    public void showTaskDialog(XWTaskResponseEntity xwTaskResponse) {
        taskDialog.bindTasks(xwTaskResponse);
        taskDialog.show();
    }


    /**
     * Stops the countdown while the screen is hidden; onResume's reload goes through showSignTask,
     * which starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (NotNull.isNotNull(countDownTimer)) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so a task finished in the web pages opened from
        // the dialog shows up as done; on first start this follows the load already made in
        // initData.
        mainPresenter.loadSignTask(signIndex);
    }

    /**
     * Builds a full-screen reward dialog that the back key cannot dismiss; only its back icon or
     * the cash button close it.
     */
    public final void showRewardDialog(SignRewardCardResponseEntity res) {
        // 创建Dialog
        Dialog dialog = new Dialog(this, R.style.CommonDialogStyle);
        // 显示
        dialog.show();
        // 不可取消
        dialog.setCancelable(false);
        // 引入布局
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_sign_reward, null);
        //点击返回按钮
        ImageView ivBack = v.findViewById(R.id.iv_dialog_back);
        TextView tvTotalMoney = v.findViewById(R.id.tv_money);
        TextView tvTotalRCMoney = v.findViewById(R.id.tv_card_total);
        TextView tvTips = v.findViewById(R.id.tv_tips);
        TextView tvCash = v.findViewById(R.id.tv_cash);

        AutoLinearLayout allReward = v.findViewById(R.id.all_reward);
        TextView tvRewardAmount = v.findViewById(R.id.tv_card_amount);
        TextView tvRewardName = v.findViewById(R.id.tv_card_name);
        TextView tvRewardDesc = v.findViewById(R.id.tv_card_desc);
        int cardViewStatus = View.GONE;
        // The card area shows only the first card, and only when the card list and its first entry
        // are non-null; otherwise it stays GONE.
        if (NotNull.isNotNull(res.cards) && NotNull.isNotNull(res.cards.get(0))) {
            SignRewardCardEntity card = res.cards.get(0);
            tvRewardAmount.setText("￥" + StringUtils.getPrice(card.amount));
            tvRewardName.setText(card.name);
            tvRewardDesc.setText(card.desc);
            cardViewStatus = View.VISIBLE;
        }
        allReward.setVisibility(cardViewStatus);


        ivBack.setOnClickListener(v1 -> {
            dialog.dismiss();
        });
        // The amounts go through StringUtils.getPrice and are prefixed with "￥"; the field names
        // moeny and moeny_cards match the response entity.
        tvTotalMoney.setText("￥" + StringUtils.getPrice(res.moeny));
        tvTotalRCMoney.setText("￥" + StringUtils.getPrice(res.moeny_cards));
        tvTips.setText(res.tips);
        // Cash-out closes the dialog, closes AHDailyCheckInActivity, posts "go_to_cash_page" on
        // the EventBus with that same tag so a subscriber can open the cash page, and then
        // finishes this screen.
        tvCash.setOnClickListener(v1 -> {
            dialog.dismiss();
            AppManager.getAppManager().killActivity(AHDailyCheckInActivity.class);
            EventBus.getDefault().post("go_to_cash_page", "go_to_cash_page");
            finish();
        });

        // The content view is sized to the full display width and height, so the dialog covers the
        // screen.
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        dialog.setContentView(v, new ViewGroup.LayoutParams(width, height));
        // 设置dialog的大小
    }
}
