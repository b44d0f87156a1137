/*
 * Keeps at most one spinner dialog per activity in a static WeakHashMap keyed by the context, so
 * repeated show calls reuse the same dialog. Each show call first drops the entries of finishing
 * activities. It then builds and stores a dialog only when none is stored for this context. A
 * dismiss listener removes the entry when the dialog closes some other way. dissmissLoadingDialog
 * takes the entry out before dismissing, so that listener then finds nothing to remove.
 */
package com.jf.commonlibs.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One loading dialog (a spinner) per activity.
 */
public class LoadingDialogUtils {
    private static final WeakHashMap<Context, Dialog> DIALOGS = new WeakHashMap<>();

    public static void showLoadingDialog(Context context) {
        // Only a live activity gets a dialog; other contexts and finishing activities are ignored.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        Iterator<Map.Entry<Context, Dialog>> it = DIALOGS.entrySet().iterator();
        while (it.hasNext()) {
            Context key = it.next().getKey();
            // Entries are removed through the iterator, because removing through the map during
            // the loop would throw ConcurrentModificationException.
            if (key instanceof Activity && ((Activity) key).isFinishing()) it.remove();
        }
        Dialog dialog = DIALOGS.get(context);
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(new ProgressBar(context));
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    // The identity check stops an old dialog's late dismissal from removing a
                    // newer dialog stored for the same activity.
                    if (DIALOGS.get(context) == d) DIALOGS.remove(context);
                }
            });
            DIALOGS.put(context, dialog);
        }
        // When the dialog is already showing, further calls change nothing.
        if (!dialog.isShowing()) dialog.show();
    }

    public static void dissmissLoadingDialog(Context context) {
        Dialog dialog = DIALOGS.remove(context);
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
