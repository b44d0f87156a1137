/*
 * createView builds the single ImageView that this holder keeps, and UpdateUI sets a drawable
 * resource id on it, so createView must run before UpdateUI.
 */
package com.jf.commonlibs.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * Banner page showing a local image resource, stretched to the page.
 */
public class LocalImageHolderView implements Holder<Integer> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        // data is a drawable resource id, unboxed here.
        imageView.setImageResource(data);
    }
}
