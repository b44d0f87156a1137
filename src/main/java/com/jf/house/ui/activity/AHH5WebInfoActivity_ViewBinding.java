/*
 * Looks up the three views of AHH5WebInfoActivity by id in the source view and stores them in the
 * activity's fields; unbind sets them back to null. The source view must hold every id, and unbind
 * may run only once.
 */
package com.jf.house.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.commonlibs.widgets.FixLollipopWebView;
import com.jf.house.R;

public class AHH5WebInfoActivity_ViewBinding implements Unbinder {
  public AHH5WebInfoActivity target;

  public AHH5WebInfoActivity_ViewBinding(AHH5WebInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has a different type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", FixLollipopWebView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    AHH5WebInfoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.tvProgress = null;
  }
}
