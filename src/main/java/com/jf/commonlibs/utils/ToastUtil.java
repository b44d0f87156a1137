package com.jf.commonlibs.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void makeText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Callers pass (message, ""), ("", message) or (server code, server message): the message shown is msg when it is set, else first. */
    public static void makeText(Context context, String first, String msg) {
        String text = NotNull.isNotNull(msg) ? msg : first;
        if (NotNull.isNotNull(text)) makeText(context, text);
    }
}
