/*
 * Adapts the game SDK's IImageLoader to Glide. Each call starts a Glide request that shows the
 * placeholder resource until the url's image is loaded into the view.
 */
package com.jf.commonlibs.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.game.sdk.IImageLoader;

/**
 * Loads the mini-game SDK's images with Glide.
 */
public class CmGameImageLoader implements IImageLoader {
    @Override
    public void loadImage(Context context, String url, ImageView view, int placeholderResId) {
        Glide.with(context).load(url).placeholder(placeholderResId).into(view);
    }
}
