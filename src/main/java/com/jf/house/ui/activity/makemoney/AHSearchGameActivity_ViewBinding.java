/*
 * Connects AHSearchGameActivity's bound fields and click method to views under a layout root. The
 * constructor finds each required view by id, casts it to the field's type, and routes the three
 * clickable views through a DebouncingOnClickListener to target.onClick. unbind reverses this; a
 * second call throws.
 */
package com.jf.house.ui.activity.makemoney;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.commonlibs.widgets.FlowLayout;
import com.jf.commonlibs.widgets.ScrollListView;
import com.jf.house.R;

/**
 * @function:搜索游戏Activity的视图绑定
 */

public class AHSearchGameActivity_ViewBinding implements Unbinder {
    /**
     * findRequiredView and findRequiredViewAsType throw with the quoted description when an id is
     * missing or of the wrong type, so a bad layout fails here rather than later.
     */
    public AHSearchGameActivity_ViewBinding(final AHSearchGameActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Clickable views are kept in their own fields so unbind can still detach their listeners
        // after the target fields are nulled.
        viewIvBack = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding to the
        // activity's single onClick, which then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onClick'");
        target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
        viewIvDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        viewTvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.svList = Utils.findRequiredViewAsType(source, R.id.sv_list, "field 'svList'", ScrollListView.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    }

    @Override
    public void unbind() {
        AHSearchGameActivity target = this.target;
        // Clearing target first turns a second unbind into an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.etSearch = null;
        target.ivDel = null;
        target.tvSearch = null;
        target.svList = null;
        target.flowLayout = null;
        target.ivEmpty = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvDel.setOnClickListener(null);
        viewIvDel = null;
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
    }

    private AHSearchGameActivity target;
    private View viewIvBack;
    private View viewIvDel;
    private View viewTvSearch;
}
