/*
 * Download management screen with two lists: the locally recorded download tasks, and a list of
 * games loaded through MakeMoneyPresenter. initData starts the game-list request, then builds the
 * toolbar and both lists. The presenter answers through the GameListView callbacks, and
 * onGameListLoaded refills the gameList and favoriteAdapter created in initFavoriteList. The
 * download list can also be replaced by an EventBus event tagged "download_task_manager". The
 * "ah_intent_data1" extra, stored in intentData, decides whether leaving the screen through the
 * toolbar, system back or banner explicitly starts AHMainActivity.
 */
package com.jf.house.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.commonlibs.utils.NotNull;
import com.jf.house.R;
import com.jf.house.dao.TasksManager;
import com.jf.house.mvp.model.entity.makemoney.GameInfoEntity;
import com.jf.house.mvp.model.entity.responseEntity.GameListResponseEntity;
import com.jf.house.mvp.presenter.makemoney.MakeMoneyPresenter;
import com.jf.house.ui.activity.AHH5DuoYouWebInfoActivity;
import com.jf.house.ui.activity.AHH5WebInfoActivity;
import com.jf.house.ui.activity.main.AHMainActivity;
import com.jf.house.ui.adapter.down.AHDownManagerAdapter;
import com.jf.house.ui.adapter.down.AHFavoriteAdapter;
import com.jf.house.ui.bean.DownloadAppBen;

import com.jess.arms.di.component.AppComponent;
import app.ui.base.BaseActivity;
import com.jf.house.ui.decoration.MDividerItemDecoration;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 下载管理页面
 */
public class AHDownManagerActivity extends BaseActivity implements MakeMoneyPresenter.GameListView {
    /**
     * Set in initToolbar from the launch intent. A value accepted by NotNull.isNotNull makes every
     * exit path open AHMainActivity.
     */
    public String intentData;
    public MakeMoneyPresenter presenter;
    /**
     * Shared by reference with favoriteAdapter. It is cleared and refilled in place so the adapter
     * keeps seeing the same list.
     */
    public List<GameInfoEntity> gameList;
    public AHFavoriteAdapter favoriteAdapter;
    /**
     * Shared by reference with downloadAdapter, the same way gameList is shared with
     * favoriteAdapter.
     */
    public List<DownloadAppBen> downloadTasks;
    public AHDownManagerAdapter downloadAdapter;
    @BindView(R.id.jf_toolbar_title)
    public TextView jfToolbarTitle;
    @BindView(R.id.jf_ac_download_no_history)
    public LinearLayout jfAcDownloadNoHistory;
    @BindView(R.id.jf_ac_download_history_recycle)
    public RecyclerView jfAcDownloadHistoryRecycle;
    @BindView(R.id.jf_ac_download_history_favorite)
    public RecyclerView jfAcDownloadHistoryFavorite;
    @BindView(R.id.jf_ac_download_banners)
    public ImageView jfAcDownloadBanners;

    /**
     * para becomes the "ah_intent_data1" extra that is later read into intentData.
     */
    public static void start(Context context, String para) {
        Intent intent = new Intent();
        intent.putExtra("ah_intent_data1", para);
        intent.setClass(context, AHDownManagerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Invoked by EventBus for posts with this tag. A null or empty list is ignored, so this event
     * can never empty the screen. A non-empty list replaces all rows and switches from the
     * empty-state layout to the list.
     */
    @Subscriber(tag = "download_task_manager")
    private void updateDoanloadList(List<DownloadAppBen> tasks) {
        if (tasks == null || tasks.size() <= 0) return;
        downloadTasks.clear();
        downloadTasks.addAll(tasks);
        downloadAdapter.notifyDataSetChanged();
        jfAcDownloadHistoryRecycle.setVisibility(View.VISIBLE);
        jfAcDownloadNoHistory.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new MakeMoneyPresenter(this);
        presenter.setGameListView(this);
        // The request is sent before the lists exist. onGameListLoaded uses gameList and
        // favoriteAdapter, so it depends on initFavoriteList having run by the time the result
        // arrives.
        presenter.loadGameList("-2");
        initToolbar();
        initDownloadHistory();
        initFavoriteList();
    }

    @Override
    public void onPartakeLoaded(List<GameInfoEntity> list) {
    }

    @Override
    public void onGameListLoaded(GameListResponseEntity result) {
        // A null result or a null list leaves the previously shown games unchanged.
        if (!NotNull.isNotNull(result) || result.list == null) return;
        gameList.clear();
        gameList.addAll(result.list);
        favoriteAdapter.notifyDataSetChanged();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void onGameListError() {
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.jf_activity_down_manager;
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened with intent data, back starts the main activity and then
        // finishes. Otherwise it falls back to the default back behaviour.
        if (NotNull.isNotNull(intentData)) {
            AHMainActivity.start(this);
            this.finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.jf_ac_download_banners)
    public void onViewClicked() {
        // Both branches finish this screen. Without intent data, it posts a "go_to_main_page"
        // event instead of starting the main activity itself.
        if (NotNull.isNotNull(intentData)) {
            AHMainActivity.start(this);
        } else {
            EventBus.getDefault().post("go_to_main_page", "go_to_main_page");
        }
        this.finish();
    }

    /**
     * Safe to call from a background thread: the refresh is posted to the UI thread. The adapter
     * is checked again inside the Runnable because it is read at a later moment.
     */
    public void onDownloadServiceChanged() {
        if (downloadAdapter != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (downloadAdapter != null)
                        downloadAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    public final void initFavoriteList() {
        gameList = new ArrayList<>();
        favoriteAdapter = new AHFavoriteAdapter(R.layout.jf_item_down_favorite_list, gameList);
        // Returning false stops this RecyclerView from scrolling vertically by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        jfAcDownloadHistoryFavorite.addItemDecoration(new MDividerItemDecoration());
        jfAcDownloadHistoryFavorite.setLayoutManager(linearLayoutManager);
        jfAcDownloadHistoryFavorite.setAdapter(favoriteAdapter);
        favoriteAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = null;
            // Source 0 opens AHH5WebInfoActivity, and any other value, for example 1, opens
            // AHH5DuoYouWebInfoActivity. Both get the item's ad link as "url" and its id as
            // "adid".
            if (gameList.get(position).getSource() == 0) {
                intent = new Intent(AHDownManagerActivity.this, AHH5WebInfoActivity.class);
            } else {
                intent = new Intent(AHDownManagerActivity.this, AHH5DuoYouWebInfoActivity.class);
            }
            intent.putExtra("url", gameList.get(position).getAdlink());
            intent.putExtra("adid", gameList.get(position).getAdid());
            startActivity(intent);
        });
    }

    public final void initDownloadHistory() {
        downloadTasks = new ArrayList<>();
        // Only tasks whose download URL and file path both pass NotNull.isNotNull are shown. A
        // task missing either one is skipped, so the count logged below can be lower than the
        // manager's total.
        List<DownloadAppBen> allDownLoadTasks = TasksManager.getInstance().getAllTasks();
        if (allDownLoadTasks != null && allDownLoadTasks.size() > 0) {
            for (int i = 0; i < allDownLoadTasks.size(); i++) {
                DownloadAppBen appBen = allDownLoadTasks.get(i);
                if (NotNull.isNotNull(appBen.getDownloadUrl()) && NotNull.isNotNull(appBen.getFilePath())) {
                    downloadTasks.add(allDownLoadTasks.get(i));
                }
            }
        }
        Timber.d("历史下载记录 = " + downloadTasks.size());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        jfAcDownloadHistoryRecycle.addItemDecoration(new MDividerItemDecoration());
        jfAcDownloadHistoryRecycle.setLayoutManager(linearLayoutManager);
        downloadAdapter = new AHDownManagerAdapter(R.layout.jf_item_down_manage_list, downloadTasks);
        // Clicks on a row's child views are passed to the adapter together with the clicked view.
        // The position argument is not used.
        downloadAdapter.setOnItemChildClickListener((adapter, view, position) -> downloadAdapter.handleTaskClick(AHDownManagerActivity.this, view));
        jfAcDownloadHistoryRecycle.setAdapter(downloadAdapter);
        // Shows either the task list or the empty-history layout, never both.
        if (downloadTasks != null && downloadTasks.size() > 0) {
            jfAcDownloadHistoryRecycle.setVisibility(View.VISIBLE);
            jfAcDownloadNoHistory.setVisibility(View.GONE);
        } else {
            jfAcDownloadHistoryRecycle.setVisibility(View.GONE);
            jfAcDownloadNoHistory.setVisibility(View.VISIBLE);
        }
    }

    public final void initToolbar() {
        jfToolbarTitle.setVisibility(View.VISIBLE);
        jfToolbarTitle.setText("下载管理");
        intentData = getIntent().getStringExtra("ah_intent_data1");
        // Unlike the system back in onBackPressed, the toolbar back always finishes this screen,
        // and starts the main activity first only when intentData is set.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NotNull.isNotNull(intentData)) {
                    AHMainActivity.start(AHDownManagerActivity.this);
                }
                AHDownManagerActivity.this.finish();
            }
        });
    }
}
