package com.jf.commonlibs.widgets;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that works around the Android 5.0/5.1 crash when a WebView is inflated with an
 * AppCompat context: on those versions it is built on a plain configuration context.
 */
public class FixLollipopWebView extends WebView {

    public FixLollipopWebView(Context context, AttributeSet attrs) {
        super(fix(context), attrs);
    }

    private static Context fix(Context context) {
        int sdk = Build.VERSION.SDK_INT;
        return sdk == Build.VERSION_CODES.LOLLIPOP || sdk == Build.VERSION_CODES.LOLLIPOP_MR1 ? context.createConfigurationContext(new Configuration()) : context;
    }
}
