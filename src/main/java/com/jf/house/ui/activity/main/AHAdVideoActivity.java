/*
 * Runs the launch screen. On start it reads channel-pack app info once, starts a login through
 * MainPresenter and requests a splash ad, and these run side by side. It leaves for the main
 * screen or the download manager only once both login and the ad flow are done. Two flags gate
 * this: loginDone, set by onLoginSuccess, and adFinished, set by every path that ends the ad flow.
 * Whichever of the two arrives second calls navigateToNext with both flags set. A failed login
 * shows a retry-or-exit dialog instead.
 */
package com.jf.house.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.jf.commonlibs.utils.CommonUtil;
import com.jf.commonlibs.utils.DialogBottomUtils;
import com.jf.commonlibs.utils.NotNull;
import com.jf.commonlibs.utils.StatusBarUtil;
import com.jf.commonlibs.utils.WeakHandler;
import com.jf.commonlibs.widgets.CircleImageView;
import com.jf.house.R;
import com.jf.house.dao.TasksManager;
import com.jf.house.mvp.model.entity.WalleEntity;
import com.jf.house.mvp.model.entity.main.RewardCardEntity;
import com.jf.house.mvp.model.entity.main.SignDetailEntity;
import com.jf.house.mvp.model.entity.responseEntity.SignInResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.SignRewardCardResponseEntity;
import com.jf.house.mvp.presenter.main.MainPresenter;
import com.jf.house.ui.activity.mine.AHDownManagerActivity;
import com.jf.house.ui.bean.DownloadAppBen;

import com.jf.house.ad.AdManager;
import app.ui.base.BaseActivity;
import core.channel.packer.reader.ChannelInfo;
import core.channel.packer.reader.ChannelReader;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jf.commonlibs.utils.DataHelper;
import timber.log.Timber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AHAdVideoActivity extends BaseActivity implements WeakHandler.IHandler, MainPresenter.MainView {

    /**
     * Delivers the delayed fallback message (what 1) from loadSplashAd back to handleMsg while
     * holding the activity weakly.
     */
    public final WeakHandler handler = new WeakHandler(this);


    /**
     * Set true by every splash SDK callback (error, SDK timeout, load), so the 10 s fallback in
     * handleMsg does nothing once the SDK has answered.
     */
    public boolean adLoaded;
    /**
     * True only when the launch intent carried a non-empty "ah_pc6_scheme_entity" extra;
     * navigateToNext then opens the download manager instead of the main screen.
     */
    public boolean hasScheme = false;
    /**
     * Set only in onLoginSuccess; until then navigateToNext returns without doing anything.
     */
    public boolean loginDone = false;
    /**
     * Set on load error, load timeout, fallback, missing splash ad or view, skip and countdown end;
     * onLoginSuccess navigates right away only if this is already true.
     */
    public boolean adFinished = false;

    /**
     * Subscription for the channel banner countdown, kept so onDestroy can dispose it if the
     * screen closes first.
     */
    public Disposable countdownDisposable;


    @BindView(R.id.jf_ac_splash_ad_content)
    public FrameLayout jfAcSplashAdContent;

    @BindView(R.id.jf_ac_def_app_image)
    public CircleImageView jfAcDefAppImage;
    @BindView(R.id.jf_ac_def_app_name)
    public TextView jfAcDefAppName;
    @BindView(R.id.jf_ac_def_app_tips)
    public TextView jfAcDefAppTips;
    @BindView(R.id.jf_ac_def_top_lay)
    public RelativeLayout jfAcDefTopLay;

    public MainPresenter presenter;
    /**
     * Filled by loadWalleInfo only when channel info is read; otherwise it stays null.
     */
    public WalleEntity walleEntity;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.jf_ac_ad_video;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(AHAdVideoActivity.this);

        // Runs before login completes: onLoginSuccess stores the "ah_walle_info_has_load" marker,
        // after which loadWalleInfo skips the channel read on later launches.
        loadWalleInfo();
        presenter = new MainPresenter(this);
        presenter.setMainView(this);
        //登录
        presenter.login();

        // The ad request starts while login is still pending; navigation waits for whichever of
        // the two finishes last.
        loadSplashAd();


        String scheme = getIntent().getStringExtra("ah_pc6_scheme_entity");
        Timber.d("获取到pc信息 = " + scheme);
        if (NotNull.isNotNull(scheme)) {
            hasScheme = true;
        }
    }

    @Override
    public void showSignDetail(SignDetailEntity entity) {

    }

    @Override
    public void showSignIn(SignInResponseEntity entity) {

    }

    @Override
    public void showSpeedyRewardState(boolean hasUp) {

    }

    @Override
    public void showSignTask(SignDetailEntity entity) {

    }

    @Override
    public void showSignReward(SignRewardCardResponseEntity entity) {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void showRewardCards(List<RewardCardEntity> list) {

    }

    @Override
    public void showGold(long data) {

    }

    /**
     * Installs or opens the channel app: a missing package queues a download task built from the
     * entity, and an installed one is launched.
     */
    public final void downloadOrOpenApp(WalleEntity walleEntity) {
        if (walleEntity != null) {
            try {
                if (!CommonUtil.isInstall(this, walleEntity.getPackageName())) {
                    // App id and size are parsed from strings here, so a non-numeric value throws
                    // NumberFormatException and no task is queued.
                    TasksManager.getInstance().addTask(DownloadAppBen.create(Integer.valueOf(walleEntity.getAppid()), walleEntity.getLogo(), walleEntity.getName(), walleEntity.getDownload(), walleEntity.getPackageName(), Double.parseDouble(walleEntity.getSize())), null);
                } else {
                    CommonUtil.openOtherApk(this, walleEntity.getPackageName());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onLoginSuccess() {
        presenter.reportEvent("2", 0L);
        // Marks channel info as handled so loadWalleInfo skips it on every later launch.
        DataHelper.setStringSF(this, "ah_walle_info_has_load", "hasLoad");
        Timber.tag("onLoginDone").d("login done....................................");
        loginDone = true;
        // If the ad flow already ended, navigate now; otherwise the later ad callback calls
        // navigateToNext and finds loginDone set.
        if (adFinished) {
            navigateToNext();
        }

    }

    @Override
    public void onLoginFailed() {
        // No dialog on a finishing activity. Retry calls login again, so a later success still
        // reaches onLoginSuccess; the exit button closes the app.
        if (!isFinishing()) {
            DialogBottomUtils.showDialog(this
                    , "登录失败，请点击重试"
                    , "重新登录"
                    , "退出"
                    , v -> presenter.login()
                    , v -> ArmsUtils.exitApp());
        }
    }

    @Override
    public void handleMsg(Message msg) {
        // What 1 is the fallback posted in loadSplashAd. navigateToNext still does nothing until
        // login is done.
        if (msg.what == 1 && !adLoaded) {
            Timber.d("广告已超时，跳到主页面");
            adFinished = true;
            navigateToNext();
        }
    }


    @Override
    public void onDestroy() {
        // Removes the splash view and stops the banner countdown. The handler's fallback message
        // is not removed here.
        jfAcSplashAdContent.removeAllViews();
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        super.onDestroy();
    }

    // 首次启动时读取渠道包中写入的应用信息
    public final void loadWalleInfo() {
        // Runs only while the marker written by onLoginSuccess is absent, i.e. until the first
        // successful login.
        if (!NotNull.isNotNull(DataHelper.getStringSF(this, "ah_walle_info_has_load"))) {
            try {
                ChannelInfo channelInfo = ChannelReader.getChannelInfo(getApplicationContext());
                if (channelInfo != null) {
                    Map<String, String> map = channelInfo.getExtraInfo();
                    String appId = map.get("app_id");
                    String download = map.get("download");
                    String logo = map.get("logo");
                    String name = map.get("name");
                    String packageName = map.get("package");
                    String size = map.get("size");
                    String source = map.get("source");
                    String invitationUid = map.get("invitation_uid");

                    // The invitation uid is stored in preferences only when the channel info
                    // provides one.
                    if (NotNull.isNotNull(invitationUid)) {
                        DataHelper.setStringSF(this, "invitation_uid", invitationUid);
                    }

                    walleEntity = new WalleEntity();
                    walleEntity.setInvitation_uid(invitationUid);
                    walleEntity.setAppid(appId);
                    walleEntity.setDownload(download);
                    walleEntity.setLogo(logo);
                    walleEntity.setName(name);
                    walleEntity.setPackageName(packageName);
                    walleEntity.setSize(size);
                    walleEntity.setSource(source);

                    Log.i("wd", "获取打包信息 ：" + walleEntity.toString());

                    // The banner and the install-or-open step need a package name; without one,
                    // only the entity and the stored uid remain.
                    if (NotNull.isNotNull(packageName)) {
                        jfAcDefAppName.setText(name);
                        Glide.with(this).load(logo)
                                .error(R.drawable.ac_fea_launcher)
                                .into(jfAcDefAppImage);
                        jfAcDefTopLay.setVisibility(View.VISIBLE);
                        // intervalRange(0, 4, 0, 1 s) emits 0, 1, 2, 3 at 0, 1, 2 and 3 s, then
                        // completes, so the banner hides about 3 s after it appears. Only the
                        // completion matters, so subscribe takes no consumer.
                        countdownDisposable = Flowable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .onBackpressureBuffer()
                                .doOnComplete(new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        jfAcDefTopLay.setVisibility(View.GONE);
                                    }
                                })
                                .subscribe();
                        // The download or app launch starts at once, while the banner is still
                        // showing.
                        downloadOrOpenApp(walleEntity);
                    }
                }
            } catch (Exception e) {
                // Any failure while reading channel info is only printed; launch goes on without
                // the banner.
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from both the login path and every ad path. It needs loginDone, and the isFinishing
     * check stops a second start after finish(), so only the first call that finds both done
     * navigates.
     */
    public final void navigateToNext() {
        if (loginDone && !isFinishing()) {
            if (!hasScheme) {
                startActivity(new Intent(this, AHMainActivity.class));
            } else {
                AHDownManagerActivity.start(this, "canBack");
            }
            finish();
        }
    }

    public final void loadSplashAd() {
        //由于开屏广告的特殊性,此处需要给出一个超时的兜底限制: 10s内拿不到开屏广告则结束开屏流程
        handler.sendEmptyMessageDelayed(1, 10 * 1000);

        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = AdManager.buildSplashAdSlot("YOUR_SPLASH_CODE_ID");
        //请求广告,对请求回调的广告作渲染处理
        AdManager.getAdNative(AHAdVideoActivity.this).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Timber.d("开屏广告加载失败 code = " + code + ",  meg = " + message);
                // Setting adLoaded here makes the pending fallback message a no-op when it
                // arrives.
                adLoaded = true;
                adFinished = true;
                navigateToNext();
            }

            @Override
            public void onTimeout() {
                Timber.d("开屏广告加载超时");
                adLoaded = true;
                adFinished = true;
                navigateToNext();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Timber.d("开屏广告加载成功");
                adLoaded = true;
                // Clears the pending fallback: once an ad has loaded, its skip and time-over
                // callbacks decide when the ad flow ends.
                handler.removeCallbacksAndMessages(null);

                if (ad == null) {
                    adFinished = true;
                    navigateToNext();
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // Without a view or a container the ad cannot be shown, so the ad flow ends at
                // once. The interaction listener below is still attached.
                if (view != null && jfAcSplashAdContent != null) {
                    jfAcSplashAdContent.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    jfAcSplashAdContent.addView(view);
                } else {
                    adFinished = true;
                    navigateToNext();
                }

                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        // Skip and countdown end both finish the ad flow the same way; navigation
                        // still waits for login.
                        adFinished = true;
                        navigateToNext();
                    }

                    @Override
                    public void onAdTimeOver() {
                        adFinished = true;
                        navigateToNext();
                    }
                });
            }
        }, 10 * 1000);
    }

}
