/*
 * Withdrawal screen. It shows the balance and income passed in the launching Intent, lets the user
 * pick one fixed amount from a three-column grid, and submits that amount through MinePresenter. A
 * submit tap checks two stored flags in order. Without the WeChat binding flag it starts WeChat
 * login, and the login code returns on the "wx_code" EventBus tag to presenter.bindWx. Without a
 * stored phone it opens phone binding. Presenter results come back through the two callback
 * interfaces, and withdrawAmount and balance are the state shared by the grid, submitWithdraw and
 * those callbacks.
 */
package com.jf.house.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.commonlibs.utils.NotNull;
import com.jf.commonlibs.utils.StatusBarUtil;
import com.jf.commonlibs.utils.StringUtils;
import com.jf.commonlibs.utils.WeChatUtil;
import com.jf.commonlibs.utils.YMEvent;
import com.jf.commonlibs.widgets.TipsDialog;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.main.LoginInfoEntity;
import com.jf.house.mvp.model.entity.responseEntity.MineWXResponseEntity;
import com.jf.house.mvp.presenter.mine.MinePresenter;
import com.jf.house.ui.activity.main.AHNewRewardYiYuanActivity;
import com.jf.house.ui.adapter.mine.DrawMoneyAdapter;
import app.ui.base.BaseActivity;
import app.news.model.NewsItem;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jf.commonlibs.utils.DataHelper;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 提现页面
 */
public class AHDrawMoneyActivity extends BaseActivity implements MinePresenter.WxBindCallback, MinePresenter.SmsCallback {

    @BindView(R.id.jf_ac_withdrawal_acount)
    public TextView jfAcWithdrawalAcount;
    @BindView(R.id.jf_ac_withdrawal_modify_bind)
    public TextView jfAcWithdrawalModifyBind;
    @BindView(R.id.withdrawal_money_label)
    public TextView withdrawalMoneyLabel;
    @BindView(R.id.jf_ac_withdrawal_money_recycle)
    public RecyclerView jfAcWithdrawalMoneyRecycle;
    @BindView(R.id.withdrawal_act_label)
    public TextView withdrawalActLabel;
    @BindView(R.id.jf_ac_withdrawal_one_recycle)
    public RecyclerView jfAcWithdrawalOneRecycle;
    @BindView(R.id.withdrawal_layout)
    public LinearLayout withdrawalLayout;
    @BindView(R.id.jf_ac_withdrawal_submit)
    public TextView jfAcWithdrawalSubmit;
    @BindView(R.id.jf_ac_withdrawal_desc)
    public TextView jfAcWithdrawalDesc;
    @BindView(R.id.jf_ac_withdrawal_modeytime)
    public TextView jfAcWithdrawalMoneyDetail;
    @BindView(R.id.jf_ac_withdrawal_imagebtn)
    public ImageView jfAcWithdrawalImageBtn;
    @BindView(R.id.jf_ac_withdrawal_recordbtn)
    public TextView jfAcWithdrawalRecordBtn;
    @BindView(R.id.jf_ac_withdrawal_income)
    public TextView jfAcWithdrawalIncome;
    @BindView(R.id.jf_ac_withdrawal_balance)
    public TextView jfAcWithdrawalBalance;

    /**
     * Each item's read flag marks the selected cell and its weight is the amount in yuan; the
     * click handler keeps exactly one item selected.
     */
    public List<NewsItem> drawMoneyList;
    public DrawMoneyAdapter drawMoneyAdapter;
    public List<NewsItem> oneYuanList;
    public DrawMoneyAdapter oneYuanAdapter;
    public MinePresenter presenter;
    /**
     * Starts from the "account_balance" extra and is replaced by the server value after a
     * successful withdrawal; submitWithdraw compares it against withdrawAmount.
     */
    public double balance;
    public double income;
    /**
     * Starts at 2 to match the "2元" item, which initRecycleViews creates already selected, so
     * submitting without tapping the grid withdraws 2.
     */
    public int withdrawAmount = 2;
    public TipsDialog notEnoughDialog;
    public TipsDialog successDialog;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.ac_withdrawal;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentStatus(this);
        initPresenterAndData();
        initRecycleViews();
        initNotEnoughDialog();
        initSuccessDialog();
    }

    @Override
    public void onWxBound(MineWXResponseEntity entity) {
        jfAcWithdrawalAcount.setText(entity.getNick_name());
        jfAcWithdrawalAcount.setVisibility(View.VISIBLE);
        jfAcWithdrawalModifyBind.setVisibility(View.GONE);
        DataHelper.setIntergerSF(this, "mine_bine_wx_success", 1);
        ArmsUtils.makeText(this, "微信绑定成功，可以继续提现啦!");
        EventBus.getDefault().post(entity.getNick_name(), "refresh_user_info");
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onSmsSent(String path, String body) {
        YMEvent.onEvent(this, "withdraw_success", "我要提现_提现成功");
        successDialog.show();
        balance = Double.parseDouble(body);
        jfAcWithdrawalBalance.setText(StringUtils.getDoubleText(balance));
        EventBus.getDefault().post(withdrawAmount + "", "refresh_user_info");
    }

    @Override
    public void onRequestFailed(String url, String code, String msg) {
        // Failures from any other url show nothing. For bind_wx the text becomes msg followed
        // by code in parentheses.
        if (url.equals("/v2/users/bind_wx"))
            ArmsUtils.makeText(this, msg + "(" + code + ")");
        else if (url.equals("/v2/users/sms"))
            ArmsUtils.makeText(this, msg);
    }

    @Subscriber(tag = "wx_code")
    public void getWeChatCode(String code) {
        presenter.bindWx(code);
    }

    @Override
    public void onDestroy() {
        if (notEnoughDialog != null && notEnoughDialog.isShowing()) {
            notEnoughDialog.dismiss();
            notEnoughDialog = null;
        }
        if (successDialog != null && successDialog.isShowing()) {
            successDialog.dismiss();
            successDialog = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.jf_ac_withdrawal_modify_bind, R.id.jf_ac_withdrawal_submit,
            R.id.jf_ac_withdrawal_modeytime, R.id.jf_ac_withdrawal_imagebtn, R.id.jf_ac_withdrawal_recordbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jf_ac_withdrawal_modify_bind:
                YMEvent.onEvent(this, "withdraw_bind_wechat", "我要提现_绑定微信");
                WeChatUtil.sendLogin(this);
                break;
            case R.id.jf_ac_withdrawal_modeytime:
                ArmsUtils.startActivity(AHBalanceDetailActivity.class);
                break;
            case R.id.back:
            case R.id.jf_ac_withdrawal_imagebtn:
                finish();
                break;
            case R.id.jf_ac_withdrawal_recordbtn:
                YMEvent.onEvent(this, "withdraw_record", "我要提现_提现记录");
                ArmsUtils.startActivity(AHDrawRecoedActivity.class);
                break;
            case R.id.jf_ac_withdrawal_submit://提交申请
                // The WeChat flag is checked before the phone. A user with neither is sent to
                // WeChat login first and must tap submit again after binding.
                int bindSuccess = DataHelper.getIntergerSF(this, "mine_bine_wx_success");
                String bindPhone = DataHelper.getStringSF(this, "mine_bine_phone_success");
                if (bindSuccess != 1) {
                    // 未绑定微信，先发起微信登录
                    WeChatUtil.sendLogin(this);
                    break;
                }
                // The withdrawal is sent only when the stored phone passes NotNull.isNotNull;
                // otherwise the phone binding screen opens and nothing is submitted.
                if (NotNull.isNotNull(bindPhone)) {
                    submitWithdraw();
                } else {
                    ArmsUtils.startActivity(AHBindPhoneActivity.class);
                }
                break;
        }
    }

    /**
     * 余额不足的提示弹窗
     */
    public final void initNotEnoughDialog() {
        notEnoughDialog = new TipsDialog(this);
        notEnoughDialog.setMessage("您的余额不足以提现，先去赚够提现的金额吧~")
                .setPositive("去赚钱")
                .setNegtive("取消")
                .setOnClickButtonListener(new TipsDialog.OnClickButtonListener() {
                    @Override
                    public void onPositiveClick() {
                        notEnoughDialog.dismiss();
                        EventBus.getDefault().post("go_to_cash_page", "go_to_cash_page");
                        finish();
                    }

                    @Override
                    public void onNegtiveClick() {
                        notEnoughDialog.dismiss();
                    }
                });
    }

    /**
     * 提现成功之后的提示弹窗
     */
    public final void initSuccessDialog() {
        successDialog = new TipsDialog(this);
        successDialog.setTipsTitle("提现成功")
                .setMessage("提现将在3个工作日内审核到账")
                .setPositive("确定")
                .setNegtive("提现记录")
                .setHideClose(true)
                .setImageResId(R.drawable.img_withdraw_cash_success)
                .setOnClickButtonListener(new TipsDialog.OnClickButtonListener() {
                    @Override
                    public void onPositiveClick() {
                        finish();
                    }

                    @Override
                    public void onNegtiveClick() {
                        ArmsUtils.startActivity(AHDrawRecoedActivity.class);
                    }
                });
    }

    /**
     * 初始化recycleView数据
     */
    public final void initRecycleViews() {
        drawMoneyList = new ArrayList<>();
        NewsItem itemTwo = new NewsItem("2元", 2, true);
        NewsItem itemFifteen = new NewsItem("15元", 15, false);
        NewsItem itemThirty = new NewsItem("30元", 30, false);
        NewsItem itemFifty = new NewsItem("50元", 50, false);
        NewsItem itemOneHundredAndFifty = new NewsItem("150元", 150, false);
        NewsItem itemTwoHundred = new NewsItem("200元", 200, false);
        drawMoneyList.add(itemTwo);
        drawMoneyList.add(itemFifteen);
        drawMoneyList.add(itemThirty);
        drawMoneyList.add(itemFifty);
        drawMoneyList.add(itemOneHundredAndFifty);
        drawMoneyList.add(itemTwoHundred);
        drawMoneyAdapter = new DrawMoneyAdapter(R.layout.item_cell_draw_money_view, drawMoneyList);
        GridLayoutManager manager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        jfAcWithdrawalMoneyRecycle.setLayoutManager(manager);
        jfAcWithdrawalMoneyRecycle.setAdapter(drawMoneyAdapter);
        drawMoneyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every item is cleared first, because the previous selection can be at any
                // position. For example, tapping position 3 selects "50元" and sets withdrawAmount
                // to 50. notifyDataSetChanged then redraws all cells so the old highlight
                // disappears.
                for (NewsItem item : drawMoneyList) {
                    item.setRead(false);
                }
                drawMoneyList.get(position).setRead(true);
                withdrawAmount = drawMoneyList.get(position).getWeight();
                adapter.notifyDataSetChanged();
            }
        });

        // A single entry built with NewsItem(1). Tapping it opens AHNewRewardYiYuanActivity and
        // does not change withdrawAmount.
        oneYuanList = new ArrayList<>();
        NewsItem newsItem = new NewsItem(1);
        oneYuanList.add(newsItem);
        oneYuanAdapter = new DrawMoneyAdapter(R.layout.item_cell_draw_money_view, oneYuanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        jfAcWithdrawalOneRecycle.setLayoutManager(linearLayoutManager);
        jfAcWithdrawalOneRecycle.setAdapter(oneYuanAdapter);
        oneYuanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                YMEvent.onEvent(AHDrawMoneyActivity.this, "withdraw_goto_1_yuan_page", "我要提现_进入1元提现");
                ArmsUtils.startActivity(AHNewRewardYiYuanActivity.class);
            }
        });
    }

    /**
     * 初始化数据
     */
    public final void initPresenterAndData() {
        presenter = new MinePresenter(this);
        presenter.setWxBindCallback(this);
        presenter.setSmsCallback(this);
        LoginInfoEntity infoEntity = (LoginInfoEntity) DataHelper.getDeviceData(this, "login_user_info");
        if (infoEntity != null) {
            jfAcWithdrawalAcount.setVisibility(View.VISIBLE);
            jfAcWithdrawalAcount.setText(infoEntity.nick_name);
        }
        balance = getIntent().getDoubleExtra("account_balance", 0);
        jfAcWithdrawalBalance.setText(StringUtils.getDoubleText(balance));
        income = getIntent().getDoubleExtra("account_income", 0);
        jfAcWithdrawalIncome.setText(StringUtils.getDoubleText(income));
        // The bind link is hidden exactly when the stored flag equals 1, which onWxBound also does
        // at runtime.
        jfAcWithdrawalModifyBind.setVisibility(DataHelper.getIntergerSF(this, "mine_bine_wx_success") == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * 提交申请
     */
    public final void submitWithdraw() {
        if (balance < withdrawAmount) {
            if (notEnoughDialog != null) {
                notEnoughDialog.show();
            }
        } else {
            YMEvent.onEvent(this, "withdraw_submit_application", "我要提现_提交申请");
            presenter.showLoading();
            presenter.withdraw(withdrawAmount, 1);
        }
    }
}
