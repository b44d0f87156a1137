/*
 * Shows a news article in a WebView, loading a URL passed in the launching Intent, with a banner
 * ad and a round progress bar that works as a reading timer. When the page title arrives, the
 * chrome client does one of two things: for a short title it hides the timer and the ad, and
 * otherwise it restores the saved progress, starts progressRunnable on a main-thread handler and
 * tells the presenter reading began. The runnable advances the bar by one every 100 ms, pauses at
 * 120 and 240 until the user scrolls, and at the maximum calls requestReward. Presenter replies
 * arrive in onReadNewsLoaded, which stores the daily limit flag plus the gold and count that gate
 * later rewards.
 */
package com.jf.house.ui.activity.news;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jf.commonlibs.widgets.RoundProgressBar;
import com.jf.commonlibs.widgets.ScrollWebView;
import com.jf.commonres.source.BaiDuChannel;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.TTNewsResponseEntity;
import com.jf.house.mvp.presenter.mine.MinePresenter;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jf.commonlibs.utils.DataHelper;
import com.jf.house.ad.AdManager;
import app.ui.base.BaseActivity;
import timber.log.Timber;

import java.util.List;

/**
 * Receives presenter replies, header back-button clicks and scroll deltas from the ScrollWebView.
 */
public class NewsContentActivity extends BaseActivity implements MinePresenter.ReadNewsCallback,
        View.OnClickListener,
        ScrollWebView.onScrollChangeCallback {
    /**
     * 广告位的容器布局
     */
    public RelativeLayout adContainer;
    public ImageView headerBackButton;
    public TextView headerTitleView;
    public RoundProgressBar progressBar;
    public Handler handler;
    public ScrollWebView webView;
    /**
     * Vertical scroll summed over all onScroll calls; onScroll divides it by the ad container
     * height to fade the banner.
     */
    public float scrollOffset = 0;
    /**
     * 当前的进度条进度
     */
    public int readProgress;
    /**
     * Set while the timer should keep ticking; the runnable clears it when pausing at a
     * checkpoint, and onScroll checks it so a resume never posts a second copy of the runnable.
     */
    public boolean running = true;
    /**
     * 是否已记录过下载中状态
     */
    public boolean downloading = false;
    /**
     * Filled from the start_read reply; requestReward pays again only while gold is above zero and
     * count is below 2, and it increments count itself.
     */
    public int gold;
    public int count;
    /**
     * Kept so onDestroy can destroy the loaded ad.
     */
    public TTNativeExpressAd bannerAd;
    public MinePresenter presenter;


    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter and its callback must exist before the page title arrives, because
        // onReceivedTitle calls presenter.startReadNews.
        presenter = new MinePresenter(this);
        presenter.setReadNewsCallback(this);
        initViews();
        loadBannerAd();
    }


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_web_viewww;
    }

    public final void loadBannerAd() {
        AdSlot adSlot = AdManager.buildBannerSlot("YOUR_BANNER_CODE_ID");
        //请求广告，对请求回调的广告作渲染处理
        AdManager.getAdNative(this).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Timber.e("Banner 广告加载失败 code = " + code + ",  mess = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list leaves the container empty; only the first ad is used.
                if (ads == null || ads.size() == 0) {
                    Timber.e("Banner 广告加载成功，但是内容为空");
                    return;
                }

                bannerAd = ads.get(0);
                // Listeners are attached before render() is called, so the render result reaches
                // the interaction listener set in showBannerAd.
                showBannerAd(bannerAd);
                bannerAd.render();
            }
        });
    }

    public final void showBannerAd(TTNativeExpressAd ad) {
        //设置广告交互监听回调
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The rendered view replaces anything already in the container.
                adContainer.removeAllViews();
                adContainer.addView(view);
            }
        });
        //dislike设置
        setupDislike(ad);
        // The download listener is attached only to ads whose interaction type is download.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        setupDownloadListener(ad);

    }

    public final void setupDislike(TTNativeExpressAd ad) {
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // Choosing a dislike reason only removes the view; bannerAd stays referenced and
                // is still destroyed in onDestroy.
                adContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public final void setupDownloadListener(TTNativeExpressAd ad) {
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Timber.d("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The flag makes the in-progress message log only once, and nothing resets it.
                if (!downloading) {
                    downloading = true;
                    Timber.d("下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Timber.d("下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Timber.d("下载失败，点击重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Timber.d("点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Timber.d("安装完成，点击图片打开");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Saves the bar's value so the next article opened resumes from it in initViews.
        DataHelper.setIntergerSF(NewsContentActivity.this, "news_read_progress", progressBar.getProgress());
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The header back button first walks back through web history; only on the first page does
        // it save progress and finish.
        if (v.getId() == R.id.header_bar_back_buttonId) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                DataHelper.setIntergerSF(NewsContentActivity.this, "news_read_progress", progressBar.getProgress());
                finish();
            }
        }
    }

    public final void initViews() {
        // Bound to the main looper so progressRunnable runs on the UI thread and can update the
        // progress bar.
        handler = new Handler(Looper.getMainLooper());
        webView = findViewById(R.id.web_id);
        progressBar = findViewById(R.id.progressBarId);
        headerTitleView = findViewById(R.id.header_bar_title_textId);
        headerBackButton = findViewById(R.id.header_bar_back_buttonId);
        headerBackButton.setOnClickListener(this);
        adContainer = findViewById(R.id.banner_adContainerId);
        webView.setScrollChangeCallback(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存，只从网络获取数据
        settings.setDomStorageEnabled(true);//开启本地DOM存储
        //开启混合内容模式
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setBlockNetworkImage(false);//打开图片显示
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持Js打开新窗口
        settings.setLoadsImagesAutomatically(true);   //支持自动加载图片

        Intent dataIntent = getIntent();
        String url0 = dataIntent.getStringExtra(BaiDuChannel.BD_NEWS_URL);

        // With a missing or empty URL nothing loads and readProgress keeps its default of 0; saved
        // progress is read only when a URL is present.
        if (!TextUtils.isEmpty(url0)) {
            webView.loadUrl(url0);
            readProgress = DataHelper.getIntergerSF(this, "news_read_progress");
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling means a page with a certificate error is not loaded.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded into this same WebView, and returning true marks it
                // as handled here.
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A non-empty title is selected so the TextView can scroll long text; an empty one
                // falls back to "头条".
                if (!TextUtils.isEmpty(title)) {
                    headerTitleView.setSelected(true);
                    headerTitleView.setText(title);
                } else {
                    headerTitleView.setText("头条");
                }

                try {
                    // Example: the fallback "头条" has two characters, so an untitled page always
                    // stops the timer, while a title like "Breaking news" (13 characters) starts
                    // it.
                    if ((headerTitleView.getText()).length() <= 3) {//标题不超过3个字符时停止计时，隐藏进度条和广告
                        DataHelper.setIntergerSF(NewsContentActivity.this, "news_read_progress", progressBar.getProgress());
                        // readProgress is synced with the bar so a later restart continues from
                        // the same value.
                        readProgress = progressBar.getProgress();
                        handler.removeCallbacks(progressRunnable);
                        progressBar.setVisibility(View.GONE);
                        adContainer.setVisibility(View.GONE);
                    } else {
                        // Removing pending callbacks before posting keeps a repeated title
                        // callback, for example after navigating, from leaving two runnables
                        // ticking at double speed.
                        progressBar.update(readProgress);
                        if (handler != null) {
                            handler.removeCallbacks(progressRunnable);
                            running = true;
                            handler.postDelayed(progressRunnable, 200);
                        }
                        progressBar.setVisibility(View.VISIBLE);
                        // The reply to this request sets gold and count in onReadNewsLoaded.
                        presenter.startReadNews(headerTitleView.getText().toString());
                        Timber.d("请求连接 titleTV.getText().toString()= " + headerTitleView.getText().toString());
                        adContainer.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 按下返回键
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        // 当webView不是处于第一页面时，返回上一个页面
                        webView.goBack();
                        return true;    // 捕获back键，在web页面内按返回键时，执行网页回退
                    } else {
                        return false;   //交给默认处理
                    }
                }
                return false;
            }
        });

    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Clearing the handler stops pending ticks, and nulling it makes the runnable's null
            // check skip reposting.
            handler.removeCallbacks(progressRunnable);
            handler.removeCallbacksAndMessages(null);
            handler = null;
            progressRunnable = null;
        }
        adContainer.removeAllViews();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onScroll(int dx, int dy) {
        try {
            scrollOffset += dy;
            // Example: with a 200 px container, scrollOffset 100 gives alpha 0.5 and the banner is
            // half visible; at 300 alpha is clamped to 1 and the container is hidden. Scrolling
            // back up lowers the offset and brings it back.
            float alpha = scrollOffset / adContainer.getHeight();
            alpha = alpha > 1 ? 1 : alpha;
            adContainer.setAlpha(1 - alpha);
            if (alpha == 1) {
                adContainer.setVisibility(View.GONE);
            } else {
                adContainer.setVisibility(View.VISIBLE);
            }

            // Only a scroll step larger than 10 px resumes a paused timer.
            if (Math.abs(dy) > 10) {
                if (!running) {
                    running = true;
                    handler.post(progressRunnable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Counts up from the bar's own value rather than the field, so the bar holds the
                // real progress.
                readProgress = progressBar.getProgress() + 1;
                progressBar.update(readProgress);
                int cur = progressBar.getProgress();
                int max = progressBar.getMaxProgress();
                // Starting from 0 at 100 ms per tick, 120 is reached after about 12 seconds. The
                // runnable is not reposted here, so the timer waits for onScroll to restart it.
                if (cur == 120 || cur == 240) {
                    if (running) {
                        running = false;
                        handler.removeCallbacks(progressRunnable);
                    }
                } else if (cur == max) {
                    // At the maximum, requestReward decides whether the timer restarts or stops.
                    requestReward();
                } else {
                    if (handler != null) {
                        handler.postDelayed(progressRunnable, 100);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public final void requestReward() {
        // The flag is written by onReadNewsLoaded from each reply, and a value of 1 means no more
        // rewards today.
        if (DataHelper.getIntergerSF(this, "tt_news_rule_limit") == 1) {
            ArmsUtils.makeText(this, "您今日阅读金币已领完!");
            // Parking the bar at 360 lets the start_read branch of onReadNewsLoaded restart from
            // zero when the next article's reading begins.
            readProgress = 360;
            progressBar.update(360);
            handler.removeCallbacks(progressRunnable);
        } else {
            // Example: with gold 5 and count 0, the first two completions call endReadNews and
            // restart after 800 ms; on the third, count is 2, so the message shows and the timer
            // stops.
            if (gold > 0 && count < 2) {
                count += 1;
                readProgress = 0;
                progressBar.update(readProgress);
                if (handler != null) {
                    handler.postDelayed(progressRunnable, 800);
                }
                presenter.endReadNews(headerTitleView.getText().toString(), 10);
            } else {
                ArmsUtils.makeText(this, "这篇文章您已阅读好久，换一篇文章阅读领取奖励吧!");
                readProgress = 360;
                progressBar.update(360);
                handler.removeCallbacks(progressRunnable);
            }
        }
    }

    @Override
    public void onReadNewsLoaded(String url, TTNewsResponseEntity.UserLevel body) {
        // Stored for every reply, so requestReward sees the latest limit.
        DataHelper.setIntergerSF(this, "tt_news_rule_limit", body.toutiao_limit);
        if ("/v2/toutiao/start_read".equals(url)) {
            gold = body.gold;
            count = body.count;
            // A restart happens only when the previous article ended parked at 360 or more;
            // otherwise the timer started by the title callback keeps running.
            if (readProgress >= 360) {
                readProgress = 0;
                progressBar.update(readProgress);
                if (handler != null) {
                    handler.removeCallbacks(progressRunnable);
                    running = true;
                    handler.postDelayed(progressRunnable, 200);
                }
            }
        } else if ("/v2/toutiao/end_news".equals(url)) {
            if (body.toutiao_limit == 1) {
                ArmsUtils.makeText(this, "您今日阅读金币已领完!");
            } else {
                // Opens the reward screen with the gold from the end_news reply and the current
                // title.
                NewGoldDialogActivity.startWithNewsTitle(this, body.gold, headerTitleView.getText().toString());
            }
        }
    }


    /**
     * Failures leave the timer and the reward fields unchanged.
     */
    @Override
    public void onFailure(String requestUrl, String httpCode, String message) {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

}
