/*
 * Binds one balance entry: its signed amount, its source text and its time.
 */
package com.jf.house.ui.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.commonlibs.utils.StringUtils;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.MineBalanceResponseEntity;

import java.util.List;

public class BalanceDetailItemAdapter extends BaseQuickAdapter<MineBalanceResponseEntity.MineBalanceItem, BaseViewHolder> {

    public BalanceDetailItemAdapter(int layoutResId, List<MineBalanceResponseEntity.MineBalanceItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MineBalanceResponseEntity.MineBalanceItem item) {
        // money_type 1 is cash, anything else is shown as whole coins
        helper.setText(R.id.mine_balance_detail_day_item_source_tv, item.getMoney() >= 0 ?
                item.money_type == 1 ? "+" + StringUtils.getDoubleText(item.getMoney()) + "元" : "+" + (int) item.getMoney() + "金币"
                : item.money_type == 1 ? StringUtils.getDoubleText(item.getMoney()) + "元" : (int) item.getMoney() + "金币");

        helper.setText(R.id.mine_balance_detail_day_item_desc_tv, item.getSource());
        helper.setText(R.id.mine_balance_detail_day_item_time_tv, item.getTime());
    }
}
