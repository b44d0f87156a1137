/*
 * Hosts a tab pager with one AHNewGameListFragment per game type, plus a rewarded-video icon and a
 * vertically scrolling search hint. On start, MinePresenter begins a Pangolin task. The task_start
 * response loads a reward video for that task id, the video icon shows it once, and closing the
 * video claims the reward. The reward response shows a gold dialog and starts the next task, so
 * the cycle repeats. Roll-ad names posted on "roll_ads" by the child game lists fill the search
 * hint, and tapping a hint opens a game search for that text.
 */
package com.jf.house.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.android.material.tabs.TabLayout;
import com.jf.commonlibs.utils.NotNull;
import com.jf.commonlibs.widgets.VerticalScrollTextView;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.main.RollAdsEntity;
import com.jf.house.mvp.model.entity.responseEntity.TTAdsResponseEntity;
import com.jf.house.mvp.presenter.mine.MinePresenter;
import com.jf.house.ui.activity.main.AHNewRewardYiYuanActivity;
import com.jf.house.ui.activity.main.AHPartakeListActivity;
import com.jf.house.ui.activity.makemoney.AHSearchGameActivity;
import com.jf.house.ui.activity.news.NewGoldDialogActivity;

import app.news.pager.titled.TabViewPagerAdapter;
import app.ui.base.BaseFragment;
import com.jf.house.ad.AdManager;
import timber.log.Timber;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class AHNewMakeMoneyFragment extends BaseFragment implements MinePresenter.PangolinCallback {
    @BindView(R.id.tv_partake)
    public TextView tvPartake;
    @BindView(R.id.iv_video)
    public ImageView ivVideo;
    @BindView(R.id.tv_search)
    public VerticalScrollTextView tvSearch;
    @BindView(R.id.iv_get_cash)
    public ImageView ivGetCash;
    @BindView(R.id.tablayout)
    public TabLayout tablayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * Cached so that repeated createView calls reuse one inflated layout.
     */
    public View rootView;
    public List<Fragment> fragments;
    public String[] tabTitles;
    public String[] gameTypes;
    public TabViewPagerAdapter pagerAdapter;
    /**
     * Holds at most one loaded video: it is set when a load succeeds and cleared as soon as it is
     * shown.
     */
    public TTRewardVideoAd rewardVideoAd;
    public MinePresenter presenter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.jf_fragment_new_makemoney, null);
        }
        return rootView;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Setup is skipped when the fragment is not attached.
        if (!isAdded()) return;
        fragments = new ArrayList<>();
        presenter = new MinePresenter(getContext());
        presenter.setPangolinCallback(this);
        setupViewPager();
        // Starts the task cycle; the response arrives in onPangolinRewarded with the task_start
        // path.
        presenter.startPangolinTask("1", "YOUR_REWARD_AD_CODE_ID");
    }

    @Override
    public void onPangolinRewarded(String path, TTAdsResponseEntity entity) {
        // path tells the two calls apart. After a reward, a new task starts so that another
        // video gets preloaded.
        if ("/v2/pangolin/task_start".equals(path)) {
            loadRewardVideo(entity.task_id);
        } else if ("/v2/pangolin/reward".equals(path)) {
            NewGoldDialogActivity.startWithRewardType(getContext(), entity.gold, 2);
            presenter.startPangolinTask("1", "YOUR_REWARD_AD_CODE_ID");
        }
    }

    /**
     * If starting a task fails, a video is still loaded, with task id 0; failures on any other
     * path are ignored here.
     */
    @Override
    public void onRequestFailed(String path, String code, String msg) {
        if ("/v2/pangolin/task_start".equals(path)) {
            loadRewardVideo(0);
        }
    }

    /**
     * id is captured by the close listener below, so the claim uses the task id this video was
     * loaded for.
     */
    public final void loadRewardVideo(long id) {
        AdSlot adSlot = AdManager.buildRewardVideoSlot(getContext(), "YOUR_REWARD_AD_CODE_ID", id);
        AdManager.getAdNative(getContext()).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Timber.e("激励视频加载失败 code = " + code + ",  mess = " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Timber.e("激励视频加载成功");
                // A newly loaded ad replaces any earlier one that was not shown.
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Timber.d("ad  onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Timber.d("ad  onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Timber.d("ad  onAdClose");
                        // The reward is claimed whenever the video closes, whether or not
                        // onRewardVerify or onSkippedVideo fired, since those callbacks only log.
                        presenter.claimPangolinReward(id, 0, "", 0);
                    }

                    @Override
                    public void onVideoComplete() {
                        Timber.d("ad  onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        Timber.d("ad  onVideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Timber.d("ad  onRewardVerify " + "  rewardVerify =  " + rewardVerify + ",  rewardAmount = " + rewardAmount + ",  rewardName = " + rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Timber.d("ad  onSkippedVideo");
                    }
                });

                // The download callbacks are left empty.
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                Timber.e("激励视频缓存成功");
            }
        });
    }

    public final void setupViewPager() {
        // Each tab title makes one page, and gameTypes holds 7 entries, so the title array must
        // not be longer than 7 or gameTypes[i] throws.
        tabTitles = getResources().getStringArray(R.array.jf_game_type);
        // Game type passed to each tab's list, in tab order
        gameTypes = new String[]{"-99","-98","1", "3", "6", "-2", "0"};
        for (int i = 0; i < tabTitles.length; i++) {
            AHNewGameListFragment fragment = new AHNewGameListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("game_type", gameTypes[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        pagerAdapter = new TabViewPagerAdapter(fragments, tabTitles, getChildFragmentManager(), getContext());
        // With 7 pages, a limit of 6 keeps every page alive from any position, so each list loads
        // once and is not recreated when swiping between tabs.
        viewPager.setOffscreenPageLimit(6);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // setupWithViewPager rebuilds the tabs from the adapter's titles, so the custom tab views
        // must be set after this call.
        tablayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.createTabView(i));
            }
        }

        // The first tab is styled by hand because the selection listener is added afterwards and
        // does not fire for the initially selected tab; selected tabs use 18 sp and other tabs 16
        // sp.
        TextView tvTitle = tablayout.getTabAt(0).getCustomView().findViewById(R.id.title_tx);
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.jf_news_tab_selected_color));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tTitle = tab.getCustomView().findViewById(R.id.title_tx);
                tTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.jf_news_tab_selected_color));
                tTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tTitle = tab.getCustomView().findViewById(R.id.title_tx);
                tTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.jf_news_tab_normal_color));
                tTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        });
    }

    @OnClick({R.id.iv_get_cash, R.id.iv_video, R.id.tv_partake})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_get_cash:
                ArmsUtils.startActivity(AHNewRewardYiYuanActivity.class);
                break;
            case R.id.iv_video:
                // The ad is shown once and then dropped, so tapping again does nothing until a new
                // video has loaded.
                if (rewardVideoAd != null) {
                    rewardVideoAd.showRewardVideoAd(getActivity());
                    rewardVideoAd = null;
                }
                break;
            case R.id.tv_partake:
                ArmsUtils.startActivity(AHPartakeListActivity.class);
                break;
        }
    }

    @Subscriber(tag = "roll_ads")
    private void setViewData(List<RollAdsEntity> entities) {
        // Only the ad names are passed on, in the same order as the entities.
        if (NotNull.isNotNull(entities)) {
            List<String> texts = new ArrayList<>();
            for (RollAdsEntity entity : entities) {
                texts.add(entity.adname);
            }
            setupRollAds(texts);
        }
    }

    public final void setupRollAds(final List<String> texts) {
        // Each text stays in place for 3000 ms and then animates over 500 ms to the next one, on a
        // single line.
        tvSearch.setTextList(texts);
        tvSearch.setAnimTime(500);
        tvSearch.setMaxLines(1);
        tvSearch.setTextStillTime(3000);
        tvSearch.setTextStyle(16, 8, ContextCompat.getColor(getContext(), R.color.jf_news_tab_normal_color));
        tvSearch.setOnItemClickListener(new VerticalScrollTextView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), AHSearchGameActivity.class);
                // The position indexes the texts list captured when the hint was set up, and that
                // text becomes the search key.
                intent.putExtra("search_key", texts.get(position));
                ArmsUtils.startActivity(intent);
            }
        });
        // Stops and then restarts scrolling, so a later "roll_ads" event starts over with the new
        // list.
        tvSearch.stopAutoScroll();
        tvSearch.startAutoScroll();
    }
}
