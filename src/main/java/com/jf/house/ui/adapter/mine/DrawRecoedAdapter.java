/*
 * Binds one record entry: the account, the amount after the yuan sign, the time and the status
 * message. The message color is chosen by status, and a bottom divider appears on every row except
 * the last.
 */
package com.jf.house.ui.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.commonlibs.utils.StringUtils;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.MineRecordResponseEntity;

import java.util.List;

public class DrawRecoedAdapter extends BaseQuickAdapter<MineRecordResponseEntity.RecordDetail, BaseViewHolder> {

    public DrawRecoedAdapter(int layoutResId, List<MineRecordResponseEntity.RecordDetail> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MineRecordResponseEntity.RecordDetail item) {
        helper.setText(R.id.mine_draw_record_item_desc_tv, item.account);
        helper.setText(R.id.mine_draw_record_item_title_tv, "¥" + StringUtils.getDoubleText(item.amount));
        helper.setText(R.id.mine_draw_record_item_time_tv, item.time);
        // Status 1 or 3 gets the orange color; every other status, including 0, gets mine_red_bg.
        helper.setTextColor(R.id.mine_draw_record_item_state_tv, item.status != 1 && item.status != 3
                ? mContext.getResources().getColor(R.color.mine_red_bg) : mContext.getResources().getColor(R.color.orange));
        helper.setText(R.id.mine_draw_record_item_state_tv, item.message);
        // setGone shows the divider when passed true, so it is hidden only on the row at the last
        // position of mData.
        helper.setGone(R.id.record_item_bottom_gu_vu, helper.getLayoutPosition() != mData.size() - 1);
    }
}
