/*
 * Shows a strip of invited-user avatars in which slots without a uid show a fixed invite image.
 * The first row can also reveal an info panel.
 */
package com.jf.house.ui.adapter.invite;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.invite.InviteNewMainEntity;

import java.util.List;

public class AHNewInviteUserAdapter extends BaseQuickAdapter<InviteNewMainEntity.Groups, BaseViewHolder> {

    public boolean showHeader = false;

    public AHNewInviteUserAdapter(int layoutResId, List<InviteNewMainEntity.Groups> list) {
        super(layoutResId, list);
    }

    @Override
    public void convert(final BaseViewHolder helper, final InviteNewMainEntity.Groups item) {
        RequestBuilder<Drawable> requestBuilder = null;
        // Row 0 and any row with a non-zero uid load the avatar, with mipmap five as the error
        // image; other rows whose uid is 0 show ah_invite.
        if (helper.getLayoutPosition() ==0||item.uid !=0){
            requestBuilder = Glide.with(mContext).load(item.avatar).error(R.mipmap.five);
        }else {
            requestBuilder = Glide.with(mContext).load(R.mipmap.ah_invite);
        }
        requestBuilder.into(((ImageView)helper.getView(R.id.new_invite_user_avatar)));
        // The info panel is visible only on row 0, and only while showHeader is true.
        helper.setVisible(R.id.rl_invite_info,helper.getLayoutPosition() ==0&&showHeader);
    }

    /**
     * Does not notify the adapter, so the new value takes effect only when rows are next bound.
     */
    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }
}
