/*
 * Binds one punch record per row, putting the day, the status and the money text into three text
 * views of the row layout.
 */
package com.jf.house.ui.adapter.punch;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.PunchMyRecordResponseEntity;

import java.util.List;

public class PunchRecordAdapter extends BaseQuickAdapter<PunchMyRecordResponseEntity.PunchData,BaseViewHolder> {
    public PunchRecordAdapter(int layoutResId, List<PunchMyRecordResponseEntity.PunchData> data) {
        super(layoutResId,data);
    }

    @Override
    public void convert(BaseViewHolder helper, PunchMyRecordResponseEntity.PunchData item) {
        helper.setText(R.id.punch_record_date,item.day);
                // Status goes through Html.fromHtml, so any markup in it shows as styled text
                // rather than literal tags.
                helper.setText(R.id.punch_group_num_status, Html.fromHtml(item.status));
        helper.setText(R.id.punch_new_status, item.show_money);
    }
}
