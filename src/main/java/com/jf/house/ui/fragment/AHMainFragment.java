package com.jf.house.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jess.arms.utils.ArmsUtils;
import com.jf.commonlibs.base.AHBaseViewHolder;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.MineWXResponseEntity;
import com.jf.house.mvp.presenter.mine.MinePresenter;
import com.jf.house.ui.holder.main.AHMainBottomTaskViewHolder;
import com.jf.house.ui.holder.main.AHMainHeadViewHolder;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

import app.news.pager.titled.FragmentViewHolderAdapter;
import app.ui.base.BaseFragment;

/**
 * 首页: the head (balance, entries, banner) and the task lists, each a prebuilt holder in one list. Pulling down or
 * reselecting the tab asks the host for the user info again ("get_user_info"), which refreshes both holders.
 */
public class AHMainFragment extends BaseFragment {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public List<AHBaseViewHolder> holders = new ArrayList<>();
    public FragmentViewHolderAdapter adapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ah_fragment_main, container, false);
    }

    /**
     * The holders need the activity: the head casts it to show dialogs and the task list to switch tabs.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        View root = getView();
        refreshLayout = root.findViewById(R.id.ah_main_refresh);
        recyclerView = root.findViewById(R.id.ah_main_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        holders = new ArrayList<>();
        holders.add(new AHMainHeadViewHolder(getActivity(), inflater.inflate(R.layout.ah_item_main_head, recyclerView, false)));
        holders.add(new AHMainBottomTaskViewHolder(getActivity(), inflater.inflate(R.layout.ah_item_main_task, recyclerView, false)));
        adapter = new FragmentViewHolderAdapter(holders);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this::refresh);
    }

    public void refresh() {
        EventBus.getDefault().post("get_user_info", "get_user_info");
    }

    @Subscriber(tag = "reset_home_page")
    public void onHomeTabSelected(String msg) {
        refresh();
    }

    /** The new-user task "绑定微信" logs in with WeChat: its code is bound here, then the task lists reload. */
    @Subscriber(tag = "wx_code")
    public void onWeChatCode(String code) {
        MinePresenter presenter = new MinePresenter(getActivity());
        presenter.setWxBindCallback(new MinePresenter.WxBindCallback() {
            @Override
            public void onWxBound(MineWXResponseEntity data) {
                refresh();
            }

            @Override
            public void onRequestFailed(String path, String code, String msg) {
                ArmsUtils.makeText(getActivity(), msg);
            }
        });
        presenter.bindWx(code);
    }

    @Subscriber(tag = "reset_user_info")
    public void onUserInfoReset(String msg) {
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
    }

    /** The holders stop listening (and their timers) with the view that shows them, on screen or not. */
    @Override
    public void onDestroyView() {
        for (AHBaseViewHolder holder : holders) holder.unregisterEventBus();
        super.onDestroyView();
    }
}
