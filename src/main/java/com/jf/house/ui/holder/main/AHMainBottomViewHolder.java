/*
 * A view holder with a cash TextView and a scroll list that implements MainPresenter.MainView, but
 * each callback body is empty, so presenter results change nothing here.
 */
package com.jf.house.ui.holder.main;

import android.widget.TextView;

import butterknife.BindView;

import com.jf.commonlibs.base.AHBaseViewHolder;
import com.jf.commonlibs.widgets.ScrollListView;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.main.RewardCardEntity;
import com.jf.house.mvp.model.entity.main.SignDetailEntity;
import com.jf.house.mvp.model.entity.responseEntity.SignInResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.SignRewardCardResponseEntity;
import com.jf.house.mvp.presenter.main.MainPresenter;

import java.util.List;

public class AHMainBottomViewHolder extends AHBaseViewHolder implements MainPresenter.MainView{

  @BindView(R.id.tv_get_cash)
  public TextView tvGetCash;
  @BindView(R.id.slv)
  public ScrollListView slv;

  /**
   * Passes null to the AHBaseViewHolder constructor instead of an item view; the two view fields
   * are set only by the binding class.
   */
  protected AHMainBottomViewHolder() {
    super(null);
  }

  /**
   * This and each other MainView callback below does nothing, so sign-in, reward, gold and login
   * results are ignored.
   */
  @Override
  public void showSignIn(SignInResponseEntity signInResponseEntity) {

  }

  @Override
  public void showSignReward(SignRewardCardResponseEntity signRewardCardResponseEntity) {

  }

  @Override
  public void showSignDetail(SignDetailEntity signDetailEntity) {

  }

  @Override
  public void onLoginSuccess() {

  }

  @Override
  public void onLoginFailed() {

  }

  @Override
  public void showGold(long amount) {

  }

  @Override
  public void showRewardCards(List<RewardCardEntity> data) {

  }

  @Override
  public void showSignTask(SignDetailEntity detail) {

  }

  @Override
  public void showSpeedyRewardState(boolean isSuccess) {

  }
}
