package com.jf.commonlibs.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports each scroll of its page to a callback, as the change since the last one.
 */
public class ScrollWebView extends WebView {

    public interface onScrollChangeCallback {
        void onScroll(int dx, int dy);
    }

    private onScrollChangeCallback scrollChangeCallback;

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollChangeCallback(onScrollChangeCallback callback) {
        scrollChangeCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeCallback != null) scrollChangeCallback.onScroll(l - oldl, t - oldt);
    }
}
