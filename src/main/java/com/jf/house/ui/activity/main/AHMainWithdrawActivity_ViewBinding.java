/*
 * A ButterKnife view binder for AHMainWithdrawActivity. The constructor looks up each bound view
 * by its resource id inside source and stores it in the matching public field of the target. The
 * Utils lookups fail with an exception naming the field when a required view is missing or has the
 * wrong type. Because of that, the constructor must run after the activity's layout is inflated.
 * unbind later clears every field and may be called only once.
 */
package com.jf.house.ui.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.house.R;

public class AHMainWithdrawActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity, and becomes null once unbind has run. That null doubles as the
     * marker that the bindings were already cleared.
     */
    public AHMainWithdrawActivity target;

    public AHMainWithdrawActivity_ViewBinding(AHMainWithdrawActivity target, View source) {
        this.target = target;

        // The quoted string names the field in the error raised when the id is not found in
        // source.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
        target.tvTaskCount = Utils.findRequiredViewAsType(source, R.id.tv_task_count, "field 'tvTaskCount'", TextView.class);
        // The AsType lookups also check that the view is an ImageView or TextView before assigning
        // it. The plain findRequiredView calls below only require that the view exists.
        target.ivM1 = Utils.findRequiredViewAsType(source, R.id.iv_m_1, "field 'ivM1'", ImageView.class);
        target.ivM2 = Utils.findRequiredViewAsType(source, R.id.iv_m_2, "field 'ivM2'", ImageView.class);
        target.ivM3 = Utils.findRequiredViewAsType(source, R.id.iv_m_3, "field 'ivM3'", ImageView.class);
        target.vM1 = Utils.findRequiredView(source, R.id.v_m_1, "field 'vM1'");
        target.vL1 = Utils.findRequiredView(source, R.id.v_l_1, "field 'vL1'");
        target.vM2 = Utils.findRequiredView(source, R.id.v_m_2, "field 'vM2'");
        target.vL2 = Utils.findRequiredView(source, R.id.v_l_2, "field 'vL2'");
        target.vM3 = Utils.findRequiredView(source, R.id.v_m_3, "field 'vM3'");
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        target.ivM4 = Utils.findRequiredViewAsType(source, R.id.iv_m_4, "field 'ivM4'", ImageView.class);
        target.ivM5 = Utils.findRequiredViewAsType(source, R.id.iv_m_5, "field 'ivM5'", ImageView.class);
        target.vM4 = Utils.findRequiredView(source, R.id.v_m_4, "field 'vM4'");
        // This field is bound from the v_ml_4 id, unlike the other line views, which use v_l_ ids.
        target.vML4 = Utils.findRequiredView(source, R.id.v_ml_4, "field 'vML4'");
        target.vM5 = Utils.findRequiredView(source, R.id.v_m_5, "field 'vM5'");
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
        target.tvGetCashBt = Utils.findRequiredViewAsType(source, R.id.tv_get_cash_bt, "field 'tvGetCashBt'", TextView.class);
        target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", ImageView.class);
        target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
        target.tvGameDesc = Utils.findRequiredViewAsType(source, R.id.tv_game_desc, "field 'tvGameDesc'", TextView.class);
        target.tvGamePlay = Utils.findRequiredViewAsType(source, R.id.tv_game_play, "field 'tvGamePlay'", TextView.class);
        target.tvGameChange = Utils.findRequiredViewAsType(source, R.id.tv_game_change, "field 'tvGameChange'", TextView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    }

    /**
     * Nulls each field so the activity no longer holds its views after unbinding.
     */
    @Override
    public void unbind() {
        AHMainWithdrawActivity target = this.target;
        // A second call to unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared first, so any later call fails the check above, even
        // though the field clearing has not happened yet.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvOther = null;
        target.tvTaskCount = null;
        target.ivM1 = null;
        target.ivM2 = null;
        target.ivM3 = null;
        target.vM1 = null;
        target.vL1 = null;
        target.vM2 = null;
        target.vL2 = null;
        target.vM3 = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.ivM4 = null;
        target.ivM5 = null;
        target.vM4 = null;
        target.vML4 = null;
        target.vM5 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tvGetCashBt = null;
        target.ivGameIcon = null;
        target.tvGameName = null;
        target.tvGameDesc = null;
        target.tvGamePlay = null;
        target.tvGameChange = null;
        target.tvRule = null;
    }
}
