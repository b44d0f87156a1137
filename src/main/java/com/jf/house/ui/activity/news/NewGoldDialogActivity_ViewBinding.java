/*
 * Binds the activity's annotated view fields to views in the layout by id and routes clicks on the
 * double and close buttons to onViewClicked. The constructor fills the fields; unbind clears them
 * and removes both click listeners, and it may run only once.
 */
package com.jf.house.ui.activity.news;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.house.R;

public class NewGoldDialogActivity_ViewBinding implements Unbinder {
    public NewGoldDialogActivity target;

    /**
     * Kept so that unbind can detach the click listeners from the same views later.
     */
    public View doubleBtnView;
    public View closeBtnView;

    public NewGoldDialogActivity_ViewBinding(NewGoldDialogActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers fail with an exception if the id is missing or the view has the
        // wrong type; the description string names the field in that error.
        target.jfNewGoldAmount = Utils.findRequiredViewAsType(source, R.id.jf_new_gold_amount, "field 'jfNewGoldAmount'", TextView.class);
        target.jfNewGoldSteps = Utils.findRequiredViewAsType(source, R.id.jf_new_gold_steps, "field 'jfNewGoldSteps'", TextView.class);
        view = Utils.findRequiredView(source, R.id.jf_new_gold_double_btn, "field 'jfNewGoldDoubleBtn' and method 'onViewClicked'");
        target.jfNewGoldDoubleBtn = Utils.castView(view, R.id.jf_new_gold_double_btn, "field 'jfNewGoldDoubleBtn'", TextView.class);
        doubleBtnView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jf_new_gold_close_btn, "field 'jfNewGoldCloseBtn' and method 'onViewClicked'");
        target.jfNewGoldCloseBtn = Utils.castView(view, R.id.jf_new_gold_close_btn, "field 'jfNewGoldCloseBtn'", TextView.class);
        closeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.jfNewGoldTitleImage = Utils.findRequiredViewAsType(source, R.id.jf_new_gold_title_image, "field 'jfNewGoldTitleImage'", ImageView.class);
        target.jfNewGoldAdLayout = Utils.findRequiredViewAsType(source, R.id.jf_new_gold_ad_layout, "field 'jfNewGoldAdLayout'", FrameLayout.class);
        target.jfNewGoldAdPro = Utils.findRequiredViewAsType(source, R.id.jf_new_gold_ad_pro, "field 'jfNewGoldAdPro'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        NewGoldDialogActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jfNewGoldAmount = null;
        target.jfNewGoldSteps = null;
        target.jfNewGoldDoubleBtn = null;
        target.jfNewGoldCloseBtn = null;
        target.jfNewGoldTitleImage = null;
        target.jfNewGoldAdLayout = null;
        target.jfNewGoldAdPro = null;

        doubleBtnView.setOnClickListener(null);
        doubleBtnView = null;
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
    }
}
