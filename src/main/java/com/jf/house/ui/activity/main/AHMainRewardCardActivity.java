/*
 * Shows the user's reward cards in three scrolling lists. initData(Bundle) passes to the
 * no-argument initData, which sets the title, creates a MainPresenter with this activity as its
 * view and requests the cards; the result comes back in showRewardCards. Every other MainView
 * callback is empty here.
 */
package com.jf.house.ui.activity.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import butterknife.BindView;

import com.jf.commonlibs.utils.NotNull;
import com.jf.commonlibs.widgets.ScrollListView;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.main.RewardCardEntity;
import com.jf.house.mvp.model.entity.main.SignDetailEntity;
import com.jf.house.mvp.model.entity.responseEntity.SignInResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.SignRewardCardResponseEntity;
import com.jf.house.mvp.presenter.main.MainPresenter;
import com.jf.house.ui.adapter.main.AHMainRewardCardListAdapter;

import app.ui.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

public class AHMainRewardCardActivity extends BaseActivity implements MainPresenter.MainView {

    @BindView(R.id.slv_can_use_card)
    public ScrollListView slvCanUseCard;
    @BindView(R.id.slv_out_of_date)
    public ScrollListView slvOutOfDate;
    @BindView(R.id.slv_used_card)
    public ScrollListView slvUsedCard;

    public MainPresenter mainPresenter;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_ah_main_reward_card;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initData();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    // 登录相关
    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onLoginFailed() {
    }

    @Override
    public void showSpeedyRewardState(boolean state) {
    }

    // 获取奖励卡列表
    @Override
    public void showRewardCards(List<RewardCardEntity> entity) {
        // Adapters are set only when all three lists are bound, so a result that arrives after
        // unbinding changes nothing. Each list gets its own adapter over the same full entity
        // list, told apart only by the mode 1, 2 or 3, and a transparent selector hides the press
        // highlight on rows.
        if (NotNull.isNotNull(slvCanUseCard) && NotNull.isNotNull(slvUsedCard) && NotNull.isNotNull(slvOutOfDate)) {
            slvCanUseCard.setAdapter(new AHMainRewardCardListAdapter(AHMainRewardCardActivity.this, 1, entity));
            slvCanUseCard.setSelector(new ColorDrawable(Color.TRANSPARENT));

            slvUsedCard.setAdapter(new AHMainRewardCardListAdapter(AHMainRewardCardActivity.this, 2, entity));
            slvUsedCard.setSelector(new ColorDrawable(Color.TRANSPARENT));

            slvOutOfDate.setAdapter(new AHMainRewardCardListAdapter(AHMainRewardCardActivity.this, 3, entity));
            slvOutOfDate.setSelector(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void showSignDetail(SignDetailEntity data) {
    }

    @Override
    public void showSignIn(SignInResponseEntity signInResponse) {
    }

    @Override
    public void showSignReward(SignRewardCardResponseEntity responseEntity) {
    }

    @Override
    public void showSignTask(SignDetailEntity data) {

    }

    @Override
    public void showGold(long value) {
    }

    public final void initData() {
        titleView.setText("奖励卡");
        mainPresenter = new MainPresenter(this);
        mainPresenter.setMainView(this);

        // The request is sent last, after setMainView, so that the presenter has a view to call
        // showRewardCards on.
        mainPresenter.loadRewardCards();
    }
}
