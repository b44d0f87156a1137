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
     * One task list and one nested adapter are shared by every row, so they always hold the tasks
     * of the most recently filled row.
     */
    public List<InviteMyMasterResponseEntity.TaskList> taskList = new ArrayList<>();
    public AHInviteMyApprensTaskAdapter taskAdapter;


    public AHInviteMyApprensAdapter(int layoutResId, List<InviteMyApprenticeResponseEntity.ApprenticesUser> list) {
        super(layoutResId, list);
    }

    @Override
    public void convert(final BaseViewHolder helper, final InviteMyApprenticeResponseEntity.ApprenticesUser item) {
        if (NotNull.isNotNull(item.avatar)){
            Glide.with(mContext).load(item.avatar).into((ImageView)helper.getView(R.id.iv_user_head));
        }

        // BaseViewHolder.setGone shows the view for true and sets it to GONE for false.
        if (item.apprentice_state ==1){
            helper.setGone(R.id.tv_online,true);
        }else {
            helper.setGone(R.id.tv_online,false);
        }

        helper.setText(2131297114, NotNull.isNotNull(item.nick_name) ? item.nick_name : "ID:"+item.uid);
        helper.setText(R.id.tv_online_time, "最后一次上线:"+item.last_login);
        helper.setText(2131297113,"+"+ item.amount + "元");

        if (item.isExpand){
            helper.setImageResource(R.id.iv_expand_off,R.mipmap.ah_arrow_expand_off);
            helper.setGone(R.id.rv_apprentice_task,true);

            // isSetData makes the nested list fill only the first time each item is expanded;
            // later binds reuse whatever adapter the nested RecyclerView already holds.
            if (!item.isSetData){
                item.setSetData(true);
                taskList.clear();
                taskList.addAll(item.row);
                taskAdapter = new AHInviteMyApprensTaskAdapter(R.layout.ah_invite_apprentice_item_task,taskList,0);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                RecyclerView rv = helper.getView(R.id.rv_apprentice_task);
                rv.setLayoutManager(manager);
                rv.setAdapter(taskAdapter);
                // A reward is only requested for tasks with complete_state 1, and the context must
                // be an AHMyApprenActivity for the cast to succeed.
                taskAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        //点击接口
                        if (taskList.get(position).complete_state ==1){
                            ((AHMyApprenActivity)mContext).receiveReward(taskList.get(position),item.uid,helper.getLayoutPosition(),position,1);
                        }
                    }
                });
            }

        }else {
            helper.setGone(R.id.rv_apprentice_task,false);
            helper.setImageResource(R.id.iv_expand_off,R.mipmap.ah_arrow_expand_on);
        }
    }

    /**
     * Acts on the most recently created nested adapter, so the call must follow the expand that
     * built it; before any expand the field is null.
     */
    public void markTaskComplete(int position){
        taskAdapter.markComplete(position);
    }
}
