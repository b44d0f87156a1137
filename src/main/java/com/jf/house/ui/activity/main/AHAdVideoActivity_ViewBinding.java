/*
 * Binds the five view fields of AHAdVideoActivity from an inflated view and later clears them. The
 * constructor looks up each id in the source view and assigns it, cast to its field type. Unbind
 * nulls all five fields and works only once per binding.
 */
package com.jf.house.ui.activity.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.commonlibs.widgets.CircleImageView;
import com.jf.house.R;

public class AHAdVideoActivity_ViewBinding implements Unbinder {
    public AHAdVideoActivity target;

    public AHAdVideoActivity_ViewBinding(AHAdVideoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is of another type, so the
        // layout must contain all five ids.
        target.jfAcSplashAdContent = Utils.findRequiredViewAsType(source, R.id.jf_ac_splash_ad_content, "field 'jfAcSplashAdContent'", FrameLayout.class);
        target.jfAcDefAppImage = Utils.findRequiredViewAsType(source, R.id.jf_ac_def_app_image, "field 'jfAcDefAppImage'", CircleImageView.class);
        target.jfAcDefAppName = Utils.findRequiredViewAsType(source, R.id.jf_ac_def_app_name, "field 'jfAcDefAppName'", TextView.class);
        target.jfAcDefAppTips = Utils.findRequiredViewAsType(source, R.id.jf_ac_def_app_tips, "field 'jfAcDefAppTips'", TextView.class);
        target.jfAcDefTopLay = Utils.findRequiredViewAsType(source, R.id.jf_ac_def_top_lay, "field 'jfAcDefTopLay'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AHAdVideoActivity target = this.target;
        // The target is cleared before the fields, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jfAcSplashAdContent = null;
        target.jfAcDefAppImage = null;
        target.jfAcDefAppName = null;
        target.jfAcDefAppTips = null;
        target.jfAcDefTopLay = null;
    }
}
