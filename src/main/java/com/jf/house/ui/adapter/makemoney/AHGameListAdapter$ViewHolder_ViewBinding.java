/*
 * Fills the five view fields of an AHGameListAdapter.ViewHolder from a row view, and empties them
 * again on unbind. The constructor runs when ButterKnife.bind is called from the holder's
 * constructor. Each lookup throws if the id is missing from the row or the view is not of the
 * given class, and the error names the field. The target field is the only state.
 */
package com.jf.house.ui.adapter.makemoney;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.house.R;

public class AHGameListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AHGameListAdapter.ViewHolder target;

  @UiThread
  public AHGameListAdapter$ViewHolder_ViewBinding(AHGameListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    target.tvAppMoney = Utils.findRequiredViewAsType(source, R.id.tv_app_money, "field 'tvAppMoney'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AHGameListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be undone only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvAppName = null;
    target.tvAppMoney = null;
    target.tvDesc = null;
    target.tvTag = null;
  }
}
