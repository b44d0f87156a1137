/*
 * Connects the About screen's layout to AHAboutActivity. The constructor finds the two row views
 * and sends their clicks through debouncing listeners to the activity's onClick, then finds the
 * version label and logo. unbind clears the activity's fields and removes both listeners, and it
 * may run only once per binding.
 */
package com.jf.house.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.house.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class AHAboutActivity_ViewBinding implements Unbinder {
  public AHAboutActivity target;

  public View serverView;

  public View privateView;

  /**
   * The row views are found and cast in two steps so each can be stored and given a listener. A
   * missing or wrongly typed view throws IllegalStateException.
   */
  public AHAboutActivity_ViewBinding(final AHAboutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.all_server, "field 'allServer' and method 'onClick'");
    target.allServer = Utils.castView(view, R.id.all_server, "field 'allServer'", AutoRelativeLayout.class);
    serverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_private, "field 'allPrivate' and method 'onClick'");
    target.allPrivate = Utils.castView(view, R.id.all_private, "field 'allPrivate'", AutoRelativeLayout.class);
    privateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views are plain fields with no click handler, so a single typed lookup is enough.
    target.tvAppCode = Utils.findRequiredViewAsType(source, R.id.tv_app_code, "field 'tvAppCode'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    AHAboutActivity target = this.target;
    // A binding that was already unbound has a null target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allServer = null;
    target.allPrivate = null;
    target.tvAppCode = null;
    target.ivLogo = null;

    // The stored row views are used because the activity's fields were nulled above. Removing the
    // listeners stops the views from keeping the activity reachable.
    serverView.setOnClickListener(null);
    serverView = null;
    privateView.setOnClickListener(null);
    privateView = null;
  }
}
