/*
 * Connects seven views of the web app info layout to AHH5WebAppInfoActivity's fields and releases
 * them on unbind. Each lookup is typed, so a missing id or a view of a different class makes the
 * constructor throw. unbind can run only once.
 */
package com.jf.house.ui.activity.main;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.commonlibs.widgets.DownloadProgressBar;
import com.jf.commonlibs.widgets.NoScrollWebView;
import com.jf.house.R;

/**
 * Holds the activity until unbind. Being null marks that the bindings have already been cleared.
 */
public class AHH5WebAppInfoActivity_ViewBinding implements Unbinder {
  public AHH5WebAppInfoActivity target;

  public AHH5WebAppInfoActivity_ViewBinding(AHH5WebAppInfoActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The field is called webView while the id is webview. The view must be a NoScrollWebView, not
    // a plain WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", NoScrollWebView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The download control must be the library's DownloadProgressBar for this typed lookup to
    // succeed.
    target.jfAcContentAppDown = Utils.findRequiredViewAsType(source, R.id.jf_ac_content_app_down, "field 'jfAcContentAppDown'", DownloadProgressBar.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.tvSubmitBtn = Utils.findRequiredViewAsType(source, R.id.tv_submit_btn, "field 'tvSubmitBtn'", TextView.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ScrollView.class);
  }

  /**
   * Nulls the target first so a repeated call throws. It then clears the same seven fields the
   * constructor assigned.
   */
  @Override
  public void unbind() {
    AHH5WebAppInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.tvTime = null;
    target.jfAcContentAppDown = null;
    target.srlRefresh = null;
    target.tvSubmitBtn = null;
    target.svContainer = null;
  }
}
