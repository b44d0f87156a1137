/*
 * Binds the withdrawal screen's views in the ButterKnife manner. The constructor looks up each
 * required view in source, assigns it to the target's field, and gives the six clickable views
 * debouncing listeners that forward to target.onViewClicked. Those six views are also kept in
 * fields, because unbind needs them to detach their listeners. unbind clears the target reference
 * first, nulls every bound field and then removes the listeners.
 */
package com.jf.house.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.house.R;

public class AHDrawMoneyActivity_ViewBinding implements Unbinder {
  public AHDrawMoneyActivity target;

  /**
   * This field and the five View fields after it are held only so unbind can remove the click
   * listener from the same view.
   */
  public View modifyBindView;

  public View submitView;

  public View moneyDetailView;

  public View imageBtnView;

  public View recordBtnView;

  public View backView;

  @UiThread
  public AHDrawMoneyActivity_ViewBinding(final AHDrawMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.jfAcWithdrawalAcount = Utils.findRequiredViewAsType(source, R.id.jf_ac_withdrawal_acount, "field 'jfAcWithdrawalAcount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jf_ac_withdrawal_modify_bind, "field 'jfAcWithdrawalModifyBind' and method 'onViewClicked'");
    target.jfAcWithdrawalModifyBind = Utils.castView(view, R.id.jf_ac_withdrawal_modify_bind, "field 'jfAcWithdrawalModifyBind'", TextView.class);
    modifyBindView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so one tap reaches onViewClicked
    // once even when it would start another screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler and are only looked up and assigned.
    target.withdrawalMoneyLabel = Utils.findRequiredViewAsType(source, R.id.withdrawal_money_label, "field 'withdrawalMoneyLabel'", TextView.class);
    target.jfAcWithdrawalMoneyRecycle = Utils.findRequiredViewAsType(source, R.id.jf_ac_withdrawal_money_recycle, "field 'jfAcWithdrawalMoneyRecycle'", RecyclerView.class);
    target.withdrawalActLabel = Utils.findRequiredViewAsType(source, R.id.withdrawal_act_label, "field 'withdrawalActLabel'", TextView.class);
    target.jfAcWithdrawalOneRecycle = Utils.findRequiredViewAsType(source, R.id.jf_ac_withdrawal_one_recycle, "field 'jfAcWithdrawalOneRecycle'", RecyclerView.class);
    target.withdrawalLayout = Utils.findRequiredViewAsType(source, R.id.withdrawal_layout, "field 'withdrawalLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.jf_ac_withdrawal_submit, "field 'jfAcWithdrawalSubmit' and method 'onViewClicked'");
    target.jfAcWithdrawalSubmit = Utils.castView(view, R.id.jf_ac_withdrawal_submit, "field 'jfAcWithdrawalSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jfAcWithdrawalDesc = Utils.findRequiredViewAsType(source, R.id.jf_ac_withdrawal_desc, "field 'jfAcWithdrawalDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jf_ac_withdrawal_modeytime, "field 'jfAcWithdrawalMoneyDetail' and method 'onViewClicked'");
    target.jfAcWithdrawalMoneyDetail = Utils.castView(view, R.id.jf_ac_withdrawal_modeytime, "field 'jfAcWithdrawalMoneyDetail'", TextView.class);
    moneyDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jf_ac_withdrawal_imagebtn, "field 'jfAcWithdrawalImageBtn' and method 'onViewClicked'");
    target.jfAcWithdrawalImageBtn = Utils.castView(view, R.id.jf_ac_withdrawal_imagebtn, "field 'jfAcWithdrawalImageBtn'", ImageView.class);
    imageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jf_ac_withdrawal_recordbtn, "field 'jfAcWithdrawalRecordBtn' and method 'onViewClicked'");
    target.jfAcWithdrawalRecordBtn = Utils.castView(view, R.id.jf_ac_withdrawal_recordbtn, "field 'jfAcWithdrawalRecordBtn'", TextView.class);
    recordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jfAcWithdrawalIncome = Utils.findRequiredViewAsType(source, R.id.jf_ac_withdrawal_income, "field 'jfAcWithdrawalIncome'", TextView.class);
    target.jfAcWithdrawalBalance = Utils.findRequiredViewAsType(source, R.id.jf_ac_withdrawal_balance, "field 'jfAcWithdrawalBalance'", TextView.class);
    // The back view has no field in the target; it is looked up only to route its clicks to
    // onViewClicked, so its description names the method alone.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AHDrawMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.jfAcWithdrawalAcount = null;
    target.jfAcWithdrawalModifyBind = null;
    target.withdrawalMoneyLabel = null;
    target.jfAcWithdrawalMoneyRecycle = null;
    target.withdrawalActLabel = null;
    target.jfAcWithdrawalOneRecycle = null;
    target.withdrawalLayout = null;
    target.jfAcWithdrawalSubmit = null;
    target.jfAcWithdrawalDesc = null;
    target.jfAcWithdrawalMoneyDetail = null;
    target.jfAcWithdrawalImageBtn = null;
    target.jfAcWithdrawalRecordBtn = null;
    target.jfAcWithdrawalIncome = null;
    target.jfAcWithdrawalBalance = null;

    // Removing each listener drops the views' references back to the activity through the
    // forwarding listener, and then the held view is released.
    modifyBindView.setOnClickListener(null);
    modifyBindView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    moneyDetailView.setOnClickListener(null);
    moneyDetailView = null;
    imageBtnView.setOnClickListener(null);
    imageBtnView = null;
    recordBtnView.setOnClickListener(null);
    recordBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
