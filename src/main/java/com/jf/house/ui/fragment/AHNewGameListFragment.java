/*
 * Lists the games of one type, taken from the "game_type" argument and loaded through
 * MakeMoneyPresenter. Pull-to-refresh reloads the same type. The presenter answers in
 * onGameListLoaded, which replaces the rows, rebuilds the adapter and posts any roll ads on the
 * "roll_ads" event-bus tag. Tapping a game opens a web page activity chosen by the game's source.
 */
package com.jf.house.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import androidx.core.content.ContextCompat;

import com.jf.commonlibs.utils.NotNull;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.makemoney.GameInfoEntity;
import com.jf.house.mvp.model.entity.responseEntity.GameListResponseEntity;
import com.jf.house.mvp.presenter.makemoney.MakeMoneyPresenter;
import com.jf.house.ui.activity.AHH5DuoYouWebInfoActivity;
import com.jf.house.ui.activity.AHH5WebInfoActivity;
import com.jf.house.ui.adapter.makemoney.AHGameListAdapter;

import app.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class AHNewGameListFragment extends BaseFragment implements MakeMoneyPresenter.GameListView {

    @BindView(R.id.lv_game_list)
    public ListView lvGameList;
    @BindView(R.id.sr_refresh)
    public SwipeRefreshLayout srRefresh;
    public String gameType;
    public MakeMoneyPresenter presenter;
    public List<GameInfoEntity> gameList;
    public AHGameListAdapter adapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters on the layout's root are not applied.
        return inflater.inflate(R.layout.jf_fragment_game_list, null);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Requires arguments containing "game_type", as AHNewMakeMoneyFragment.setupViewPager
        // supplies; with no arguments this throws.
        gameType = getArguments().getString("game_type");
        gameList = new ArrayList<>();
        setupRefresh();
        presenter = new MakeMoneyPresenter(getActivity());
        presenter.setGameListView(this);
        // Initial load. Later loads come only from the refresh listener.
        presenter.loadGameList(gameType);
    }

    public final void setupRefresh() {
        srRefresh.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.jf_loading_ptr_indicator_ccent_color));
        srRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadGameList(gameType);
            }
        });
    }

    @Override
    public void onGameListLoaded(GameListResponseEntity entity) {
        // The response may arrive after the fragment is detached; returning early avoids touching
        // getContext and the views.
        if (!isAdded()) return;
        // Stops the spinner for both the first load and a swipe refresh.
        srRefresh.setRefreshing(false);
        if (NotNull.isNotNull(entity.list)) {
            gameList.clear();
            gameList.addAll(entity.list);
            // A new adapter is built and set on every load instead of notifying the old one.
            adapter = null;
            adapter = new AHGameListAdapter(getContext(), gameList, true);
            lvGameList.setAdapter(adapter);
            lvGameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    GameInfoEntity entity = gameList.get(position);
                    Intent intent;
                    // A source of 0 opens AHH5WebInfoActivity and any other value opens
                    // AHH5DuoYouWebInfoActivity; both receive the game's link as "url" and its
                    // "adid".
                    if (entity.getSource()==0) {
                        intent = new Intent(getContext(), AHH5WebInfoActivity.class);
                    }else {
                        intent = new Intent(getContext(), AHH5DuoYouWebInfoActivity.class);
                    }
                    intent.putExtra("url", entity.getAdlink());
                    intent.putExtra("adid", entity.getAdid());
                    startActivity(intent);
                }
            });
        } else {
            // With no list in the response the view shows an empty list, and no click listener is
            // set in this branch.
            gameList.clear();
            adapter = null;
            adapter = new AHGameListAdapter(getContext(), gameList, true);
            lvGameList.setAdapter(adapter);
        }
        if (NotNull.isNotNull(entity.roll_ads)) {
            // Forwards the roll ads to the host fragment's subscriber, which fills the scrolling
            // search hint.
            EventBus.getDefault().post(entity.roll_ads, "roll_ads");
        }
    }

    /**
     * These presenter callbacks do nothing here; progress is shown only by srRefresh.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onPartakeLoaded(List<GameInfoEntity> entities) {

    }

}
