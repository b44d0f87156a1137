/*
 * Declares a game list screen: seven radio buttons, a radio group, a list view and a refresh
 * layout, all filled by AHGameListFragment_ViewBinding. It implements
 * MakeMoneyPresenter.GameListView but adds no logic or overrides of its own here.
 */
package com.jf.house.ui.fragment;

import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.GameListResponseEntity;
import com.jf.house.mvp.presenter.makemoney.MakeMoneyPresenter;

import app.ui.base.BaseFragment;

import java.util.List;

public class AHGameListFragment extends BaseFragment implements MakeMoneyPresenter.GameListView {

    @BindView(R.id.rb_easy)
    public RadioButton rbEasy;
    @BindView(R.id.rb_suggest)
    public RadioButton rbSuggest;
    @BindView(R.id.rb_all)
    public RadioButton rbAll;
    @BindView(R.id.rb_eq)
    public RadioButton rbEq;
    @BindView(R.id.rb_phone)
    public RadioButton rbPhone;
    @BindView(R.id.rb_fish)
    public RadioButton rbFish;
    @BindView(R.id.rb_quick)
    public RadioButton rbQuick;
    /**
     * Bound separately from the seven buttons, so code can read the group's selection or listen to
     * it as a whole.
     */
    @BindView(R.id.rg_game_type)
    public RadioGroup rgGameType;
    @BindView(R.id.lv_game_list)
    public ListView lvGameList;
    @BindView(R.id.sr_refresh)
    public SwipeRefreshLayout srRefresh;


}
