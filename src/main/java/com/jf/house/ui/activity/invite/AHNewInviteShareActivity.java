/*
 * Shows a share poster loaded from a path, and sends the rendered poster to WeChat or saves it to
 * the gallery. start passes the path in an intent extra. onCreate binds views, registers for
 * EventBus, and then init sizes the window, loads the image, and fetches the AppComponent and
 * loading dialog. Each button tap shows the loading dialog; a permission failure, a completed save
 * or onStop hides it. A "wx_share" event shows a toast and closes the screen.
 */
package com.jf.house.ui.activity.invite;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.jf.commonlibs.utils.ImageUtils;
import com.jf.commonlibs.utils.ShareUtil;
import com.jf.commonlibs.utils.ToastUtil;
import com.jf.commonlibs.utils.rxjava.RxjavaUtils;
import com.jf.commonlibs.utils.rxjava.rxjava.CommonRxTask;
import com.jf.commonlibs.widgets.LoadingDialog;
import com.jf.house.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;

import java.util.List;

import org.json.JSONException;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AHNewInviteShareActivity extends AppCompatActivity
{

    @BindView(R.id.dialog_invite_share_image)
    public ImageView dialogInviteShareImage;
    @BindView(R.id.dialog_invite_share_img_lay)
    public FrameLayout dialogInviteShareImgLay;
    @BindView(R.id.dialog_invite_share_img_wx)
    public TextView dialogInviteShareImgWx;
    @BindView(R.id.dialog_invite_share_img_save)
    public TextView dialogInviteShareImgSave;
    /**
     * Key shared by start, which writes the extra, and loadImage, which reads it.
     */
    public static String EXTRA_IMAGE_PATH = "share_code_image";
    public String imagePath;
    /**
     * Supplies rxErrorHandler() for the permission request.
     */
    public AppComponent appComponent;
    public LoadingDialog loadingDialog;
    /**
     * Called with the QR URL from the invite screen; the value may be a URL or a file path, since
     * Glide loads either.
     */
    public static void start(Context context, String imgPath) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_IMAGE_PATH, imgPath);
        intent.setClass(context, AHNewInviteShareActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ah_new_invite_share);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the "wx_share" subscriber is active
        // only while this activity exists.
        EventBus.getDefault().register(this);
        init();
    }

    /**
     * The tag must match the one used by the poster of the share result; the string argument
     * itself is ignored.
     */
    @Subscriber(tag = "wx_share")
    public void getWeChatShare(String s) {
        ToastUtil.makeText(this, "分享完成", "");
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        loadingDialog = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // For the WeChat branch no other code hides the loading dialog, so leaving the screen is
        // what dismisses it.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void init() {
        setFullWidthWindow();
        // loadImage reads the intent and sets the image view, so it runs after ButterKnife.bind in
        // onCreate.
        loadImage();
        appComponent = ArmsUtils.obtainAppComponentFromContext(this);
        loadingDialog = new LoadingDialog(this);

    }

    public final void loadImage() {
        imagePath = (getIntent().getStringExtra(EXTRA_IMAGE_PATH));
        // Glide shows errorpic when loading fails, and shows it through fallback when the path
        // extra is null.
        Glide.with(this).load(imagePath)
                .error(R.mipmap.errorpic)
                .fallback(R.mipmap.errorpic)
                .into(dialogInviteShareImage);

    }

    public final void setFullWidthWindow() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Full width and content height let the layout show as a sheet across the screen.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
    }

    @OnClick({R.id.dialog_invite_share_img_wx, R.id.dialog_invite_share_img_save})
    public void onViewClicked(View view) {
        // Shown before either branch, so each branch or a lifecycle callback has to dismiss it.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        switch (view.getId()) {
            case R.id.dialog_invite_share_img_wx:
                //微信
                ShareUtil.shareToWXWithImage(this, "", ImageUtils.getViewBitmap(dialogInviteShareImgLay));
                break;
            case R.id.dialog_invite_share_img_save:
                //保存
                saveImageWithPermission();
                break;
        }
    }

    /**
     * 检查保存图片的权限
     */
    public final void saveImageWithPermission() {
        // Success goes on to save; both kinds of denial show a message and hide the loading
        // dialog, since no save will follow.
        PermissionUtil.RequestPermission permissionCallback = new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                saveImageToGallery();
            }

            @Override
            public void onRequestPermissionFailure(List<String> deniedPermissions) {
                ArmsUtils.makeText(AHNewInviteShareActivity.this, "权限拒绝，保存失败");
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> denyPermissions) {

                ArmsUtils.makeText(AHNewInviteShareActivity.this, "权限不足，保存失败");
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        };
        // Both read and write storage are requested together; errors from the permission stream go
        // to the app's rx error handler.
        PermissionUtil.requestPermission(permissionCallback, new RxPermissions(this),
                appComponent.rxErrorHandler(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 保存图片到本地
     */
    public final void saveImageToGallery() {
        // The layout is drawn to a bitmap on the UI thread before the task starts, because views
        // must be drawn on the main thread; only the file write runs in the background.
        final Bitmap bitmap = ImageUtils.getRoundBitmap(ImageUtils.getViewBitmap(dialogInviteShareImgLay));
        RxjavaUtils.executeRxTask(new CommonRxTask<String>() {
            @Override
            public void doInIOThread() {
                // A fixed file name is used for every save.
                ImageUtils.saveBitmapToGallery(AHNewInviteShareActivity.this, bitmap, "jubaowan_share_image.jpg");
            }

            @Override
            public void doInUIThread() throws JSONException {
                ArmsUtils.makeText(AHNewInviteShareActivity.this, "已保存到相册");
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The screen closes only after the save has finished and the loading dialog is
                // dismissed.
                finish();
            }
        });
    }

}
