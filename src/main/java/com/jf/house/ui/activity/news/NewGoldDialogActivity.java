/*
 * Shows a full-screen reward dialog for a gold, step or reward-card payout, with a banner ad and,
 * for reward type 1, an optional rewarded video whose close claims a reward. Static start methods
 * pack the amount and type into Intent extras, and onCreate reads them back after binding views.
 * initData must build the presenter before reading extras, because type 1 starts a server task
 * right away; that task's result, or its failure, leads to loading the video. Ad callbacks and the
 * three-second close-button countdown never touch views directly; they post messages to a
 * main-thread Handler, and onDestroy nulls that Handler so late callbacks do nothing.
 */
package com.jf.house.ui.activity.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.base.BaseActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jf.commonlibs.utils.NotNull;
import com.jf.commonlibs.utils.ScreenUtils;
import com.jf.commonlibs.utils.ToastUtil;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.TTAdsResponseEntity;
import com.jf.house.mvp.presenter.mine.MinePresenter;

import com.jess.arms.utils.ArmsUtils;
import com.jf.commonlibs.utils.DataHelper;
import com.jf.house.ad.AdManager;

import timber.log.Timber;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 金币对话框窗口
 */

public class NewGoldDialogActivity extends BaseActivity implements MinePresenter.PangolinCallback {

    /**
     * Filled by NewGoldDialogActivity_ViewBinding through ButterKnife.bind in onCreate, so these
     * views are only usable after that call.
     */
    @BindView(R.id.jf_new_gold_amount)
    public TextView jfNewGoldAmount;
    @BindView(R.id.jf_new_gold_steps)
    public TextView jfNewGoldSteps;
    @BindView(R.id.jf_new_gold_double_btn)
    public TextView jfNewGoldDoubleBtn;
    @BindView(R.id.jf_new_gold_close_btn)
    public TextView jfNewGoldCloseBtn;
    @BindView(R.id.jf_new_gold_title_image)
    public ImageView jfNewGoldTitleImage;
    @BindView(R.id.jf_new_gold_ad_layout)
    public FrameLayout jfNewGoldAdLayout;
    @BindView(R.id.jf_new_gold_ad_pro)
    public ProgressBar jfNewGoldAdPro;

    // -----全局变量-----
    public int rewardType;
    /**
     * Read from the extras; a type 3 reward shows it with decimals, and every other type shows it
     * cast to int (12.9 shows as 12).
     */
    public double rewardGoldAmount;
    public int rewardStepNum;
    public String rewardNewsTitle;
    public CountDownTimer countDownTimer;

    /**
     * Sent as a string to startPangolinTask: 6 when launched from a bubble, 5 when launched from
     * news, and 0 by default.
     */
    public int rewardVideoSource = 0;

    public MinePresenter presenter;
    // 穿山甲广告
    public TTNativeExpressAd bannerAd;//横幅广告
    public TTRewardVideoAd rewardVideoAd;//激励视频广告
    /**
     * Set after the first reward claim in onAdClose, so closing the video again does not claim
     * twice.
     */
    public boolean rewarded = false;

    public Handler handler;
    /**
     * Message codes for the Handler built in initPresenterAndHandler: retry the banner, show a
     * rendered banner, update the countdown, end the countdown.
     */
    private final int GET_AD_FOR_LOAD = 1;
    private final int SET_AD_FOR_SHOW = 2;
    private final int SET_CLOSE_BTN_ON_COUNT = 3;
    private final int SET_CLOSE_BTN_ON_COUNT_FINISH = 4;
    /**
     * Incremented by each loadBannerAd call; retries are only sent while it is at most 5, so at
     * most six banner loads happen in total.
     */
    public int bannerLoadCount = 0;

    /**
     * Read under the key "reward_bubble id" (with a space), which must match the key
     * startWithBubbleId writes.
     */
    public int rewardBubbleId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atv_new_gold_dialog);
        ButterKnife.bind(this);
        initData(savedInstanceState);
    }

    /**
     * Order matters: the presenter must exist before initRewardViews calls startPangolinTask, and
     * the Handler must exist before the countdown and ad callbacks post to it.
     */
    public void initData(Bundle savedInstanceState) {
        //初始化Presenter和Handler，并加载广告
        initPresenterAndHandler();
        //初始化Views
        initRewardViews();
        //初始化窗口
        initWindow();
        // 开始倒计时
        startCountDown();
    }

    // 开始倒计时方法
    public final void startCountDown() {
        // Three seconds in one-second ticks, so the close button stays disabled and shows the
        // remaining seconds, then becomes the normal close button.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A null Handler means onDestroy has run, so the tick is dropped instead of
                // touching released views.
                if (getHandler() != null) {
                    Message message = Message.obtain();
                    message.what = SET_CLOSE_BTN_ON_COUNT;
                    message.obj = millisUntilFinished;
                    getHandler().sendMessage(message);
                }
            }

            @Override
            public void onFinish() {
                if (getHandler() != null) {
                    getHandler().sendEmptyMessage(SET_CLOSE_BTN_ON_COUNT_FINISH);
                }
            }
        };
        countDownTimer.start();
    }

    // 初始化窗口
    public final void initWindow() {
        // Keeps the dialog open when touched outside and stretches the window to the full screen,
        // so only the close button or back key can dismiss it.
        this.setFinishOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(layoutParams);
    }

    /**
     * 穿山甲广告回调
     *
     * @param method 请求
     * @param entity 数据
     */
    @Override
    public void onPangolinRewarded(String method, TTAdsResponseEntity entity) {
        // A started task yields a task id that is passed to the video request, and later to the
        // reward claim when the video closes.
        if ("/v2/pangolin/task_start".equals(method)) {//任务开启成功，加载激励视频
            requestRewardVideo(entity.task_id);
        } else if ("/v2/pangolin/reward".equals(method)) {
            // Stores the server's daily limit flag under "tt_news_rule_limit" before deciding what
            // to show.
            DataHelper.setIntergerSF(this, "tt_news_rule_limit",
                    entity.toutiao_limit);
            // News rewards end the dialog once the limit flag is 1 or the server grants 0 gold;
            // otherwise any nonzero gold replaces the amount text and hides the double button, so
            // the video cannot be claimed again. A non-news reward with 0 gold falls to the last
            // branch and closes with a network error toast.
            if (NotNull.isNotNull(rewardNewsTitle) && (entity.toutiao_limit == 1 || entity.gold == 0)) {
                ArmsUtils.makeText(this, "您今日阅读金币已领完!");
                finish();
            } else if (entity.gold != 0) {
                jfNewGoldAmount.setText("恭喜获得" + entity.gold + "金币");
                if (rewardStepNum > 0) {
                    jfNewGoldSteps.setVisibility(View.VISIBLE);
                    jfNewGoldSteps.setText("已兑换" + rewardStepNum + "步");
                }
                jfNewGoldDoubleBtn.setVisibility(View.GONE);
            } else {
                ArmsUtils.makeText(this, "网络好像不给力啊~");
                finish();
            }
        }
    }

    @Override
    public void onRequestFailed(String method, String code, String mess) {
        // If the task fails to start, the video is still loaded with task id 0; any other failed
        // request shows the code and message and closes the dialog.
        if ("/v2/pangolin/task_start".equals(method)) {
            //开启失败，直接加载激励视频
            requestRewardVideo(0);
        } else {
            ToastUtil.makeText(this, code, mess);
            finish();
        }
    }

    // 请求激励视频方法
    public final void requestRewardVideo(long taskId) {
        // 获取广告类型请求参数
        AdSlot mAdSlot = AdManager.buildRewardVideoSlot(this, "YOUR_REWARD_VIDEO_CODE_ID", taskId);
        // 获取 TTAdNative 对象
        TTAdNative mTTAdNative = AdManager.getAdNative(this);
        // 加载激励视频
        mTTAdNative.loadRewardVideoAd(mAdSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Timber.d("激励视频加载失败 code = " + code + ",  mess = " + message);
                // Without a loaded video, the double button is hidden because the click handler
                // could not show anything.
                jfNewGoldDoubleBtn.setVisibility(View.GONE);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Timber.d("激励视频加载成功");
                setRewardVideoAd(ttRewardVideoAd);
                getRewardVideoAd().setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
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
                        //关闭广告后调用奖励接口，只调用一次
                        if (!isRewarded() && getRewardType() == 1) {
                            getPresenter().claimPangolinReward(taskId, (int) getRewardGoldAmount(), getRewardNewsTitle(), getRewardBubbleId());
                            setRewarded(true);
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

    // 初始化Presenter和Handler
    public final void initPresenterAndHandler() {
        presenter = new MinePresenter(this);
        presenter.setPangolinCallback(this);

        // 加载广告
        loadBannerAd();
        //初始化Handler
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == GET_AD_FOR_LOAD) {
                    // Checked again here because the count may have changed since the retry was
                    // posted.
                    if (getBannerLoadCount() <= 5) {
                        jfNewGoldAdPro.setVisibility(View.VISIBLE);
                        loadBannerAd();
                    }
                } else if (msg.what == SET_AD_FOR_SHOW) {
                    //移除父容器旧广告
                    jfNewGoldAdLayout.removeAllViews();
                    //展示新广告
                    jfNewGoldAdLayout.addView((View) msg.obj);
                } else if (msg.what == SET_CLOSE_BTN_ON_COUNT) {
                    long time = (Long) msg.obj;
                    // Rounds the remaining time up to whole seconds, for example 2999 ms shows "3"
                    // and 1998 ms shows "2".
                    jfNewGoldCloseBtn.setText(String.valueOf(time / 1000 + 1));
                    jfNewGoldCloseBtn.setBackgroundResource(R.drawable.btn_new_gold_close_count);
                    jfNewGoldCloseBtn.setEnabled(false);
                } else if (msg.what == SET_CLOSE_BTN_ON_COUNT_FINISH) {
                    jfNewGoldCloseBtn.setText("");
                    jfNewGoldCloseBtn.setBackgroundResource(R.mipmap.bt_yiqu_x);
                    jfNewGoldCloseBtn.setEnabled(true);
                }
            }
        };
    }

    // 初始化奖励Views
    public final void initRewardViews() {
        // Every extra has a default: types and counts default to 0 and the title to null, so a
        // bare launch shows a plain gold message.
        rewardType = getIntent().getIntExtra("reward_type", 0);
        rewardGoldAmount = getIntent().getDoubleExtra("reward_gold_amount", 0);
        rewardStepNum = getIntent().getIntExtra("reward_step_num", 0);
        rewardNewsTitle = getIntent().getStringExtra("reward_news_title");
        rewardVideoSource = getIntent().getIntExtra("reward_video_source", 0);
        rewardBubbleId = getIntent().getIntExtra("reward_bubble id", 0);
        // Type 1 adds the double button and starts the server task; type 3 shows a reward card
        // value with decimals; any other type shows gold and, if steps are positive, the exchanged
        // step count.
        if (rewardType == 1) {
            jfNewGoldDoubleBtn.setVisibility(View.VISIBLE);
            jfNewGoldAmount.setText("恭喜获得" + (int) rewardGoldAmount + "金币");
            presenter.startPangolinTask(String.valueOf(rewardVideoSource), "YOUR_GOLD_TASK_CODE_ID");
        } else if (rewardType == 3) {
            jfNewGoldAmount.setText("恭喜获得" + rewardGoldAmount + "元奖励卡");
        } else {
            jfNewGoldAmount.setText("恭喜获得" + (int) rewardGoldAmount + "金币");
            if (rewardStepNum > 0) {
                jfNewGoldSteps.setVisibility(View.VISIBLE);
                jfNewGoldSteps.setText("已兑换" + rewardStepNum + "步");
            }
        }
    }

    // 解除Handler持有，防止内存泄露
    @Override
    public void onDestroy() {
        // Pending messages are removed and the Handler is nulled so timer ticks and ad callbacks
        // that arrive later find no Handler and return.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
        super.onDestroy();
    }

    // 重写返回--通知更新数据
    @Override
    public void onBackPressed() {
        // Back, like the close button, posts "get_user_info" so listeners can refresh user data
        // after the dialog goes away.
        EventBus.getDefault().post("get_user_info", "get_user_info");
        super.onBackPressed();
    }

    @OnClick({R.id.jf_new_gold_double_btn, R.id.jf_new_gold_close_btn,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jf_new_gold_double_btn:
                // Does nothing until onRewardVideoAdLoad has stored a video.
                if (rewardVideoAd != null) {
                    rewardVideoAd.showRewardVideoAd(this);
                }
                break;
            case R.id.jf_new_gold_close_btn:
                //关闭的时候，通知更新用户信息
                EventBus.getDefault().post("get_user_info", "get_user_info");
                finish();
                break;
        }
    }

    /**
     * Requests one banner sized to the screen width in dp minus 32, for example 328 dp on a 360 dp
     * screen; success goes through bindBannerListener and render, and failure posts a retry.
     */
    public final void loadBannerAd() {
        bannerLoadCount++;
        //获取横幅广告请求参数
        AdSlot slot = AdManager.buildBannerSlot("YOUR_BANNER_CODE_ID",
                ScreenUtils.pixelsToDip(this, ScreenUtils.getScreenWidth(this))
                        - 32.0F);
        //获取 TTAdNative 对象
        TTAdNative mTTAdNative = AdManager.getAdNative(this);
        //加载横幅广告
        mTTAdNative.loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Timber.d("Banner 广告加载失败 code = " + code + ",  mess = " + message);
                if (getHandler() != null) {
                    if (getBannerLoadCount() <= 5) {
                        getHandler().sendEmptyMessage(GET_AD_FOR_LOAD);
                    }
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result ends this attempt without a retry.
                if (ads == null || ads.size() == 0) {
                    Timber.d("Banner 广告加载成功，但是内容为空");
                    return;
                }
                // The previous banner is destroyed before the new one replaces it, so only one
                // banner is held at a time.
                if (getBannerAd() != null) {
                    getBannerAd().destroy();
                }
                setBannerAd(ads.get(0));
                bindBannerListener(getBannerAd());
                getBannerAd().render();
            }
        });
    }

    // 绑定横幅广告监听器
    public final void bindBannerListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (getHandler() != null) {
                    if (getBannerLoadCount() <= 5) {
                        getHandler().sendEmptyMessage(GET_AD_FOR_LOAD);
                    }
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (getHandler() != null) {
                    Message message = new Message();
                    message.what = SET_AD_FOR_SHOW;
                    message.obj = view;
                    getHandler().sendMessage(message);
                }
            }
        });
    }

    // 启动奖励页面
    public static void startWithRewardType(Context context, double rewardGoldAmount, int rewardType) {
        // Each start method refuses a non-positive amount by showing a toast and launching
        // nothing.
        if (rewardGoldAmount <= 0) {
            ArmsUtils.makeText(context, "网络好像不给力啊~");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("reward_gold_amount", rewardGoldAmount);
        intent.putExtra("reward_type", rewardType);
        intent.setClass(context, NewGoldDialogActivity.class);
        context.startActivity(intent);
    }

    // 启动奖励页面--计步
    public static void startWithStepNum(Context context, double rewardGoldAmount, int stepNum) {
        if (rewardGoldAmount <= 0) {
            ArmsUtils.makeText(context, "网络好像不给力啊~");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("reward_gold_amount", rewardGoldAmount);
        intent.putExtra("reward_type", 2);
        intent.putExtra("reward_step_num", stepNum);
        intent.setClass(context, NewGoldDialogActivity.class);
        context.startActivity(intent);
        //通知刷新计步数据
        EventBus.getDefault().post("walk_step_update_data", "walk_step_update_data");
    }

    // 启动奖励页面--计步（包含气泡id）
    public static void startWithBubbleId(Context context, double rewardGoldAmount, int bubbleId) {
        if (rewardGoldAmount <= 0) {
            ArmsUtils.makeText(context, "网络好像不给力啊~");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("reward_gold_amount", rewardGoldAmount);
        intent.putExtra("reward_type", 1);
        intent.putExtra("reward_bubble id", bubbleId);
        intent.putExtra("reward_video_source", 6);
        intent.setClass(context, NewGoldDialogActivity.class);
        context.startActivity(intent);
        //通知刷新计步数据
        EventBus.getDefault().post("walk_step_update_data", "walk_step_update_data");
    }

    //启动奖励页面--新闻
    public static void startWithNewsTitle(Context context, double rewardGoldAmount, String rewardNewsTitle) {
        if (rewardGoldAmount <= 0) {
            ArmsUtils.makeText(context, "网络好像不给力啊~");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("reward_gold_amount", rewardGoldAmount);
        intent.putExtra("reward_type", 1);
        intent.putExtra("reward_news_title", rewardNewsTitle);
        intent.putExtra("reward_video_source", 5);
        intent.setClass(context, NewGoldDialogActivity.class);
        context.startActivity(intent);
    }

    // 获取Presenter实例
    private MinePresenter getPresenter() {
        return presenter;
    }

    // 获取rewardType
    private int getRewardType() {
        return rewardType;
    }

    // 获取rewardGoldAmount
    private double getRewardGoldAmount() {
        return rewardGoldAmount;
    }

    // 获取rewardNewsTitle
    private String getRewardNewsTitle() {
        return rewardNewsTitle;
    }

    // 获取Handler实例
    private Handler getHandler() {
        return handler;
    }

    // 获取bannerLoadCount
    private int getBannerLoadCount() {
        return bannerLoadCount;
    }

    //获取横幅广告
    private TTNativeExpressAd getBannerAd() {
        return bannerAd;
    }

    // 获取激励视频广告
    private TTRewardVideoAd getRewardVideoAd() {
        return rewardVideoAd;
    }

    // 是否已奖励过
    private boolean isRewarded() {
        return rewarded;
    }

    // 设置是否已奖励
    private void setRewarded(boolean rewarded) {
        this.rewarded = rewarded;
    }

    // 设置横幅广告
    private void setBannerAd(TTNativeExpressAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    // 获取 rewardBubbleId
    private int getRewardBubbleId() {
        return rewardBubbleId;
    }

    // 设置激励视频广告
    private void setRewardVideoAd(TTRewardVideoAd rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
    }

}
