/*
 * Always reports three rows and binds nothing into them; its protected constructor passes layout
 * resource 0 to the base adapter.
 */
package com.jf.house.ui.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.news.model.EmptyNewsItem;

public class BountyWeekGridAdapter extends BaseQuickAdapter<EmptyNewsItem, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, EmptyNewsItem item) {

    }

    @Override
    public int getItemCount() {
        return 3;
    }

    protected BountyWeekGridAdapter() {
        super(0);
    }
}
