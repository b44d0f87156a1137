/*
 * Runs a reward task page for one app: a web view shows the task page named by the launching
 * intent, a progress button downloads, installs or opens the app the task names, and a countdown
 * shows the time left. initData reads the url, app id and package from the intent, prepares the
 * web view and its JavaScript bridge, and asks the presenter for the task details.
 * onAppDetailLoaded stores them in appDetail, and updateButtonState then sets the buttons and
 * countdown from the task status. Button clicks arrive through onProgressClick at
 * handleButtonClick, which starts, pauses or installs a download kept by TasksManager, and
 * downloadListener repaints the button on each download event. The page uses the bridge to pick
 * and upload an image, which comes back to it through onUploaded, and to show the reward and
 * verify dialogs.
 */
package com.jf.house.ui.activity.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jf.commonlibs.utils.CommonUtil;
import com.jf.commonlibs.utils.NotNull;
import com.jf.commonlibs.utils.PhotoUtils;
import com.jf.commonlibs.utils.RealPathFromUriUtils;
import com.jf.commonlibs.widgets.DownloadProgressBar;
import com.jf.commonlibs.widgets.NoScrollWebView;
import com.jf.house.R;
import com.jf.house.dao.TasksManager;
import com.jf.house.mvp.model.entity.makemoney.MakeMoneyAppDetailEntity;
import com.jf.house.mvp.presenter.makemoney.MakeMoneyPresenter;
import com.jf.house.ui.activity.AHH5WebInfoActivity;
import com.jf.house.ui.bean.DownloadAppBen;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import com.jf.commonlibs.utils.DataHelper;
import app.core.service.update.install.ApkInstaller;
import app.ui.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import timber.log.Timber;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Acts as the presenter's upload and detail view, as the progress button's click listener and as
 * the pull-to-refresh listener, so every callback lands in this one activity.
 */
public class AHH5WebAppInfoActivity extends BaseActivity implements MakeMoneyPresenter.UploadView, DownloadProgressBar.DownloadProgressListener, MakeMoneyPresenter.AppDetailView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_submit_btn)
    public TextView tvSubmitBtn;
    @BindView(R.id.webView)
    public NoScrollWebView webView;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.jf_ac_content_app_down)
    public DownloadProgressBar jfAcContentAppDown;
    @BindView(R.id.sv_container)
    public ScrollView svContainer;
    @BindView(R.id.srlRefresh)
    public SwipeRefreshLayout srlRefresh;
    /**
     * Page address from the intent. It is reloaded on refresh, after the countdown expires and
     * when a rejected task is retried, and its host is what each bridge call is checked against.
     */
    public String url;
    /**
     * Falls back to 0 when the intent carries no "app_id".
     */
    public long appId;
    public String packageName;
    public WebSettings webSettings;
    /**
     * Field key the page passes to uploadFile; onUploaded sends it back with the uploaded url, so
     * it must stay set until the upload answers.
     */
    public String uploadKey;
    public MakeMoneyPresenter presenter;
    public CountDownTimer countDownTimer;
    /** When the task's countdown ends, on the elapsed-time clock, so that a resume goes on from the time left. */
    public long countDownEnd;
    /** The page that the web view shows, set as each page starts: the bridge answers only pages of the host that the app opened. */
    public volatile String pageUrl;
    /**
     * Null until the first successful detail load; startDownloadOrOpen and the download completion
     * read it without a check.
     */
    public MakeMoneyAppDetailEntity appDetail;
    /**
     * Only refreshDownloadButton reads this, comparing it to the FileDownloadStatus completed,
     * paused and progress codes; this class assigns it only here.
     */
    public int downloadState = 10;
    /**
     * Cached install check, refreshed in initData, onRefresh and onResume; handleButtonClick and
     * the retry of a rejected task use this cached value rather than asking again.
     */
    public boolean installed = false;
    public View.OnLayoutChangeListener layoutChangeListener;
    /**
     * Created in initData, so it posts to the looper of the thread that runs initData; showPicture
     * uses it to leave the bridge thread.
     */
    public Handler handler;

    /**
     * Pull-to-refresh does the same three steps as the end of initData; the spinner stops in
     * onAppDetailLoaded or onAppDetailError.
     */
    @Override
    public void onRefresh() {
        webView.loadUrl(url);
        installed = CommonUtil.isInstall(this, packageName);
        presenter.loadAppDetail(appId, installed, false);
    }

    /**
     * Puts the button into status 1, which handleButtonClick treats as "downloading", so the next
     * click pauses.
     */
    public final void updateDownloadProgress(int speed, int soFarBytes, int totalBytes) {
        if (jfAcContentAppDown == null) return;
        // The ratio is truncated, not rounded: 3,456,000 of 10,000,000 bytes gives 0.3456, so 34
        // is drawn and "34%" shown.
        float percent = (float) soFarBytes / (float) totalBytes;
        int per = (int) (percent * 100);
        jfAcContentAppDown.setDownloadStatus(1);
        jfAcContentAppDown.setCurrentProgress(per);
        jfAcContentAppDown.setContent(per + "%");
        jfAcContentAppDown.setmBgColor(Color.parseColor("#ffd8d8d8"));
        jfAcContentAppDown.setmStartColor(Color.parseColor("#FFB600"));
        jfAcContentAppDown.setmEndColor(Color.parseColor("#FFB600"));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        handler = new Handler();
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        appId = intent.getLongExtra("app_id", 0);
        packageName = intent.getStringExtra("package_name");
        presenter = new MakeMoneyPresenter(this);
        presenter.setUploadView(this);
        presenter.setAppDetailView(this);
        setupWebView();
        // Registers this activity as the button's listener before any details arrive; installed is
        // still false at this point, so only downloadState shapes the first look.
        refreshDownloadButton();
        srlRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        srlRefresh.setOnRefreshListener(this);
        webView.loadUrl(url);
        installed = CommonUtil.isInstall(this, packageName);
        presenter.loadAppDetail(appId, installed, false);
        // On every layout pass of the root view, scrolls the container to its end while the soft
        // keyboard is judged to be open.
        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (isKeyboardVisible(v)) {
                    svContainer.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }
        };
        webView.getRootView().addOnLayoutChangeListener(layoutChangeListener);
    }
    /**
     * Each load repaints everything from the new details, and for status 0 this also restarts the
     * countdown from detail.expiry.
     */
    @Override
    public void onAppDetailLoaded(MakeMoneyAppDetailEntity detail) {
        this.appDetail = detail;
        updateButtonState(detail);
        srlRefresh.setRefreshing(false);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * heightDiff is how far the view's bottom lies below the visible window frame. At density 3.0
     * the threshold is 300 px, so an 800 px gap counts as a keyboard and a 120 px gap does not.
     */
    public boolean isKeyboardVisible(View v) {
        Rect r = new Rect();
        v.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = v.getResources().getDisplayMetrics();
        int heightDiff = v.getBottom() - r.bottom;
        /* Threshold size: dp to pixels, multiply with display density */
        return heightDiff > dm.density * 100;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_a;
    }

    /**
     * Status 0 makes the next click go to startDownloadOrOpen, so the download resumes; 2,000 of
     * 8,000 bytes shows the paused label with 25 percent.
     */
    public final void showPausedState(int soFarBytes, int totalBytes) {
        if (jfAcContentAppDown == null) return;
        float percent = (float) soFarBytes / (float) totalBytes;
        int per = (int) (percent * 100);
        jfAcContentAppDown.setDownloadStatus(0);
        jfAcContentAppDown.setContent("继续(已暂停 " + per + "%)");
        jfAcContentAppDown.setmBgColor(Color.parseColor("#ffd8d8d8"));
        jfAcContentAppDown.setmStartColor(Color.parseColor("#4BBC20"));
        jfAcContentAppDown.setmEndColor(Color.parseColor("#4BBC20"));
    }

    @SuppressLint("DefaultLocale")
    public void startCountDown(long expire) {
        tvTime.setVisibility(View.VISIBLE);
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownEnd = SystemClock.elapsedRealtime() + expire * 1000;
        countDownTimer = new CountDownTimer(expire * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into days, hours, minutes and seconds, but only
                // minutes and seconds are shown, each padded to two digits: 754,000 ms gives 0 h,
                // 12 min, 34 s, shown as "12" and "34".
                long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                long hour = (millisUntilFinished - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                long min = ((millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000));
                long seconds = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - min * (60 * 1000)) / 1000;
                DecimalFormat df = new DecimalFormat("00");
                tvTime.setText("剩余时间：" + df.format(min) + "分" + df.format(seconds) + "秒");
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                tvTime.setText("任务已过期");
                tvSubmitBtn.setText("时间已到，重新开始");
                tvSubmitBtn.setOnClickListener(view -> {
                    webView.loadUrl(url);
                    presenter.loadAppDetail(appId, installed, false);
                });
            }

        }.start();
    }

    /**
     * Chooses the views from detail.status; any status other than 0 to 4 leaves every view as it
     * was.
     */
    public final void updateButtonState(MakeMoneyAppDetailEntity detail) {
        switch (detail.status) {
            case 0://未完成
                // Only app_type 2 gets the submit button. Its click refuses while a download url
                // exists and the app is missing, and otherwise calls the page's H5WebView.submit()
                // through a javascript: url.
                if (2 == detail.app_type) {
                    tvSubmitBtn.setVisibility(View.VISIBLE);
                    tvSubmitBtn.setOnClickListener(v -> {
                        if (NotNull.isNotNull(detail.down_url) && !CommonUtil.isInstall(this, detail.package_name)) {
                            ArmsUtils.makeText(this, "请先安装应用");
                            return;
                        }
                        webView.loadUrl("javascript:H5WebView.submit()");
                    });
                } else {
                    tvSubmitBtn.setVisibility(View.GONE);
                }
                if (NotNull.isNotNull(detail.down_url)) {
                    // With the app already installed, the button invites the user to start the
                    // task.
                    if(CommonUtil.isInstall(this, detail.package_name)){
                        jfAcContentAppDown.setContent("开始任务");
                    }else{
                        // When the app is missing and no file exists at TasksManager's path for
                        // this url, the download starts at once without a click; with a file
                        // already there, the button offers to install it.
                        String filePath = TasksManager.getInstance().getPath(detail.down_url);
                        File file = new File(filePath);
                        if (!file.isFile() || !file.exists()) {
                            startDownloadOrOpen();
                        } else {
                            jfAcContentAppDown.setContent("立即安装");
                        }
                    }
                } else {
                    // Without a download url, the button opens open_link when there is one and is
                    // hidden when there is neither.
                    if (NotNull.isNotNull(detail.open_link)) {
                        jfAcContentAppDown.setContent("打开");
                    } else {
                        jfAcContentAppDown.setVisibility(View.GONE);
                    }
                }
                // Runs for every status-0 load whatever the branch above, so the timer restarts on
                // each refresh.
                startCountDown(detail.expiry);
                jfAcContentAppDown.setEnabled(true);
                break;
            // Statuses 1 and 4 both show status_desc on a grey, disabled button.
            case 1:
                tvSubmitBtn.setVisibility(View.GONE);
                jfAcContentAppDown.setContent(detail.status_desc);
                jfAcContentAppDown.setEnabled(false);
                jfAcContentAppDown.setmBgColor(Color.parseColor("#999999"));
                break;
            // Status 2 disables the button and shows a fixed line about the review taking up to a
            // day.
            case 2:
                tvSubmitBtn.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText("任务将在24小时内审核完成");
                jfAcContentAppDown.setContent(detail.status_desc);
                jfAcContentAppDown.setEnabled(false);
                break;
            // Status 3 shows the rejection text and keeps the button enabled, so a click reaches
            // handleButtonClick's retry branch.
            case 3://审核拒绝
                tvSubmitBtn.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(detail.Reject);
                jfAcContentAppDown.setContent(detail.status_desc);
                jfAcContentAppDown.setEnabled(true);
                break;
            case 4:
                tvSubmitBtn.setVisibility(View.GONE);
                jfAcContentAppDown.setContent(detail.status_desc);
                jfAcContentAppDown.setEnabled(false);
                jfAcContentAppDown.setmBgColor(Color.parseColor("#999999"));
                break;
        }
    }

    @Override
    public void onUploaded(String url) {
        String fun = "javascript:H5WebView.getImgUrl('" + url + "," + this.uploadKey + "')";
        Timber.tag("js===========").d(fun);
        webView.loadUrl(fun);
    }

    @Override
    public void onAppDetailError() {
        srlRefresh.setRefreshing(false);
    }

    /**
     * Exposed to pages as window.android. Bridge methods run on the web view's JavaScript thread,
     * so UI work is handed to the main thread, and each method first drops the call unless the
     * current page has the same host as url.
     */
    public class JsInterface {

        @JavascriptInterface
        public void uploadFile(String key) {
            if (!CommonUtil.isSameHost(AHH5WebAppInfoActivity.this.url, pageUrl)) return;
            uploadKey = key;
            pickImage();
        }

        @JavascriptInterface
        public void showPicture(String url) {
            if (!CommonUtil.isSameHost(AHH5WebAppInfoActivity.this.url, pageUrl)) return;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showImageDialog(url);
                }
            }, 100);

        }

        @JavascriptInterface
        public void showMsg(String msg) {
            if (!CommonUtil.isSameHost(AHH5WebAppInfoActivity.this.url, pageUrl)) return;
            runOnUiThread(() -> ArmsUtils.makeText(AHH5WebAppInfoActivity.this, msg));
        }

        @JavascriptInterface
        public void formSubmit(String rewardAmount) {
            if (!CommonUtil.isSameHost(AHH5WebAppInfoActivity.this.url, pageUrl)) return;
            runOnUiThread(() -> showRewardDialog(rewardAmount));
        }

        @JavascriptInterface
        public void verifySubmit() {
            if (!CommonUtil.isSameHost(AHH5WebAppInfoActivity.this.url, pageUrl)) return;
            runOnUiThread(() -> showVerifyDialog());
        }
    }

    /**
     * Fills the screen with the image loaded by Glide, sized to the display's width and height;
     * tapping the image closes it.
     */
    public final void showImageDialog(String url) {
        final Dialog dialog = new Dialog(this, R.style.common_dialog_theme);
        dialog.show();

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_reward_bigimg, null);
        ImageView imgReward = view.findViewById(R.id.img_reward);
        Glide.with(this).load(url).into(imgReward);
        imgReward.setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        int height = defaultDisplay.getHeight();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        dialog.setContentView(view, layoutParams);
    }

    //请求权限
    public final void pickImage() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
        } else {
            PhotoUtils.openPic(this, 160);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 4) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoUtils.openPic(this, 160);
            } else {
                ArmsUtils.makeText(this, "请允许操作SDCard权限！！");
            }
        }
    }

    /**
     * Amount "12.5" is shown as "+12.5" followed by the currency unit. The dialog cannot be
     * cancelled, so the confirm button, which also finishes the activity, is the only way out.
     */
    public final void showRewardDialog(String rewardAmount) {
        final Dialog dialog = new Dialog(this, R.style.common_dialog_theme);
        dialog.show();

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_reward_layout, null);
        TextView tvRewardAmount = view.findViewById(R.id.tv_reward_amount);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvRewardAmount.setText("+" + rewardAmount + "元");
        tvSure.setOnClickListener(view1 -> {
            dialog.dismiss();
            finish();
        });
        dialog.setCancelable(false);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        int height = defaultDisplay.getHeight();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        dialog.setContentView(view, layoutParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 160) {
            if (data != null) {
                String posterUrl = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                File file = new File(posterUrl);
                if (file.exists() && file.isFile()) {
                    // Integer division in MiB, so a file of 10.9 MiB counts as 10 and passes,
                    // while 11 MiB counts as 11 and is refused.
                    if (file.length() / 1024 / 1024 > 10) {
                        ArmsUtils.makeText(this, "图片大小不能超过10M");
                        return;
                    }
                    presenter.uploadFile(uploadKey, posterUrl);
                    return;
                }
            }
            // Reached when no data came back or the path does not name an existing file.
            Toast.makeText(this, "图片损坏，请重新选择", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same full-screen, non-cancellable layout as the reward dialog; confirming finishes the
     * activity.
     */
    public final void showVerifyDialog() {
        final Dialog dialog = new Dialog(this, R.style.common_dialog_theme);
        dialog.show();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_verify_done, null);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(view1 -> {
            dialog.dismiss();
            finish();
        });
        dialog.setCancelable(false);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        int height = defaultDisplay.getHeight();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        dialog.setContentView(view, layoutParams);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Bridge calls compare against this, so it follows each navigation, including
                // redirects that start a new page.
                pageUrl = url;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        if (getApplication().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        Timber.d("setWebViewClient shouldOverrideUrlLoading: " + e.getMessage());
                    }
                }

                // Below Android O the view loads the url itself and reports it handled; from O on
                // the default answer lets the web view load it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(url);
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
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
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!title.startsWith("http") && !title.startsWith("https") && !title.startsWith("www")) {
                    title.startsWith("bcs");
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }
        });

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.getSettings().setSafeBrowsingEnabled(false);
        }

        // JavaScript and DOM storage are on for the task page and the bridge; LOAD_NO_CACHE
        // fetches every page from the network.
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
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.setVerticalScrollBarEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        // Drops these three interface names from pages, then exposes JsInterface as "android".
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        webView.addJavascriptInterface(new JsInterface(), "android");
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (NotNull.isNotNull(countDownTimer)) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onProgressClick() {
        handleButtonClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (NotNull.isNotNull(packageName) && (installed = CommonUtil.isInstall(this, packageName))
                && NotNull.isNotNull(appDetail) && appDetail.status == 0) {
            jfAcContentAppDown.setContent("开始任务");
        }
        if (NotNull.isNotNull(countDownTimer)) {
            // Restarts from the time left: with the end 600,000 ms after a mark and a resume
            // 254,400 ms after it, 345,600 ms remain, so a 345 s timer starts. Past the end, max
            // gives 0 and the timer finishes at once with the expired state.
            startCountDown(Math.max(0, countDownEnd - SystemClock.elapsedRealtime()) / 1000);
        }
    }

    // 重新下载，部分错误需要重新下载
    public int errorCount = 0;

    /**
     * FileDownloader callbacks for the task added in startDownloadOrOpen; each one repaints the
     * button and most also record the task's status in TasksManager.
     */
    public FileDownloadListener downloadListener = new FileDownloadListener() {

        @Override
        public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            updateDownloadProgress(task.getSpeed(), soFarBytes, totalBytes);
            TasksManager.getInstance().updateTaskStatus(task.getStatus(), task.getId());
        }

        @Override
        public void completed(BaseDownloadTask task) {
            showInstallReady();
            TasksManager.getInstance().updateTaskStatus(task.getStatus(), task.getId());
            DataHelper.setStringSF(AHH5WebAppInfoActivity.this, "zuanqian_package_name", appDetail.package_name);
            DataHelper.setIntergerSF(AHH5WebAppInfoActivity.this, "zuanqian_app_id", appDetail.app_id);
            ApkInstaller.install(AHH5WebAppInfoActivity.this, TasksManager.getInstance().getPath(task.getUrl()), appDetail.package_name);
        }

        @Override
        public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            showPausedState(soFarBytes, totalBytes);
            TasksManager.getInstance().updateTaskStatus(task.getStatus(), task.getId());
        }

        @Override
        public void error(BaseDownloadTask task, Throwable e) {
            Log.e("jf", "error下载出现异常，重新下载");
            if (errorCount <= 3) {
                startDownloadOrOpen();
                errorCount++;
            } else {
                showDownloadFailed();
            }
        }

        @Override
        public void warn(BaseDownloadTask task) {
            Log.e("jf", "warn下载出现异常，重新下载");
            if (errorCount <= 3) {
                startDownloadOrOpen();
                errorCount++;
            } else {
                showDownloadFailed();
            }
        }
    };

    /**
     * Acts on the button from the task status and the button's own download status; statuses other
     * than 0 and 3 do nothing.
     */
    public final void handleButtonClick() {
        final MakeMoneyAppDetailEntity detail = this.appDetail;
        if (detail == null) return; // not loaded yet, or its load failed: a pull to refresh loads it
        switch (detail.status) {
            case 0:// 未完成
                if (NotNull.isNotNull(detail.down_url)) {
                    if (installed) {
                        // 如果安装了，直接打开应用
                        CommonUtil.openOtherApk(this, detail.package_name);
                    } else {
                        // 按钮状态
                        if (jfAcContentAppDown.getDownloadStatus() == 0 || jfAcContentAppDown.getDownloadStatus() == -1) {
                            // 下载
                            startDownloadOrOpen();
                        } else if (jfAcContentAppDown.getDownloadStatus() == 1) {
                            //暂停

                            jfAcContentAppDown.setDownloadStatus(0);
                            // The status is set to 0 before pausing, so a second click resumes at
                            // once; the paused callback then repaints through showPausedState.
                            TasksManager.getInstance().pause(TasksManager.getInstance().getDownloadID(detail.down_url));

                        } else if (jfAcContentAppDown.getDownloadStatus() == 2) {
                            // 安装
                            String filePath = TasksManager.getInstance().getPath(detail.down_url);
                            Timber.e("安装文件路径 : " + filePath);
                            DataHelper.setStringSF(this, "zuanqian_package_name", detail.package_name);
                            DataHelper.setIntergerSF(this, "zuanqian_app_id", detail.app_id);
                            ApkInstaller.install(this, filePath, detail.package_name);
                        }
                    }
                } else {
                    if (NotNull.isNotNull(detail.open_link)) {
                        // Tasks without a download url open open_link in a separate web page
                        // activity.
                        Intent intent = new Intent(this, AHH5WebInfoActivity.class);
                        intent.putExtra("url", detail.open_link);
                        ArmsUtils.startActivity(intent);
                    }
                }
                break;
            case 3:// 审核拒绝
                // A rejected task is retried by reloading the page and asking for details with the
                // third argument true.
                webView.loadUrl(url);
                presenter.loadAppDetail(appId, installed, true);
                break;
        }
    }

    /**
     * Paints the button from downloadState and installed; it also sets this activity as the
     * button's click listener, so it must run before any click.
     */
    public final void refreshDownloadButton() {
        jfAcContentAppDown.setProgressListener(this);
        if (downloadState == FileDownloadStatus.completed) {
            jfAcContentAppDown.setDownloadStatus(2);
            jfAcContentAppDown.setContent("立即安装");
            jfAcContentAppDown.setCurrentProgress(100);
        } else if (installed) {
            jfAcContentAppDown.setDownloadStatus(2);
            jfAcContentAppDown.setContent("开始任务");
            jfAcContentAppDown.setCurrentProgress(100);
        } else {
            if (downloadState == FileDownloadStatus.paused) {
                long soFarBytes = TasksManager.getInstance().getSoFar(0);
                long totalBytes = TasksManager.getInstance().getTotal(0);
                Timber.i("当前进度  :" + soFarBytes);
                // Progress is the truncated percentage of the stored byte counts: 3,000 of 12,000
                // gives 25.
                jfAcContentAppDown.setCurrentProgress((int) (((float) soFarBytes / (float) totalBytes) * 100));
                showPausedState((int) soFarBytes, (int) totalBytes);
            } else if (downloadState == FileDownloadStatus.progress) {
                long soFarBytes = TasksManager.getInstance().getSoFar(0);
                long totalBytes = TasksManager.getInstance().getTotal(0);
                Timber.i("当前进度  :" + soFarBytes);
                jfAcContentAppDown.setCurrentProgress((int) (((float) soFarBytes / (float) totalBytes) * 100));
                updateDownloadProgress(0, (int) soFarBytes, (int) totalBytes);
            }
        }
    }


    /**
     * Status 2 makes the next click install the file rather than download it.
     */
    public final void showInstallReady() {
        if (jfAcContentAppDown == null) return;
        jfAcContentAppDown.setDownloadStatus(2);
        jfAcContentAppDown.setCurrentProgress(100);
        jfAcContentAppDown.setContent("立即安装");
        jfAcContentAppDown.setmBgColor(Color.parseColor("#EE3030"));
    }

    /**
     * Status 0 makes the next click start the download again through startDownloadOrOpen.
     */
    public final void showDownloadFailed() {
        if (jfAcContentAppDown == null) return;
        jfAcContentAppDown.setDownloadStatus(0);
        jfAcContentAppDown.setContent("下载失败，重新下载");
        jfAcContentAppDown.setmBgColor(Color.parseColor("#EE3030"));
        jfAcContentAppDown.setmStartColor(Color.parseColor("#EE3030"));
        jfAcContentAppDown.setmEndColor(Color.parseColor("#EE3030"));
    }


    /**
     * Needs appDetail loaded. An installed app is opened, and otherwise a download of down_url is
     * queued in TasksManager with downloadListener receiving its events.
     */
    public final void startDownloadOrOpen() {
        if (CommonUtil.isInstall(this, appDetail.package_name)) {
            CommonUtil.openOtherApk(this, appDetail.package_name);
        } else {
            TasksManager.getInstance().addTask(
                    DownloadAppBen.create(
                            appDetail.app_id,
                            "",
                            "",
                            appDetail.down_url,
                            appDetail.package_name,
                            0.0
                    ),
                    downloadListener);
        }
    }
}
