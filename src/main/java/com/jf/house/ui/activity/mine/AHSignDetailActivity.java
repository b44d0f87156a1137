/*
 * Shows a sign-in detail screen. initData builds a MinePresenter, registers this activity as its
 * sign-in detail callback and starts a load. The result comes back through onSignInDetail into
 * fillSignDetail, which writes totals, streak, rank changes, the current period's calendar and
 * welfare bags into the bound views. An event-bus message tagged "refresh_sign_detail" starts the
 * same load again, so fillSignDetail can run many times and builds new adapters on each run. Load
 * failures are shown as a toast.
 */
package com.jf.house.ui.activity.mine;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jf.commonlibs.widgets.CircleProgressBar;
import com.jf.commonlibs.widgets.ScrollGridView;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.SignInDetailResponseEntity;
import com.jf.house.mvp.presenter.mine.MinePresenter;
import com.jf.house.ui.adapter.mine.CheckInDayAdapter;
import com.jf.house.ui.adapter.mine.SignBagAdapter;

import app.ui.base.BaseActivity;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import org.simple.eventbus.Subscriber;

public class AHSignDetailActivity extends BaseActivity implements MinePresenter.SignInDetailCallback {

    /**
     * The bound fields are assigned by AHSignDetailActivity_ViewBinding's constructor and set back
     * to null by its unbind, so they hold views only between those two calls.
     */
    @BindView(R.id.tv_all_sign_day)
    public TextView tvAllSignDay;
    @BindView(R.id.tv_continue_sign)
    public TextView tvContinueSign;
    @BindView(R.id.cp_continue_sign)
    public CircleProgressBar cpContinueSign;
    @BindView(R.id.tv_continue_rank)
    public TextView tvContinueRank;
    @BindView(R.id.cp_total_sign)
    public CircleProgressBar cpTotalSign;
    @BindView(R.id.tv_total_rank)
    public TextView tvTotalRank;
    @BindView(R.id.sgv)
    public ScrollGridView sgv;
    @BindView(R.id.mine_checkin_recycle)
    public RecyclerView mineCheckinRecycle;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_sign)
    public TextView tvSign;
    //签到
    public MinePresenter minePresenter;
    /**
     * Replaced on every fillSignDetail call, so it always belongs to the most recently loaded
     * calendar.
     */
    public CheckInDayAdapter checkInDayAdapter;

    @Override
    public int getLayoutId(Bundle savedInstaceState) {
        return R.layout.item_sign_detail_header;
    }

    /**
     * The message text is ignored and only triggers a reload. It relies on initData having already
     * created minePresenter.
     */
    @Subscriber(
            tag = "refresh_sign_detail"
    )
    private void refreshData(String msg) {
        minePresenter.loadSignInDetail();
    }

    @Override
    public void initData(Bundle savedInstaceState) {
        minePresenter = new MinePresenter(this);
        // The callback is registered before the load starts so that the result has somewhere to
        // go.
        minePresenter.setSignInDetailCallback(this);
        minePresenter.loadSignInDetail();

        ivBack.setOnClickListener(v -> finish());
    }

    @Override
    public void onSignInDetail(SignInDetailResponseEntity signInDetailResponseEntity) {
        fillSignDetail(signInDetailResponseEntity);
    }

    /**
     * Reads continual_rank, total_rank, current_period and welfare_bag without null checks, so the
     * entity must have all of them filled in.
     */
    public final void fillSignDetail(SignInDetailResponseEntity signInDetailResponseEntity) {

        String day = signInDetailResponseEntity.total_day + "天";
        Spannable spannable = new SpannableString(day);
        // The true flag makes 40 a dip size. The span covers every character except the trailing
        // "天": total_day 15 gives "15天", with the span over indices 0 to 2, so only "15" is
        // enlarged.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(40, true);
        spannable.setSpan(absoluteSizeSpan, 0, day.length() - 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvAllSignDay.setText(spannable);
        tvContinueSign.setText("连续签到：" + signInDetailResponseEntity.continual_day + "天");
        cpContinueSign.setValue(signInDetailResponseEntity.continual_rank.beyond);

        // Html.fromHtml turns the font tag into colour, so done/max, for example "3/7", is drawn
        // in red after the plain label.
        String signText = "本期已签  <font color='#EE3030'>" + signInDetailResponseEntity.current_period.done + "/" + signInDetailResponseEntity.current_period.max + "</font>";
        tvSign.setText(Html.fromHtml(signText));
        //日历打卡
        GridLayoutManager checkInGridLayoutManager = new GridLayoutManager(this, 7) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mineCheckinRecycle.setLayoutManager(checkInGridLayoutManager);
        checkInDayAdapter = new CheckInDayAdapter(R.layout.item_sign_day, signInDetailResponseEntity.current_period.calendar);
        mineCheckinRecycle.setAdapter(checkInDayAdapter);

        // A trend of zero takes this branch, so no change shows the increase icon and "上升0".
        if (signInDetailResponseEntity.continual_rank.trend >= 0) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_increase
            );
            // setCompoundDrawables draws nothing unless bounds are set, so each icon is sized to
            // its minimum width and height first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvContinueRank.setCompoundDrawables(null, null, drawable, null);
            // Values above 10000 collapse to their whole count of ten-thousands plus "万+", for example 23456
            // becomes "2万+". 10000 itself is shown in full.
            String changeText = signInDetailResponseEntity.continual_rank.trend > 10000 ? signInDetailResponseEntity.continual_rank.trend / 10000 + "万+" : signInDetailResponseEntity.continual_rank.trend + "";
            String continueSign = "较昨日排名上升<font color='#EE3030'>" + changeText + "</font>";
            tvContinueRank.setText(Html.fromHtml(continueSign));
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_down
            );
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvContinueRank.setCompoundDrawables(null, null, drawable, null);
            // The sign is dropped because the word "下降" already carries the direction. For
            // example, -23456 becomes 23456, which is shown as "2万+".
            int trend = Math.abs(signInDetailResponseEntity.continual_rank.trend);
            String changeText = trend > 10000 ? trend / 10000 + "万+" : trend + "";
            String continueSign = "较昨日排名下降<font color='#EE3030'>" + changeText + "</font>";
            tvContinueRank.setText(Html.fromHtml(continueSign));
        }


        // Same rule as the streak rank, applied to the total rank: zero or more gives an increase
        // icon and "上升", a negative value gives its magnitude with "下降", and values above 10000
        // are shortened to ten-thousands.
        if (signInDetailResponseEntity.total_rank.trend >= 0) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_increase);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTotalRank.setCompoundDrawables(null, null, drawable, null);
            String changeText = signInDetailResponseEntity.total_rank.trend > 10000 ? signInDetailResponseEntity.total_rank.trend / 10000 + "万+" : signInDetailResponseEntity.total_rank.trend + "";
            String totalSign = "较昨日排名上升<font color='#EE3030'>" + changeText + "</font>";
            tvTotalRank.setText(Html.fromHtml(totalSign));
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTotalRank.setCompoundDrawables(null, null, drawable, null);
            int trend = Math.abs(signInDetailResponseEntity.total_rank.trend);
            String changeText = trend > 10000 ? trend / 10000 + "万+" : trend + "";
            String totalSign = "较昨日排名下降<font color='#EE3030'>" + changeText + "</font>";
            tvTotalRank.setText(Html.fromHtml(totalSign));
        }

        cpContinueSign.setValue(signInDetailResponseEntity.continual_rank.beyond);
        cpTotalSign.setValue(signInDetailResponseEntity.total_rank.beyond);

        SignBagAdapter signBagAdapter = new SignBagAdapter(this, signInDetailResponseEntity.welfare_bag);
        // A new SignBagAdapter is created on every fill, so the welfare bag grid always shows only
        // the latest list.
        sgv.setAdapter(signBagAdapter);
        // A transparent selector hides the grid's default press highlight.
        sgv.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Only code and msg make up the displayed message.
     */
    @Override
    public void onFailure(String path, String code, String msg) {
        // Code and msg are joined with no separator: code "500" and msg "error" give "500error".
        ArmsUtils.makeText(AHSignDetailActivity.this, code + msg);
    }

    /**
     * Left empty; the presenter is built by hand in initData instead of being injected here.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
