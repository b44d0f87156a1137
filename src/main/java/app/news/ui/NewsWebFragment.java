/*
 * Shows one news channel in a WebView with a pull-to-refresh spinner. newInstance stores the
 * channel id in the arguments, onCreate reads it, onCreateView inflates the layout once and reuses
 * it, and initViews configures the WebView and its clients. On the first onResume, loadArticleUrl
 * asks CpuInfoManager for the channel's page URL and loads it when the callback arrives; the
 * spinner stops when the page finishes or progress reaches 100. Links matching article patterns
 * open in NewsContentActivity, and other links stay in this WebView. Two event-bus subscribers
 * reload the page and show the reading-rule dialog once.
 */
package app.news.ui;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.mobads.AdSettings;
import com.jf.commonlibs.widgets.FixLollipopWebView;
import com.jf.commonres.source.BaiDuChannel;
import com.jf.house.R;
import com.jf.house.ui.activity.news.NewsContentActivity;
import com.jf.house.ui.activity.news.RewardDialogActivity;

import app.ui.base.BaseFragment;
import com.baidu.mobads.CpuInfoManager;
import com.jf.commonlibs.utils.DataHelper;
import timber.log.Timber;
import com.jess.arms.utils.ArmsUtils;

import org.simple.eventbus.Subscriber;

public class NewsWebFragment extends BaseFragment {

    public View rootView;
    public SwipeRefreshLayout refreshLayout;
    public FixLollipopWebView webView;
    /**
     * True only when onCreateView has just inflated a new root; initViews then starts the spinner
     * at once.
     */
    public boolean refreshOnShow = true;
    /**
     * Makes onResume fetch the channel URL once per instance; nothing sets it back to true.
     */
    public boolean needsLoad = true;
    /**
     * Read from the arguments in onCreate, where newInstance put it under BaiDuChannel.BD_CHANNEL.
     */
    public int channelId;

    /**
     * The app id passed to CpuInfoManager.getCpuInfoUrl. Static, so it is shared by every
     * instance. getAppId reads it again on each load.
     */
    public static String appId = "YOUR_APP_ID";
    public final String getAppId(){
        return appId;
    }

    public static NewsWebFragment newInstance(int channelId) {
        // The channel travels in the arguments Bundle, so it survives when the fragment manager
        // recreates the fragment.
        Bundle args = new Bundle();
        args.putInt(BaiDuChannel.BD_CHANNEL, channelId);
        NewsWebFragment fragment = new NewsWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdSettings.setSupportHttps(true);
        // Requires an instance made by newInstance, which always sets the arguments.
        channelId = getArguments().getInt(BaiDuChannel.BD_CHANNEL);
    }

    public final void loadArticleUrl(){
        if( refreshLayout != null ){
            refreshLayout.setRefreshing(true);
        }
        // The URL arrives later through the listener, not as a return value; the spinner stays on
        // until the page reports completion.
        CpuInfoManager.getCpuInfoUrl(getContext(), getAppId(), channelId, new CpuInfoManager.UrlListener() {
            @Override
            public void onUrl(String url) {
                Timber.d("返回的url = "+url);
                // Reads the webView field at callback time, so the page goes to the WebView bound
                // by the latest initViews.
                webView.loadUrl(url);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fresh inflate means a WebView with no page yet, so the spinner starts; a reused root
        // keeps its loaded page and shows no spinner.
        if( rootView == null ) {
            rootView = inflater.inflate(R.layout.fragment_ad_news_webview, container, false);
            refreshOnShow = true;
        }else {
            refreshOnShow = false;
        }
        initViews(rootView);
        return rootView;
    }

    public final void initViews(View rootView) {
        refreshLayout = rootView.findViewById(R.id.swipe_container);
        // Three identical colors give the spinner a single color.
        refreshLayout.setColorSchemeResources(R.color.AppThemePrimary, R.color.AppThemePrimary, R.color.AppThemePrimary);
        if ( refreshOnShow ) refreshLayout.setRefreshing(true);
        webView = rootView.findViewById(R.id.article_view);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        // Together with the wide viewport, this scales the page to fit the view width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Cached copies are used only while they are still valid; otherwise the network is used.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This and onProgressChanged at 100 both stop the spinner and also disable the
                // refresh layout, so the pull gesture no longer works after the first load; the
                // isRefreshing check turns the second signal into a no-op.
                if ( refreshLayout != null && refreshLayout.isRefreshing() ) {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setEnabled(false);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Refuse pages whose certificate fails validation
                handler.cancel();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Timber.d("shouldOverrideUrlLoading = "+url);
                // A 100-character URL containing detail opens NewsContentActivity, a 60-character
                // one loads here, and any URL containing topic opens the activity whatever its
                // length.
                if ((url.contains("detail") && url.length() > 80) || url.contains("topic")) {
                    Intent intent = new Intent(getContext(), NewsContentActivity.class);
                    intent.putExtra(BaiDuChannel.BD_NEWS_URL, url);
                    getContext().startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                // Returning true in both branches means the WebView never navigates by itself for
                // these links; this method decides every time.
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100 && refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if ( needsLoad ){
            loadArticleUrl();
            needsLoad = false;
        }
    }

    @Subscriber(tag = "news_read_refresh")
    public void newsReadRefresh(String message) {
        // The spinner shows even though the refresh layout may already be disabled, and the
        // page-finish or progress-100 signal clears it again.
        refreshLayout.setRefreshing(true);
        webView.reload();
    }

    @Subscriber(tag = "news_read_rule")
    public void newsReadRule(String message){
        // When the stored value is zero or below, the event writes 1 and opens the dialog; later
        // events find 1 and do nothing. The value is kept through DataHelper rather than in a
        // field, so every instance sees the same flag.
        int ruleShown = DataHelper.getIntergerSF(getContext(), "news_read_rule");
        if ( ruleShown <= 0 ){
            DataHelper.setIntergerSF(getContext() , "news_read_rule", 1);
            ArmsUtils.startActivity(RewardDialogActivity.class);
        }
    }
}
