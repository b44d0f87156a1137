/*
 * Shows the daily check-in screen: sign-in tips, the rule text and a row of daily entries, all
 * filled from one presenter response. On startup initData creates a MainPresenter, registers this
 * activity as its view and requests the sign-in days. Pulling to refresh repeats the same request.
 * When the presenter answers through showSignIn, the text fields and DailyCheckView are filled and
 * the refresh indicator is stopped. Every other MainView callback is left empty here.
 */
package com.jf.house.ui.activity.main;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jf.house.R;
import com.jf.house.mvp.model.entity.main.RewardCardEntity;
import com.jf.house.mvp.model.entity.main.SignDetailEntity;
import com.jf.house.mvp.model.entity.responseEntity.SignInResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.SignRewardCardResponseEntity;
import com.jf.house.mvp.presenter.main.MainPresenter;
import com.jf.house.ui.holder.main.DailyCheckView;

import app.ui.base.BaseActivity;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.List;

/**
 * Implements MainView so that the shared presenter can deliver sign-in results. Only showSignIn
 * has a body.
 */
public class AHDailyCheckInActivity extends BaseActivity implements MainPresenter.MainView {

    @BindView(R.id.biv_back)
    public ImageView ivBack;
    @BindView(R.id.dcv)
    public DailyCheckView dcv;
    @BindView(R.id.tv_tips)
    public TextView tvTips;
    @BindView(R.id.tv_rule)
    public TextView tvRule;
    @BindView(R.id.iv_5_tip)
    public ImageView iv5Tip;
    @BindView(R.id.sr_refresh)
    public SwipeRefreshLayout srlayout;
    /**
     * Created in initData and shared by the initial load and every pull-to-refresh.
     */
    public MainPresenter mainPresenter;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.ac_daily_checkin;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mainPresenter = new MainPresenter(this);
        // The view is registered before loadSignDay runs, so the presenter already has this
        // activity to report back to.
        mainPresenter.setMainView(this);
        mainPresenter.loadSignDay();

        ivBack.setOnClickListener(view -> finish());
        srlayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        // A pull only issues a new loadSignDay request. The spinner keeps showing until showSignIn
        // turns it off.
        srlayout.setOnRefreshListener(() -> mainPresenter.loadSignDay());
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFailed() {

    }

    @Override
    public void showRewardCards(List<RewardCardEntity> cardEntities) {

    }

    @Override
    public void showSignIn(SignInResponseEntity entity) {

        // Both text views take their strings straight from the response entity. No null or empty
        // check is made before setting them.
        tvTips.setText(entity.grand_tips);
        tvRule.setText(entity.rule_content);
        // A new click listener replaces the previous one on each response. A tap therefore toasts
        // the grand_tips of the latest load, the same text already shown in tvTips.
        iv5Tip.setOnClickListener(view -> {
            ArmsUtils.makeText(this, entity.grand_tips);
        });
        dcv.setDailyData(entity.day_list);
        // This is the only place that ends the refresh animation started by a pull.
        srlayout.setRefreshing(false);
    }

    @Override
    public void showSignReward(SignRewardCardResponseEntity entity) {

    }

    @Override
    public void showSignTask(SignDetailEntity entity) {

    }

    @Override
    public void showSignDetail(SignDetailEntity entity) {

    }

    @Override
    public void showSpeedyRewardState(boolean speedyTaking) {

    }

    @Override
    public void showGold(long gold) {

    }
}
