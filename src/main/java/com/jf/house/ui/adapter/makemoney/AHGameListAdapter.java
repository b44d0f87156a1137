/*
 * Shows a list of GameInfoEntity rows in a BaseAdapter, one item_game_item row per entity. getView
 * reuses a recycled row when one is passed in, keeping its ViewHolder in the view's tag. It then
 * fills the icon, name, money and description from the entity. The tagVisible flag is fixed at
 * construction and shows or hides the tag label on every row alike.
 */
package com.jf.house.ui.adapter.makemoney;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jf.commonlibs.utils.NotNull;
import com.jf.commonlibs.utils.ScreenUtils;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.makemoney.GameInfoEntity;

import com.bumptech.glide.Glide;

import java.util.List;

public class AHGameListAdapter extends BaseAdapter {
    public boolean tagVisible = false;

    public List<GameInfoEntity> entities;
    public Context context;

    public AHGameListAdapter(Context context, List<GameInfoEntity> entities, boolean tagVisible) {
        this.entities = entities;
        this.context = context;
        this.tagVisible = tagVisible;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed as an Integer, not the entity at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        GameInfoEntity entity = entities.get(i);
        ViewHolder holder = null;
        // A fresh row is inflated and its holder bound only when no recycled view is offered; the
        // holder is kept in the tag so later reuse skips the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_game_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (NotNull.isNotNull(entity.getImgurl())) {
            // Corners are rounded by 15 dp, converted to pixels for the current screen density.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dipToPixels(context, 15)));
            Glide.with(context).load(entity.getImgurl()).apply(options).into(holder.ivIcon);
        } else {
            // Clearing cancels any load still pending on a recycled row, so an older image cannot
            // land on top of the placeholder.
            Glide.with(context).clear(holder.ivIcon);
            holder.ivIcon.setImageResource(R.drawable.ph_image);
        }
        holder.tvAppName.setText(entity.getAdname());
        holder.tvAppMoney.setText(entity.getShowmoney());
        holder.tvDesc.setText(entity.getFirst_des());
        holder.tvTag.setVisibility(tagVisible ? View.VISIBLE : View.GONE);
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.iv_icon)
        public ImageView ivIcon;
        @BindView(R.id.tv_app_name)
        public TextView tvAppName;
        @BindView(R.id.tv_app_money)
        public TextView tvAppMoney;
        @BindView(R.id.tv_desc)
        public TextView tvDesc;
        @BindView(R.id.tv_tag)
        public TextView tvTag;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
