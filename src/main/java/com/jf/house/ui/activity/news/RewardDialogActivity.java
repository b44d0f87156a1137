/*
 * Shows the reading reward rules in a dialog-themed screen. initData binds the views, attaches a
 * NewsRewardAdapter over the shared rules list, registers itself with a MinePresenter and asks for
 * the config. onToutiaoConfigLoaded then fills that same list and marks the user's level, and
 * onFailure shows the message through ArmsUtils.makeText; the close icon only finishes the
 * activity.
 */
package com.jf.house.ui.activity.news;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.utils.ArmsUtils;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.TTNewsResponseEntity;
import com.jf.house.mvp.presenter.mine.MinePresenter;
import com.jf.house.ui.adapter.news.NewsRewardAdapter;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseActivity;

/**
 * 阅读奖励规则 (dialog-themed): today's reading summary and the gold paid per article at each level, the user's
 * current level highlighted.
 */
public class RewardDialogActivity extends BaseActivity implements MinePresenter.ToutiaoConfigCallback {
    public TextView tvDesc;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced, and a new list assigned here would not reach the adapter.
     */
    public List<TTNewsResponseEntity.RuleTitle> rules = new ArrayList<>();
    public NewsRewardAdapter adapter;
    public MinePresenter presenter;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_news_reward;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvDesc = findViewById(R.id.tv_desc);
        RecyclerView recyclerView = findViewById(R.id.rv_news_reward);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewsRewardAdapter(R.layout.item_news_reward, rules);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        presenter = new MinePresenter(this);
        presenter.setToutiaoConfigCallback(this);
        // The callback is set before loading starts, otherwise the result would have no receiver.
        presenter.loadToutiaoConfig();
    }

    @Override
    public void onToutiaoConfigLoaded(String path, TTNewsResponseEntity data) {
        tvDesc.setText(data.desc);
        rules.clear();
        // A null rule_title leaves the list empty instead of throwing.
        if (data.rule_title != null) rules.addAll(data.rule_title);
        // level picks which row the adapter highlights, and notifyDataSetChanged then redraws
        // every row with the new list and highlight.
        adapter.setSelectedRank(data.level);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String path, String code, String msg) {
        ArmsUtils.makeText(this, msg);
    }
}
