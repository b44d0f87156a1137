/*
 * Shows one withdrawal record passed in by the record list under the key "mine_recoed_detial": its
 * amount, its account and the part of its time before the first space. If the record's status is
 * not 1, updateWaitingStatus also reveals the result section. It fills that section from the
 * record's time, message and remark and colours the label by status. All of this happens in
 * initData through setupDetail, after the views are bound.
 */
package com.jf.house.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jf.commonlibs.utils.StringUtils;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.MineRecordResponseEntity;

import app.ui.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

public class AHDrawRecordDetailActivity extends BaseActivity {
    @BindView(R.id.jf_toolbar_title)
    public TextView jfToolbarTitle;
    @BindView(R.id.jf_ac_withdrawal_money)
    public TextView jfAcWithdrawalMoney;
    @BindView(R.id.jf_ac_withdrawal_acount)
    public TextView jfAcWithdrawalAcount;
    @BindView(R.id.jf_ac_withdrawal_date)
    public TextView jfAcWithdrawalDate;
    @BindView(R.id.jf_ac_withdrawal_degree_line)
    public View jfAcWithdrawalDegreeLine;
    @BindView(R.id.jf_ac_withdrawal_doing_label)
    public TextView jfAcWithdrawalDoingLabel;
    @BindView(R.id.jf_ac_withdrawal_doing_desp)
    public TextView jfAcWithdrawalDoingDesp;
    @BindView(R.id.jf_ac_withdrawal_waiting_icon)
    public ImageView jfAcWithdrawalWaitingIcon;
    @BindView(R.id.jf_ac_withdrawal_waiting_label)
    public TextView jfAcWithdrawalWaitingLabel;
    @BindView(R.id.jf_ac_withdrawal_waiting_time)
    public TextView jfAcWithdrawalWaitingTime;
    @BindView(R.id.jf_ac_withdrawal_waiting_desp)
    public TextView jfAcWithdrawalWaitingDesp;

    /**
     * Read from the intent extra in setupDetail. updateWaitingStatus needs it to be non-null, and
     * setupDetail checks this before calling it.
     */
    public MineRecordResponseEntity.RecordDetail recordDetail;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.jf_ac_draw_record_detail;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupDetail();
    }

    /**
     * Makes the result section and its icon and line visible and fills them. Status 3 replaces the
     * remark with a fixed arrival message and uses the blue label colour; any other status keeps
     * the remark and uses the theme colour.
     */
    public final void updateWaitingStatus(int status) {
        jfAcWithdrawalWaitingTime.setVisibility(View.VISIBLE);
        jfAcWithdrawalWaitingTime.setText(recordDetail.time);
        jfAcWithdrawalWaitingLabel.setVisibility(View.VISIBLE);
        jfAcWithdrawalWaitingLabel.setText(recordDetail.message);
        jfAcWithdrawalWaitingDesp.setVisibility(View.VISIBLE);
        jfAcWithdrawalWaitingDesp.setText(recordDetail.remark);

        jfAcWithdrawalWaitingIcon.setVisibility(View.VISIBLE);
        jfAcWithdrawalDegreeLine.setVisibility(View.VISIBLE);
        if (status == 3) {
            jfAcWithdrawalWaitingDesp.setText("已到账，请留意您提现时所提交的提现账户内余额信息");
            jfAcWithdrawalWaitingLabel.setTextColor(getResources().getColor(R.color.jf_blue));
        } else {
            jfAcWithdrawalWaitingLabel.setTextColor(getResources().getColor(R.color.jf_theme_color));
        }
    }

    public final void setupDetail() {
        jfToolbarTitle.setText("提现详情");

        // If the extra is missing, recordDetail stays null and the screen shows only the title.
        recordDetail = (MineRecordResponseEntity.RecordDetail) getIntent().getSerializableExtra("mine_recoed_detial");
        if (recordDetail != null) {
            jfAcWithdrawalMoney.setText(StringUtils.getDoubleText(recordDetail.amount));
            jfAcWithdrawalAcount.setText(recordDetail.account);

            String dateStr = recordDetail.time;
            // Only the first space-separated piece is shown. A time with no space is shown whole,
            // because split then returns the full string as its single element.
            String[] timearr = dateStr.split(" ");
            jfAcWithdrawalDate.setText(timearr[0]);

            // Every status other than 1 fills in the result section
            int status = recordDetail.status;
            if (status != 1) {
                updateWaitingStatus(status);
            }
        }
    }
}
