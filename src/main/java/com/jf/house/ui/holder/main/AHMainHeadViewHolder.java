/*
 * Home screen header holder: it fills the balance, today's income, card count and in-progress
 * count from the stored login info, and sends taps to activities, a video overlay or a task
 * dialog. The constructor binds the views, then initView builds the banner, the three presenters
 * and the task dialog, registers this holder as their view and callback, and asks for a
 * reward-video task. A task_start reply loads a reward video for that task id, and closing the ad
 * claims the reward. The reward reply shows a gold dialog and asks for the next task, so one
 * loaded ad is kept ready. A banner tap fetches a recommended task, and that reply opens a web
 * page.
 */
package com.jf.house.ui.holder.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jf.commonlibs.base.AHBaseViewHolder;
import com.jf.commonlibs.widgets.LocalImageHolderView;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.main.LoginInfoEntity;
import com.jf.house.mvp.model.entity.responseEntity.MineInfoResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.TTAdsResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.XWTaskResponseEntity;
import com.jf.house.mvp.presenter.main.MainPresenter;
import com.jf.house.mvp.presenter.mine.MinePresenter;
import com.jf.house.mvp.presenter.mine.WXPresenter;
import com.jf.house.ui.activity.AHH5DuoYouWebInfoActivity;
import com.jf.house.ui.activity.AHH5WebInfoActivity;
import com.jf.house.ui.activity.invite.AHNewInviteActivity;
import com.jf.house.ui.activity.main.AHDailyCheckInActivity;
import com.jf.house.ui.activity.main.AHGameActivity;
import com.jf.house.ui.activity.main.AHH5WebAppInfoActivity;
import com.jf.house.ui.activity.main.AHMainRewardCardActivity;
import com.jf.house.ui.activity.main.AHNewRewardYiYuanActivity;
import com.jf.house.ui.activity.main.AHPartakeListActivity;
import com.jf.house.ui.activity.mine.AHBalanceDetailActivity;
import com.jf.house.ui.activity.mine.AHBountyWeekActivity;
import com.jf.house.ui.activity.news.NewGoldDialogActivity;
import com.jf.house.ui.activity.punch.AHPunchActivity;
import com.jf.house.ui.activity.step.AHStepCountActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import com.bumptech.glide.Glide;
import com.jess.arms.utils.ArmsUtils;
import com.jf.commonlibs.utils.DataHelper;
import com.jf.house.ad.AdManager;
import app.ad.task.TaskAdDialog;
import timber.log.Timber;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the view and callback for the WX, Mine and Main presenters, so their replies come back
 * through the interface methods below.
 */
public class AHMainHeadViewHolder extends AHBaseViewHolder implements WXPresenter.WXView, MinePresenter.MineInfoCallback, MinePresenter.PangolinCallback, MainPresenter.BannerTaskView {
    @BindView(R.id.iv_lihe)
    public ImageView ivLihe;
    @BindView(R.id.iv_run_money)
    public ImageView ivRunMoney;
    @BindView(R.id.iv_vedio)
    public ImageView ivVedio;
    @BindView(R.id.tv_vlabel)
    public TextView tvVLabel;
    @BindView(R.id.tv_balance)
    public TextView tvBalance;
    @BindView(R.id.tv_today_income)
    public TextView tvTodayIncome;
    @BindView(R.id.all_card)
    public AutoLinearLayout allCard;
    @BindView(R.id.tv_card_num)
    public TextView tvCardNum;
    @BindView(R.id.tv_in_progress_count)
    public TextView tvInProgressCount;
    @BindView(R.id.banner)
    public ConvenientBanner convenientBanner;
    /**
     * The context is cast to Activity when showing the ad and sizing the video overlay, so the
     * holder must be built with an Activity context.
     */
    public Context context;
    public View rootView;

    @BindView(R.id.all_get_cash)
    public AutoLinearLayout allGetCash;
    @BindView(R.id.all_time_count)
    public AutoLinearLayout allTimeCount;
    @BindView(R.id.all_vedio)
    public AutoLinearLayout allVedio;
    @BindView(R.id.all_sign)
    public AutoLinearLayout allSign;
    @BindView(R.id.all_in_progress)
    public AutoRelativeLayout allInProgress;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.fl_make_money)
    public FrameLayout flMakeMoney;
    @BindView(R.id.tv_h5_game)
    public TextView tvH5Game;
    @BindView(R.id.tv_charts)
    public TextView tvCharts;
    @BindView(R.id.tv_invite)
    public TextView tvInvite;


    public WXPresenter wxPresenter;
    public MinePresenter minePresenter;
    public MainPresenter mainPresenter;
    /**
     * Cancelled and set to null in unregisterEventBus, so no tick runs after the holder leaves the
     * event bus.
     */
    public CountDownTimer countDownTimer;
    /**
     * Holds the latest reward video loaded in loadRewardVideo and stays null until the first load
     * succeeds. showVideoDialog checks for null before showing it.
     */
    public TTRewardVideoAd rewardVideoAd;
    // banner 任务推荐 id
    public String recommendId = "1";


    /**
     * ButterKnife.bind must run before initView, because initView reads the bound views at once.
     * In the other order those fields would still be null.
     */
    public AHMainHeadViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.rootView = itemView;
        ButterKnife.bind(this, itemView);
        initView();
    }

    /**
     * Stops the timer as well as unregistering, so a holder that has been released keeps no
     * running timer.
     */
    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onMineInfoLoaded(MineInfoResponseEntity mineInfoResponseEntity) {

    }

    @Override
    public void showBannerTask(XWTaskResponseEntity xwTasks) {
        recommendId = "" + xwTasks.recommend_id;
        Intent intent;
        // Adtype -911 opens AHH5WebAppInfoActivity with the link, the package name and adid
        // converted with Long.valueOf. Any other adtype opens a plain web page, chosen by source.
        if (xwTasks.ad_info.adtype == -911) {
            intent = new Intent(context, AHH5WebAppInfoActivity.class);
            intent.putExtra("url", xwTasks.ad_info.adlink);
            intent.putExtra("package_name", xwTasks.ad_info.pagename);
            intent.putExtra("app_id", Long.valueOf(xwTasks.ad_info.adid));
        } else {
            // Source 0 opens AHH5WebInfoActivity, and every other source opens
            // AHH5DuoYouWebInfoActivity. Both get the link and the adid, and initTaskDialog uses
            // the same rule.
            if (xwTasks.ad_info.source == 0)
                intent = new Intent(context, AHH5WebInfoActivity.class);
            else
                intent = new Intent(context, AHH5DuoYouWebInfoActivity.class);
            intent.putExtra("url", xwTasks.ad_info.adlink);
            intent.putExtra("adid", xwTasks.ad_info.adid);
        }
        context.startActivity(intent);
    }

    @Override
    public void onBannerTaskFailed(String errorMsg) {

    }

    @Override
    public void onPangolinRewarded(String url, TTAdsResponseEntity entity) {
        if ("/v2/pangolin/task_start".equals(url)) {
            loadRewardVideo(entity.task_id);
        } else if ("/v2/pangolin/reward".equals(url)) {
            NewGoldDialogActivity.startWithRewardType(context, entity.gold, 2);
            minePresenter.startPangolinTask("1", "YOUR_TT_CODE_ID");
        }
    }

    @Override
    public void onRequestFailed(String path, String code, String msg) {
        if ("/v2/pangolin/task_start".equals(path)) {
            loadRewardVideo(0);
        }
    }

    /**
     * Makes the money button bob up and down: each pass moves it 15 pixels down in y over 300 ms.
     * REVERSE with INFINITE repeats plays it back and forth until the view drops the animation.
     */
    public final void startFlashAnimation() {
        int[] location = new int[2];
        flMakeMoney.getLocationOnScreen(location);
        int startX = location[0];
        int startY = location[1];

        AnimationSet animationSet = new AnimationSet(true);
        // TranslateAnimation takes its values as shifts from the view's layout position. X starts
        // and ends on the same value, so only y changes.
        TranslateAnimation translateAnimation = new TranslateAnimation(startX, startX, startY, startY + 15);
        translateAnimation.setDuration(300);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        animationSet.addAnimation(translateAnimation);

        flMakeMoney.setAnimation(animationSet);
        animationSet.start();
    }

    /**
     * Asks the ad SDK for a reward video for taskId. taskId is captured by the listeners, so the
     * claim made when the ad closes names the task that loaded it. A load error is only logged and
     * leaves rewardVideoAd as it was.
     */
    public final void loadRewardVideo(long taskId) {
        AdSlot adSlot = AdManager.buildRewardVideoSlot(context, "YOUR_TT_CODE_ID", taskId);
        AdManager.getAdNative(context).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String mess) {
                Timber.d("激励视频加载失败 code = " + code + ",  mess = " + mess);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Timber.d("激励视频加载成功");
                // Replaces any earlier ad, so the video overlay always shows the latest successful
                // load.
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
                        Timber.d("ad  onAdClose");
                        // The claim is sent on close, whether or not the video finished or the
                        // reward was verified. Its reply reaches onPangolinRewarded on the reward
                        // path.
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
                        Log.d("wddd", "ad  onRewardVerify   rewardVerify =  " + rewardVerify + ",  rewardAmount = " + rewardAmount + ",  rewardName = " + rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Timber.d("ad  onSkippedVideo");
                    }
                });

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
                Timber.d("激励视频缓存成功");
            }
        });
    }

    /**
     * Created in initTaskDialog, which initView calls. showTaskDialog depends on that having run.
     */
    public TaskAdDialog taskDialog;

    @Override
    public void showTaskDialog(XWTaskResponseEntity xwTaskResponseEntity) {
        taskDialog.bindTasks(xwTaskResponseEntity);
        taskDialog.show();
    }

    /**
     * Shows two local images that auto-advance every 3000 ms. A tap on any page sends the same
     * request using recommendId, which is "1" until the first banner reply replaces it.
     */
    public final void initBanner() {
        // banner 数据
        List<Integer> datas = Arrays.asList(
                R.mipmap.bg_banner_container,
                R.mipmap.banner_game
        );

        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, datas);
        convenientBanner.setPageIndicator(new int[]{R.mipmap.shape_indicator_gray, R.mipmap.shape_indicator_red});
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientBanner.setOnItemClickListener(position -> {
            mainPresenter.loadBannerTask(recommendId);
        });
        convenientBanner.startTurning(3000);
    }

    public void showVideoDialog() {
        // The dialog is shown first and given its content last, sized to the full display width
        // and height from the Activity's window manager.
        Dialog watchVideoDialog = new Dialog(context, R.style.FullScreenDialogStyle);
        watchVideoDialog.show();
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_watch_video_overlay_dialog, null);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        TextView tvWatchVideo = contentView.findViewById(R.id.tv_watch_video);
        ivClose.setOnClickListener(v -> {
            watchVideoDialog.dismiss();
        });
        // The ad is played only if one has loaded. The overlay closes either way, so tapping
        // before a load just closes it.
        tvWatchVideo.setOnClickListener(v -> {
            if (rewardVideoAd != null) {
                rewardVideoAd.showRewardVideoAd((Activity) context);
            }
            watchVideoDialog.dismiss();
        });

        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        watchVideoDialog.setContentView(contentView, new ViewGroup.LayoutParams(width, height));
    }

    /**
     * Multi-mode task dialog. Closing it opens the daily check-in page. Starting a task opens the
     * matching web page by source and then dismisses the dialog. Refresh asks for the next
     * tasks.
     */
    public final void initTaskDialog() {
        // Multi mode is set before the listener, and all three callbacks reach the presenters only
        // when the user acts, so they are safe to build before any task arrives.
        taskDialog = new TaskAdDialog(context);
        taskDialog.setMultiMode(true);
        taskDialog.setListener(new TaskAdDialog.Listener() {
            @Override
            public void onClose() {
                ArmsUtils.startActivity(AHDailyCheckInActivity.class);
            }

            @Override
            public void onStartTask(XWTaskResponseEntity task) {
                Intent intent;
                if (task.ad_info.source == 0)
                    intent = new Intent(context, AHH5WebInfoActivity.class);
                else
                    intent = new Intent(context, AHH5DuoYouWebInfoActivity.class);
                intent.putExtra("url", task.ad_info.adlink);
                intent.putExtra("adid", task.ad_info.adid);
                ArmsUtils.startActivity(intent);
                // The dialog closes after the web page starts, so closing does not take the
                // onClose path to the check-in page.
                taskDialog.dismiss();
            }

            @Override
            public void onRefresh() {
                // resetTask runs before startGameTask, the same order the refresh button has
                // always asked for.
                wxPresenter.resetTask();
                wxPresenter.startGameTask();
            }
        });
    }


    /**
     * Reads the stored login info without a null check, so login data must be saved before this
     * holder is built. refreshUserInfo later redraws the same figures with a guard.
     */
    public final void initView() {
        Glide.with(context).load(R.mipmap.gift).into(ivLihe);
        Glide.with(context).load(R.mipmap.home_runmoney).into(ivRunMoney);

        startFlashAnimation();
        Glide.with(context).load(R.mipmap.home_vedio).into(ivVedio);
        LoginInfoEntity userInfo = (LoginInfoEntity) DataHelper.getDeviceData(context, "login_user_info");
        // The "0.00" pattern always shows two decimals: a balance of 12.5 appears as "12.50", and
        // 3 appears as "3.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        tvBalance.setText(decimalFormat.format(userInfo.total_balance));
        tvTodayIncome.setText(decimalFormat.format(userInfo.today_money));
        tvBalance.setOnClickListener(v -> {
            MobclickAgent.onEvent(context, "home_my_balance", "首页_我的余额");
            ArmsUtils.startActivity(AHBalanceDetailActivity.class);
        });

        tvTodayIncome.setOnClickListener(v -> {
            MobclickAgent.onEvent(context, "home_today_income", "首页_今日收入");
            // Today's income does not open a page: it posts an event with the tag "get_cash" for
            // any subscriber to handle.
            EventBus.getDefault().post("get_cash", "get_cash");
        });

        // With card_num 3, the line reads 今日可用3张, with the 3 shown in red through Html.fromHtml.
        // With 0 or less, the whole card row is hidden.
        if (userInfo.card_num > 0) {
            allCard.setVisibility(View.VISIBLE);
            tvCardNum.setText(Html.fromHtml(String.format("今日可用<font color='#F50000'>%s</font>张", userInfo.card_num)));
        } else {
            allCard.setVisibility(View.GONE);
        }

        // A positive join_num shows as a plain count badge, and zero hides the badge.
        if (userInfo.join_num > 0) {
            tvInProgressCount.setText("" + userInfo.join_num);
            tvInProgressCount.setVisibility(View.VISIBLE);
        } else {
            tvInProgressCount.setVisibility(View.GONE);
        }
        initBanner();
        // Presenters are created and wired before the first request, so the startPangolinTask
        // reply at the end finds its callback set. The banner and dialog listeners use presenters
        // only when tapped, so building those earlier does no harm.
        wxPresenter = new WXPresenter(context);
        minePresenter = new MinePresenter(context);
        mainPresenter = new MainPresenter(context);
        mainPresenter.setBannerTaskView(this);
        minePresenter.setMineInfoCallback(this);
        minePresenter.setPangolinCallback(this);
        wxPresenter.setView(this);
        initTaskDialog();
        minePresenter.startPangolinTask("1", "YOUR_TT_CODE_ID");
    }

    @OnClick({R.id.iv_lihe, R.id.all_get_cash, R.id.all_sign, R.id.all_vedio, R.id.all_card, R.id.tv_h5_game, R.id.tv_charts, R.id.tv_invite, R.id.all_in_progress, R.id.fl_make_money, R.id.tv_punch})
    public void onViewClick(View view) {
        Class target;
        switch (view.getId()) {
            case R.id.fl_make_money:
                MobclickAgent.onEvent(context, "home_make_money", "首页_点我赚钱");
                // falls through: both open the same page
            case R.id.iv_lihe:
                wxPresenter.openWechatPage();
                return;
            case R.id.all_card:
                MobclickAgent.onEvent(context, "home_card", "首页_卡券包");
                target = AHMainRewardCardActivity.class;
                break;
            case R.id.all_getCash:
                MobclickAgent.onEvent(context, "home_step_count", "首页_走路赚钱");
                target = AHStepCountActivity.class;
                break;
            case R.id.all_in_progress:
                MobclickAgent.onEvent(context, "home_task_doing", "首页_进行中");
                target = AHPartakeListActivity.class;
                break;
            case R.id.all_sign:
                MobclickAgent.onEvent(context, "home_sign_packet", "首页_一元提现");
                target = AHNewRewardYiYuanActivity.class;
                break;
            // The video entry opens the overlay rather than a page. The ad it plays comes from the
            // reward cycle started in initView.
            case R.id.all_vedio:
                MobclickAgent.onEvent(context, "home_vedio_money", "首页_视频领钱");
                showVideoDialog();
                return;
            case R.id.tv_h5_game:
                MobclickAgent.onEvent(context, "home_games", "首页_小游戏");
                target = AHGameActivity.class;
                break;
            case R.id.tv_charts:
                MobclickAgent.onEvent(context, "home_gold_list", "首页_黄金周榜");
                target = AHBountyWeekActivity.class;
                break;
            case R.id.tv_invite:
                MobclickAgent.onEvent(context, "home_invite_friend", "首页_邀请好友");
                target = AHNewInviteActivity.class;
                break;
            case R.id.tv_punch:
                MobclickAgent.onEvent(context, "home_punch_challenge", "首页_打卡挑战");
                target = AHPunchActivity.class;
                break;
            default:
                return;
        }
        ArmsUtils.startActivity(target);
    }

    @Subscriber(tag = "reset_user_info")
    public void refreshUserInfo(String msg) {
        LoginInfoEntity userInfo = (LoginInfoEntity) DataHelper.getDeviceData(context, "login_user_info");
        if (userInfo != null) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            tvBalance.setText(decimalFormat.format(userInfo.total_balance));
            tvTodayIncome.setText(decimalFormat.format(userInfo.today_money));
            if (userInfo.card_num > 0) {
                allCard.setVisibility(View.VISIBLE);
                tvCardNum.setText(Html.fromHtml(String.format("今日可用<font color='#F50000'>%s</font>张", userInfo.card_num)));
            } else {
                allCard.setVisibility(View.GONE);
            }

            if (userInfo.join_num > 0) {
                tvInProgressCount.setText("" + userInfo.join_num);
                tvInProgressCount.setVisibility(View.VISIBLE);
            } else {
                tvInProgressCount.setVisibility(View.GONE);
            }
        }
    }


}
