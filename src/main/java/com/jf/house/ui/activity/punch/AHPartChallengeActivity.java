/*
 * Lets the user pick a stake of 1, 5, 10 or 20 and join the punch challenge. initData sets up the
 * toolbar, the presenter and the low-balance dialog, and requests the join home data; after that
 * it builds the four-item amount grid. showPunchParticiHome branches on the request url: the home
 * response shows the balance and preselects a stake, and the join response swaps the form for a
 * success panel. The amount field, set by that preselection or by tapping a grid item, is what the
 * start button compares with balance and sends to joinPunch. signedUp records a successful join so
 * that leaving the screen can announce it on EventBus.
 */
package com.jf.house.ui.activity.punch;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import app.ui.base.BaseActivity;
import app.news.model.NewsItem;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.commonlibs.utils.StringUtils;
import com.jf.commonlibs.widgets.TipsDialog;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.PunchParticiHomeResponseEntity;
import com.jf.house.mvp.presenter.main.MainPresenter;
import com.jf.house.ui.adapter.mine.DrawMoneyAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Description: 参与挑战
 */
public class AHPartChallengeActivity extends BaseActivity implements MainPresenter.PunchParticiHomeView {

    @BindView(R.id.jf_toolbar_title)
    public TextView jfToolbarTitle;
    @BindView(R.id.jf_ac_punch_part_total_money)
    public TextView jfAcPunchPartTotalMoney;
    @BindView(R.id.jf_ac_punch_part_recycle)
    public RecyclerView jfAcPunchPartRecycle;
    @BindView(R.id.jf_ac_punch_part_tips)
    public TextView jfAcPunchPartTips;
    @BindView(R.id.jf_ac_punch_part_start_btn)
    public TextView jfAcPunchPartStartBtn;
    @BindView(R.id.jf_ac_punch_part_success)
    public TextView jfAcPunchPartSuccess;
    @BindView(R.id.jf_ac_punch_part_scrollview)
    public ScrollView jfAcPunchPartScrollview;
    @BindView(R.id.jf_ac_punch_part_success_lay)
    public LinearLayout jfAcPunchPartSuccessLay;
    @BindView(R.id.jf_toolbar_back)
    public ImageView jfToolbarBack;
    @BindView(R.id.jf_ac_punch_part_success_time)
    public TextView jfAcPunchPartSuccessTime;

    public MainPresenter mainPresenter;
    public List<NewsItem> amounts;
    /**
     * Stays 0 until the home response arrives, so tapping start before then opens the low-balance
     * dialog.
     */
    public double balance;
    public TipsDialog tipsDialog;
    /**
     * The selected stake; it always equals the weight of the item currently marked as selected in
     * amounts.
     */
    public int amount = 1;
    public DrawMoneyAdapter adapter;

    /**
     * Cleared at each start tap and set only after a join succeeds; both back paths read it.
     */
    public boolean signedUp = false;

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.ah_activity_part_challenge;
    }

    @Override
    public void initData(Bundle bundle) {
        initToolbarAndDialog();
        initAmountList();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void showPunchParticiHome(String url, PunchParticiHomeResponseEntity result) {
        // One handler serves two requests, told apart by their url.
        if (url.equals("/v2/clock/join_home")) {
            balance = result.total_balance;
            if (jfAcPunchPartTotalMoney != null) {
                jfAcPunchPartTotalMoney.setText(StringUtils.getDoubleText(balance));
            }
            if (jfAcPunchPartTips != null) {
                jfAcPunchPartTips.setText(result.tips);
            }
            // Preselects the largest stake not above the balance, and 1 when the balance is under
            // 5; e.g. 7.5 picks index 1 and amount 5. No flags are cleared first, so this relies
            // on every item still being unselected.
            if (balance < 5) {//选中1元
                amounts.get(0).setRead(true);
                amount = 1;
            } else if (balance < 10) {//选中5元
                amounts.get(1).setRead(true);
                amount = 5;
            } else if (balance < 20) {//选中10元
                amounts.get(2).setRead(true);
                amount = 10;
            } else {//选中20元
                amounts.get(3).setRead(true);
                amount = 20;
            }
            adapter.notifyDataSetChanged();
        } else if (url.equals("/v2/clock/join_do")) {
            String joinSuccessText = this.getResources().getString(R.string.punch_join_success);
            SpannableString spannableString = new SpannableString(joinSuccessText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#EE2F30"));
            // Colours the characters from index 2 up to, but not including, 13 of the success
            // string; if the string is shorter than 13 characters, setSpan throws.
            spannableString.setSpan(colorSpan, 2, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (jfAcPunchPartSuccessTime != null) {
                jfAcPunchPartSuccessTime.setText(spannableString);
            }
            jfAcPunchPartScrollview.setVisibility(View.GONE);
            jfAcPunchPartSuccessLay.setVisibility(View.VISIBLE);
            // Asks listeners of the "get_user_info" tag to reload the user, since joining has
            // spent part of the balance.
            EventBus.getDefault().post("get_user_info", "get_user_info");
            signedUp = true;
        }
    }

    @Override
    public void onRequestFailed(String url, String code, String msg) {
        ArmsUtils.makeText(this, msg);
    }

    @Override
    public void onBackPressed() {
        // Announces the join only if it succeeded on this visit to the screen.
        if (signedUp) {
            EventBus.getDefault().post("punch_sing_up_success", "punch_sing_up_success");
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (tipsDialog != null) {
            tipsDialog = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.jf_ac_punch_part_start_btn, R.id.jf_ac_punch_part_success, R.id.jf_toolbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jf_ac_punch_part_start_btn://立即挑战
                signedUp = false;
                // For example, a balance of 3 with amount 5 opens the dialog instead of sending
                // the join request.
                if (balance < amount) {
                    if (tipsDialog != null) {
                        tipsDialog.show();
                    }
                } else {
                    mainPresenter.joinPunch(amount);
                }
                break;
            case R.id.jf_ac_punch_part_success://参与成功
                // Closes this screen and AHPunchActivity together, so the user does not land back
                // on the challenge start page.
                finish();
                AppManager.getAppManager().killActivity(AHPunchActivity.class);
                break;
        }
    }

    /**
     * 初始化金额列表
     */
    public final void initAmountList() {
        amounts = new ArrayList<>();
        amounts.add(new NewsItem("1元", 1, false));
        amounts.add(new NewsItem("5元", 5, false));
        amounts.add(new NewsItem("10元", 10, false));
        amounts.add(new NewsItem("20元", 20, false));
        adapter = new DrawMoneyAdapter(R.layout.item_punch_amount, amounts);
        // Four columns with scrolling turned off lays the four stakes out in one fixed row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        jfAcPunchPartRecycle.setLayoutManager(gridLayoutManager);
        jfAcPunchPartRecycle.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every flag is cleared before the tapped one is set, and amount
                // takes that item's weight.
                for (NewsItem item : amounts) {
                    item.setRead(false);
                }
                amounts.get(position).setRead(true);
                amount = amounts.get(position).getWeight();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化顶部和数据
     */
    public final void initToolbarAndDialog() {
        jfToolbarTitle.setText("参与挑战");
        mainPresenter = new MainPresenter(this);
        mainPresenter.setPunchParticiHomeView(this);
        mainPresenter.loadPunchJoinHome();
        //初始化提示框
        tipsDialog = new TipsDialog(this);
        tipsDialog.setMessage("账户余额不足，无法参与挑战!")
                .setPositive("去赚钱").setNegtive("取消")
                .setHideClose(true)
                .setOnClickButtonListener(new TipsDialog.OnClickButtonListener() {
                    @Override
                    public void onPositiveClick() {
                        // Posts the "go_to_cash_page" tag and closes both punch screens.
                        EventBus.getDefault().post("go_to_cash_page", "go_to_cash_page");
                        finish();
                        AppManager.getAppManager().killActivity(AHPunchActivity.class);
                    }

                    @Override
                    public void onNegtiveClick() {

                    }
                });
        // The toolbar back behaves like onBackPressed: it announces a successful join and then
        // finishes.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (signedUp) {
                    EventBus.getDefault().post("punch_sing_up_success", "punch_sing_up_success");
                }
                AHPartChallengeActivity.this.finish();
            }
        });
    }
}
