/*
 * Shows a paged, pull-to-refresh list of daily balance entries. initData creates the presenter and
 * registers this activity as its balance callback. It then sets up swipe refresh and requests page
 * 1 with a page size of 10. Results arrive in onBalanceDetailLoaded and errors in onFailure. The
 * page and hasMore fields are shared by refresh, load-more and both callbacks: refresh resets page
 * to 1, load-more advances it, and a failed load-more steps it back.
 */
package com.jf.house.ui.activity.mine;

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
import com.jf.house.mvp.model.entity.responseEntity.MineBalanceResponseEntity;
import com.jf.house.mvp.presenter.mine.MinePresenter;
import com.jf.house.ui.adapter.mine.BalanceDetailAdapter;

import app.ui.base.BaseActivity;
import app.ad.task.LoadMoreView;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

public class AHBalanceDetailActivity extends BaseActivity implements MinePresenter.BalanceDetailCallback{

    @BindView(R.id.jf_toolbar_title)
    public TextView jfToolbarTitle;
    @BindView(R.id.jf_ac_balance_recycle)
    public RecyclerView jfAcBalanceRecycle;
    @BindView(R.id.jf_ac_balance_swipe)
    public SwipeRefreshLayout jfAcBalanceSwipe;
    @BindView(R.id.jf_ac_empty_view)
    public LinearLayout jfAcEmptyView;

    public MinePresenter presenter;
    public List<MineBalanceResponseEntity.MineBalanceDay> balanceList;
    public BalanceDetailAdapter adapter;
    /**
     * Page number of the most recent request; when it is 1 the response replaces the list instead
     * of being appended.
     */
    public int page = 1;
    /**
     * Only onBalanceDetailLoaded changes this. It starts false, so until a response reports
     * further pages, load-more just closes the footer.
     */
    public boolean hasMore = false;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.jf_ac_mine_balance;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new MinePresenter(this);
        presenter.setBalanceCallback(this);
        initViews();
        initRecyclerView();
    }


    public final void initRecyclerView(){
        presenter.showLoading();
        jfAcBalanceSwipe.setRefreshing(true);

        presenter.loadBalanceDetail(page,10);

        balanceList = new ArrayList<MineBalanceResponseEntity.MineBalanceDay>();
        adapter = new BalanceDetailAdapter(R.layout.jf_rv_item_balance_detail,balanceList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        jfAcBalanceRecycle.setLayoutManager(manager);
        jfAcBalanceRecycle.setAdapter(adapter);
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With no further pages the footer is ended and no request is sent.
                if (!hasMore){
                    adapter.loadMoreEnd();
                }else {
                    ++page;
                    presenter.loadBalanceDetail(page,10);
                }
            }
        }, jfAcBalanceRecycle);

    }

    @Override
    public void onBalanceDetailLoaded(MineBalanceResponseEntity entity) {
        if(jfAcBalanceSwipe!=null && jfAcBalanceSwipe.isRefreshing()){
            jfAcBalanceSwipe.setRefreshing(false);
        }

        // Page 1 comes from the first load or a pull-to-refresh, so old rows are dropped before
        // the new ones are added.
        if (page == 1){
            balanceList.clear();
        }

        if (entity.getList()!=null && entity.getList().size()>0){
            balanceList.addAll(entity.getList());
            adapter.notifyDataSetChanged();
        }

        // The 10 matches the page size requested, so a short page also ends paging. Example:
        // last_page 3 and page 2 with 10 rows gives hasMore true; page 3, or page 2 with 7 rows,
        // gives false.
        if (page >= entity.getLast_page() || entity.getList().size()<10){
            hasMore = false;
            adapter.loadMoreEnd();
        }else {
            hasMore = true;
            adapter.loadMoreComplete();
        }

        if (jfAcEmptyView !=null){
            if (balanceList.size()<=0){
                jfAcEmptyView.setVisibility(View.VISIBLE);
            }else {
                jfAcEmptyView.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onFailure(String url, String code, String msg) {
        if(jfAcBalanceSwipe!=null && jfAcBalanceSwipe.isRefreshing()){
            jfAcBalanceSwipe.setRefreshing(false);
        }
        if(jfAcEmptyView !=null){
            jfAcEmptyView.setVisibility(View.VISIBLE);
        }
        // Undoes the increment made by load-more so the retry asks for the same page. Example: a
        // failed page 3 sets page back to 2, and the next load-more advances it to 3 again.
        if (page > 1){
            --page;
            adapter.loadMoreFail();
        }
    }

    public final void initViews(){
        jfToolbarTitle.setText("余额明细");
        jfAcBalanceSwipe.setColorSchemeColors(getResources().getColor(R.color.PrimaryColor));
        jfAcBalanceSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes onBalanceDetailLoaded clear the list rather than append to
                // it.
                page = 1;
                presenter.loadBalanceDetail(page,10);
            }
        });
    }

}
