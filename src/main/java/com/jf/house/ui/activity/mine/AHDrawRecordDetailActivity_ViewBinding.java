/*
 * Connects AHDrawRecordDetailActivity to its layout. The constructor looks up eleven views inside
 * source and stores each one in the activity's public field of the same name. unbind reverses this
 * by setting every one of those fields back to null. Each lookup is required, so a missing id
 * stops binding with an error that names the quoted field.
 */
package com.jf.house.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.house.R;

public class AHDrawRecordDetailActivity_ViewBinding implements Unbinder {
    public AHDrawRecordDetailActivity activity;

    public AHDrawRecordDetailActivity_ViewBinding(AHDrawRecordDetailActivity activity, View source) {
        this.activity = activity;
        activity.jfToolbarTitle = Utils.findRequiredViewAsType(source, R.id.jf_toolbar_title, "field 'jfToolbarTitle'", TextView.class);
        activity.jfAcWithdrawalMoney = Utils.findRequiredViewAsType(source, R.id.jf_ac_withdrawal_money, "field 'jfAcWithdrawalMoney'", TextView.class);
        activity.jfAcWithdrawalAcount = Utils.findRequiredViewAsType(source, R.id.jf_ac_withdrawal_acount, "field 'jfAcWithdrawalAcount'", TextView.class);
        activity.jfAcWithdrawalDate = Utils.findRequiredViewAsType(source, R.id.jf_ac_withdrawal_date, "field 'jfAcWithdrawalDate'", TextView.class);
        // The degree line is bound as a plain View with findRequiredView, so its class is not
        // checked. Every other lookup here also checks that the view matches the declared class.
        activity.jfAcWithdrawalDegreeLine = Utils.findRequiredView(source, R.id.jf_ac_withdrawal_degree_line, "field 'jfAcWithdrawalDegreeLine'");
        activity.jfAcWithdrawalDoingLabel = Utils.findRequiredViewAsType(source, R.id.jf_ac_withdrawal_doing_label, "field 'jfAcWithdrawalDoingLabel'", TextView.class);
        activity.jfAcWithdrawalDoingDesp = Utils.findRequiredViewAsType(source, R.id.jf_ac_withdrawal_doing_desp, "field 'jfAcWithdrawalDoingDesp'", TextView.class);
        activity.jfAcWithdrawalWaitingIcon = Utils.findRequiredViewAsType(source, R.id.jf_ac_withdrawal_waiting_icon, "field 'jfAcWithdrawalWaitingIcon'", ImageView.class);
        activity.jfAcWithdrawalWaitingLabel = Utils.findRequiredViewAsType(source, R.id.jf_ac_withdrawal_waiting_label, "field 'jfAcWithdrawalWaitingLabel'", TextView.class);
        activity.jfAcWithdrawalWaitingTime = Utils.findRequiredViewAsType(source, R.id.jf_ac_withdrawal_waiting_time, "field 'jfAcWithdrawalWaitingTime'", TextView.class);
        activity.jfAcWithdrawalWaitingDesp = Utils.findRequiredViewAsType(source, R.id.jf_ac_withdrawal_waiting_desp, "field 'jfAcWithdrawalWaitingDesp'", TextView.class);
    }

    @Override
    public void unbind() {
        AHDrawRecordDetailActivity target = this.activity;
        // Guards against a second unbind. activity is cleared right after this check, so a repeat
        // call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        // From here on the activity's view fields are null, so any code that runs on this activity
        // later would find null views.
        target.jfToolbarTitle = null;
        target.jfAcWithdrawalMoney = null;
        target.jfAcWithdrawalAcount = null;
        target.jfAcWithdrawalDate = null;
        target.jfAcWithdrawalDegreeLine = null;
        target.jfAcWithdrawalDoingLabel = null;
        target.jfAcWithdrawalDoingDesp = null;
        target.jfAcWithdrawalWaitingIcon = null;
        target.jfAcWithdrawalWaitingLabel = null;
        target.jfAcWithdrawalWaitingTime = null;
        target.jfAcWithdrawalWaitingDesp = null;
    }
}
