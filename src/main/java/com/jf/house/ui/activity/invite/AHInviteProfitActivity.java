/*
 * Shows the user's invite earnings. initData creates an InvitePresenter, registers this activity
 * as its profit-detail callback and requests the data, which comes back through
 * onProfitDetailLoaded or onProfitDetailError. The loaded total fills tvTotal, and the list either
 * fills lvContent or gives way to an empty tip.
 */
package com.jf.house.ui.activity.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jf.commonlibs.utils.NotNull;
import com.jf.commonlibs.widgets.ScrollListView;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.InviteProfitDetailResponseEntity;
import com.jf.house.mvp.presenter.inivte.InvitePresenter;
import com.jf.house.ui.adapter.invite.AHInviteProfitListAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import app.ui.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

/**
 * 邀请收益
 */
public class AHInviteProfitActivity extends BaseActivity implements InvitePresenter.ProfitDetailCallback {

  @BindView(R.id.tvTotal)
  public TextView tvTotal;
  @BindView(R.id.tvBtn)
  public TextView tvBtn;
  @BindView(R.id.lvContent)
  public ScrollListView lvContent;
  @BindView(R.id.tvLineTip)
  public TextView tvLineTip;
  @BindView(R.id.allEmptyTip)
  public AutoLinearLayout allEmptyTip;

  public InvitePresenter presenter;

  @Override
  public int getLayoutId(Bundle savedInstanceState) {
    return R.layout.ah_invite_profit_activity;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    titleView.setText("");
    presenter = new InvitePresenter(this);
    // The callback is registered before loadProfitDetails, so the result has a receiver when it
    // arrives.
    presenter.setProfitDetailView(this);
    presenter.loadProfitDetails();

    tvBtn.setOnClickListener(view -> finish());
  }

  @Override
  public void setupActivityComponent(AppComponent appComponent) {

  }

  @Override
  public void onProfitDetailLoaded(InviteProfitDetailResponseEntity data) {
    // A total that NotNull.isNotNull rejects is shown as 0.00.
    tvTotal.setText(NotNull.isNotNull(data.money_total) ? data.money_total : "0.00");
    // Both branches set all three visibilities, so the list and the empty tip are never shown
    // together.
    if (NotNull.isNotNull(data.list)) {
      lvContent.setAdapter(new AHInviteProfitListAdapter(this, data.list));
      tvLineTip.setVisibility(View.VISIBLE);
      allEmptyTip.setVisibility(View.GONE);
      lvContent.setVisibility(View.VISIBLE);
    } else {
      tvLineTip.setVisibility(View.GONE);
      allEmptyTip.setVisibility(View.VISIBLE);
      lvContent.setVisibility(View.GONE);
    }
  }

  @Override
  public void onProfitDetailError(String type, String code, String msg) {
    // Code and message are joined with no separator; for example, code 500 and message fail give
    // 500fail.
    ArmsUtils.makeText(this, code + "" + msg);
  }
}
