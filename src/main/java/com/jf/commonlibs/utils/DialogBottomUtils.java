/*
 * Builds a bottom-anchored, full-width dialog entirely in code: a white vertical column with an
 * optional centred message above one or two tappable text rows. Both public methods pass their
 * labels and listeners to show. show adds the message only when it is not blank, then a red
 * positive row, then a grey negative row when that label is non-null. Each row is built by button,
 * which styles it through text and closes the dialog before its listener runs, so a listener that
 * opens another dialog is not stacked on this one.
 */
package com.jf.commonlibs.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom dialogs that can't be cancelled by back or outside taps: a message and one or two buttons; a button dismisses
 * the dialog and then runs its listener.
 */
public class DialogBottomUtils {
    public static void showDialog(Activity activity, String message, String positive, String negative,
                                  View.OnClickListener onPositive, View.OnClickListener onNegative) {
        // show takes each label directly before its own listener, so the arguments are reordered
        // here.
        show(activity, message, positive, onPositive, negative, onNegative);
    }

    public static void showDialogNoCabcel(Activity activity, String message, View.OnClickListener onConfirm) {
        // A null negative label makes show add only this one row, and show makes the dialog
        // non-cancelable, so tapping it is the only way to close the dialog.
        show(activity, message, "确定", onConfirm, null, null);
    }

    private static void show(Activity activity, String message, String positive, View.OnClickListener onPositive,
                             String negative, View.OnClickListener onNegative) {
        Dialog dialog = new Dialog(activity);
        // This has to come before setContentView, because a window feature can no longer be
        // requested once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // For example, at a density of 3.0, 16dp becomes 48px; text halves it to 24px above and
        // below each row.
        int pad = ScreenUtils.dipToPixels(activity, 16);
        root.setPadding(pad, pad, pad, pad);
        if (NotNull.isNotNull(message)) root.addView(text(activity, message, Color.BLACK, pad));
        root.addView(button(activity, dialog, positive, Color.RED, pad, onPositive));
        // Only the label is checked; with a null onNegative the row is still added, and tapping it
        // only dismisses.
        if (negative != null) root.addView(button(activity, dialog, negative, Color.GRAY, pad, onNegative));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // Bottom gravity plus a MATCH_PARENT width makes the window span the screen along its
        // bottom edge; its height follows the content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private static TextView text(Activity activity, String s, int color, int pad) {
        TextView tv = new TextView(activity);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        // Padding is vertical only and uses integer division, so an odd pad loses a pixel (for
        // example, 45px gives 22px).
        tv.setPadding(0, pad / 2, 0, pad / 2);
        return tv;
    }

    private static TextView button(Activity activity, Dialog dialog, String s, int color, int pad, View.OnClickListener l) {
        TextView tv = text(activity, s, color, pad);
        tv.setOnClickListener(v -> {
            // The dialog is dismissed before l runs, so it still closes when l is null or throws.
            dialog.dismiss();
            if (l != null) l.onClick(v);
        });
        return tv;
    }
}
