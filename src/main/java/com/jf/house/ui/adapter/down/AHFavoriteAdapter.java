/*
 * Shows at most 15 game entries, each with a rounded-corner icon, title, money text and short
 * description.
 */
package com.jf.house.ui.adapter.down;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.commonlibs.utils.NotNull;
import com.jf.commonlibs.utils.ScreenUtils;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.makemoney.GameInfoEntity;

import com.bumptech.glide.Glide;

import java.util.List;

public class AHFavoriteAdapter extends BaseQuickAdapter<GameInfoEntity, BaseViewHolder> {


    public AHFavoriteAdapter(int layoutResId, List<GameInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GameInfoEntity item) {
        // 加载网络图片
        if (NotNull.isNotNull(item.getImgurl())){
            // The corner radius is 15 dp, converted to pixels for the current screen density.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dipToPixels(mContext,15)));
            Glide.with(mContext).load(item.getImgurl()).apply(options).into((ImageView) helper.getView(R.id.item_task_icon));
        }

        helper.setText(R.id.tv_favorite_title, item.getAdname());
        helper.setText(R.id.tv_favorite_money, item.getShowmoney());
        helper.setText(R.id.tv_favorite_say, item.getFirst_des());
    }

    @Override
    public int getItemCount() {
        // Caps the row count at 15 whatever the data size: 20 entries give 15 rows and 7 entries
        // give 7.
        if (mData.size()>15){//最多只显示15条
            return 15;
        }
        return mData.size();
    }
}
