/*
 * Connects AHIncomeActivity to its layout. The constructor looks up eight views by id inside
 * source, checks that each one is a TextView and assigns it to the activity's public field. unbind
 * sets those fields back to null. Each lookup is required, so a missing or mistyped view stops
 * binding with an error naming the field.
 */
package com.jf.house.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.house.R;

public class AHIncomeActivity_ViewBinding implements Unbinder {
    public AHIncomeActivity activity;

    public AHIncomeActivity_ViewBinding(AHIncomeActivity activity, View source) {
        this.activity = activity;
        activity.jfToolbarTitle = Utils.findRequiredViewAsType(source, R.id.jf_toolbar_title, "field 'jfToolbarTitle'", TextView.class);
        activity.jfAcIncomeTvTitle = Utils.findRequiredViewAsType(source, R.id.jf_ac_income_tv_title, "field 'jfAcIncomeTvTitle'", TextView.class);
        activity.jfAcIncomeTvGold = Utils.findRequiredViewAsType(source, R.id.jf_ac_income_tv_gold, "field 'jfAcIncomeTvGold'", TextView.class);
        activity.jfAcIncomeTvMonery = Utils.findRequiredViewAsType(source, R.id.jf_ac_income_tv_monery, "field 'jfAcIncomeTvMonery'", TextView.class);
        activity.jfAcIncomeTvToday = Utils.findRequiredViewAsType(source, R.id.jf_ac_income_tv_today, "field 'jfAcIncomeTvToday'", TextView.class);
        activity.jfAcIncomeTvYsersToday = Utils.findRequiredViewAsType(source, R.id.jf_ac_income_tv_ysers_today, "field 'jfAcIncomeTvYsersToday'", TextView.class);
        activity.jfAcIncomeTvDesc = Utils.findRequiredViewAsType(source, R.id.jf_ac_income_tv_desc, "field 'jfAcIncomeTvDesc'", TextView.class);
        activity.jfAcIncomeTvDesc2 = Utils.findRequiredViewAsType(source, R.id.jf_ac_income_tv_desc2, "field 'jfAcIncomeTvDesc2'", TextView.class);
    }

    @Override
    public void unbind() {
        // Keeps a local reference before clearing activity so the fields can still be nulled; a
        // second unbind finds null and throws.
        AHIncomeActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.jfToolbarTitle = null;
        target.jfAcIncomeTvTitle = null;
        target.jfAcIncomeTvGold = null;
        target.jfAcIncomeTvMonery = null;
        target.jfAcIncomeTvToday = null;
        target.jfAcIncomeTvYsersToday = null;
        target.jfAcIncomeTvDesc = null;
        target.jfAcIncomeTvDesc2 = null;
    }
}
