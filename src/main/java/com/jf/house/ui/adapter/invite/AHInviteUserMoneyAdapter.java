/*
 * Renders a ranking list. The first three rows show medal images and later rows show their rank
 * number. Every row shows an avatar, nickname, uid and an HTML-formatted money text.
 */
package com.jf.house.ui.adapter.invite;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.commonlibs.utils.GlideLoadUtils;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.InviteHomeResponseEntity;

import java.util.List;

/**
 * 淘金达人榜单adapter
 */
public class AHInviteUserMoneyAdapter extends BaseQuickAdapter<InviteHomeResponseEntity.RewardList, BaseViewHolder> {

    public AHInviteUserMoneyAdapter(int layoutResId, List<InviteHomeResponseEntity.RewardList> list) {
        super(layoutResId, list);
    }

    @Override
    public void convert(final BaseViewHolder helper, final InviteHomeResponseEntity.RewardList item) {

        ImageView ivHeadTitle = helper.getView(R.id.iv_head_title);
        // Layout positions 0, 1 and 2 get the first, second and third images; any later position
        // shows position + 1, so position 3 reads "4".
        if (helper.getLayoutPosition() == 0){
            ivHeadTitle.setImageResource(R.mipmap.ah_rank_first);
        }else if (helper.getLayoutPosition() == 1){
            ivHeadTitle.setImageResource(R.mipmap.ah_rank_second);
        }else if (helper.getLayoutPosition() == 2){
            ivHeadTitle.setImageResource(R.mipmap.ah_rank_third);
        }else {
            helper.setText(R.id.tv_ranking,""+(helper.getLayoutPosition() +1));
        }
        // Visibility is set apart from the content above, so a recycled holder switches cleanly
        // between the medal image and the rank number.
        if (helper.getLayoutPosition() >2){
            helper.setGone(R.id.iv_head_title,false);
            helper.setGone(R.id.tv_ranking,true);
        }else {
            helper.setGone(R.id.iv_head_title,true);
            helper.setGone(R.id.tv_ranking,false);
        }


        GlideLoadUtils.getInstance().glideLoad(mContext,item.avatar,(ImageView)helper.getView(R.id.iv_layout_invite_user_head));
        helper.setText(R.id.tv_layout_invite_user_name, item.nickname);
        helper.setText(R.id.tv_layout_invite_user_num,"ID:" + item.uid);
        TextView tvMoney = helper.getView(R.id.tv_layout_invite_user_num_money);
        // showmoney is parsed as HTML, so markup inside it is rendered instead of shown as raw
        // text.
        tvMoney.setText(Html.fromHtml(item.showmoney));
    }
}
