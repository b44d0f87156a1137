package com.jf.house.ui.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.house.mvp.model.entity.responseEntity.MineConfigResponseEntity;

import java.util.List;

public class MineBBlTaskAdapter extends BaseQuickAdapter<MineConfigResponseEntity, BaseViewHolder> {

    /**
     * This array is indexed by item id minus one, so ids 1 to 7 map to these seven icons in order.
     */
    public int[] iconResIds = new int[]{2131558564, 2131558573, 2131558501,
            2131558446, 2131558618, 2131558554, 2131558555};


    public MineBBlTaskAdapter(int layoutResId, List<MineConfigResponseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MineConfigResponseEntity item) {
        helper.setText(2131297041, item.title);
        int id = item.id;
        // Ids outside 1 to 7 still get their title, but the icon is left untouched and the array
        // is never indexed out of range.
        if (id < 1 || id > 7) {
            return;
        }
        helper.setImageResource(2131297039, iconResIds[id - 1]);
    }
}
