/*
 * A confirm dialog set up by chained setters. The setters only store the title, message, button
 * texts, icon and visibility flags, and show copies that state onto the views. onCreate inflates
 * the layout, finds the views, applies the state and wires the clicks. show applies the state
 * again after super.show, so values set after the first show appear on the next one. OK and cancel
 * dismiss and report only when an OnClickButtonListener is set. Close always dismisses and then
 * reports to OnClickCloseListener if one is set.
 */
package com.jf.commonlibs.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jf.commonlibs.R$id;
import com.jf.commonlibs.R$layout;
import com.jf.commonlibs.R$style;

/**
 * 轻提示界面
 */
public class TipsDialog extends Dialog {

    /**
     * Kept so that show can skip showing when the context is null or is an Activity that is
     * finishing.
     */
    public Context mContext;
    /**
     * These view fields are null until initView runs from onCreate, so refreshView must not be
     * reached before that.
     */
    public ImageView dialogIcon, dialogClose;
    public TextView dialogTitle, dialogContent, dialogCancel, dialogOk;
    public String title;// 标题
    public String message; // 内容
    public String positive; // 右侧按钮
    public String negtive; // 左侧按钮
    /**
     * -1 means no icon was set, and refreshView then skips setImageResource.
     */
    public int imageResId = -1;// 图片资源id
    /**
     * When true, refreshView hides the cancel button so only OK remains.
     */
    public boolean isSingle = false; //是否单个按钮
    public boolean isHideClose = false; //是否隐藏关闭按钮
    /**
     * Only stored here and read back through isRmindAgain; no view logic in this class uses it.
     */
    public boolean isRmindAgain = true;//下次提醒
    /**
     * Like isRmindAgain, only stored and returned by getPermissionType.
     */
    public int permissionType;//权限dialog的种类

    public TipsDialog(Context context) {
        super(context, R$style.DialogTheme);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R$layout.dialog_common_show);
        // Touching outside never dismisses the dialog; cancelling with back is set separately
        // through setCancelDialog.
        setCanceledOnTouchOutside(false);
        // Order matters: refreshView and initEvent dereference the views that initView looks up.
        initView();
        refreshView();
        initEvent();
    }

    private void initView() {
        dialogIcon = findViewById(R$id.jf_dialog_icon);
        dialogClose = findViewById(R$id.jf_dialog_close);
        dialogContent = findViewById(R$id.jf_dialog_tv_content);
        dialogCancel = findViewById(R$id.jf_dialog__btn_cancel);
        dialogOk = findViewById(R$id.jf_dialog_btn_start);
        dialogTitle = findViewById(R$id.jf_dialog_tv_title);
    }

    private void refreshView() {
        // An empty title leaves the title view's visibility as it was; it is only forced visible
        // when there is text.
        if (!TextUtils.isEmpty(title)) {
            dialogTitle.setText(title);
            dialogTitle.setVisibility(View.VISIBLE);
        }

        // An empty message leaves the previous content text in place rather than clearing it.
        if (!TextUtils.isEmpty(message)) {
            dialogContent.setText(message);
        }

        // Unlike title and message, the button texts always get a value: a null or empty text
        // falls back to the fixed default on every refresh.
        if (!TextUtils.isEmpty(positive)) {
            dialogOk.setText(positive);
        } else {
            dialogOk.setText("确定");
        }

        if (!TextUtils.isEmpty(negtive)) {
            dialogCancel.setText(negtive);
        } else {
            dialogCancel.setText("取消");
        }

        if (imageResId != -1) {
            //设置图片
            dialogIcon.setImageResource(imageResId);
        }

        // Both branches set visibility, so switching the flag between two shows of the same dialog
        // takes effect.
        if (isSingle) {
            dialogCancel.setVisibility(View.GONE);
        } else {
            dialogCancel.setVisibility(View.VISIBLE);
        }

        if (isHideClose) {
            dialogClose.setVisibility(View.GONE);
        } else {
            dialogClose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置图片
     *
     * @param imageResId 图片id
     */
    public TipsDialog setImageResId(int imageResId) {
        // Like the other setters, this returns this for chaining and only changes a field; the
        // views pick it up at the next refreshView, in onCreate or show.
        this.imageResId = imageResId;
        return this;
    }

    /**
     * 设置dialog标题
     *
     * @param title 标题
     */
    public TipsDialog setTipsTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 设置dialog内容
     *
     * @param message 消息内容
     */
    public TipsDialog setMessage(String message) {
        this.message = message;
        return this;
    }


    /**
     * 设置确定按钮文字
     *
     * @param positive 确定
     */
    public TipsDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    /**
     * 设置第二个按钮文字
     *
     * @param negtive 取消
     */
    public TipsDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    /**
     * 设置是否隐藏取消按钮
     *
     * @param isSingle 隐藏
     */
    public TipsDialog setSingle(boolean isSingle) {
        this.isSingle = isSingle;
        return this;
    }

    /**
     * 设置是否隐藏关闭按钮
     *
     * @param isHide 隐藏
     */
    public TipsDialog setHideClose(boolean isHide) {
        this.isHideClose = isHide;
        return this;
    }

    /**
     * 设置是否能取消弹框
     *
     * @param isCancel 能取消
     */
    public TipsDialog setCancelDialog(boolean isCancel) {
        // Unlike the other setters, this applies to the Dialog at once instead of waiting for
        // refreshView.
        this.setCancelable(isCancel);
        return this;
    }

    /**
     * 设置下次是否提醒
     *
     * @param isRmindAgain 下次提醒
     */
    public TipsDialog setRmindAgain(boolean isRmindAgain) {
        this.isRmindAgain = isRmindAgain;
        return this;
    }

    /**
     * 设置权限弹框的种类
     *
     * @param permissionType 权限
     */
    public TipsDialog setPermissionType(int permissionType) {
        this.permissionType = permissionType;
        return this;
    }

    /**
     * 设置自定义点击按钮监听事件
     *
     * @param onClickButtonListener 监听事件对象
     */
    public TipsDialog setOnClickButtonListener(
            OnClickButtonListener onClickButtonListener) {
        this.onClickButtonListener = onClickButtonListener;
        return this;
    }

    /**
     * 设置自定义关闭监听事件
     *
     * @param onClickCloseListener 监听事件对象
     */
    public TipsDialog setOnClickCloseListener(
            OnClickCloseListener onClickCloseListener) {
        this.onClickCloseListener = onClickCloseListener;
        return this;
    }


    private void initEvent() {
        //初始化点击事件
        dialogOk.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // With no listener set, OK neither dismisses nor reports. dismiss runs before the
                // callback, so the dialog is already closing when the listener runs.
                if (onClickButtonListener != null) {
                    dismiss();
                    onClickButtonListener.onPositiveClick();
                }
            }
        });

        dialogCancel
                .setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        if (onClickButtonListener != null) {
                            dismiss();
                            onClickButtonListener.onNegtiveClick();
                        }
                    }
                });

        dialogClose.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Close dismisses even when no close listener is set.
                dismiss();
                if (onClickCloseListener != null) {
                    onClickCloseListener.onCloseClick();
                }
            }
        });
    }

    /**
     * Shared by OK and cancel. It is read at click time, so it can be set before or after show.
     */
    public OnClickButtonListener onClickButtonListener;

    public interface OnClickButtonListener {
        /**
         * 单个点击事件
         */
        void onPositiveClick();

        /**
         * 两个按钮时的点击事件
         */
        void onNegtiveClick();
    }

    public OnClickCloseListener onClickCloseListener;

    public interface OnClickCloseListener {
        /**
         * 关闭点击事件
         */
        void onCloseClick();
    }

    /**
     * The getters return the stored fields, not what the views currently display.
     */
    public int getPermissionType() {
        return permissionType;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public String getPositive() {
        return positive;
    }

    public String getNegtive() {
        return negtive;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public boolean isRmindAgain() {
        return isRmindAgain;
    }

    @Override
    public void show() {
        if (mContext == null) {
            return;
        }
        // Returns without showing when the Activity is finishing, and the caller is not told.
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
        }
        // super.show triggers onCreate on first use, so the views exist before refreshView runs
        // here.
        super.show();
        refreshView();
        // Window layout: centered, full width, height fitted to its content, with the decor
        // padding zeroed so the content can reach both edges.
        WindowManager.LayoutParams attributes = getWindow()
                .getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }

}
