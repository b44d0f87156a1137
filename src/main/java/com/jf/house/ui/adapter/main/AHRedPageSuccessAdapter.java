/*
 * Lists the reward cards of a reward response, one row per RweardCard, through BaseQuickAdapter's
 * convert. Each row shows the amount after a yuan sign, the name and the description.
 */
package com.jf.house.ui.adapter.main;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.WXRewardResponseEntity;

import java.util.List;

public class AHRedPageSuccessAdapter extends BaseQuickAdapter<WXRewardResponseEntity.RweardCard, BaseViewHolder> {
    public AHRedPageSuccessAdapter(int layoutResId, List<WXRewardResponseEntity.RweardCard> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WXRewardResponseEntity.RweardCard item) {
        // The amount is appended as is, with no StringUtils.getPrice formatting, unlike the reward
        // card list.
        helper.setText(R.id.red_success_money, "¥" + item.amount);
        helper.setText(R.id.red_success_name, item.name);
        helper.setText(R.id.red_success_desc, item.desc);
        // selected so that the description can scroll as a marquee
        ((TextView) helper.getView(R.id.red_success_desc)).setSelected(true);
    }
}
