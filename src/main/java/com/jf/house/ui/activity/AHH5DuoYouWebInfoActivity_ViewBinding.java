/*
 * Looks up the three views of AHH5DuoYouWebInfoActivity by id in the source view and stores them
 * in the activity's fields, then sets those fields back to null on unbind. The constructor needs a
 * source view that holds all three ids.
 */
package com.jf.house.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.commonlibs.widgets.FixLollipopWebView;
import com.jf.house.R;

public class AHH5DuoYouWebInfoActivity_ViewBinding implements Unbinder {
  public AHH5DuoYouWebInfoActivity target;

  public AHH5DuoYouWebInfoActivity_ViewBinding(AHH5DuoYouWebInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and it
    // names the field in the error message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", FixLollipopWebView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    AHH5DuoYouWebInfoActivity target = this.target;
    // unbind works only once: the first call clears target, so any second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.tvProgress = null;
  }
}
