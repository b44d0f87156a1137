/*
 * Runs the Settings screen: an About entry, a sign-reminder switch, an update check and clearing
 * of downloaded files. The switch's state lives in signEnabled and is shown by swapping between
 * the jf_kai and jf_guan images. Turning it on makes sure a calendar event exists through
 * CalendarProviderManager and asks MinePresenter for a sign hint. Turning it off deletes the
 * event. When calendar permission is missing, the request is made first, and the toggle only
 * happens in the permission-success callback.
 */
package com.jf.house.ui.activity.setting;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.commonlibs.http.UpdateInfoEntity;
import com.jf.commonlibs.utils.DataHelper;
import com.jf.commonlibs.utils.FileUtils;
import com.jf.commonlibs.utils.calendarprovider.calendar.CalendarProviderManager;
import com.jf.house.R;
import com.jf.house.dao.TasksManager;
import com.jf.house.mvp.presenter.mine.MinePresenter;
import com.liulishuo.filedownloader.FileDownloader;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.autolayout.AutoRelativeLayout;

import app.ui.base.BaseActivity;

import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class AHSettingActivity extends BaseActivity implements MinePresenter.SignHintCallback {

    @BindView(R.id.all_about)
    public AutoRelativeLayout allAbout;

    @BindView(R.id.tv_alarm_label)
    public TextView tvAlarmLabel;

    @BindView(R.id.iv_sign_switch)
    public ImageView ivSignSwitch;

    @BindView(R.id.all_check_update)
    public AutoRelativeLayout allCheckUpdate;

    @BindView(R.id.all_clear_file)
    public AutoRelativeLayout allClearFile;

    @BindView(R.id.tv_app_code)
    public TextView tvAppCode;

    public AppComponent appComponent;

    /**
     * Every path that changes this flag also swaps the switch image. When true the image is jf_kai
     * and when false it is jf_guan.
     */
    public boolean signEnabled;

    public MinePresenter minePresenter;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.ah_activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is created and given this activity as its callback before any click can
        // call loadSignHint.
        minePresenter = new MinePresenter(this);
        minePresenter.setSignHintCallback(this);
        // appComponent must be set here because requestCalendarPermission reads
        // appComponent.rxErrorHandler().
        appComponent = ArmsUtils.obtainAppComponentFromContext(this);
        titleView.setText("设置");
        tvAppCode.setText("v2.1.6");
        // The switch starts on only if the permission is granted and searchTask finds the event.
        // Because of the && short-circuit, the calendar is not queried at all without permission.
        if (isCalendarGranted() && CalendarProviderManager.searchTask(getApplicationContext())) {
            signEnabled = true;
            ivSignSwitch.setImageResource(R.mipmap.jf_kai);
        } else {
            signEnabled = false;
            ivSignSwitch.setImageResource(R.mipmap.jf_guan);
        }
    }


    @OnClick({R.id.all_about, R.id.iv_sign_switch, R.id.all_check_update, R.id.all_clear_file})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_about:
                ArmsUtils.startActivity(AHAboutActivity.class);
                break;
            case R.id.iv_sign_switch:
                if (isCalendarGranted()) {
                    // When the switch is on, turning it off goes through a confirmation dialog.
                    // When it is off, it turns on right away, and an event is added only if
                    // searchTask finds none, so repeated toggles do not stack up events.
                    if (signEnabled) {
                        showCancelSignDialog();
                    } else {
                        signEnabled = true;
                        ivSignSwitch.setImageResource(R.mipmap.jf_kai);
                        if (!CalendarProviderManager.searchTask(getApplicationContext())) {
                            CalendarProviderManager.addTask(getApplicationContext());
                        }
                        minePresenter.loadSignHint();
                    }
                } else {
                    // Only the permission request happens here. The on/off flip is deferred to
                    // onRequestPermissionSuccess.
                    requestCalendarPermission();

                }
                break;
            case R.id.all_check_update:
                UpdateInfoEntity update = (UpdateInfoEntity) DataHelper.getDeviceData(this, "update_info");
                // The stored ver string is parsed as an integer and compared with 216. For
                // example, ver "217" posts the entity under the "request_update" tag, while "216"
                // or a missing entity shows the up-to-date toast.
                if (update != null && update.ver != null && Integer.parseInt(update.ver) > 216) EventBus.getDefault().post(update, "request_update");
                else ArmsUtils.makeText(this, "当前已是最新版本！");
                break;
            case R.id.all_clear_file:
                try {
                    // The success toast is shown before the clearing starts. Any exception from
                    // the two clearing calls is printed and swallowed.
                    ArmsUtils.makeText(this, "清理成功");
                    FileDownloader.getImpl().clearAllTaskData();
                    FileUtils.deleteFileSaveDirectory(TasksManager.PATH);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The grant check looks at WRITE_CALENDAR alone, while the request below asks for both
     * calendar permissions.
     */
    public final boolean isCalendarGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reads appComponent, so initData must have run first. On success it applies the same flip as
     * a click would. If signEnabled is already true, it turns the switch off and deletes the event
     * directly, with no confirmation dialog.
     */
    public final void requestCalendarPermission() {
        PermissionUtil.requestPermission(
                new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        if (signEnabled) {
                            signEnabled = false;
                            ivSignSwitch.setImageResource(R.mipmap.jf_guan);
                            CalendarProviderManager.deleteTask(getApplicationContext());
                        } else {
                            signEnabled = true;
                            ivSignSwitch.setImageResource(R.mipmap.jf_kai);
                            if (!CalendarProviderManager.searchTask(getApplicationContext())) {
                                CalendarProviderManager.addTask(getApplicationContext());
                            }
                            minePresenter.loadSignHint();
                        }
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        ArmsUtils.makeText(AHSettingActivity.this, "需要允许权限才能使用该功能");
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        ArmsUtils.makeText(AHSettingActivity.this, "需要允许权限才能使用该功能");
                    }
                },
                new RxPermissions(this),
                appComponent.rxErrorHandler(),
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR);
    }


    /**
     * The dialog is shown first and its content is set afterwards. Cancel only dismisses it.
     * Confirm dismisses it, clears signEnabled, shows jf_guan and deletes the calendar event.
     */
    public final void showCancelSignDialog() {
        Dialog dialog = new Dialog(this, R.style.CommonDialogStyle);
        dialog.show();
        //填充对话框的布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_cancel_sign, null);
        //初始化控件
        //取消按钮
        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        //确定按钮
        TextView affirm = contentView.findViewById(R.id.tv_confirm);
        //取消按钮的点击事件
        cancel.setOnClickListener(v -> dialog.dismiss());

        //确定按钮的点击事件
        affirm.setOnClickListener(v -> {
            dialog.dismiss();
            signEnabled = false;
            ivSignSwitch.setImageResource(R.mipmap.jf_guan);
            CalendarProviderManager.deleteTask(getApplicationContext());
        });
        //将布局设置给Dialog
        Display display = getWindowManager().getDefaultDisplay();
        // The content layout gets the full width and height of the default display, so the dialog
        // content covers the screen.
        int width = display.getWidth();
        int height = display.getHeight();
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(width, height));
    }

    @Override
    public void onSignHintShown(String path) {
        // Posts under the tag "refresh_user_info" so subscribers registered for that tag reload
        // user info; path is not used.
        EventBus.getDefault().post("refresh_user_info", "refresh_user_info");
    }

    @Override
    public void onRequestFailed(String path, String code, String msg) {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
