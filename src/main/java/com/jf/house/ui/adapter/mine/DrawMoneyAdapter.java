/*
 * Binds each NewsItem into a row that holds two alternative views, mine_draw_money_rb and
 * mine_draw_money_et, and shows exactly one of them.
 */
package com.jf.house.ui.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.house.R;

import app.news.model.NewsItem;

import java.util.List;

public class DrawMoneyAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {

    public DrawMoneyAdapter(int layoutResId, List<NewsItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItem item) {
        // An id of 0 shows the rb view with the item's title and hides the et view; any other id
        // shows only the et view. isRead picks the checked background over the plain one.
        if (item.getId() == 0) {
            helper.setGone(R.id.mine_draw_money_rb, true);
            helper.setGone(R.id.mine_draw_money_et, false);
            helper.setText(R.id.mine_draw_money_rb, item.getTitle());
            helper.setBackgroundRes(R.id.mine_draw_money_rb, item.isRead() ? R.drawable.main_draw_money_checked_un_bg : R.drawable.main_draw_money_un_bg);
        } else {
            helper.setGone(R.id.mine_draw_money_et, true);
            helper.setGone(R.id.mine_draw_money_rb, false);
        }
    }
}
