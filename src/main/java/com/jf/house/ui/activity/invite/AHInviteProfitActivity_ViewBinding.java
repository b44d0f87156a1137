/*
 * Binds the five views of AHInviteProfitActivity by id, each checked against its class, and nulls
 * them in unbind. No listener is attached here; the activity sets tvBtn's click itself.
 */
package com.jf.house.ui.activity.invite;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.commonlibs.widgets.ScrollListView;
import com.jf.house.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 邀请收益页面 视图绑定
 */
public class AHInviteProfitActivity_ViewBinding implements Unbinder {
  public AHInviteProfitActivity target;

  public AHInviteProfitActivity_ViewBinding(AHInviteProfitActivity target, View source) {
    this.target = target;

    // Any missing id or mismatched class throws IllegalStateException naming the field, and later
    // fields are then left unbound.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lvContent, "field 'lvContent'", ScrollListView.class);
    target.tvLineTip = Utils.findRequiredViewAsType(source, R.id.tvLineTip, "field 'tvLineTip'", TextView.class);
    target.allEmptyTip = Utils.findRequiredViewAsType(source, R.id.allEmptyTip, "field 'allEmptyTip'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    AHInviteProfitActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.tvBtn = null;
    target.lvContent = null;
    target.tvLineTip = null;
    target.allEmptyTip = null;
  }
}
