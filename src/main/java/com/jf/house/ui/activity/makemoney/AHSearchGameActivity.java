/*
 * Shows game search results and a row of hot keywords. initData reads the first keyword from the
 * "search_key" extra, registers the activity as the presenter's SearchResultView and starts a
 * search. Later searches come from the search button or the keyboard's search action. The
 * presenter answers through onSearchResult or onSearchError. Tapping a result or a hot keyword
 * opens a web page activity chosen by that item's source field, passing its link and id.
 */
package com.jf.house.ui.activity.makemoney;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.commonlibs.utils.NotNull;
import com.jf.commonlibs.utils.StatusBarUtil;
import com.jf.commonlibs.widgets.FlowLayout;
import com.jf.commonlibs.widgets.ScrollListView;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.makemoney.GameInfoEntity;
import com.jf.house.mvp.model.entity.responseEntity.HotGameEntity;
import com.jf.house.mvp.model.entity.responseEntity.SearchResultResponseEntity;
import com.jf.house.mvp.presenter.makemoney.MakeMoneyPresenter;
import com.jf.house.ui.activity.AHH5DuoYouWebInfoActivity;
import com.jf.house.ui.activity.AHH5WebInfoActivity;
import com.jf.house.ui.adapter.makemoney.AHGameListAdapter;
import app.ui.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * -- 搜索游戏Activity
 */

public class AHSearchGameActivity extends BaseActivity implements
        MakeMoneyPresenter.SearchResultView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.sv_list)
    ScrollListView svList;
    @BindView(R.id.flow_layout)
    FlowLayout flowLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    private MakeMoneyPresenter presenter;

    private String searchKey;
    /**
     * Backs the adapter and is read by position in the item click handler, so it is always rebuilt
     * together with a new adapter.
     */
    private List<GameInfoEntity> gameList;
    /**
     * Empty until the first hot list is shown; onSearchResult checks its size so the keyword
     * layout is built only once.
     */
    private List<String> hotKeywords;
    private AHGameListAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        gameList = new ArrayList<>();
        hotKeywords = new ArrayList<>();
        presenter = new MakeMoneyPresenter(this);
        presenter.setSearchResultView(this);
        // May be null when the extra is absent; it goes unchanged to searchGames and to the search
        // box.
        searchKey = getIntent().getStringExtra("search_key");
        //请求展示列表数据
        presenter.searchGames(searchKey);
        initSearchInput();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.ah_activity_search_game;
    }

    /**
     * 展示热词
     *
     * @param list List<HotGameEntity>
     */
    private void showHotGames(List<HotGameEntity> list) {
        // Only the names go into hotKeywords for display; the click handler keeps using the
        // original entity list.
        hotKeywords.clear();
        for (HotGameEntity hotGameEntity : list) {
            hotKeywords.add(hotGameEntity.adname);
        }
        flowLayout.setAlignByCenter(1);
        flowLayout.setAdapter(hotKeywords, R.layout.ah_item_hot_word, new FlowLayout.ItemView<String>() {
            @Override
            public void bindItem(String keyword, FlowLayout.ViewHolder holder, View view, int position) {
                holder.setText(R.id.tv_searchword, keyword);
                // Reads source, link and id from list at the same position, so they belong to the
                // HotGameEntity whose adname is shown. Source 0 opens AHH5WebInfoActivity; any
                // other value opens AHH5DuoYouWebInfoActivity.
                holder.getView(R.id.tv_searchword).setOnClickListener((v) -> {
                    Intent intent;
                    if (list.get(position).source == 0)
                        intent = new Intent(AHSearchGameActivity.this, AHH5WebInfoActivity.class);
                    else
                        intent = new Intent(AHSearchGameActivity.this, AHH5DuoYouWebInfoActivity.class);
                    intent.putExtra("url", list.get(position).adlink);
                    intent.putExtra("adid", list.get(position).adid);
                    startActivity(intent);
                });
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_del, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_del:
                etSearch.setText("");
                break;
            case R.id.tv_search:
                // The button searches with the untrimmed text, while the keyboard action trims it
                // first.
                String keyword = etSearch.getText().toString();
                if (NotNull.isNotNull(keyword)) {
                    presenter.searchGames(keyword);
                } else {
                    ArmsUtils.makeText(this, "");
                }
                break;
        }
    }

    /**
     * 初始化搜索框
     */
    private void initSearchInput() {
        etSearch.setText(searchKey);
        // Only afterTextChanged does work; it shows the delete icon while there is text. INVISIBLE
        // keeps the icon's layout space so the box does not shift.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = etSearch.getText().toString();
                if (NotNull.isNotNull(input))
                    ivDel.setVisibility(View.VISIBLE);
                else
                    ivDel.setVisibility(View.INVISIBLE);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed; other actions return false for default
                // handling. The keyboard is hidden only when a search actually starts.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = etSearch.getText().toString().trim();
                    if (NotNull.isNotNull(keyword)) {
                        presenter.searchGames(keyword);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    } else {
                        ArmsUtils.makeText(AHSearchGameActivity.this, "");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onSearchResult(SearchResultResponseEntity responseEntity) {
        // Non-empty rows replace gameList and get a fresh adapter and click listener. Otherwise
        // the list is hidden, the empty image shown, and an empty adapter set so stale rows
        // disappear.
        if (NotNull.isNotNull(responseEntity.result.rows)) {
            gameList.clear();
            gameList.addAll(responseEntity.result.rows);
            adapter = null;
            adapter = new AHGameListAdapter(AHSearchGameActivity.this, gameList, false);
            svList.setAdapter(adapter);
            svList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    GameInfoEntity gameInfoEntity = gameList.get(position);
                    Intent intent;
                    if (gameInfoEntity.getSource() == 0)
                        intent = new Intent(AHSearchGameActivity.this, AHH5WebInfoActivity.class);
                    else
                        intent = new Intent(AHSearchGameActivity.this, AHH5DuoYouWebInfoActivity.class);
                    intent.putExtra("url", gameInfoEntity.getAdlink());
                    intent.putExtra("adid", gameInfoEntity.getAdid());
                    startActivity(intent);
                }
            });
            svList.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
        } else {
            svList.setVisibility(View.GONE);
            ivEmpty.setVisibility(View.VISIBLE);
            gameList.clear();
            adapter = null;
            adapter = new AHGameListAdapter(AHSearchGameActivity.this, gameList, false);
            svList.setAdapter(adapter);
        }
        // Hot keywords are drawn only when the response has some and none are shown yet; later
        // searches do not refresh them.
        if (NotNull.isNotNull(responseEntity.hot)) {
            if (hotKeywords.size() == 0) {
                showHotGames(responseEntity.hot);
            }
        }
    }

    @Override
    public void onSearchError(String message) {
        // Errors only show a toast and leave the current list and keywords unchanged.
        ArmsUtils.makeText(this, message);
    }
}
