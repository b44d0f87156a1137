/*
 * A fragment that holds a list, an empty-state tip, a line layout and a pull-to-refresh layout,
 * all filled by its binding class.
 */
package com.jf.house.ui.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jf.commonlibs.widgets.ScrollListView;
import com.jf.house.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.ui.base.BaseFragment;

public class AHPartakeAppFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.lv_list)
  public ScrollListView lvList;
  @BindView(R.id.all_empty_tip)
  public AutoLinearLayout allEmptyTip;
  @BindView(R.id.all_line)
  public AutoLinearLayout allLine;
  @BindView(R.id.sr_refresh)
  public SwipeRefreshLayout svLayout;

  /**
   * This is empty, so a pull gesture triggers no reload here.
   */
  @Override public void onRefresh() {

  }
}
