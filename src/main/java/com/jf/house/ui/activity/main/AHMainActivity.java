/*
 * Hosts the app's five-page main screen: a pager of fragments driven by a hand-built tab bar, plus
 * the startup, task, red-packet, cash and exit flows around it. initData makes this activity the
 * callback view for three of its four presenters, builds the task dialog, the fragments and the
 * tabs, then picks one startup dialog and schedules a delayed handler message for one-time setup.
 * Other screens steer it through EventBus tags, mostly to switch pages or open dialogs, and the
 * presenters answer through the interface methods. Shared preference keys such as
 * wx_red_page_is_receive and app_first_coming carry state between launches.
 */
package com.jf.house.ui.activity.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.barnettwong.dragfloatactionbuttonlibrary.view.DragFloatActionButton;
import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;
import com.jf.commonlibs.http.UpdateInfoEntity;
import com.jf.commonlibs.utils.DataHelper;
import com.jf.commonlibs.utils.NotNull;
import com.jf.commonlibs.utils.ToastUtil;
import com.jf.commonlibs.utils.WeChatUtil;
import com.jf.commonlibs.utils.YMEvent;
import com.jf.commonlibs.widgets.BottomDialog;
import com.jf.commonlibs.widgets.NoScrollViewPager;
import com.jf.commonres.source.CommonArr;
import com.jf.house.R;
import com.jf.house.dao.TasksManager;
import com.jf.house.mvp.model.entity.main.LoginInfoEntity;
import com.jf.house.mvp.model.entity.main.RewardCardEntity;
import com.jf.house.mvp.model.entity.main.SignDetailEntity;
import com.jf.house.mvp.model.entity.responseEntity.MineInfoResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.SignInResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.SignRewardCardResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.XWTaskResponseEntity;
import com.jf.house.mvp.presenter.main.MainPresenter;
import com.jf.house.mvp.presenter.makemoney.MakeMoneyPresenter;
import com.jf.house.mvp.presenter.mine.MinePresenter;
import com.jf.house.mvp.presenter.mine.WXPresenter;
import com.jf.house.service.download.DownloadInfo;
import com.jf.house.ui.activity.AHH5DuoYouWebInfoActivity;
import com.jf.house.ui.activity.AHH5WebInfoActivity;
import com.jf.house.ui.activity.invite.AHNewInviteActivity;
import com.jf.house.ui.activity.mine.AHDrawMoneyActivity;
import com.jf.house.ui.activity.mine.AHNewUserPageActivity;
import com.jf.house.ui.fragment.AHGameFragment;
import com.jf.house.ui.fragment.AHMainFragment;
import com.jf.house.ui.fragment.AHMineBBLFragment;
import com.jf.house.ui.fragment.AHNewMakeMoneyFragment;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoRelativeLayout;

import app.ui.base.BaseActivity;
import app.core.service.update.install.ApkInstaller;
import app.news.pager.titled.TitledFragmentPagerAdapter;
import app.ad.task.TaskAdDialog;
import app.module.main.ui.dialog.UpdateDialog;
import app.news.ui.NewsListFragment;
import app.module.push.alias.AliasManager;
import com.bumptech.glide.Glide;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Many of the MainView callbacks stay empty because this screen acts only on request failures and
 * task dialogs; the view work for them happens elsewhere.
 */
public class AHMainActivity extends BaseActivity implements MainPresenter.MainView, WXPresenter.RedPacketListener, MinePresenter.MineInfoCallback, WXPresenter.WXView, View.OnClickListener {
    @BindView(R.id.jf_ac_main_viewpager)
    public NoScrollViewPager jf_ac_main_viewpager;
    @BindView(R.id.jf_ac_main_tablayout)
    public TabLayout jf_ac_main_tablayout;
    @BindView(R.id.redpacket_button)
    public DragFloatActionButton redpacketButton;
    @BindView(R.id.jf_ac_main_make_money_btn)
    public ImageView jfAcMainMakeMoneyBtn;

    /**
     * Pager adapter over the list built in initFragments; a page's position is its index in that
     * list, and the CommonArr tab index constants are used against those positions.
     */
    public TitledFragmentPagerAdapter pagerAdapter;
    public MainPresenter mainPresenter;

    public MinePresenter minePresenter;

    /**
     * Used only to report a finished install in checkZuanqianInstall; no view callback is set on
     * it.
     */
    public MakeMoneyPresenter makeMoneyPresenter;
    // 微信红包
    public WXPresenter wxPresenter;
    /**
     * Created once in initTaskDialog and reused by showTaskDialog for every task delivered to this
     * view.
     */
    public TaskAdDialog taskDialog;

    // 升级弹窗
    public UpdateDialog updateDialog;

    /**
     * Time in milliseconds of the last back press on the main tab that showed the exit hint; it
     * starts at 0, so the first such press only shows the hint.
     */
    public long lastBackPressTime;

    /**
     * Launches this activity with a plain explicit intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AHMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_ah_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Makes the status bar translucent, with alpha 0, over the fragment content; tab changes
        // later set its theme through setStatusBarDarkTheme.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);

        mainPresenter = new MainPresenter(this);
        mainPresenter.setMainView(this);
        minePresenter = new MinePresenter(this);
        minePresenter.setMineInfoCallback(this);
        wxPresenter = new WXPresenter(this);
        wxPresenter.setRedPacketListener(this);
        wxPresenter.setView(this);

        makeMoneyPresenter = new MakeMoneyPresenter(this);

        // The task dialog has to exist before showTaskDialog can bind tasks to it, and the pager
        // must have its adapter before initTabs adds the tabs whose positions select pages.
        initTaskDialog();
        initFragments();
        initTabs(CommonArr.AH_TAB_LAYOUT_TITLES, CommonArr.AH_TAB_LAYOUT_IMAGES);

        // 开始应用的时候检测有木有升级+首次登录弹新人红包弹窗
        showStartupDialogs();
        // Message 1 runs the handler's one-time setup one second after start; onDestroy removes it
        // if the activity ends before then.
        handler.sendEmptyMessageDelayed(1, 1000);
        // 赚钱按钮
        jfAcMainMakeMoneyBtn.setOnClickListener(this);
    }

    /**
     * Routes the three dialog actions: closing jumps to the mine tab, starting a task opens its
     * web page, and refreshing asks the WeChat presenter for tasks again.
     */
    public final void initTaskDialog() {
        taskDialog = new TaskAdDialog(this);
        taskDialog.setMultiMode(true);
        taskDialog.setListener(new TaskAdDialog.Listener() {
            @Override
            public void onClose() {
                jf_ac_main_viewpager.setCurrentItem(CommonArr.AH_TAB_INDEX_MINE);
            }

            @Override
            public void onStartTask(XWTaskResponseEntity task) {
                Intent intent = null;
                // A source of 0 opens the plain web page, and any other value opens the DuoYou
                // page; both get the ad link as url and the adid.
                if (task.ad_info.source == 0){
                    intent = new Intent(AHMainActivity.this, AHH5WebInfoActivity.class);
                }else {
                    intent = new Intent(AHMainActivity.this, AHH5DuoYouWebInfoActivity.class);
                }
                intent.putExtra("url", task.ad_info.adlink);
                intent.putExtra("adid", task.ad_info.adid);
                ArmsUtils.startActivity(intent);
                taskDialog.dismiss();
            }

            @Override
            public void onRefresh() {
                // Resets the presenter's task state, then requests the task list again.
                wxPresenter.resetTask();
                wxPresenter.startGameTask();
            }
        });
    }

    /**
     * 初始化各个Fragment
     */
    public final void initFragments() {
        // The order here fixes the pager positions: 0 main, 1 game, 2 make-money, 3 news list, 4
        // mine.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new AHMainFragment());
        fragments.add(new AHGameFragment());
        fragments.add(new AHNewMakeMoneyFragment());
        fragments.add(new NewsListFragment());
        fragments.add(new AHMineBBLFragment());
        pagerAdapter = new TitledFragmentPagerAdapter(this, getSupportFragmentManager(), fragments);
        jf_ac_main_viewpager.setAdapter(pagerAdapter);
        // With five pages, a limit of 3 keeps up to three pages on each side of the current one
        // alive, so switching tabs mostly reuses fragments instead of rebuilding them.
        jf_ac_main_viewpager.setOffscreenPageLimit(3);
        // setupWithViewPager links tab selection to page changes, and the tabs it makes from the
        // adapter are removed at once so that initTabs can add icon tabs in their place.
        jf_ac_main_tablayout.setupWithViewPager(jf_ac_main_viewpager, true);
        jf_ac_main_tablayout.removeAllTabs();

        // Branches are chosen by the tab's text, not its position, so changing a title in
        // CommonArr changes which events are posted.
        jf_ac_main_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            // Each selection also calls setStatusBarDarkTheme, with true for 首页, 赚钱, 头条 and 小游戏
            // and false for any other tab.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 刷新首页数据
                if (tab.getText().toString().equals("首页")) {
                    EventBus.getDefault().post("reset_home_page", "reset_home_page");
                }
                // 资讯tab阅读规则不足!
                if ((DataHelper.getIntergerSF(AHMainActivity.this, "news_read_rule")) <= 0 && tab.getText().toString().equals("头条")) {
                    EventBus.getDefault().post("news_read_rule", "news_read_rule");
                }
                if (tab.getText().toString().equals("头条")) {
                    EventBus.getDefault().post("news_read_refresh", "news_read_refresh");
                }

                // 重新刷新状态栏
                com.jf.commonlibs.utils.StatusBarUtil.setStatusBarDarkTheme(AHMainActivity.this, tab.getText().toString().equals("首页") || tab.getText().toString().equals("赚钱") || tab.getText().toString().equals("头条") || tab.getText().toString().equals("小游戏"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void onRequestFailed(String source, String code, String message) {
        // Every failure routed here is shown only as a toast of the message; source and code are
        // not used.
        ToastUtil.makeText(this, "", message);
    }

    @Override
    public void showSignDetail(SignDetailEntity signDetailEntity) {
    }

    @Override
    public void showSignIn(SignInResponseEntity signInResponse) {
    }

    @Override
    public void showSignReward(SignRewardCardResponseEntity responseEntity) {
    }

    @Override
    public void showRewardCards(List<RewardCardEntity> rewardCardEntities) {
    }

    @Override
    public void showSignTask(SignDetailEntity data) {
    }

    // 登录相关
    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onLoginFailed() {
    }

    @Override
    public void showSpeedyRewardState(boolean state) {
    }

    @Override
    public void showGold(long value) {
    }

    @Override
    public void showTaskDialog(XWTaskResponseEntity task) {
        // The reused dialog is bound to the new task data before it is shown, so it displays the
        // latest tasks.
        taskDialog.bindTasks(task);
        taskDialog.show();
    }

    /**
     * Switches the pager to position pos, which follows initFragments' order.
     */
    public void setCurrentPage(int pos) {
        jf_ac_main_viewpager.setCurrentItem(pos);
    }

    // 获取个人信息
    @Override
    public void onMineInfoLoaded(MineInfoResponseEntity mineInfo) {
        // Saves the base profile under login_user_info, the key showCashDialog later reads
        // balances from, and then broadcasts reset_user_info.
        DataHelper.saveDeviceData(this,"login_user_info", mineInfo.base);
        EventBus.getDefault().post("reset_user_info","reset_user_info");
    }

    // 获取个人信息
    @Subscriber(tag = "get_user_info")
    public void getUserInfo(String getUserInfo) {
        // Part of the profile round trip: the get_user_info event triggers loadMineInfo, and the
        // result comes back in onMineInfoLoaded.
        minePresenter.loadMineInfo();
    }

    // 提现按钮点击
    @Subscriber(tag = "get_cash")
    public void goGetCash(String getCash) {
        showCashDialog();
    }

    // 去赚钱(提现页面)
    @Subscriber(tag = "go_to_cash_page")
    public void goToGetCashPage(String cash) {
        // Both the go_to_cash_page event and the make-money button land on the money tab.
        jf_ac_main_viewpager.setCurrentItem(CommonArr.AH_TAB_INDEX_MONEY);
    }

    // 去小游戏页面
    @Subscriber(tag = "go_to_h5_game")
    public void goToH5GamePage(String gameInfo) {
        jf_ac_main_viewpager.setCurrentItem(CommonArr.AH_TAB_INDEX_SMALL_GAME);
    }

    // 去邀请页面
    @Subscriber(tag = "go_to_invite_page")
    public void goToInvitePage(String inviteInfo) {
        ArmsUtils.startActivity(AHNewInviteActivity.class);
    }

    // 回到首页
    @Subscriber(tag = "go_to_main_page")
    public void goToMainPage(String main) {
        // Guards against a null pager, so the event does nothing once the view bindings are
        // cleared.
        if (jf_ac_main_viewpager != null) {
            jf_ac_main_viewpager.setCurrentItem(CommonArr.AH_TAB_INDEX_MAIN);
        }
    }

    // 去个人中心界面
    @Subscriber(tag = "go_to_mine")
    public void goToMine(String mine) {
        jf_ac_main_viewpager.setCurrentItem(CommonArr.AH_TAB_INDEX_MINE);
    }

    // 请求微信红包结果
    @Override
    public void onRedPacketReceived(String message) {
        // Stores 3 under wx_red_page_is_receive, the value showStartupDialogs checks on later
        // launches to hide the button and go straight to the tasks, then confirms and logs an
        // analytics event.
        redpacketButton.setVisibility(View.GONE);
        DataHelper.setIntergerSF(this, "wx_red_page_is_receive", 3);
        ArmsUtils.makeText(this, "恭喜您，红包已到账!");
        YMEvent.onEvent(this, "newcomer_open_red_page", "新人秒到账_开红包");
    }

    // 安装APP
    @Subscriber(tag = "install_success")
    public void installAppSuccess(String packageName) {
        // Event "1" is reported only when a stored new-user package name and adid are both present
        // and the installed package matches; the make-money check below runs for every install
        // either way.
        String newUserPkgName = DataHelper.getStringSF(this, "ah_page_name");
        String adid = DataHelper.getStringSF(this, "ah_adid");
        if (NotNull.isNotNull(newUserPkgName) && NotNull.isNotNull(adid) && packageName.equals(newUserPkgName)) {
            mainPresenter.reportEvent("1", 0);
        }
        // 判断是不是赚钱需要安装的APP
        checkZuanqianInstall(packageName);
    }

    /**
     * 判断是否是安装赚钱APP
     *
     * @param packageName 包名
     */
    public void checkZuanqianInstall(String packageName) {
        // Reports only when the stored app id is not -1 and the installed package equals the
        // stored package name; both values go to the presenter.
        int appId = DataHelper.getIntergerSF(this, "zuanqian_app_id");
        String zqPackageName = DataHelper.getStringSF(this, "zuanqian_package_name");
        if (appId != -1 && NotNull.isNotNull(zqPackageName) && packageName.equals(zqPackageName)) {
            makeMoneyPresenter.reportInstallDone(appId, zqPackageName);
        }
    }

    // 统计后台时间上报
    @Subscriber(tag = "background_over_time")
    public void overTimeLog(String backgroundTime) {
        Timber.tag("send").d(backgroundTime);
        // The event payload is the background duration as a decimal string, parsed to a long and
        // reported with event code "3".
        mainPresenter.reportEvent("3", Long.parseLong(backgroundTime));
    }

    /**
     * Runs the one-time setup whatever the message's what value: registers with WeChat, drops
     * timed-out download tasks and sets the push alias to the stored user_id.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 注册微信
            WeChatUtil.regToWx(AHMainActivity.this);
            // 清除超时任务
            TasksManager.getInstance().clearTimeOutTask();
            AliasManager.getInstance().setAlias(AHMainActivity.this, DataHelper.getStringSF(AHMainActivity.this, "user_id"));
        }
    };

    /**
     * Installs straight away when a file for this version is already downloaded at the computed
     * path; otherwise it starts the download. ver must parse as an int.
     */
    public final void handleUpdate(UpdateInfoEntity updateInfo) {
        ApkInstaller apkInstaller = ApkInstaller.getInstance();
        DownloadInfo downloadInfo = apkInstaller.createDownloadInfo(updateInfo);
        if (apkInstaller.isDownloaded(downloadInfo.filePath, Integer.parseInt(updateInfo.ver), this)) {
            ApkInstaller.install(downloadInfo.filePath, this);
        } else {
            apkInstaller.download(downloadInfo, this);
        }
    }

    /**
     * The update dialog and the red-packet flow are exclusive: stored update info with a ver such
     * as "220", above 216, shows only the update dialog, while "216", a missing ver or no stored
     * info falls through to the red-packet branch.
     */
    public final void showStartupDialogs() {
        final UpdateInfoEntity updateInfo = (UpdateInfoEntity) DataHelper.getDeviceData(this, "update_info");
        if (NotNull.isNotNull(updateInfo) && NotNull.isNotNull(updateInfo.ver) && (Integer.parseInt(updateInfo.ver) > 216)) {
            updateDialog = new UpdateDialog(this);
            updateDialog.setMessage(updateInfo.ver_msg);
            updateDialog.setListener(new UpdateDialog.UpdateListener() {
                @Override
                public void onConfirm() {
                    handleUpdate(updateInfo);
                    updateDialog.dismiss();
                }
            });
            updateDialog.show();
        } else {
            // app_first_coming becomes 1 once the new-user dialog has been shown, and
            // wx_red_page_is_receive is 3 once onRedPacketReceived has run.
            int val = DataHelper.getIntergerSF(this, "app_first_coming");
            int isReceive = DataHelper.getIntergerSF(this, "wx_red_page_is_receive");
            // 如果已经开过红包
            if (isReceive == 3) {
                // The red packet was already received, so the button is hidden but the server is
                // still asked for the trial tasks that come next.
                redpacketButton.setVisibility(View.GONE);
                // 请求微信红包服务器
                wxPresenter.startGameTask();
            } else {
                // 首次使用新人专享弹窗
                if (val != 1) {
                    // The flag is written right after the dialog is shown, so the dialog appears
                    // on the first launch that reaches this branch and not again.
                    showNewUserDialog();
                    DataHelper.setIntergerSF(this, "app_first_coming", 1);
                }
                // Until the packet is received, the floating button shows the new-user image and
                // opens the new-user page when tapped.
                Glide.with(this).load(R.mipmap.ah_new_user_page).into(redpacketButton);
                // 添加新人页面弹窗
                redpacketButton.setOnClickListener(v -> ArmsUtils.startActivity(AHNewUserPageActivity.class));
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // fragment_index picks the page to show, and without it the main tab is selected.
        int index = intent.getIntExtra("fragment_index", CommonArr.AH_TAB_INDEX_MAIN);
        jf_ac_main_viewpager.setCurrentItem(index);
    }

    @Subscriber(tag = "wx_red_page_get")
    public void refreshUserInfo(String getUserInfo) {
        Timber.d("收到显示微信红包-----------");
        // Tapping the dialog calls receiveRedPacket, and success comes back in
        // onRedPacketReceived.
        showRedPacketDialog();
    }

    @Override
    public void onDestroy() {
        // The update dialog is dismissed so it does not outlive the window, and pending handler
        // messages are removed so the delayed setup cannot run after destroy.
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // From any other tab, back first returns to the main tab. On the main tab, two presses
        // within 2000 ms exit: a press at 10,000 ms shows the hint, a second at 11,500 ms (1,500
        // ms later) exits, but one at 12,500 ms shows the hint again and restarts the window.
        int index = jf_ac_main_viewpager.getCurrentItem();
        if (index != CommonArr.AH_TAB_INDEX_MAIN) {
            jf_ac_main_viewpager.setCurrentItem(CommonArr.AH_TAB_INDEX_MAIN);
        } else {
            long time = System.currentTimeMillis();
            if ((time - lastBackPressTime) > 2000) {
                ArmsUtils.makeText(getApplicationContext(), "再按一次退出" + ArmsUtils.getString(getApplicationContext(), R.string.app_name));
                lastBackPressTime = time;
            } else {
                // Before AppManager.appExit, it reports event "4", pauses and releases all
                // download tasks after clearing their listener, and signs the analytics profile
                // off.
                mainPresenter.reportEvent("4", 0);
                // 暂停清除所有下载任务
                TasksManager.getInstance().pauseAll();
                TasksManager.getInstance().setTaskDownloadListener(null);
                TasksManager.getInstance().releaseTask();
                MobclickAgent.onProfileSignOff();
                AppManager.getAppManager().appExit();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.jf_ac_main_make_money_btn){
            // Sets the status bar theme itself, as the tab listener does for the 赚钱 tab, and then
            // switches to the money page.
            com.jf.commonlibs.utils.StatusBarUtil.setStatusBarDarkTheme(AHMainActivity.this, true);
            jf_ac_main_viewpager.setCurrentItem(CommonArr.AH_TAB_INDEX_MONEY);
        }
    }

    /**
     * titles and normalIcons are paired by index, so normalIcons needs at least as many entries as
     * titles; only the first tab is added as selected.
     */
    public final void initTabs(String[] titles, int[] normalIcons) {
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = jf_ac_main_tablayout.newTab();
            tab.setIcon(normalIcons[i]);
            tab.setText(titles[i]);
            if (i == 0) {
                jf_ac_main_tablayout.addTab(tab, true);
            } else {
                jf_ac_main_tablayout.addTab(tab, false);
            }
        }
    }

    // 弹出新人领取任务的弹窗
    public final void showNewUserDialog() {
        // The dialog is sized to the display's full width and height. The close icon also opens
        // the new-user page, while tapping the login area only dismisses.
        final Dialog dialog = new Dialog(this, R.style.loadingdialog);
        dialog.show();
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_ah_new_user_dialog, null);
        AutoRelativeLayout newUseLogin = contentView.findViewById(R.id.rl_new_user_login);
        ImageView close_btn = contentView.findViewById(R.id.im_new_user_close);
        close_btn.setOnClickListener(v -> {
            ArmsUtils.startActivity(AHNewUserPageActivity.class);
            dialog.dismiss();
        });
        newUseLogin.setOnClickListener(v -> dialog.dismiss());
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(width, height));
    }

    // 获取微信红包动画的弹窗
    public final void showRedPacketDialog() {
        // Uses the same full-screen pattern. The whole red layout is the tap target, and the
        // dialog is dismissed before the receive request is sent.
        final Dialog dialog = new Dialog(this, R.style.loadingdialog);
        dialog.show();
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_ah_wx_red_page, null);
        RelativeLayout wx_red_layout = contentView.findViewById(R.id.wx_red_layout);
        wx_red_layout.setOnClickListener(v -> {
            dialog.dismiss();
            wxPresenter.receiveRedPacket();
        });
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(width, height));
    }

    /**
     * The go button reads the LoginInfoEntity saved under login_user_info by onMineInfoLoaded and
     * passes its total balance and income to the draw-money page; cancel only dismisses.
     */
    public final void showCashDialog() {
        BottomDialog dialog = new BottomDialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_cash, null);
        TextView cashCancel = contentView.findViewById(R.id.tv_get_cash_cancel);
        TextView cashGo = contentView.findViewById(R.id.tv_get_cash_go);
        cashCancel.setOnClickListener(v -> dialog.dismiss());
        cashGo.setOnClickListener(v -> {
            Intent intent = new Intent(AHMainActivity.this, AHDrawMoneyActivity.class);
            LoginInfoEntity entity = (LoginInfoEntity) DataHelper.getDeviceData(AHMainActivity.this, "login_user_info");
            intent.putExtra("account_balance", entity.total_balance);
            intent.putExtra("account_income", entity.total_income);
            ArmsUtils.startActivity(intent);
            dialog.dismiss();
        });
        dialog.setContentView(contentView);
        dialog.show();
    }
}
