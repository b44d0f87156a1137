package com.jf.house.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.InviteMyMasterResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.InviteRewardResponseEntity;
import com.jf.house.ui.activity.invite.AHMyApprenActivity;
import com.jf.house.ui.adapter.invite.AHInviteMyApprensTaskAdapter;
import com.jf.house.ui.decoration.MDividerItemDecoration;

import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseFragment;

/**
 * 出师: the user's own tasks toward leaving the master, whose rewards the user claims. Like AHMyApprenFragment it must be
 * hosted by AHMyApprenActivity, which loads the tasks and posts them under "invite_fragment_master".
 */
public class AHMasterFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public View emptyLayout;
    public List<InviteMyMasterResponseEntity.TaskList> tasks = new ArrayList<>();
    public AHInviteMyApprensTaskAdapter adapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.jf_fragment_master, container, false);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        recyclerView = getView().findViewById(R.id.jf_fg_master_recycle);
        emptyLayout = getView().findViewById(R.id.jf_fg_no_master_lay);
        adapter = new AHInviteMyApprensTaskAdapter(R.layout.ah_invite_apprentice_item_task, tasks, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new MDividerItemDecoration());
        recyclerView.setAdapter(adapter);
        // Only a reachable task (state 1) is claimed; type 2 is the user's own reward. The result comes back as
        // "invite_fragment_master_reward".
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (tasks.get(position).complete_state == 1) {
                ((AHMyApprenActivity) getActivity()).receiveReward(tasks.get(position), 0, 0, position, 2);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Pull-to-refresh is only enabled while the list is at its top
                ((AHMyApprenActivity) getActivity()).getSwipeLayout().setEnabled(!rv.canScrollVertically(-1));
            }
        });
    }

    @Subscriber(tag = "invite_fragment_master")
    private void updateMaster(InviteMyMasterResponseEntity entity) {
        tasks.clear();
        if (entity.row != null) tasks.addAll(entity.row);
        emptyLayout.setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(tasks.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Subscriber(tag = "invite_fragment_master_reward")
    private void updateMasterReward(InviteRewardResponseEntity entity) {
        adapter.markComplete(entity.childPosition);
    }
}
