/*
 * Looks up the game list's ListView and SwipeRefreshLayout and assigns them to the fragment.
 * unbind nulls both fields and throws if it is called again.
 */
package com.jf.house.ui.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.house.R;

public class AHNewGameListFragment_ViewBinding implements Unbinder {
  public AHNewGameListFragment target;

  public AHNewGameListFragment_ViewBinding(AHNewGameListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or if the view is not of
    // the given class.
    target.lvGameList = Utils.findRequiredViewAsType(source, R.id.lv_game_list, "field 'lvGameList'", ListView.class);
    target.srRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'srRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AHNewGameListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvGameList = null;
    target.srRefresh = null;
  }
}
