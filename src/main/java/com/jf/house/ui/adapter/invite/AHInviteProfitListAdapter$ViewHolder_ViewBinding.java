/*
 * Binds the three view fields of AHInviteProfitListAdapter.ViewHolder to views found by id in a
 * row, and clears them on unbind. ButterKnife.bind(this, view) in that ViewHolder finds this class
 * by its name.
 */
package com.jf.house.ui.adapter.invite;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.house.R;
import com.zhy.autolayout.AutoLinearLayout;

public class AHInviteProfitListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public AHInviteProfitListAdapter.ViewHolder target;

    public AHInviteProfitListAdapter$ViewHolder_ViewBinding(AHInviteProfitListAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the view is missing or has another
        // type.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.allContent = Utils.findRequiredViewAsType(source, R.id.all_content, "field 'allContent'", AutoLinearLayout.class);
    }

    @Override
    public void unbind() {
        AHInviteProfitListAdapter.ViewHolder target = this.target;
        // A second unbind throws, since the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvMoney = null;
        target.allContent = null;
    }
}
