/*
 * Shows a new-user task screen with a game task, a reward-video task and a claim button that
 * unlocks once both counts reach their totals. On every resume or pull-to-refresh, the WX
 * presenter loads progress into showTasks, which stores the done/total counters and styles the
 * buttons. A reward video watched to the end is reported to the mine presenter, and its
 * onPangolinRewarded callback raises the local video count. Claiming needs a stored bind flag of
 * 1. Otherwise a login dialog starts WeChat login, and the code it returns arrives on the
 * "wx_code" event and goes to bindWx, whose success opens the success screen.
 */
package com.jf.house.ui.activity.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jf.commonlibs.utils.DataHelper;
import com.jf.commonlibs.utils.StatusBarUtil;
import com.jf.commonlibs.utils.ToastUtil;
import com.jf.commonlibs.utils.WeChatUtil;
import com.jf.commonlibs.widgets.TipsDialog;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.MineWXResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.TTAdsResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.WXTaskResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.XWTaskResponseEntity;
import com.jf.house.mvp.presenter.mine.MinePresenter;
import com.jf.house.mvp.presenter.mine.WXPresenter;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jf.house.ad.AdManager;
import app.ad.task.TaskAdDialog;
import app.ui.base.BaseActivity;
import timber.log.Timber;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Registered with both presenters in initData, so their results come back through onWxBound,
 * showTasks, onPangolinRewarded, showTaskDialog and onRequestFailed.
 */
public class AHNewUserPageActivity extends BaseActivity implements WXPresenter.WXBoundCallback, MinePresenter.PangolinCallback, MinePresenter.WxBindCallback, WXPresenter.WXView {

    @BindView(R.id.user_task_image_back_btn)
    public ImageView userTaskImageBackBtn;
    @BindView(R.id.user_task_1_index)
    public TextView userTask1Index;
    @BindView(R.id.user_task_1_title)
    public TextView userTask1Title;
    @BindView(R.id.user_task_1_count)
    public TextView userTask1Count;
    @BindView(R.id.user_task_1_linearlay)
    public LinearLayout userTask1Linearlay;
    @BindView(R.id.user_task_1_btn)
    public TextView userTask1Btn;
    @BindView(R.id.user_task_2_index)
    public TextView userTask2Index;
    @BindView(R.id.user_task_2_title)
    public TextView userTask2Title;
    @BindView(R.id.user_task_2_count)
    public TextView userTask2Count;
    @BindView(R.id.user_task_2_linearlay)
    public LinearLayout userTask2Linearlay;
    @BindView(R.id.user_task_2_btn)
    public ImageView userTask2Btn;
    @BindView(R.id.user_task_3_index)
    public TextView userTask3Index;
    @BindView(R.id.user_task_3_title)
    public TextView userTask3Title;
    @BindView(R.id.user_task_3_linearlay)
    public LinearLayout userTask3Linearlay;
    @BindView(R.id.user_task_3_btn)
    public TextView userTask3Btn;
    @BindView(R.id.user_task_swipe)
    public SwipeRefreshLayout userTaskSwipe;

    public WXPresenter wxPresenter;
    public MinePresenter minePresenter;
    /**
     * 任务参数
     */
    public int gameDone;
    /**
     * Copied from the last task response; onPangolinRewarded raises videoDone locally, capped at
     * videoTotal, until the next load overwrites it.
     */
    public int gameTotal;
    public int videoDone;
    public int videoTotal;
    /**
     * Copied from is_task_new and used by the claim button: 2 posts "wx_red_page_get" and closes,
     * 3 only shows an already-claimed toast, and any other value, including this default of 1,
     * opens the success screen.
     */
    public int taskIsNew = 1;
    /**
     * True only when both the game and video counts have reached their totals; it gates the claim
     * branch in onViewClicked.
     */
    public boolean taskAllDone = false;

    /**
     * 激励视频
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * 看广告做任务弹框
     */
    public TaskAdDialog taskDialog;
    /**
     * Rebuilt on every call to showLoginDialog.
     */
    public TipsDialog tipsDialog;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.ui_house_new_user_page;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentStatus(this);
        wxPresenter = new WXPresenter(this);
        minePresenter = new MinePresenter(this);
        wxPresenter.setWxBoundCallback(this);
        wxPresenter.setView(this);
        minePresenter.setPangolinCallback(this);
        minePresenter.setWxBindCallback(this);
        initTaskDialog();
        loadRewardVideoAd();

        //刷新功能
        userTaskSwipe.setColorSchemeColors(ContextCompat.getColor(this, R.color.red_text_color));
        userTaskSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner started by the swipe is stopped in showTasks on success or in
                // onRequestFailed on failure.
                wxPresenter.loadTasks();
            }
        });
    }

    @Override
    public void onWxBound(MineWXResponseEntity entity) {
        ArmsUtils.startActivity(AHWeChatSuccessActivity.class);
        finish();
    }

    @Override
    public void showTasks(WXTaskResponseEntity entity) {
        if (userTaskSwipe != null) {
            // Stops the spinner whether the load came from a swipe or from onResume.
            userTaskSwipe.setRefreshing(false);
        }

        gameDone = entity.game_done;
        gameTotal = entity.game_total;
        if (userTask1Count != null) {
            userTask1Count.setText(gameDone + "/" + gameTotal + "个");
        }
        // Done counts as complete once it reaches the total: 3/3 gets the done background and is
        // disabled, 2/3 gets the start background and stays clickable, and 0/0 also counts as
        // done.
        if (gameDone >= gameTotal) {
            userTask1Btn.setBackground(getResources().getDrawable(R.drawable.ui_task_done_bg));
            userTask1Btn.setEnabled(false);
        } else {
            userTask1Btn.setBackground(getResources().getDrawable(R.drawable.ui_task_start_bg));
            userTask1Btn.setEnabled(true);
        }

        videoDone = entity.video_done;
        videoTotal = entity.video_total;
        if (userTask2Count != null) {
            userTask2Count.setText(videoDone + "/" + videoTotal + "个");
        }
        // The video button is not restyled here; only its count text changes, and its click
        // handler checks the counts itself.
        taskIsNew = entity.is_task_new;
        // The claim button only changes style here; whether a click claims is decided by
        // taskAllDone in onViewClicked.
        if (gameDone >= gameTotal && videoDone >= videoTotal) {
            taskAllDone = true;
            userTask3Btn.setBackground(getResources().getDrawable(R.drawable.ui_task_start_bg));
        } else {
            taskAllDone = false;
            userTask3Btn.setBackground(getResources().getDrawable(R.drawable.ui_task_done_bg));
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onPangolinRewarded(String path, TTAdsResponseEntity data) {
        if (userTask2Count != null) {
            videoDone++;
            if (videoDone >= videoTotal) {
                videoDone = videoTotal;
            }
            userTask2Count.setText(videoDone + "/" + videoTotal + "个");
        }
        if (gameDone >= gameTotal && videoDone >= videoTotal) {
            taskAllDone = true;
            userTask3Btn.setEnabled(true);
            userTask3Btn.setBackground(getResources().getDrawable(R.drawable.ui_task_start_bg));
        } else {
            taskAllDone = false;
        }
    }

    @Override
    public void onRequestFailed(String pathString, String errorCode, String msg) {
        if (userTaskSwipe != null) {
            userTaskSwipe.setRefreshing(false);
        }
        if (pathString.equals("/v2/users/bind_wx")) {
            ToastUtil.makeText(this, "微信绑定失败，请重新绑定!", "");
        }
    }

    @OnClick({R.id.user_task_image_back_btn, R.id.user_task_1_btn, R.id.user_task_2_btn, R.id.user_task_3_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_task_image_back_btn:
                finish();
                break;
            case R.id.user_task_1_btn:
                wxPresenter.startGameTask();
                break;
            case R.id.user_task_2_btn:
                // A finished video task only shows a toast. Otherwise the preloaded ad is shown
                // once, and if none is loaded a new load starts and the user is asked to try
                // again.
                if (videoDone >= videoTotal) {
                    ToastUtil.makeText(this, "视频任务已完成", "");
                } else {
                    if (rewardVideoAd != null) {
                        rewardVideoAd.showRewardVideoAd(this);
                        // Dropping the reference stops a second click from showing the same ad
                        // again; the next ad is loaded when this one closes.
                        rewardVideoAd = null;
                        return;
                    }
                    loadRewardVideoAd();
                    ToastUtil.makeText(this, "视频请求失败，正在重新加载...", "");
                }
                break;
            case R.id.user_task_3_btn:
                if (!taskAllDone) {
                    ToastUtil.makeText(AHNewUserPageActivity.this, "请完成全部任务再来领取奖励!", "");
                } else {
                    // Claiming needs the stored bind flag to equal 1; any other value shows the
                    // login dialog and returns without claiming.
                    if (DataHelper.getIntergerSF(this, "mine_bine_wx_success") != 1) {
                        showLoginDialog();
                        return;
                    }
                    if (taskIsNew == 2) {
                        ToastUtil.makeText(this, "任务已完成，可以领取红包啦!", "");
                        EventBus.getDefault().post("wx_red_page_get", "wx_red_page_get");
                        finish();
                    } else if (taskIsNew == 3) {
                        ToastUtil.makeText(this, "红包已经领取过了，试试玩其他任务吧!", "");
                    } else {
                        ArmsUtils.startActivity(AHWeChatSuccessActivity.class);
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Builds a fresh single-button dialog each time; its positive button starts WeChat login, and
     * the resulting code comes back through getWeChatCode.
     */
    public final void showLoginDialog() {
        if (tipsDialog != null) {
            tipsDialog = null;
        }
        tipsDialog = new TipsDialog(this);
        tipsDialog
                .setMessage("微信登录后才能领取新手大礼包哦!")
                .setSingle(true)
                .setImageResId(R.mipmap.default_alert_pup_circle_icon)
                .setPositive("立即登录")
                .setOnClickButtonListener(new TipsDialog.OnClickButtonListener() {
                    @Override
                    public void onPositiveClick() {
                        WeChatUtil.sendLogin(AHNewUserPageActivity.this);
                    }

                    @Override
                    public void onNegtiveClick() {

                    }
                })
                .show();
    }

    /**
     * 获取微信code
     *
     * @param wxCode
     */
    @Subscriber(tag = "wx_code")
    public void getWeChatCode(String wxCode) {
        minePresenter.bindWx(wxCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        wxPresenter.loadTasks();
    }

    @Override
    public void showTaskDialog(XWTaskResponseEntity response) {
        taskDialog.bindTasks(response);
        taskDialog.show();
    }

    /**
     * The dialog can show several tasks. Refresh asks for the next task list.
     * Closing it posts "go_to_mine" and ends this screen as well.
     */
    public final void initTaskDialog() {
        taskDialog = new TaskAdDialog(AHNewUserPageActivity.this);
        taskDialog.setMultiMode(true);
        taskDialog.setListener(new TaskAdDialog.Listener() {
            @Override
            public void onStartTask(XWTaskResponseEntity response) {
                // Starting a task only dismisses the dialog; the presenter and the counters are
                // not touched.
                taskDialog.dismiss();
            }

            @Override
            public void onRefresh() {
                // Presenter task state is reset before the game task is requested again, so the
                // request asks for a new list.
                wxPresenter.resetTask();
                wxPresenter.startGameTask();
            }

            @Override
            public void onClose() {
                EventBus.getDefault().post("go_to_mine", "go_to_mine");
                finish();
            }
        });
    }

    public final void loadRewardVideoAd() {
        // Loads asynchronously. On success it stores the ad and attaches the playback listener; on
        // failure it only logs, so rewardVideoAd stays null and the next video click retries the
        // load.
        AdSlot adSlot = AdManager.buildRewardVideoSlot(this, "YOUR_REWARD_VIDEO_CODE_ID", 1L);
        TTAdNative adNative = AdManager.getAdNative(this);
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Timber.d("激励视频加载失败 code = " + code + ",  mess = " + message);
                Log.e("wddd", "激励视频加载失败 code = " + code + ",  mess = " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e("wddd", "激励视频加载OK--");
                Timber.d("激励视频加载成功");
                rewardVideoAd = ad;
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
                        // A new ad is loaded after each close so the next video click has one
                        // ready.
                        loadRewardVideoAd();
                    }

                    @Override
                    public void onVideoComplete() {
                        Timber.d("ad  onVideoComplete");
                        // The task is reported on video completion, not in onRewardVerify; the
                        // server's answer arrives in onPangolinRewarded, which raises the count.
                        minePresenter.startPangolinTask("9", "YOUR_REWARD_VIDEO_TASK_CODE_ID");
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
                Timber.d("激励视频缓存成功");
            }
        });
    }
}
