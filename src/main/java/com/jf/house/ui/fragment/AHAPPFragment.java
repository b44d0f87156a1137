/*
 * Tab fragment holding a grid, a pull-to-refresh layout and an empty-state view, which the
 * matching ViewBinding class fills.
 */
package com.jf.house.ui.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jf.commonlibs.widgets.ScrollGridView;
import com.jf.house.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.ui.base.BaseFragment;

public class AHAPPFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.gv_layout)
    public ScrollGridView gvLayout;
    @BindView(R.id.sr_refresh)
    public SwipeRefreshLayout svLayout;
    @BindView(R.id.all_empty_tip)
    public AutoLinearLayout allEmptyTip;

    /**
     * Empty, so a refresh delivered to this listener does nothing.
     */
    @Override public void onRefresh() { }

}
