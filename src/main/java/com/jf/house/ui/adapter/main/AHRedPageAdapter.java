package com.jf.house.ui.adapter.main;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.commonlibs.utils.NotNull;
import com.jf.house.mvp.model.entity.responseEntity.WXTaskResponseEntity;

import java.util.List;

/**
 * convert fills one row from a ReceiveList item; the layout id comes from the caller.
 */
public class AHRedPageAdapter extends BaseQuickAdapter<WXTaskResponseEntity.ReceiveList, BaseViewHolder> {
    public AHRedPageAdapter(int layoutResId, List<WXTaskResponseEntity.ReceiveList> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WXTaskResponseEntity.ReceiveList item) {
        // The avatar is loaded only when present; if the load fails, the error image is shown
        // instead.
        if (NotNull.isNotNull(item.avatar)){
            Glide.with(mContext)
                    .load(item.avatar)
                    .error(2131558574)
                    .into((ImageView) helper.getView(2131297198));

        } else {
            Glide.with(mContext)
                    .load((String) null)
                    .error(2131558574)
                    .into((ImageView) helper.getView(2131297198));
        }
        helper.setText(2131297200, item.nick_name);
        helper.setText(2131297201, item.date);
        helper.setText(2131297199, item.money);

    }
}
