/*
 * Shows a paged, expandable list of apprentices inside AHMyApprenActivity, with an empty-state
 * layout in its place when there are no rows. setupViews runs once from initViews and builds the
 * list, the adapter and its listeners. Scrolling to the end asks the activity for the next page.
 * Page results arrive through the event-bus subscriber tagged "invite_fragment_apprentice", which
 * replaces or appends rows depending on the activity's current page. A second subscriber updates a
 * single row after a reward response, and each cast to AHMyApprenActivity means the fragment must
 * be hosted by that activity.
 */
package com.jf.house.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.InviteMyApprenticeResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.InviteRewardResponseEntity;
import com.jf.house.ui.activity.invite.AHMyApprenActivity;
import com.jf.house.ui.adapter.invite.AHInviteMyApprensAdapter;

import com.jf.house.ui.decoration.MDividerItemDecoration;
import app.ad.task.LoadMoreView;
import app.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class AHMyApprenFragment extends BaseFragment {

    @BindView(R.id.jf_fg_no_appren_btn)
    public TextView jfFgNoApprenBtn;
    @BindView(R.id.jf_fg_no_appren_lay)
    public LinearLayout jfFgNoApprenLay;
    @BindView(R.id.jf_fg_appren_recycle)
    public RecyclerView jfFgApprenRecycle;
    /**
     * Cached so that a later createView call returns the same view instead of inflating the layout
     * again.
     */
    public View rootView;
    /**
     * The adapter holds this same list, so every change here becomes visible only after
     * notifyDataSetChanged.
     */
    public List<InviteMyApprenticeResponseEntity.ApprenticesUser> apprentices;
    public AHInviteMyApprensAdapter adapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.jf_fragment_myappren, container, false);
        }
        return rootView;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setupViews();
    }

    public final void setupViews() {
        // A fresh list is created before the adapter is built, so the adapter and the subscribers
        // below share one instance.
        apprentices = new ArrayList<>();
        adapter = new AHInviteMyApprensAdapter(R.layout.jf_item_apprens_list, apprentices);
        LinearLayoutManager recyclerViewManager = new LinearLayoutManager(getContext());
        jfFgApprenRecycle.setLayoutManager(recyclerViewManager);
        jfFgApprenRecycle.addItemDecoration(new MDividerItemDecoration());
        jfFgApprenRecycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the clicked row's expand flag, then redraws every row rather than just the
                // clicked one.
                boolean isExpand = apprentices.get(position).isExpand;
                apprentices.get(position).setExpand(!isExpand);
                AHMyApprenFragment.this.adapter.notifyDataSetChanged();
            }
        });
        adapter.setLoadMoreView(new LoadMoreView());
        // Fires when the adapter reaches its last row; the activity fetches the next page and the
        // rows come back through updateApprentice.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((AHMyApprenActivity) getActivity()).loadNextPage();
            }
        }, jfFgApprenRecycle);
        jfFgApprenRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // With no children the top counts as 0, so refresh depends only on
            // canScrollVertically(-1); a first row at top -12 px, partly scrolled off, keeps
            // refresh disabled.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is only enabled while the list is at its top
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                ((AHMyApprenActivity) getActivity()).getSwipeLayout().setEnabled(topRowVerticalPosition >= 0 && recyclerView != null && !recyclerView.canScrollVertically(-1));
            }
        });
    }

    @Subscriber(tag = "invite_fragment_apprentice")
    private void updateApprentice(InviteMyApprenticeResponseEntity entity) {
        AHMyApprenActivity activity = (AHMyApprenActivity) getActivity();
        // Page 1 is a fresh load, so old rows are dropped; any later page is appended to them.
        if (activity.getCurrentPage() == 1) {
            apprentices.clear();
        }
        apprentices.addAll(entity.list);
        // The empty-state layout and the list are shown alternately, so exactly one of them is
        // visible.
        if (apprentices.size() > 0) {
            jfFgNoApprenLay.setVisibility(View.GONE);
            jfFgApprenRecycle.setVisibility(View.VISIBLE);
        } else {
            jfFgNoApprenLay.setVisibility(View.VISIBLE);
            jfFgApprenRecycle.setVisibility(View.GONE);
        }
        // loadMoreComplete keeps paging enabled, while loadMoreEnd marks the end of the data so no
        // further next-page requests are made.
        if (entity.canLoadMore) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        adapter.notifyDataSetChanged();
    }

    @Subscriber(tag = "invite_fragment_apprentice_reward")
    private void updateApprentice(InviteRewardResponseEntity respEntity) {
        // parentPositon selects the apprentice row to update; childPosition is passed to the
        // adapter to mark one of that row's sub-items complete.
        apprentices.get(respEntity.parentPositon).setApprentice_state(respEntity.apprentice_state);
        apprentices.get(respEntity.parentPositon).setAmount(respEntity.apprentice_moeny);
        adapter.markTaskComplete(respEntity.childPosition);
        adapter.notifyDataSetChanged();
    }


    /**
     * The empty-state button closes the hosting activity.
     */
    @OnClick(R.id.jf_fg_no_appren_btn)
    public void onViewClicked() {
        ((AHMyApprenActivity) getActivity()).finish();
    }
}
