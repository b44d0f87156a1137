/*
 * Lists invite reward tiers, each showing its level, a formatted "+amount元" reward and a remark.
 */
package com.jf.house.ui.adapter.invite;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.commonlibs.utils.StringUtils;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.InviteHomeResponseEntity;

import java.util.List;

/**
 * 邀请奖励adapter
 */
public class AHInviteRewardAdapter extends BaseQuickAdapter<InviteHomeResponseEntity.RuleInviteBase, BaseViewHolder> {

    public AHInviteRewardAdapter(int layoutResId, List<InviteHomeResponseEntity.RuleInviteBase> list) {
        super(layoutResId, list);
    }

    @Override
    public void convert(final BaseViewHolder helper, final InviteHomeResponseEntity.RuleInviteBase item) {

        // Clicks on rl_reward_parent reach the adapter's OnItemChildClickListener.
        helper.addOnClickListener(R.id.rl_reward_parent);

        // Appending "" turns level into text, so the CharSequence setText is used rather than an
        // overload that takes a string resource id.
        helper.setText(R.id.tv_level, item.level+"");
        helper.setText(R.id.invite_reward_amount, "+"+ StringUtils.getDoubleText(item.amount)+"元");
        helper.setText(R.id.invite_reward_remark, item.remark);
    }
}
