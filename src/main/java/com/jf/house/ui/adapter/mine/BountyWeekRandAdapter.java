/*
 * Binds each RandReWard entry's title and reward money to two text views of the row layout passed
 * at construction.
 */
package com.jf.house.ui.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.MineWeekResponseEntity;

import java.util.List;

public class BountyWeekRandAdapter extends BaseQuickAdapter<MineWeekResponseEntity.RandReWard, BaseViewHolder> {

    public BountyWeekRandAdapter(int layoutResId, List<MineWeekResponseEntity.RandReWard> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MineWeekResponseEntity.RandReWard item) {

        helper.setText(R.id.tv_rand_title, item.getTitle());
        // The reward money is set as given, with no formatting or unit added.
        helper.setText(R.id.tv_moeny, item.getReward_money());
    }
}
