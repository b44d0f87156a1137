/*
 * Butter Knife view binding for SignBagAdapter.ViewHolder: the constructor finds each required
 * view in the inflated row and stores it in the matching holder field, and unbind clears them.
 * findRequiredViewAsType throws when an id is missing or the view has another type, and the field
 * text passed with it names that field in the error message. unbind may run only once, because it
 * clears target first and a second call finds it null and throws.
 */
package com.jf.house.ui.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.commonlibs.widgets.LineProgressBar;
import com.jf.house.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SignBagAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind, which marks the binding as cleared.
   */
  public SignBagAdapter.ViewHolder target;

  public SignBagAdapter$ViewHolder_ViewBinding(SignBagAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGetDone = Utils.findRequiredViewAsType(source, R.id.tv_get_done, "field 'tvGetDone'", TextView.class);
    target.lpProgress = Utils.findRequiredViewAsType(source, R.id.lp_progress, "field 'lpProgress'", LineProgressBar.class);
    target.tvProgressTip = Utils.findRequiredViewAsType(source, R.id.tv_progress_tip, "field 'tvProgressTip'", TextView.class);
    target.allSignProgress = Utils.findRequiredViewAsType(source, R.id.all_sign_progress, "field 'allSignProgress'", AutoLinearLayout.class);
    target.rlDone = Utils.findRequiredViewAsType(source, R.id.rl_done, "field 'rlDone'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SignBagAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail fast instead of running
    // twice.
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvGetDone = null;
    target.lpProgress = null;
    target.tvProgressTip = null;
    target.allSignProgress = null;
    target.rlDone = null;
  }
}
