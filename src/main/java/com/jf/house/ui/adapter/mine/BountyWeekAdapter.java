/*
 * Binds a weekly ranking row and can cap how many rows the list reports. Ranks 1 to 3 show a medal
 * image in the tv_id view and hide the tv_id_2 text. From rank 4 on, the text shows the rank and
 * the image is hidden. Each row also shows the avatar, the nickname and two amounts in yuan.
 */
package com.jf.house.ui.adapter.mine;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.commonlibs.utils.NotNull;
import com.jf.commonlibs.utils.StringUtils;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.MineWeekResponseEntity;

import java.util.List;

public class BountyWeekAdapter extends BaseQuickAdapter<MineWeekResponseEntity.RankList, BaseViewHolder> {

    /**
     * Defaults to 10, so the list shows at most ten ranks unless setMaxCount changes it.
     */
    public int maxCount = 10;

    public BountyWeekAdapter(int layoutResId, List<MineWeekResponseEntity.RankList> data) {
        super(layoutResId, data);
    }

    public void setMaxCount(int count) {
        this.maxCount = count;
    }

    @Override
    public void convert(BaseViewHolder helper, MineWeekResponseEntity.RankList item) {

        // The first three ranks get a medal image, the others show their number
        if (item.getId() == 1) {
            Glide.with(mContext).load(R.mipmap.icon_ding).into((ImageView) helper.getView(R.id.tv_id));
        } else if (item.getId() == 2) {
            Glide.with(mContext).load(R.mipmap.icon_er).into((ImageView) helper.getView(R.id.tv_id));
        } else if (item.getId() == 3) {
            Glide.with(mContext).load(R.mipmap.icon_san).into((ImageView) helper.getView(R.id.tv_id));
        } else {
            helper.setText(R.id.tv_id_2, item.getId() + "");
        }

        // BaseViewHolder.setGone shows the view when passed true and hides it when false, so this
        // block picks which of the two rank views is visible.
        if (item.getId() < 4) {
            helper.setGone(R.id.tv_id, true);
            helper.setGone(R.id.tv_id_2, false);
        } else {
            helper.setGone(R.id.tv_id, false);
            helper.setGone(R.id.tv_id_2, true);
        }

        // The avatar is loaded when present, otherwise the default avatar is shown; a failed load
        // also falls back to the default avatar.
        if (NotNull.isNotNull(item.getAvatar())) {
            Glide.with(mContext).load(item.getAvatar()).error(R.mipmap.user_avatar_default).into((ImageView) helper.getView(R.id.rank_avatar_iv));
        } else {
            Glide.with(mContext).load(R.mipmap.user_avatar_default).into((ImageView) helper.getView(R.id.rank_avatar_iv));
        }

        helper.setText(R.id.tv_name, item.getNick_name());
        helper.setText(R.id.tv_first, StringUtils.getDoubleText(item.getMoney()) + "元");
        helper.setText(R.id.tv_second, StringUtils.getDoubleText(item.getReward_money()) + "元");

    }

    // A positive maxCount caps the number of rows shown
    @Override
    public int getItemCount() {
        // With the default cap of 10, 25 entries report 10 and 6 entries report 6; a cap of 0 or
        // below reports every entry.
        if (maxCount > 0 && maxCount < super.getItemCount()) {
            return maxCount;
        } else {
            return super.getItemCount();
        }
    }
}
