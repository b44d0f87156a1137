/*
 * Shows a list of games to take part in, which MakeMoneyPresenter loads. initViews sets up the
 * refresh layout, creates the presenter, registers this fragment as its game-list view and
 * requests the list. The presenter answers through onPartakeLoaded, which either fills the list
 * and wires item taps to a web-page activity or shows the empty tip. The view tree is inflated
 * once and cached in rootView. A pull-to-refresh only stops the spinner; refreshGameList is the
 * method that reloads.
 */
package com.jf.house.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jf.commonlibs.utils.NotNull;
import com.jf.commonlibs.widgets.ScrollListView;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.makemoney.GameInfoEntity;
import com.jf.house.mvp.model.entity.responseEntity.GameListResponseEntity;
import com.jf.house.mvp.presenter.makemoney.MakeMoneyPresenter;
import com.jf.house.ui.activity.AHH5DuoYouWebInfoActivity;
import com.jf.house.ui.activity.AHH5WebInfoActivity;
import com.jf.house.ui.adapter.main.AHMainPartakeListAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import app.ui.base.BaseFragment;

import java.util.List;

public class AHPartakeGameFragment extends BaseFragment implements MakeMoneyPresenter.GameListView,
    SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.lv_list)
  public ScrollListView          lvList;
  @BindView(R.id.all_empty_tip)
  public AutoLinearLayout        allEmptyTip;
  @BindView(R.id.all_line)
  public AutoLinearLayout        allLine;
  @BindView(R.id.sv_layout)
  public SwipeRefreshLayout      svLayout;
  public    View          rootView;
  public    MakeMoneyPresenter presenter;

  @Override public void onRefresh() {
    // Stops the indicator without asking the presenter for new data.
    if (svLayout != null) {
      svLayout.setRefreshing(false);
    }
  }

  @Override
  public void onGameListLoaded(GameListResponseEntity gameListResponseEntity) {

  }

  @Override
  public void onGameListError() {

  }

  @Override
  public void refreshGameList() {
    //游戏刷新
    presenter.loadPartakeList();
  }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates once with no parent; later calls return the same cached view tree.
    if (rootView == null) {
      rootView = LayoutInflater.from(getContext()).inflate(R.layout.am_fragment_partake_game, null);
    }
    return rootView;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    svLayout.setColorSchemeColors(ContextCompat.getColor( getContext(),
        R.color.app_main));
    svLayout.setOnRefreshListener(this);
    // The presenter is created and given this view before the first load, so its callbacks have a
    // target.
    presenter = new MakeMoneyPresenter(getContext());
    presenter.setGameListView(this);
    presenter.loadPartakeList();
  }

  @Override
  public void onPartakeLoaded(final List<GameInfoEntity> list) {
    // The indicator is stopped on both the filled and the empty outcome.
    if (svLayout != null) {
      svLayout.setRefreshing(false);
    }
    // A null list and an empty list both take the empty-tip branch.
    if (NotNull.isNotNull(list) && list.size() > 0) {
      lvList.setAdapter(new AHMainPartakeListAdapter(getContext(), list));
      lvList.setSelector(new ColorDrawable(Color.TRANSPARENT));
      lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
          // The adapter is built from this same captured list, so a tapped row's position indexes
          // the matching entity.
          GameInfoEntity infoEntity = list.get(position);
          Intent intent;
          // A source of 0 opens AHH5WebInfoActivity; any other value, such as 1, opens
          // AHH5DuoYouWebInfoActivity.
          if (infoEntity.getSource() == 0) {
            intent = new Intent(getContext(), AHH5WebInfoActivity.class);
          } else {
            intent = new Intent(getContext(), AHH5DuoYouWebInfoActivity.class);
          }
          // Both activities get the same two extras, the ad link under "url" and the ad id under
          // "adid".
          intent.putExtra("url", infoEntity.getAdlink());
          intent.putExtra("adid", infoEntity.getAdid());
          startActivity(intent);
        }
      });
      allEmptyTip.setVisibility(View.GONE);
      allLine.setVisibility(View.VISIBLE);
      lvList.setVisibility(View.VISIBLE);
    } else {
      allEmptyTip.setVisibility(View.VISIBLE);
      allLine.setVisibility(View.GONE);
      lvList.setVisibility(View.GONE);
    }
  }
}
