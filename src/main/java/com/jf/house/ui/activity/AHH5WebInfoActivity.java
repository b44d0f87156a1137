/*
 * Shows a web page, given by the intent's "url" extra, in a web view and lets pages on that url's
 * host call into the app through a JavaScript bridge named "android". Through the bridge a page
 * can check whether a package is installed, download and install an APK, open another app or open
 * a link outside. initData reads the url and ad id and sets up the web view. onResume then loads
 * the url each time, except right after the image chooser returns. A download runs through
 * FileDownloader with its progress shown in tvProgress, and each failure sends handler message 1,
 * which decides whether downloadApk runs again.
 */
package com.jf.house.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import app.ui.base.BaseActivity;
import app.core.service.update.install.ApkInstaller;

import com.jf.commonlibs.utils.CommonUtil;
import com.jf.commonlibs.utils.NotNull;
import com.jf.commonlibs.widgets.FixLollipopWebView;
import com.jf.house.R;
import com.jf.house.dao.TasksManager;
import com.jf.house.mvp.presenter.makemoney.MakeMoneyPresenter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import com.jf.commonlibs.utils.DataHelper;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import timber.log.Timber;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class AHH5WebInfoActivity extends BaseActivity {

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.webView)
    public FixLollipopWebView webView;
    /**
     * Start url from the intent. onResume loads it, and every bridge method compares its host with
     * pageUrl.
     */
    public String url;
    /**
     * Ad id from the "adid" extra. It is passed to presenter.beginTask after each CheckInstall and
     * saved with a downloaded APK's package name.
     */
    public String adId;
    public WebSettings webSettings;
    public ValueCallback<Uri> uploadMessage;
    /**
     * Callback from onShowFileChooser. It is answered once in handleFileChooserResult and then set
     * to null, so a later result does not reach it.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;
    public MakeMoneyPresenter presenter;
    @BindView(R.id.tv_progress)
    public TextView tvProgress;
    /**
     * Last url given to downloadApk, so that handler message 1 can retry the same download. It
     * starts empty.
     */
    public String downloadUrl= "";
    /**
     * Failed download attempts. error and warn raise it; completed and the handler's give-up
     * branch set it back to 0.
     */
    public int retryCount= 0;
    /** Set when the file chooser returns, so that the following resume keeps the page and the chosen file. */
    public boolean fileChooserReturned = false;
    /** The page that the web view shows, set as each page starts: the bridge answers only pages of the host that the app opened. */
    public volatile String pageUrl;


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_webinfo;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        presenter= new MakeMoneyPresenter(this);
        url = intent.getStringExtra("url");
        adId= intent.getStringExtra("adid");
        initWebView();
    }


    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so the page is not shown.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Records each page's url as it starts. The bridge methods compare its host with
                // url before acting.
                pageUrl = url;
            }

            @Override
            public boolean shouldOverrideUrlLoading( WebView view,  String url) {
                // Web schemes fall through to the version check below; "http" already matches
                // "https". Any other scheme, such as "tel:" or "mailto:", is offered to an
                // installed app.
                if(url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")){

                }else{
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        List<ResolveInfo> resInfo = getApplication().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        // The app is started and the load taken over only when some activity
                        // resolves the uri. With no match, or if parsing or starting throws, the
                        // url goes on to the check below.
                        if (resInfo.size() > 0) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            return true;
                        }
                    }catch (Exception e){
                        Timber.d("setWebViewClient shouldOverrideUrlLoading: "+e.getMessage());
                    }
                }
                // Below Android O the web view is told to load the url and true is returned. From
                // O on, the super call returns false, so the web view loads the url itself.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient()                                                          {                                                                                                     @Override
        public boolean onJsAlert( WebView view,  String url,  String message,  JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

            @Override
            public void onProgressChanged( WebView view, final int newProgress) {
                super.onProgressChanged(view, newProgress);
                try {
                    if (progressBar != null) {
                        progressBar.setProgress(newProgress);
                        if (newProgress == 100) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedTitle( WebView view, final String title) {
                super.onReceivedTitle(view, title);
                // Titles that start like an address (http, www or bcs) are skipped, so the title
                // bar keeps its earlier text. Other titles are shown and selected, which a
                // marquee-styled TextView needs in order to scroll.
                if(title.startsWith("http") || title.startsWith("https") || title.startsWith("www") || title.startsWith("bcs") ){

                }else{
                    titleView.setText(title);
                    titleView.setSelected(true);
                }
            }

            @Override
            public boolean onShowFileChooser( WebView webView,  ValueCallback<Uri[]> filePathCallback,  FileChooserParams fileChooserParams) {
                // Keeps the callback for handleFileChooserResult and returns true, which tells the
                // web view that the app will answer it.
                uploadMessageAboveL = filePathCallback;
                AHH5WebInfoActivity.this.openFileChooser();
                return true;
            }
        }
        );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.getSettings().setSafeBrowsingEnabled(false);
        }
        webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString(webSettings.getUserAgentString());
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDefaultTextEncodingName("utf_8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        webView.addJavascriptInterface(new JsInterface(), "android");
    }

    /**
     * Opens a system chooser for openable images with request code 102. Both onActivityResult and
     * handleFileChooserResult check for this code.
     */
    public final void openFileChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 102);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 102 || uploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            // A data string replaces the ClipData array, so a result that carries both yields only
            // that one uri.
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
        // The callback is answered even with null, because the page's file input can only open a
        // new chooser after this answer.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 102) {
            fileChooserReturned = true;
            if (uploadMessage == null && uploadMessageAboveL == null)
                return;
            // Only the single-uri callback uploadMessage uses this value; the array path builds
            // its own.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uploadMessageAboveL != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page loads on each resume, so it shows the install and task state after the user
        // comes back; a return from the file chooser keeps the page that asked for the file.
        if (webView != null && !fileChooserReturned) {
            webView.loadUrl(url);
        }
        // Cleared here so that only the resume right after the chooser is skipped and any later
        // resume reloads the page.
        fileChooserReturned = false;
    }

    /**
     * The page calls these methods as android.<name>. They run on a web view background thread
     * rather than the UI thread, so UI work is posted. Each one first checks that the current page
     * shares url's host and does nothing otherwise.
     */
    public class JsInterface {
        @JavascriptInterface
        public void CheckInstall( String packageName) {
            if (!CommonUtil.isSameHost(AHH5WebInfoActivity.this.url, pageUrl)) return;
            Timber.e("packageName====" + packageName);
            boolean isInstall = CommonUtil.isInstall(getApplicationContext(), packageName);
            // The answer goes back through the page's CheckInstall_Return function, with 1 if the
            // package is installed and 0 if not. It is posted to the web view because loadUrl must
            // run on the UI thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    String url = "javascript:CheckInstall_Return(" + (isInstall ? "1)" : "0)");
                    if (webView != null) {
                        webView.loadUrl(url);
                    }
                }
            });
            // Every check also starts the ad task for adId, posted to handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    reportAd();
                }
            });
        }

        @JavascriptInterface
        public void InstallAPP(String url) {
            if (!CommonUtil.isSameHost(AHH5WebInfoActivity.this.url, pageUrl)) return;
            // The toast is posted to the UI thread. The download itself starts after the 100 ms
            // delay in downloadApk.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ArmsUtils.makeText(AHH5WebInfoActivity.this, "正在下载应用，请稍后...");
                }
            });
            downloadApk(url);
        }

        @JavascriptInterface
        public void OpenAPP(String packageName) {
            if (!CommonUtil.isSameHost(AHH5WebInfoActivity.this.url, pageUrl)) return;
            CommonUtil.openOtherApk(AHH5WebInfoActivity.this, packageName);

        }

        @JavascriptInterface
        public void Browser(String url) {
            if (!CommonUtil.isSameHost(AHH5WebInfoActivity.this.url, pageUrl)) return;
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // 启动浏览器
            startActivity(intent);
        }
    }

    public final void reportAd() {
        presenter.beginTask(adId);
    }

    /**
     * Remembers url for retries. After 100 ms on handler, it installs the APK if a file already
     * exists at the TasksManager path for the url, and otherwise downloads to that path. Each
     * retry from handler message 1 calls this method again with downloadUrl.
     */
    public final void downloadApk(final String url){
        Timber.tag("XW_URL").d(url);
        downloadUrl= url;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String path = TasksManager.getInstance().getPath(url);
                File file = new File(path);
                if (file.exists()){
                    ApkInstaller.installApk(path, AHH5WebInfoActivity.this);
                }else{
                    FileDownloader.getImpl().create(url).setPath(TasksManager.getInstance().getPath(url)).setListener(new FileDownloadListener() {
                        @Override
                        public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }
                        @Override
                        public void progress(BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
                            handler.postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            // Bytes become megabytes and the percent is shown with
                                            // two decimals. For example, 5,242,880 of 20,971,520
                                            // bytes gives 5.00 of 20.00 MB and shows 25.00%. A
                                            // total of 0 or less shows 0.00%.
                                            final float current = soFarBytes/(1024f * 1024);
                                            final float total = totalBytes/(1024f * 1024);
                                            DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0

                                            if (NotNull.isNotNull(tvProgress)){
                                                Timber.tag("progress").d("setVisibel");
                                                tvProgress.setVisibility(View.VISIBLE);
                                                tvProgress.setText("正在下载，已完成" + df.format(total > 0 ? current/total*100 : 0f) + "%");

                                            }
                                        }
                                    }, 100);


                        }

                        @Override
                        public void completed(final BaseDownloadTask task) {
                            // A success clears the failure count, so a later download gets the
                            // full number of retries.
                            retryCount = 0;
                            handler.postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            if (NotNull.isNotNull(tvProgress)){
                                                tvProgress.setVisibility(View.GONE);
                                            }
                                        }
                                    }, 100);
                            try{
                                final String path = task.getPath();
                                // The ad id and the APK's package name are stored through
                                // DataHelper under "ah_adid" and "ah_page_name" before the
                                // installer starts.
                                DataHelper.setStringSF(AHH5WebInfoActivity.this,"ah_adid",adId);
                                DataHelper.setStringSF(AHH5WebInfoActivity.this,"ah_page_name", ApkInstaller.getApkPackageName(path, AHH5WebInfoActivity.this));
                                ApkInstaller.installApk(path, AHH5WebInfoActivity.this);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void paused(BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
                            // A pause only hides the progress text; it does not trigger a retry.
                            handler.postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            if (NotNull.isNotNull(tvProgress)){
                                                tvProgress.setVisibility(View.GONE);
                                            }
                                        }
                                    }, 100);


                        }

                        @Override
                        public void error(BaseDownloadTask task, Throwable e) {
                            // Leaves the retry decision to handler message 1 and counts the
                            // failure.
                            Log.e("jf","error下载出现异常，重新下载");
                            handler.sendEmptyMessage(1);
                            retryCount++;
                        }

                        @Override
                        public void warn(BaseDownloadTask task) {
                            // Handled the same way as error: it queues message 1 and counts the
                            // failure.
                            Log.e("jf","warn下载出现异常，重新下载");
                            handler.sendEmptyMessage(1);
                            retryCount++;
                        }
                    }).start();
                }
            }
        }, 100);
    }

    /**
     * Handles message 1 from a failed download. While retryCount is at most 3 it calls downloadApk
     * again with downloadUrl; past that it resets the count and asks the user to download again.
     * Other message codes are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1){
                if (retryCount<=3){
                    downloadApk(downloadUrl);
                }else{
                    retryCount = 0;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ArmsUtils.makeText(AHH5WebInfoActivity.this, "连接异常，请重新下载");
                        }
                    });

                }
            }
        }
    };
}
