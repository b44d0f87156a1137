package com.jf.commonlibs.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import java.util.WeakHashMap;

/**
 * One loading dialog (a spinner) per activity.
 */
public class LoadingDialogUtils {
    private static final WeakHashMap<Context, Dialog> DIALOGS = new WeakHashMap<>();

    public static void showLoadingDialog(Context context) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        Dialog dialog = DIALOGS.get(context);
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(new ProgressBar(context));
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCanceledOnTouchOutside(false);
            DIALOGS.put(context, dialog);
        }
        if (!dialog.isShowing()) dialog.show();
    }

    public static void dissmissLoadingDialog(Context context) {
        Dialog dialog = DIALOGS.remove(context);
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
