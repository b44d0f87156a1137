/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more, and opens a detail
 * screen when a row is tapped. initData creates a MinePresenter, registers this activity as its
 * withdrawal-record callback, builds the list and requests page 1 with a page size of 10. The
 * presenter answers through onWithdrawalRecordLoaded or onFailure. The fields page and hasMore are
 * shared by the refresh listener, the load-more listener and both callbacks.
 */
package com.jf.house.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.MineRecordResponseEntity;
import com.jf.house.mvp.presenter.mine.MinePresenter;
import com.jf.house.ui.adapter.mine.DrawRecoedAdapter;

import app.ui.base.BaseActivity;
import app.ad.task.LoadMoreView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

public class AHDrawRecoedActivity extends BaseActivity implements MinePresenter.WithdrawalRecordCallback {
    @BindView(R.id.jf_toolbar_title)
    public TextView jfToolbarTitle;
    @BindView(R.id.jf_ac_record_recycle)
    public RecyclerView jfAcRecordRecycle;
    @BindView(R.id.jf_ac_record_swipe)
    public SwipeRefreshLayout jfAcRecordSwipe;
    @BindView(R.id.jf_ac_empty_view)
    public LinearLayout jfAcEmptyView;

    /**
     * Created in initData before setupList runs, because the list listeners call it.
     */
    public MinePresenter presenter;
    public DrawRecoedAdapter adapter;
    /**
     * Backing list shared with the adapter. It is created only in setupList and afterwards only
     * cleared or appended to, so the adapter keeps seeing the same instance.
     */
    public List<MineRecordResponseEntity.RecordDetail> recordList;

    /**
     * One-based number of the last page requested. hasMore is recomputed from each response and
     * decides whether load-more sends a request.
     */
    public int page = 1;
    public boolean hasMore = false;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.jf_ac_draw_recoed;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new MinePresenter(this);
        presenter.setWithdrawalRecordCallback(this);
        jfToolbarTitle.setText("提现记录");
        setupList();
        // Shows the spinner for the first load; both callbacks turn it off.
        jfAcRecordSwipe.setRefreshing(true);
        presenter.loadWithdrawalRecord(page, 10);
    }

    public final void setupList() {
        recordList = new ArrayList<>();
        adapter = new DrawRecoedAdapter(R.layout.jf_record_item, recordList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        jfAcRecordRecycle.setLayoutManager(linearLayoutManager);
        jfAcRecordRecycle.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                Intent intent = new Intent(AHDrawRecoedActivity.this, AHDrawRecordDetailActivity.class);
                // Passes the tapped record as a Serializable extra under the key the detail screen
                // reads. position indexes recordList, which holds the adapter's rows.
                intent.putExtra("mine_recoed_detial", recordList.get(position));
                ArmsUtils.startActivity(intent);
            }
        });

        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When hasMore is false the footer is closed instead of requesting, so no page
                // past the last is asked for.
                if (hasMore) {
                    page++;
                    presenter.loadWithdrawalRecord(page, 10);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, jfAcRecordRecycle);

        jfAcRecordSwipe.setColorSchemeResources(R.color.jf_theme_color, R.color.jf_theme_color, R.color.jf_theme_color, R.color.jf_theme_color);
        jfAcRecordSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so the next successful response clears recordList
                // before adding the fresh rows.
                page = 1;
                presenter.loadWithdrawalRecord(page, 10);
            }
        });
    }

    @Override
    public void onWithdrawalRecordLoaded(MineRecordResponseEntity entity) {
        if (jfAcRecordSwipe != null) {
            jfAcRecordSwipe.setRefreshing(false);
        }

        // A null or empty page leaves the current rows untouched, even on a refresh.
        if (entity.list != null && entity.list.size() > 0) {
            if (page <= 1) {
                recordList.clear();
            }
            recordList.addAll(entity.list);
        }

        // More pages are expected only when this page is below last_page and came back full. For
        // example, page 2 of last_page 3 with 10 rows keeps load-more open, while 7 rows, or page
        // 3, ends it.
        if ((page < entity.last_page) && (entity.list.size() >= 10)) {
            hasMore = true;
            adapter.loadMoreComplete();
        } else {
            hasMore = false;
            adapter.loadMoreEnd();
        }


        adapter.notifyDataSetChanged();

        // The empty view is shown only when no rows remain after the merge.
        if (jfAcEmptyView != null) {
            if (recordList.size() > 0) {
                jfAcEmptyView.setVisibility(View.GONE);
            } else {
                jfAcEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(String path, String code, String msg) {
        if (jfAcRecordSwipe != null) {
            jfAcRecordSwipe.setRefreshing(false);
        }
        // Only a failed load-more rolls page back, so the next scroll retries the same page. A
        // failed first load or refresh leaves page at 1 and the list as it was.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }
}
