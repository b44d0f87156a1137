package com.jf.commonlibs.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide loads that are skipped once the activity is finishing or destroyed (Glide rejects those).
 */
public class GlideLoadUtils {
    private static final GlideLoadUtils INSTANCE = new GlideLoadUtils();

    public static GlideLoadUtils getInstance() {
        return INSTANCE;
    }

    public void glideLoad(Context context, String url, ImageView imageView) {
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) return;
        Glide.with(context).load(url).into(imageView);
    }
}
