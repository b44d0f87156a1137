/*
 * Lists the user's apprentices, each row showing avatar, online tag, name, last login and amount,
 * with an expandable nested list of that apprentice's tasks. Expansion follows the item's isExpand
 * flag, which is set outside this adapter, and the nested AHInviteMyApprensTaskAdapter is built on
 * demand. Clicking a task whose complete_state is 1 calls receiveReward on the hosting
 * AHMyApprenActivity. markTaskComplete later updates the nested adapter stored in taskAdapter.
 */
package com.jf.house.ui.adapter.invite;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.commonlibs.utils.NotNull;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.InviteMyApprenticeResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.InviteMyMasterResponseEntity;
import com.jf.house.ui.activity.invite.AHMyApprenActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收徒adapter
 */
public class AHInviteMyApprensAdapter extends BaseQuickAdapter<InviteMyApprenticeResponseEntity.ApprenticesUser, BaseViewHolder> {

    /**
     * The nested adapter that was last filled or last clicked. Each row's nested list keeps its own tasks.
     */
    public AHInviteMyApprensTaskAdapter taskAdapter;


    public AHInviteMyApprensAdapter(int layoutResId, List<InviteMyApprenticeResponseEntity.ApprenticesUser> list) {
        super(layoutResId, list);
    }

    @Override
    public void convert(final BaseViewHolder helper, final InviteMyApprenticeResponseEntity.ApprenticesUser item) {
        if (NotNull.isNotNull(item.avatar)){
            Glide.with(mContext).load(item.avatar).into((ImageView)helper.getView(R.id.iv_user_head));
        }else {
            // Clears any image Glide loaded into this recycled view for an earlier row, so a
            // missing avatar leaves the view empty.
            Glide.with(mContext).clear((View) helper.getView(R.id.iv_user_head));
        }

        // Only apprentice_state 1 shows the online tag; every other value hides it.
        if (item.apprentice_state ==1){
            helper.setGone(R.id.tv_online,true);
        }else {
            helper.setGone(R.id.tv_online,false);
        }

        // Falls back to "ID:" plus uid when there is no nickname.
        helper.setText(R.id.apprentice_name, NotNull.isNotNull(item.nick_name) ? item.nick_name : "ID:"+item.uid);
        helper.setText(R.id.tv_online_time, "最后一次上线:"+item.last_login);
        helper.setText(R.id.apprentice_amount,"+"+ item.amount + "元");

        if (item.isExpand){
            helper.setImageResource(R.id.iv_expand_off,R.mipmap.ah_arrow_expand_off);
            helper.setGone(R.id.rv_apprentice_task,true);

            // The nested list is filled when the item is first expanded or when the view holder
            // was last filled for another item; otherwise the existing adapter is reused.
            RecyclerView rv = helper.getView(R.id.rv_apprentice_task);
            if (!item.isSetData || rv.getTag(R.id.rv_apprentice_task) != item){
                item.setSetData(true);
                rv.setTag(R.id.rv_apprentice_task, item);
                // Shallow copy: the list itself is new, but its TaskList elements are the same
                // objects as in item.row, so markComplete's changes to an element also show
                // through item.row.
                final List<InviteMyMasterResponseEntity.TaskList> rowTaskList = new ArrayList<>(item.row);
                taskAdapter = new AHInviteMyApprensTaskAdapter(R.layout.ah_invite_apprentice_item_task,rowTaskList,0);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                rv.setLayoutManager(manager);
                rv.setAdapter(taskAdapter);
                taskAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        //点击接口
                        if (rowTaskList.get(position).complete_state ==1){
                            // Records the clicked nested adapter so markTaskComplete acts on the
                            // list that was clicked.
                            taskAdapter = (AHInviteMyApprensTaskAdapter) adapter;
                            ((AHMyApprenActivity)mContext).receiveReward(rowTaskList.get(position),item.uid,helper.getLayoutPosition(),position,1);
                        }
                    }
                });
            }

        }else {
            // Collapsing hides the nested list but keeps its adapter, so expanding the same item
            // on the same holder again reuses it.
            helper.setGone(R.id.rv_apprentice_task,false);
            helper.setImageResource(R.id.iv_expand_off,R.mipmap.ah_arrow_expand_on);
        }
    }

    /**
     * Acts on the nested adapter whose task was last clicked (or, before any click, the one last
     * created); before any expand the field is null.
     */
    public void markTaskComplete(int position){
        taskAdapter.markComplete(position);
    }
}
