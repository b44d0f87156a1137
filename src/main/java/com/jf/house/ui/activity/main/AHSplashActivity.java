/*
 * Runs the launch screen. If the device is judged an emulator, or there is no network, it stops at
 * a dialog that cannot be cancelled and whose click exits the app. Otherwise it builds the handler
 * and tips dialog and waits 600 ms. It then walks a fixed chain of permission requests (phone
 * state, storage, calendar, location) and ends by opening AHAdVideoActivity and finishing. A VIEW
 * intent's query parameters are read into schemeEntity, which either queues a download or opens an
 * installed package. The device OAID is requested and saved to shared preferences whichever branch
 * runs.
 */
package com.jf.house.ui.activity.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.jf.commonlibs.utils.AndroidIDUtil;
import com.jf.commonlibs.utils.CommonUtil;
import com.jf.commonlibs.utils.DialogBottomUtils;
import com.jf.commonlibs.utils.MSAHelper;
import com.jf.commonlibs.utils.NetworkUtils;
import com.jf.commonlibs.utils.NotNull;
import com.jf.commonlibs.utils.RomUtil;
import com.jf.commonlibs.widgets.TipsDialog;
import com.jf.house.R;
import com.jf.house.dao.TasksManager;
import com.jf.house.mvp.model.entity.SchemeEntity;
import com.jf.house.ui.bean.DownloadAppBen;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.jf.commonlibs.utils.DataHelper;
import com.jess.arms.utils.PermissionUtil;
import androidx.core.content.ContextCompat;
import app.ui.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import timber.log.Timber;

import java.util.List;

/**
 * @function:欢迎页
 */

public class AHSplashActivity extends BaseActivity {
    /**
     * These step values are what permissionStep holds; the dialog's retry handler compares against
     * the first three and treats any other value as the location step.
     */
    private static final int PERMISSION_STEP_PHONE = 1;
    private static final int PERMISSION_STEP_STORAGE = 2;
    private static final int PERMISSION_STEP_CALENDAR = 3;
    private static final int PERMISSION_STEP_LOCATION = 4;

    /**
     * Kept so each permission request can hand its rxErrorHandler to PermissionUtil.
     */
    private AppComponent appComponent;
    /**
     * Created only in initDialogs, so it stays null on the emulator and no-network paths;
     * onDestroy clears its pending callbacks before dropping it.
     */
    private Handler handler;
    private TipsDialog tipsDialog;
    /**
     * Starts at 1 and is incremented the first time openAdVideo passes its check, so any later
     * call does not start the video screen or finish again.
     */
    private int launchStage = 1;
    /**
     * Set only when handleSchemeIntent finds an ACTION_VIEW intent with data; openAdVideo reads it
     * to decide whether to add its extra.
     */
    private SchemeEntity schemeEntity;

    /**
     * Written at the start of each request method, so the shared dialog knows which step its
     * positive button should repeat.
     */
    private int permissionStep;
    /**
     * Set just before the user is sent to the system permission page, then consumed and reset in
     * onRestart.
     */
    private boolean returnFromSettings = false;

    private RxPermissions rxPermissions;

    /**
     * 界面初始化
     *
     * @param savedInstanceState 保存实例状态
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        appComponent = ArmsUtils.obtainAppComponentFromContext(this);
        rxPermissions = new RxPermissions(this);
        // 判断是否是模拟器
        if (AndroidIDUtil.checkIsEmulator(AHSplashActivity.this)) {
            DialogBottomUtils.showDialogNoCabcel(AHSplashActivity.this, "", (view) -> {
                ArmsUtils.exitApp();
            });
        } else {
            if (NetworkUtils.haveNetworkConnection(getApplicationContext())) {
                // Order matters: initDialogs creates the handler that scheduleNextStep posts to.
                // handleSchemeIntent runs at once, while the permission chain starts only after
                // the delay.
                initDialogs();
                scheduleNextStep();
                handleSchemeIntent();
            } else {
                DialogBottomUtils.showDialogNoCabcel(AHSplashActivity.this, "", (view) -> {
                    ArmsUtils.exitApp();
                });
            }
        }
        // Runs after either branch, including the exit dialogs. The callback logs the support flag
        // and stores the OAID under the key X-JFAppHouse-OAID.
        MSAHelper msaHelper = new MSAHelper();
        msaHelper.getDeviceIds(AHSplashActivity.this, new MSAHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvailed(boolean isSupport, String oaid) {
                Timber.tag("").d("isSupport =" + isSupport + ",oaid=" + oaid);
                DataHelper.setStringSF(AHSplashActivity.this, "X-JFAppHouse-OAID", oaid);
            }
        });
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * 获得布局id
     *
     * @param savedInstanceState 保存实例状态
     * @return int
     */
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.ah_activity_splash;
    }

    /**
     * 返回按钮被点击后回调
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 破坏
     */
    @Override
    protected void onDestroy() {
        // Dismissing a showing dialog before the activity goes avoids a leaked window. Removing
        // all callbacks and messages stops a pending checkPermissions from running on a destroyed
        // activity.
        if (null != tipsDialog) {
            if (tipsDialog.isShowing()) {
                tipsDialog.dismiss();
            }
            tipsDialog = null;
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        Timber.d("");
        super.onDestroy();
    }

    /**
     * 重新开始
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // 判断是否是从权限设置页返回
        if (returnFromSettings) {
            if (tipsDialog != null) {
                tipsDialog.dismiss();
            }
            checkPermissions();
            returnFromSettings = false;
        }
    }

    /**
     * 处理意图scheme
     */
    private void handleSchemeIntent() {
        // Any exception in here is caught and printed, including NumberFormatException from
        // Double.parseDouble on a non-numeric size. A malformed link therefore skips only the
        // download or open step.
        try {
            String msg_pk = null,
                    msg_appName = null,
                    msg_iconUrl = null,
                    msg_downloadUrl = null,
                    msg_size = "0";
            Intent intent = getIntent();
            String action = intent.getAction();
            // Only ACTION_VIEW intents with data are parsed; a normal launcher start leaves
            // schemeEntity null.
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    msg_pk = uri.getQueryParameter("package");
                    msg_appName = uri.getQueryParameter("appName");
                    msg_iconUrl = uri.getQueryParameter("iconUrl");
                    msg_downloadUrl = uri.getQueryParameter("loadurl");
                    msg_size = uri.getQueryParameter("size");
                    // When NotNull rejects the size it falls back to "0", so a link without size
                    // gives a task size of 0.0.
                    if (!NotNull.isNotNull(msg_size))
                        msg_size = "0";
                    schemeEntity = new SchemeEntity();
                    schemeEntity.setPackageName(msg_pk);
                    schemeEntity.setAppName(msg_appName);
                    schemeEntity.setIconUrl(msg_iconUrl);
                    schemeEntity.setLoadUrl(msg_downloadUrl);
                    schemeEntity.setSize(msg_size);
                    Timber.i("获取到PC6参数uri ： " + uri);
                    Timber.i("获取到PC6参数 ： " + schemeEntity.toString());
                    // Without a package name nothing is downloaded or opened. If the package is
                    // not installed, a download task is queued with id -1 and no listener;
                    // otherwise the installed app is launched directly.
                    if (NotNull.isNotNull(msg_pk)) {
                        if (!CommonUtil.isInstall(this, msg_pk)) {
                            TasksManager.getInstance().addTask(DownloadAppBen.create(-1, schemeEntity.getIconUrl(), schemeEntity.getAppName(), schemeEntity.getLoadUrl()
                                    , schemeEntity.getPackageName(), Double.parseDouble(schemeEntity.getSize())), null);
                        } else {
                            CommonUtil.openOtherApk(this, msg_pk);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开广告视频
     */
    private void openAdVideo() {
        if (launchStage == 1) {
            launchStage++;
            Intent intent = new Intent(AHSplashActivity.this, AHAdVideoActivity.class);
            if (null != schemeEntity) {
                if (NotNull.isNotNull(schemeEntity.getPackageName()))
                    intent.putExtra("ah_pc6_scheme_entity", "true");
            }
            // Finishing right after startActivity keeps the splash screen off the back stack;
            // overridePendingTransition(0, 0) suppresses the switch animation.
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * 安排下一步
     */
    private void scheduleNextStep() {
        // Delays the first permission check by 600 ms after initData. The runnable is dropped if
        // onDestroy clears the handler first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkPermissions();
            }
        }, 600);
    }

    /**
     * 初始化对话框
     */
    private void initDialogs() {
        handler = new Handler();
        tipsDialog = new TipsDialog(AHSplashActivity.this);
        // One dialog is configured here and reused by every step. Each failure callback only
        // changes its button text, message and remind flag before showing it. Cancel is disabled,
        // so the user has to press the positive button.
        tipsDialog.setSingle(true)
                .setCancelDialog(false)
                .setHideClose(true)
                .setPositive("")
                .setTipsTitle(getResources().getString(R.string.ah_permission_tips))
                .setOnClickButtonListener(new TipsDialog.OnClickButtonListener() {
                    @Override
                    public void onPositiveClick() {
                        // True means a plain denial, so the same step is requested again. False
                        // means "never ask again" was chosen, so the user is sent to system
                        // settings and onRestart resumes the chain. For example, permissionStep 2
                        // with the flag true calls requestStoragePermission again.
                        if (tipsDialog.isRmindAgain()) {
                            if (permissionStep == PERMISSION_STEP_PHONE) {
                                requestPhoneStatePermission();
                            } else if (permissionStep == PERMISSION_STEP_STORAGE) {
                                requestStoragePermission();
                            } else if (permissionStep == PERMISSION_STEP_CALENDAR) {
                                requestCalendarPermission();
                            } else {
                                requestLocationPermission();
                            }
                        } else {
                            returnFromSettings = true;
                            RomUtil.toPermissionSetting(AHSplashActivity.this);
                        }
                    }

                    @Override
                    public void onNegtiveClick() {

                    }
                });
    }

    /**
     * 手机状态权限步骤，不传入具体权限
     */
    private void requestPhoneStatePermission() {
        try {
            permissionStep = PERMISSION_STEP_PHONE;
            // Phone state is mandatory: success continues to storage, while either denial shows
            // the dialog instead of moving on. An exception thrown while requesting exits the app.
            PermissionUtil.readPhonestate(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    requestStoragePermission();
                }

                @Override
                public void onRequestPermissionFailure(List<String> deniedList) {
                    tipsDialog.setPositive("")
                            .setMessage(getResources().getString(R.string.ah_permission_ask))
                            .setRmindAgain(true)
                            .show();
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
                    tipsDialog.setPositive(getResources().getString(R.string.ah_permission_cancel))
                            .setMessage(getResources().getString(R.string.ah_permission_phone_recall_setting))
                            .setRmindAgain(false)
                            .show();
                }
            }, rxPermissions, appComponent.rxErrorHandler());
        } catch (Exception e) {
            e.printStackTrace();
            ArmsUtils.exitApp();
        }
    }

    /**
     * 请求存储权限
     */
    private void requestStoragePermission() {
        try {
            permissionStep = PERMISSION_STEP_STORAGE;
            // Like phone state, storage blocks the chain until it is granted; success moves on to
            // the calendar step.
            PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    requestCalendarPermission();
                }

                @Override
                public void onRequestPermissionFailure(List<String> deniedList) {
                    tipsDialog.setPositive("")
                            .setMessage(getResources().getString(R.string.ah_permission_ask))
                            .setRmindAgain(true)
                            .show();
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
                    tipsDialog.setPositive(getResources().getString(R.string.ah_permission_cancel))
                            .setMessage(getResources().getString(R.string.ah_permission_storage_recall_setting))
                            .setRmindAgain(false)
                            .show();
                }
            }, rxPermissions, appComponent.rxErrorHandler(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        } catch (Exception e) {
            e.printStackTrace();
            ArmsUtils.exitApp();
        }
    }

    /**
     * 请求日历权限
     */
    private void requestCalendarPermission() {
        try {
            permissionStep = PERMISSION_STEP_CALENDAR;
            // Calendar is optional: granted, denied and never-ask all continue to the location
            // step.
            PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    requestLocationPermission();
                }

                @Override
                public void onRequestPermissionFailure(List<String> deniedList) {
                    requestLocationPermission();
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
                    requestLocationPermission();
                }
            }, rxPermissions, appComponent.rxErrorHandler(), Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        } catch (Exception e) {
            e.printStackTrace();
            ArmsUtils.exitApp();
        }
    }

    /**
     * 请求位置权限
     */
    private void requestLocationPermission() {
        try {
            permissionStep = PERMISSION_STEP_LOCATION;
            // All three outcomes open the video screen, so location never blocks the launch.
            PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    openAdVideo();
                }

                @Override
                public void onRequestPermissionFailure(List<String> deniedList) {
                    openAdVideo();
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
                    openAdVideo();
                }
            }, rxPermissions, appComponent.rxErrorHandler(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        } catch (Exception e) {
            e.printStackTrace();
            ArmsUtils.exitApp();
        }
    }

    /**
     * 检查权限
     */
    private void checkPermissions() {
        // Checks the groups in chain order and starts at the first not fully granted; a
        // two-permission group counts as missing if either is denied. For example, with phone and
        // storage granted but READ_CALENDAR denied, it starts at requestCalendarPermission, which
        // then continues to location. With everything granted it goes straight to openAdVideo.
        if (ContextCompat.checkSelfPermission(AHSplashActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Timber.d("");
            requestPhoneStatePermission();
        } else if (ContextCompat.checkSelfPermission(AHSplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(AHSplashActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
            Timber.d("");
        } else if (ContextCompat.checkSelfPermission(AHSplashActivity.this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(AHSplashActivity.this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            requestCalendarPermission();
            Timber.d("");
        } else if (ContextCompat.checkSelfPermission(AHSplashActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(AHSplashActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestLocationPermission();
            Timber.d("");
        } else {
            Timber.d("");
            openAdVideo();
        }
    }
}
