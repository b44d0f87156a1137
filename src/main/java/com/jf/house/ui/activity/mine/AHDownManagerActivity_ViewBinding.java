/*
 * Binds the download manager screen's views into an AHDownManagerActivity. Only the banner image
 * gets a debouncing click listener, which forwards to the no-argument onViewClicked(). unbind()
 * clears the fields and that listener, and throws if the binding was already cleared.
 */
package com.jf.house.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.house.R;

public class AHDownManagerActivity_ViewBinding implements Unbinder {
    public AHDownManagerActivity target;

    /**
     * Held only so unbind() can remove the banner's click listener, which captures the target.
     */
    public View viewBanners;

    public AHDownManagerActivity_ViewBinding(final AHDownManagerActivity target, View source) {
        this.target = target;

        View view;
        // These required lookups throw when the layout lacks an id or it holds a view of another
        // type.
        target.jfToolbarTitle = Utils.findRequiredViewAsType(source, R.id.jf_toolbar_title, "field 'jfToolbarTitle'", TextView.class);
        target.jfAcDownloadNoHistory = Utils.findRequiredViewAsType(source, R.id.jf_ac_download_no_history, "field 'jfAcDownloadNoHistory'", LinearLayout.class);
        target.jfAcDownloadHistoryRecycle = Utils.findRequiredViewAsType(source, R.id.jf_ac_download_history_recycle, "field 'jfAcDownloadHistoryRecycle'", RecyclerView.class);
        target.jfAcDownloadHistoryFavorite = Utils.findRequiredViewAsType(source, R.id.jf_ac_download_history_favorite, "field 'jfAcDownloadHistoryFavorite'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.jf_ac_download_banners, "field 'jfAcDownloadBanners' and method 'onViewClicked'");
        target.jfAcDownloadBanners = Utils.castView(view, R.id.jf_ac_download_banners, "field 'jfAcDownloadBanners'", ImageView.class);
        viewBanners = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AHDownManagerActivity target = this.target;
        // Nulling target right after the check makes a repeated unbind() throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jfToolbarTitle = null;
        target.jfAcDownloadNoHistory = null;
        target.jfAcDownloadHistoryRecycle = null;
        target.jfAcDownloadHistoryFavorite = null;
        target.jfAcDownloadBanners = null;

        viewBanners.setOnClickListener(null);
        viewBanners = null;
    }
}
