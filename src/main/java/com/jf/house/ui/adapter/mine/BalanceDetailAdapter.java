/*
 * Binds one day of balance history: the day's date, its signed total in yuan, and a nested list of
 * that day's entries shown by BalanceDetailItemAdapter. Each bind builds a new inner adapter and a
 * new layout manager for the row's RecyclerView.
 */
package com.jf.house.ui.adapter.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.commonlibs.utils.StringUtils;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.MineBalanceResponseEntity;

import java.util.ArrayList;
import java.util.List;

public class BalanceDetailAdapter extends BaseQuickAdapter<MineBalanceResponseEntity.MineBalanceDay, BaseViewHolder> {

    public BalanceDetailAdapter(int layoutResId, List<MineBalanceResponseEntity.MineBalanceDay> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MineBalanceResponseEntity.MineBalanceDay item) {
        helper.setText(R.id.mine_balance_detail_day_time_tv, item.getDate());
        // A total of zero or more gets a leading plus, so zero reads as a plus before the
        // formatted zero; negative totals get no added sign.
        helper.setText(R.id.mine_balance_detail_day_money_tv, (item.getTotal() >= 0 ? "+" : "") + StringUtils.getDoubleText(item.getTotal()) + "元");
        RecyclerView recyclerView = helper.getView(R.id.mine_balance_detail_item_rv);
        List<MineBalanceResponseEntity.MineBalanceItem> items = new ArrayList<>();
        // The rows are copied into a new list before they reach the inner adapter; getRow must not
        // return null, since addAll throws on a null collection.
        items.addAll(item.getRow());
        BalanceDetailItemAdapter itemAdapter = new BalanceDetailItemAdapter(R.layout.item_mine_balance_detail_item, items);
        // The nested list is shown in full inside the outer list, so it does not scroll itself
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(itemAdapter);
    }

}
