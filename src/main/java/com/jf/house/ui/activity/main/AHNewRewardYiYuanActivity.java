/*
 * Runs a reward screen where the user unlocks a cash claim by finishing game tasks and watching
 * reward videos. initData creates three presenters, each reporting back through one of this
 * activity's view or callback interfaces. It then requests an offer task, the speedy-task
 * progress, and a video task. showSpeedyTask fills in the progress counters. onPangolinRewarded
 * alternates between loading an ad for a newly started task and counting a finished video before
 * starting the next task. A successful claim opens a dialog activity, and its result closes this
 * screen; the fields below carry the counts, the loaded ad and the dialog-routing flag between
 * these callbacks.
 */
package com.jf.house.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.base.BaseActivity;
import com.jf.house.ad.AdManager;
import app.ad.task.TaskAdDialog;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jess.arms.di.component.AppComponent;
import timber.log.Timber;
import com.jess.arms.utils.ArmsUtils;
import com.jf.commonlibs.utils.StatusBarUtil;
import com.jf.commonlibs.utils.ToastUtil;
import com.jf.commonlibs.utils.YMEvent;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.main.DoneTaskEntity;
import com.jf.house.mvp.model.entity.main.SignDetailEntity;
import com.jf.house.mvp.model.entity.responseEntity.TTAdsResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.XWTaskResponseEntity;
import com.jf.house.mvp.presenter.main.MainPresenter;
import com.jf.house.mvp.presenter.mine.MinePresenter;
import com.jf.house.mvp.presenter.mine.WXPresenter;
import com.jf.house.ui.activity.AHH5DuoYouWebInfoActivity;
import com.jf.house.ui.activity.AHH5WebInfoActivity;
import com.jf.house.ui.activity.mine.AHDrawMoneyActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 新的 奖励一元页面
 */

public class AHNewRewardYiYuanActivity extends BaseActivity implements WXPresenter.WXView, MinePresenter.PangolinCallback, MainPresenter.SpeedyTaskView, MainPresenter.SpeedyRewardView {

    @BindView(R.id.yyNewBackBtn)
    ImageView yyNewBackBtn;
    @BindView(R.id.yyNewOtherMoneyBtn)
    TextView yyNewOtherMoneyBtn;
    @BindView(R.id.yyNewGameCount)
    TextView yyNewGameCount;
    @BindView(R.id.yyNewGameFinishBtn)
    TextView yyNewGameFinishBtn;
    @BindView(R.id.yyNewGameImg1)
    ImageView yyNewGameImg1;
    @BindView(R.id.yyNewGameView1)
    View yyNewGameView1;
    @BindView(R.id.yyNewGameLine1)
    View yyNewGameLine1;
    @BindView(R.id.yyNewGameImg2)
    ImageView yyNewGameImg2;
    @BindView(R.id.yyNewGameView2)
    View yyNewGameView2;
    @BindView(R.id.yyNewGameLine2)
    View yyNewGameLine2;
    @BindView(R.id.yyNewGameImg3)
    ImageView yyNewGameImg3;
    @BindView(R.id.yyNewGameView3)
    View yyNewGameView3;
    @BindView(R.id.yyNewGameText1)
    TextView yyNewGameText1;
    @BindView(R.id.yyNewGameText2)
    TextView yyNewGameText2;
    @BindView(R.id.yyNewGameText3)
    TextView yyNewGameText3;
    @BindView(R.id.yyNewGameVideoCount)
    TextView yyNewGameVideoCount;
    @BindView(R.id.yyNewGameVideoWatchBtn)
    ImageView yyNewGameVideoWatchBtn;
    @BindView(R.id.yyNewGameRule)
    TextView yyNewGameRule;
    @BindView(R.id.yyNewGetRewardBtn)
    TextView yyNewGetRewardBtn;
    @BindView(R.id.yyNewTestGameIcon)
    ImageView yyNewTestGameIcon;
    @BindView(R.id.yyNewTestGameName)
    TextView yyNewTestGameName;
    @BindView(R.id.yyNewTestGameDesc)
    TextView yyNewTestGameDesc;
    @BindView(R.id.yyNewTestGameChangeBtn)
    TextView yyNewTestGameChangeBtn;
    @BindView(R.id.yyNewTestGamePlayBtn)
    TextView yyNewTestGamePlayBtn;
    @BindView(R.id.yyNewTitle)
    TextView yyNewTitle;
    @BindView(R.id.userTask2Index)
    TextView userTask2Index;
    @BindView(R.id.userTask2Title)
    TextView userTask2Title;
    @BindView(R.id.userTask2Linearlay)
    LinearLayout userTask2Linearlay;

    /**
     * Holds the loaded reward-video ad until the user taps watch; it is set to null right after
     * showing, so each loaded ad is shown at most once and null means no ad is ready.
     */
    private TTRewardVideoAd rewardVideoAd;
    private WXPresenter wxPresenter;
    private TaskAdDialog taskDialog;
    /**
     * Decides where the next offer-task result goes: true sends it to the dialog, false binds it
     * into the inline test-game card. Game-task clicks set it to true and the change button sets
     * it back to false.
     */
    private boolean showTaskDialog = false;
    private MainPresenter mainPresenter;

    /**
     * These arrays are indexed by the position of an entry in done_list, so entry i marks step i;
     * gameLines has one element fewer because each line joins two neighbouring steps.
     */
    private View[] gameViews;
    private ImageView[] gameImages;
    private TextView[] gameTexts;
    private View[] gameLines;
    private MinePresenter minePresenter;
    /**
     * The done and total counts come from the server in showSpeedyTask; videoDone is also raised
     * locally each time a video reward is granted.
     */
    private int gameDone, gameTotal;
    private int videoDone, videoTotal;

    /**
     * Gates the claim button; it is recomputed in both showSpeedyTask and onPangolinRewarded from
     * the same rule that all game and video counts must reach their totals.
     */
    private boolean canGetReward;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.ah_activity_new_reward_yiyuan_layout;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Shared failure path for requests from any of the presenters; it only shows the server code
     * and message and changes no state.
     */
    @Override
    public void onRequestFailed(String path, String serverCode, String serverMessage) {
        ToastUtil.makeText(this, serverCode, serverMessage);
    }

    /**
     * Presenters are created and wired to this view before any load is issued. showSpeedyTask
     * indexes the step arrays, so they must be filled before its callback runs.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentStatus(this);

        wxPresenter = new WXPresenter(this);
        wxPresenter.setView(this);
        // showTaskDialog is still false here, so the first loaded offer task fills the inline card
        // instead of opening the dialog.
        wxPresenter.loadTask();

        minePresenter = new MinePresenter(this);
        minePresenter.setPangolinCallback(this);

        mainPresenter = new MainPresenter(this);
        mainPresenter.setSpeedyTaskView(this);
        mainPresenter.setSpeedyRewardView(this);

        mainPresenter.loadSpeedyTask();
        initTaskDialog();

        gameImages = new ImageView[]{yyNewGameImg1, yyNewGameImg2, yyNewGameImg3};
        gameViews = new View[]{yyNewGameView1, yyNewGameView2, yyNewGameView3};
        gameLines = new View[]{yyNewGameLine1, yyNewGameLine2};
        gameTexts = new TextView[]{yyNewGameText1, yyNewGameText2, yyNewGameText3};

        // Starts a video task; the response comes back through onPangolinRewarded with the
        // task_start path, which then loads the ad for that task id.
        minePresenter.startPangolinTask("10", "YOUR_REWARD_VIDEO_CODE_ID");
    }

    @Override
    public void showTaskDialog(XWTaskResponseEntity entity) {
        // A true flag means a game-task click asked for this task, so it is shown in the dialog;
        // otherwise the loading indicator is stopped and the inline card is refreshed.
        if (showTaskDialog) {
            taskDialog.bindTasks(entity);
            taskDialog.show();
        } else {
            wxPresenter.stopLoading();
            bindTaskInfo(entity);
        }
    }

    @Override
    public void showSpeedyTask(SignDetailEntity detailEntity) {
        // Example: game_done 2 and game_total 3 show "2/3个" with the orange to-do button; once
        // done reaches or passes total, the gray completed style is used.
        gameDone = detailEntity.game_done;
        gameTotal = detailEntity.game_total;
        if (yyNewGameCount != null) {
            yyNewGameCount.setText(gameDone + "/" + gameTotal + "个");
        }
        if (yyNewGameFinishBtn != null) {
            if (gameDone >= gameTotal) {
                yyNewGameFinishBtn.setText("已完成");
                yyNewGameFinishBtn.setBackgroundResource(R.drawable.ah_gray_logo_02);
            } else {
                yyNewGameFinishBtn.setText("未满足条件，去做任务");
                yyNewGameFinishBtn.setBackgroundResource(R.drawable.ah_orange_gradient_c1);
            }
        }
        List<DoneTaskEntity> tasks = detailEntity.done_list;
        // Each completed entry disables its step image, so it no longer opens the task flow, and
        // turns that step and its text to the primary colour.
        if (tasks != null && tasks.size() > 0) {
            for (int i = 0; i < tasks.size(); i++) {
                Glide.with(this).load(tasks.get(i).imgurl).error(R.mipmap.default_square_rectangle)
                        .into(gameImages[i]);
                gameImages[i].setEnabled(false);
                gameViews[i].setBackgroundResource(R.drawable.blue_divider);
                if (gameTexts[i] != null) {
                    gameTexts[i].setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    gameTexts[i].setText("已完成");
                }
                // Line i-1 joins step i-1 to step i, so it is coloured only once step i is done;
                // with two done entries only gameLines[0] changes.
                if (i > 0) {
                    gameLines[i - 1].setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                }
            }
        }

        videoDone = detailEntity.video_done;
        videoTotal = detailEntity.video_total;
        if (yyNewGameVideoCount != null) {
            yyNewGameVideoCount.setText(videoDone + "/" + videoTotal + "个");
        }
        if (yyNewGameRule != null) {
            yyNewGameRule.setText(detailEntity.tips);
        }

        if (yyNewGetRewardBtn != null) {
            // Example: games 3/3 and videos 1/2 leave the button in its no-click style and
            // canGetReward false; both counts must reach their totals.
            if (gameDone >= gameTotal && videoDone >= videoTotal) {
                yyNewGetRewardBtn.setBackgroundResource(R.drawable.blue_corner_1920_drawable);
                canGetReward = true;
            } else {
                yyNewGetRewardBtn.setBackgroundResource(R.drawable.blue_corner_1920_noclick);
                canGetReward = false;
            }
        }
    }

    @Override
    public void onRewardClaimed() {
        YMEvent.onEvent(this, "new_yiyuan_reward_money_success", "新一元提现_调用领取奖励接口成功");
        // Opens the result dialog activity with request code 1; its result is handled in
        // onActivityResult.
        startActivityForResult(new Intent(this, AHNewRewardYiYuanDialog.class), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result closes this screen; result code 2 first posts the go_to_cash_page event so a
        // listener can switch to the cash page.
        if (resultCode == 2) EventBus.getDefault().post("go_to_cash_page", "go_to_cash_page");
        finish();
    }

    @Override
    public void onPangolinRewarded(String path, TTAdsResponseEntity entity) {
        // The task_start path means a video task was just created, so its task_id is used to load
        // the ad; every other path is treated as a granted video reward.
        if (path.equals("/v2/pangolin/task_start")) {
            loadRewardVideo(entity.task_id);
        } else {
            //请求奖励成功，刷新视图
            if (yyNewGameVideoCount != null) {
                videoDone++;
                // Clamps the local count so it never goes past the total; for example, done 2 of 2
                // stays 2 after another grant.
                if (videoDone >= videoTotal) videoDone = videoTotal;
                yyNewGameVideoCount.setText(videoDone + "/" + videoTotal + "个");
            }
            // Repeats the claim-readiness rule from showSpeedyTask, because a granted video can be
            // the last missing step.
            if (gameDone >= gameTotal && videoDone >= videoTotal) {
                yyNewGetRewardBtn.setBackgroundResource(R.drawable.blue_corner_1920_drawable);
                canGetReward = true;
            } else {
                yyNewGetRewardBtn.setBackgroundResource(R.drawable.blue_corner_1920_noclick);
                canGetReward = false;
            }
            //重新请求刷新taskid
            minePresenter.startPangolinTask("10", "YOUR_REWARD_VIDEO_CODE_ID");
        }
    }

    @OnClick({R.id.yyNewBackBtn, R.id.yyNewOtherMoneyBtn, R.id.yyNewGameFinishBtn,
            R.id.yyNewGameVideoWatchBtn, R.id.yyNewGetRewardBtn,
            R.id.yyNewGameImg1, R.id.yyNewGameImg2, R.id.yyNewGameImg3})
    public void onViewClicked(View view) {
        // The toast text and the flag are collected inside the switch and shown once after it;
        // cases that finish or start an activity leave isShow false.
        String toastMsg = "";
        boolean isShow = false;
        switch (view.getId()) {
            case R.id.yy_new_back_btn:
                finish();
                break;
            case R.id.yy_new_other_money_btn:
                ArmsUtils.startActivity(AHDrawMoneyActivity.class);
                break;
            // The finish button and the three step images share one path: they open the offer-task
            // dialog unless the game tasks are already complete.
            case R.id.yy_new_game_finish_btn:
            case R.id.yy_new_game_img_1:
            case R.id.yy_new_game_img_2:
            case R.id.yy_new_game_img_3:
                if (gameDone >= gameTotal) {
                    ToastUtil.makeText(this, "", "游戏任务已完成");
                    break;
                }
                // Setting the flag before loading routes the coming result into the dialog rather
                // than the inline card.
                showTaskDialog = true;
                wxPresenter.loadTask();
                break;
            case R.id.yy_new_game_video_watch_btn:
                if (videoDone >= videoTotal) {
                    toastMsg = "视频任务已完成";
                    isShow = true;
                    break;
                }
                // The ad reference is dropped after showing so the same ad is not shown twice.
                // With no ad ready, a new task is started, which loads a fresh ad.
                if (rewardVideoAd != null) {
                    rewardVideoAd.showRewardVideoAd(this);
                    rewardVideoAd = null;
                } else {
                    minePresenter.startPangolinTask("10", "YOUR_REWARD_VIDEO_CODE_ID");
                    toastMsg = "视频请求失败，正在重新加载...";
                    isShow = true;
                }
                break;
            case R.id.yy_new_get_reward_btn:
                // The claim call is made only when the counters allow it; success comes back
                // through onRewardClaimed.
                if (canGetReward) {
                    YMEvent.onEvent(this, "new_yiyuan_reward_money", "新一元提现_调用领取奖励接口");
                    mainPresenter.claimSpeedyReward();
                } else {
                    toastMsg = "还有任务未完成哦！";
                    isShow = true;
                }
                break;
        }
        if (isShow) {
            ToastUtil.makeText(this, toastMsg, "");
        }
    }

    /**
     * Closing the dialog posts go_to_mine and ends this screen. Starting a task opens a web page
     * and also ends it. Refresh resets and reloads the task with the flag still true, so the new
     * task shows in the dialog again.
     */
    private void initTaskDialog() {
        taskDialog = new TaskAdDialog(this);
        taskDialog.setListener(new TaskAdDialog.Listener() {
            @Override
            public void onClose() {
                EventBus.getDefault().post("go_to_mine", "go_to_mine");
                finish();
            }

            @Override
            public void onStartTask(XWTaskResponseEntity taskResponse) {
                Intent intent;
                // Source 0 opens AHH5WebInfoActivity and any other source opens
                // AHH5DuoYouWebInfoActivity; both get the offer link and ad id as extras.
                if (taskResponse.ad_info.source == 0) {
                    intent = new Intent(AHNewRewardYiYuanActivity.this, AHH5WebInfoActivity.class);
                } else {
                    intent = new Intent(AHNewRewardYiYuanActivity.this, AHH5DuoYouWebInfoActivity.class);
                }
                intent.putExtra("url", taskResponse.ad_info.adlink);
                intent.putExtra("adid", taskResponse.ad_info.adid);
                ArmsUtils.startActivity(intent);
                taskDialog.dismiss();
                finish();
            }

            @Override
            public void onRefresh() {
                wxPresenter.resetTask();
                wxPresenter.loadTask();
            }
        });
    }

    /**
     * Builds an ad slot tied to taskId and loads a reward video. On load the ad is stored for the
     * watch button. On error it is only logged, so rewardVideoAd stays null and the next watch tap
     * starts a new task.
     */
    private void loadRewardVideo(final long taskId) {
        AdSlot adSlot = AdManager.buildRewardVideoSlot(this, "YOUR_REWARD_VIDEO_CODE_ID", taskId);
        TTAdNative ttAdNative = AdManager.getAdNative(this);
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("wddd", "激励视频加载失败 code = " + code + ",  mess = " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Log.e("wddd", "激励视频加载OK--");
                Timber.e("激励视频加载成功");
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
                    }

                    @Override
                    public void onVideoComplete() {
                        Timber.d("ad  onVideoComplete");
                        // The reward is claimed when playback completes, using the taskId captured
                        // when the ad was loaded. The server reply reaches onPangolinRewarded with
                        // a path other than task_start, which advances the video count.
                        minePresenter.claimPangolinReward(taskId, 0, "", 0);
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
            }

            @Override
            public void onRewardVideoCached() {
                Timber.e("激励视频缓存成功");
            }
        });
    }


    /**
     * Returns without binding if the name or description view is missing. Each call replaces the
     * play and change listeners, so they always act on the latest task.
     */
    private void bindTaskInfo(final XWTaskResponseEntity taskResponse) {
        if (yyNewTestGameName == null || yyNewTestGameDesc == null) return;
        yyNewTestGameName.setText(taskResponse.ad_info.adname);
        yyNewTestGameDesc.setText(taskResponse.ad_info.intro);
        Glide.with(this).load(taskResponse.ad_info.imgurl).into(yyNewTestGameIcon);


        // Logs an analytics event, then opens the same page choice as the dialog by source, but
        // keeps this screen open.
        yyNewTestGamePlayBtn.setOnClickListener(v -> {
            MobclickAgent.onEvent(AHNewRewardYiYuanActivity.this, "withdraw_play_game", "一元提现_立即试玩");
            Intent intent;
            if (taskResponse.ad_info.source == 0) {
                intent = new Intent(AHNewRewardYiYuanActivity.this, AHH5WebInfoActivity.class);
            } else {
                intent = new Intent(AHNewRewardYiYuanActivity.this, AHH5DuoYouWebInfoActivity.class);
            }
            intent.putExtra("url", taskResponse.ad_info.adlink);
            intent.putExtra("adid", taskResponse.ad_info.adid);
            ArmsUtils.startActivity(intent);
        });
        yyNewTestGameChangeBtn.setOnClickListener(v -> {
            wxPresenter.resetTask();
            // Clears the flag before reloading so the replacement task fills this card again
            // instead of opening the dialog.
            showTaskDialog = false;
            wxPresenter.loadTask();
        });
    }
}
