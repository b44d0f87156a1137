/*
 * Fills each row of a received red packet list from a ReceiveList entry; BaseQuickAdapter calls
 * convert once for every row it binds. The avatar is loaded with Glide, with a default head image
 * on error, and the nickname, date and money are written as plain text.
 */
package com.jf.house.ui.adapter.main;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.commonlibs.utils.NotNull;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.WXTaskResponseEntity;

import java.util.List;

public class AHRedPageAdapter extends BaseQuickAdapter<WXTaskResponseEntity.ReceiveList, BaseViewHolder> {
    public AHRedPageAdapter(int layoutResId, List<WXTaskResponseEntity.ReceiveList> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WXTaskResponseEntity.ReceiveList item) {
        // When NotNull rejects the avatar, a null load still goes through Glide. The default image
        // then replaces whatever picture a recycled row held, instead of leaving an earlier user's
        // avatar.
        if (NotNull.isNotNull(item.avatar)){
            Glide.with(mContext)
                    .load(item.avatar)
                    .error(R.mipmap.jf_touxiang)
                    .into((ImageView) helper.getView(R.id.redpage_item_avatar));

        } else {
            Glide.with(mContext)
                    .load((String) null)
                    .error(R.mipmap.jf_touxiang)
                    .into((ImageView) helper.getView(R.id.redpage_item_avatar));
        }
        helper.setText(R.id.redpage_item_nick, item.nick_name);
        helper.setText(R.id.redpage_item_time, item.date);
        helper.setText(R.id.redpage_item_money, item.money);

    }
}
