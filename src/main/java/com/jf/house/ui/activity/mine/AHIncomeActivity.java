/*
 * Shows a user's coin earnings for one category, chosen by the "detail_type" extra that start puts
 * in the intent. initData creates a MinePresenter, registers this activity as its coin-detail
 * callback and calls setupTitle. setupTitle sets the titles for types 1 to 4, shows loading and
 * requests the detail for that type. onCoinDetailLoaded writes the total, its yuan value, today's
 * and yesterday's figures and a description; onFailure only hides the second description.
 */
package com.jf.house.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jf.commonlibs.utils.StringUtils;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.MineIncomeResponseEntity;
import com.jf.house.mvp.presenter.mine.MinePresenter;

import app.ui.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

public class AHIncomeActivity extends BaseActivity implements MinePresenter.CoinDetailCallback {
    @BindView(R.id.jf_toolbar_title)
    public TextView jfToolbarTitle;
    @BindView(R.id.jf_ac_income_tv_title)
    public TextView jfAcIncomeTvTitle;
    @BindView(R.id.jf_ac_income_tv_gold)
    public TextView jfAcIncomeTvGold;
    @BindView(R.id.jf_ac_income_tv_monery)
    public TextView jfAcIncomeTvMonery;
    @BindView(R.id.jf_ac_income_tv_today)
    public TextView jfAcIncomeTvToday;
    @BindView(R.id.jf_ac_income_tv_ysers_today)
    public TextView jfAcIncomeTvYsersToday;
    @BindView(R.id.jf_ac_income_tv_desc)
    public TextView jfAcIncomeTvDesc;
    @BindView(R.id.jf_ac_income_tv_desc2)
    public TextView jfAcIncomeTvDesc2;

    public MinePresenter presenter;

    /**
     * Entry point for other screens. type is passed on as given, with no range check.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent();
        intent.putExtra("detail_type", type); // type: 1 头条 2 游戏 3 视频 4 小游戏
        intent.setClass(context, AHIncomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.jf_ac_income;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new MinePresenter(this);
        presenter.setIncomeCallback(this);
        setupTitle();
    }

    public final void setupTitle() {
        // Defaults to 0 when the extra is absent. For 0 or any value outside 1 to 4, the layout's
        // default titles stay, but the load is still requested with that type.
        int type = getIntent().getIntExtra("detail_type", 0);
        if (type == 1) {
            jfToolbarTitle.setText("头条收益");
            jfAcIncomeTvTitle.setText("累计头条收益(金币)");
        } else if (type == 2) {
            jfToolbarTitle.setText("游戏收益");
            jfAcIncomeTvTitle.setText("累计游戏收益(金币)");
        } else if (type == 3) {
            jfToolbarTitle.setText("视频收益");
            jfAcIncomeTvTitle.setText("累计视频收益(金币)");
        } else if (type == 4) {
            jfToolbarTitle.setText("小游戏收益");
            jfAcIncomeTvTitle.setText("累计小游戏收益(金币)");
        }
        // presenter must already exist; initData creates it before calling setupTitle.
        presenter.showLoading();
        presenter.loadCoinDetail(type);
    }

    @Override
    public void onCoinDetailLoaded(MineIncomeResponseEntity entity) {
        // Any exception while filling the views, such as one from a null entity, is printed.
        // Fields set before the failure keep their new text, and the rest stay unchanged.
        try {
            jfAcIncomeTvGold.setText(entity.getTotal() + "");
            // Shown as "≈(x元)", where x is the amount formatted by StringUtils.getDoubleText.
            jfAcIncomeTvMonery.setText("\u2248(" + StringUtils.getDoubleText(entity.getRmb_coin()) + "元)");
            jfAcIncomeTvToday.setText(entity.getToday() + "");
            jfAcIncomeTvYsersToday.setText(entity.getYesterday() + "");
            jfAcIncomeTvDesc.setText(entity.getDesc());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String path, String code, String msg) {
        jfAcIncomeTvDesc2.setVisibility(View.GONE);
    }
}
