/*
 * Binds rows of a menu list, setting each row's title and picking its icon from iconResIds by the
 * row's id.
 */
package com.jf.house.ui.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.MineConfigResponseEntity;

import java.util.List;

public class MineBBlTaskAdapter extends BaseQuickAdapter<MineConfigResponseEntity, BaseViewHolder> {

    public int[] iconResIds = new int[]{R.mipmap.jf_shouyimingxi_c, R.mipmap.jf_tixianjilu_c, R.mipmap.jf_jianglika_c,
            R.mipmap.jf_dakatiaozhand_c, R.mipmap.jf_yaoqinghaoyoud_c, R.mipmap.jf_shentishuju_c, R.mipmap.jf_shezhi_c};


    public MineBBlTaskAdapter(int layoutResId, List<MineConfigResponseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MineConfigResponseEntity item) {
        helper.setText(R.id.task_title, item.title);
        int id = item.id;
        // Ids 1 to 7 map to array indexes 0 to 6 (id 3 uses iconResIds[2]); any other id returns
        // early, leaving the icon view as it was.
        if (id < 1 || id > 7) {
            return;
        }
        helper.setImageResource(R.id.task_icon, iconResIds[id - 1]);
    }
}
