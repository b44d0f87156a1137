/*
 * Shows the user's punch challenge record list with paging, plus summary stats that arrive in the
 * same response. initData creates a MainPresenter, registers this activity as its
 * PunchMyRecordView and requests page 1 with 10 rows. It then builds the list, so
 * showPunchMyRecord depends on records and adapter existing, that is on initViews having finished.
 * Each response is appended to the shared records list and sets hasMore, which the load-more
 * listener reads before asking for page + 1. onRequestFailed moves page back so that a retry asks
 * for the same page again.
 */
package com.jf.house.ui.activity.punch;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import app.ui.base.BaseActivity;
import app.ad.task.LoadMoreView;
import com.jf.house.ui.decoration.MDividerItemDecoration;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.commonlibs.utils.StringUtils;
import com.jf.commonlibs.utils.ToastUtil;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.PunchMyRecordResponseEntity;
import com.jf.house.mvp.presenter.main.MainPresenter;
import com.jf.house.ui.activity.mine.AHBalanceDetailActivity;
import com.jf.house.ui.adapter.punch.PunchRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 我的战绩
 */
public class AHMyRecordActivity extends BaseActivity implements MainPresenter.PunchMyRecordView {

    @BindView(R.id.jf_toolbar_title)
    public TextView jfToolbarTitle;
    @BindView(R.id.jf_ac_punch_myrecord_tips)
    public TextView jfAcPunchMyrecordTips;
    @BindView(R.id.jf_ac_punch_myrecord_input)
    public TextView jfAcPunchMyrecordInput;
    @BindView(R.id.jf_ac_punch_myrecord_income)
    public TextView jfAcPunchMyrecordIncome;
    @BindView(R.id.jf_ac_punch_myrecord_success)
    public TextView jfAcPunchMyrecordSuccess;
    @BindView(R.id.jf_ac_punch_myrecord_detial)
    public TextView jfAcPunchMyrecordDetial;
    @BindView(R.id.jf_ac_punch_myrecord_recycle)
    public RecyclerView jfAcPunchMyrecordRecycle;
    @BindView(R.id.jf_ac_punch_no_record)
    public LinearLayout jfAcPunchNoRecord;

    /**
     * Backing list handed to the adapter; rows from every page are appended to it and it is never
     * cleared, so the list grows across pages.
     */
    public List<PunchMyRecordResponseEntity.PunchData> records;
    public PunchRecordAdapter adapter;
    public MainPresenter mainPresenter;

    /**
     * 1-based number of the last page requested; raised before each load-more request and lowered
     * again when that request fails.
     */
    public int page = 1;
    /**
     * Set only by showPunchMyRecord; until the first response arrives it stays false, so a
     * load-more trigger just ends paging.
     */
    public boolean hasMore = false;

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.ah_activity_my_record;
    }

    @Override
    public void initData(Bundle bundle) {
        mainPresenter = new MainPresenter(this);
        mainPresenter.setPunchMyRecordView(this);
        // The request is sent before initViews creates the list and adapter that the response
        // handler writes to.
        mainPresenter.loadStandings(page, 10);
        initViews();
    }

    public final void initViews() {
        jfToolbarTitle.setText("我的战绩");
        records = new ArrayList<>();
        adapter = new PunchRecordAdapter(R.layout.item_punch_record, records);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        jfAcPunchMyrecordRecycle.setLayoutManager(layoutManager);
        jfAcPunchMyrecordRecycle.addItemDecoration(new MDividerItemDecoration());
        jfAcPunchMyrecordRecycle.setAdapter(adapter);
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is only raised when the last response promised more rows, so a request
                // is never sent past the final page.
                if (hasMore) {
                    page++;
                    mainPresenter.loadStandings(page, 10);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, jfAcPunchMyrecordRecycle);
    }

    @Override
    public void showPunchMyRecord(String url, PunchMyRecordResponseEntity result) {
        // A null or empty rows list leaves the accumulated records as they are.
        if (result.rows != null && result.rows.size() > 0) {
            records.addAll(result.rows);
            adapter.notifyDataSetChanged();
        }
        // Paging continues only when the server's last_page lies beyond the current page and this
        // page came back full; e.g. page 2 with last_page 3 and 10 rows sets hasMore, but 7 rows,
        // or page 3 of 3, ends loading.
        if (page < result.last_page && result.rows != null && result.rows.size() >= 10) {
            hasMore = true;
            adapter.loadMoreComplete();
        } else {
            hasMore = false;
            adapter.loadMoreEnd();
        }
        jfAcPunchMyrecordInput.setText(StringUtils.getDoubleText(result.stat.invest));
        jfAcPunchMyrecordIncome.setText(StringUtils.getDoubleText(result.stat.income));
        // The success count is turned into text by string concatenation.
        jfAcPunchMyrecordSuccess.setText(result.stat.succeed + "");
        jfAcPunchMyrecordTips.setText(result.stat.tips);

        // This tests the accumulated list, not this response, so an empty later page keeps the
        // earlier rows visible; the empty-state layout shows only while nothing has loaded.
        if (records != null && records.size() > 0) {
            jfAcPunchMyrecordRecycle.setVisibility(View.VISIBLE);
            jfAcPunchNoRecord.setVisibility(View.GONE);
        } else {
            jfAcPunchMyrecordRecycle.setVisibility(View.GONE);
            jfAcPunchNoRecord.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onRequestFailed(String url, String code, String msg) {
        ToastUtil.makeText(this, code, msg);
        // Only load-more requests are rolled back; a failed first page just shows the toast and
        // keeps page at 1.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }

    @OnClick(R.id.jf_ac_punch_myrecord_detial)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jf_ac_punch_myrecord_detial:
                ArmsUtils.startActivity(AHBalanceDetailActivity.class);
                break;
        }
    }
}
