/*
 * Renders one task row in an apprentice's expandable list: count, title, subtitle, reward, and an
 * action button whose background follows complete_state. A type of 0 gives grey rows with dividers
 * between them. markComplete switches a row to the finished state.
 */
package com.jf.house.ui.adapter.invite;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.InviteMyMasterResponseEntity;

import java.util.List;

/**
 * 我的收徒任务adapter
 */
public class AHInviteMyApprensTaskAdapter extends BaseQuickAdapter<InviteMyMasterResponseEntity.TaskList, BaseViewHolder> {

    /**
     * Any value other than 0 gives white rows and leaves divider visibility untouched.
     */
    public int type;//0:我的收徒

    public AHInviteMyApprensTaskAdapter(int layoutResId, List<InviteMyMasterResponseEntity.TaskList> list ,int type) {
        super(layoutResId, list);
        this.type = type;
    }

    /**
     * Sets state 2 so convert draws the inactive background, replaces the button text, then
     * redraws every row; position must be an index inside mData.
     */
    public void markComplete(int position){
        mData.get(position).setComplete_state(2);
        mData.get(position).setBut_txt("已完成");
        notifyDataSetChanged();
    }


    @Override
    public void convert(final BaseViewHolder helper, final InviteMyMasterResponseEntity.TaskList item) {

        if (type ==0){
            helper.setBackgroundColor(R.id.rl_task_parent,mContext.getResources().getColor(R.color.ah_color_f6f7f9));
            // Hides the divider on the last row only: with 3 tasks, position 2 hides it while
            // positions 0 and 1 show it.
            if (helper.getLayoutPosition() == (mData.size() -1)){
                helper.setGone(R.id.v_line,false);
            } else {
                helper.setGone(R.id.v_line,true);
            }
        }else {
            helper.setBackgroundColor(R.id.rl_task_parent,mContext.getResources().getColor(R.color.white));
        }
        // Clicks on tv_go reach the OnItemChildClickListener that the parent adapter sets.
        helper.addOnClickListener(R.id.tv_go);

        helper.setText(R.id.tv_date, item.complete_num);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_say, item.sub_title);
        helper.setText(R.id.apprentice_task_money,item.receive_show_money+"元");

        // A state other than 0, 1 or 2 sets no background, so the button keeps the background it
        // already had.
        switch (item.complete_state){
            case 1:
                //还能做
                helper.setBackgroundRes(R.id.tv_go,R.drawable.ah_shape_apprentice_go);
                break;
            case 2:
            case 0:
                //已完成 and 做不了
                helper.setBackgroundRes(R.id.tv_go,R.drawable.ah_shape_apprentice_go_no);
                break;
            default:
                break;
        }
        helper.setText(R.id.tv_go, item.but_txt);
    }
}
