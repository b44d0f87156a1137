/*
 * Shows an ad web page full screen in a WebView. start() rejects an empty url and launches this
 * activity with the url in the "web_load_url" extra. onCreate reads that extra into url, then
 * initWebView builds, configures and loads the view and makes it the content view. The back key
 * steps through the page history before leaving the screen, and onDestroy blanks, detaches and
 * destroys the view.
 */
package com.jf.adlib.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;

import androidx.appcompat.app.AppCompatActivity;

import ad.sdk.util.LogUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * web view
 */
public class ADWebViewActivity extends AppCompatActivity {

    public String url;
    public WebView webView;

    public static void start(Context context, String url) {
        // A null or empty url only logs an error, so no activity starts.
        if (TextUtils.isEmpty(url)) {
            LogUtils.error("AD web page url is null...");
            return;
        }
        Intent intent = new Intent();
        // The key must match the one read in onCreate, or url arrives as null.
        intent.putExtra("web_load_url", url);
        intent.setClass(context, ADWebViewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reads url, so it must run after onCreate has set it, and it has to run before the back key
     * is handled, since onKeyDown uses webView without a null check.
     */
    public final void initWebView() {
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        // These named JavaScript interfaces are removed before any page loads, so pages cannot
        // call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // The cached copy is used even when expired, and the network is only used when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.loadUrl(url);
        // The WebView has no layout parent, so it becomes the whole content view.
        setContentView(webView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("web_load_url");
        initWebView();
    }

    @Override
    public void onDestroy() {
        // Any exception during teardown is printed and swallowed, so super.onDestroy still runs.
        try {
            if (webView != null) {
                webView.removeJavascriptInterface("xx");
                webView.getSettings().setJavaScriptEnabled(false);
                webView.loadUrl("about:blank");
                webView.loadDataWithBaseURL(null, "", "text/html", "uft-8", null);
                // The view is detached from its parent before destroy(), because it is still
                // attached through setContentView.
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
                webView.clearHistory();
                webView.removeAllViews();
                webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
             // Returns true to consume the key while history exists; otherwise the default
             // handling finishes the activity.
             if(webView.canGoBack()) {
                 webView.goBack();
                 return true;
             }
        }
        return super.onKeyDown(keyCode, event);
    }
}
