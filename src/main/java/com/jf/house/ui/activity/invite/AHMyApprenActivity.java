/*
 * Shows the user's apprentices and master as two ViewPager tabs, with two summary counters, claim
 * badges and pull-to-refresh. initData reads the starting tab from the intent, registers this
 * activity as the presenter's apprentice and reward callback, and requests page 1 of apprentices
 * (10 per page) plus the master data. Results come back through the callback methods, which stop
 * the spinner, update the counters and forward the entity to the fragments over EventBus by tag.
 * pageIndex and canLoadMore are shared by the refresh, next-page and error paths. A reward claim
 * goes out through receiveReward, and its result arrives in onRewardReceived.
 */
package com.jf.house.ui.activity.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.commonlibs.utils.YMEvent;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.InviteMyApprenticeResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.InviteMyMasterResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.InviteRewardResponseEntity;
import com.jf.house.mvp.presenter.inivte.InvitePresenter;
import com.jf.house.ui.fragment.AHMasterFragment;
import com.jf.house.ui.fragment.AHMyApprenFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import com.jess.arms.di.component.AppComponent;
import app.ui.base.BaseActivity;
import app.news.pager.simple.SimpleFragmentPagerAdapter;

/**
 * 类描述：我的徒弟
 */
public class AHMyApprenActivity extends BaseActivity implements InvitePresenter.ApprenticeCallback, InvitePresenter.RewardCallback {
    @BindView(R.id.jf_toolbar_title)
    public TextView jfToolbarTitle;
    @BindView(R.id.jf_ac_invite_left_img)
    public ImageView jfAcInviteLeftImg;
    @BindView(R.id.jf_ac_myappren_left_tips)
    public TextView jfAcMyapprenLeftTips;
    @BindView(R.id.jf_ac_myappren_right_tips)
    public TextView jfAcMyapprenRightTips;
    @BindView(R.id.jf_ac_myappren_left_num)
    public TextView jfAcMyapprenLeftNum;
    @BindView(R.id.jf_ac_myappren_right_num)
    public TextView jfAcMyapprenRightNum;
    @BindView(R.id.jf_ac_myappren_viewpager)
    public ViewPager jfAcMyapprenViewpager;
    @BindView(R.id.jf_ac_myappren_left_lay)
    public LinearLayout jfAcMyapprenLeftLay;
    @BindView(R.id.jf_ac_myappren_right_lay)
    public LinearLayout jfAcMyapprenRightLay;
    @BindView(R.id.jf_ac_myappren_swipe)
    public SwipeRefreshLayout jfAcMyapprenSwipe;
    @BindView(R.id.jf_ac_invite_right_img)
    public ImageView jfAcInviteRightImg;

    public SimpleFragmentPagerAdapter inviteAdapter;
    /**
     * Starting tab taken from the intent extra: 0 selects the apprentice tab and any other value
     * selects the master tab.
     */
    public int viewpagerIndex;
    public InvitePresenter presenter;
    /**
     * Recomputed from every apprentice result, and checked by loadNextPage before it asks for
     * another page.
     */
    public boolean canLoadMore = false;
    /**
     * The last apprentice page requested, counting from 1. Refresh resets it to 1, loadNextPage
     * raises it and onApprenticeError rolls it back.
     */
    public int pageIndex = 1;

    /**
     * Puts the tab index in the extra that initData reads back, so a caller chooses which tab
     * opens first.
     */
    public static void start(Context context, int viewpagerIndex) {
        Intent intent = new Intent();
        intent.putExtra("invite_viewpager_index", viewpagerIndex);
        intent.setClass(context, AHMyApprenActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.jf_activity_myappren;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        viewpagerIndex = getIntent().getIntExtra("invite_viewpager_index", 0);
        titleView.setText("我的徒弟");
        presenter = new InvitePresenter(this);
        presenter.setApprenticeView(this);
        presenter.setRewardView(this);
        presenter.loadApprentices(pageIndex, 10);
        presenter.loadMaster();
        presenter.showLoading();
        initViewPager();
        initSwipeRefresh();
    }

    @OnClick({R.id.jf_ac_myappren_left_lay, R.id.jf_ac_myappren_right_lay})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.jf_ac_myappren_left_lay:
                selectApprenticeTab();
                break;
            case R.id.jf_ac_myappren_right_lay:
                selectMasterTab();
                break;
        }
    }

    public int getCurrentPage() {
        return pageIndex;
    }

    @Override
    public void onApprenticeLoaded(InviteMyApprenticeResponseEntity entity) {
        jfAcMyapprenSwipe.setRefreshing(false);
        // Both the apprentice and the master results carry the same four summary fields, so either
        // one refreshes the counters.
        updateSummary(entity.apprentice_num, entity.apprentice_state, entity.receive_num, entity.receive_state);
        // More pages exist only if this page is below the server's last page and came back full.
        // For example, pageIndex 2, last_page 5 and 10 items give true, while 8 items or pageIndex
        // 5 give false.
        if (pageIndex < entity.last_page && entity.list.size() >= 10) {
            canLoadMore = true;
        } else {
            canLoadMore = false;
        }
        // The flag travels inside the entity posted under the invite_fragment_apprentice tag.
        entity.setCanLoadMore(canLoadMore);
        EventBus.getDefault().post(entity, "invite_fragment_apprentice");
    }

    @Override
    public void onApprenticeError(String type, String code, String msg) {
        jfAcMyapprenSwipe.setRefreshing(false);
        // A failed next page is asked for again from the list footer.
        if ("/v2/invite/share_apprentice".equals(type) && pageIndex > 1) {
            // For example, a failed page 3 leaves pageIndex at 2, so the next loadNextPage asks
            // for 3 again. Failures on page 1, or on other request types, leave the index alone.
            // Index 0 of the adapter is AHMyApprenFragment because of the order set in
            // initViewPager.
            pageIndex--;
            ((AHMyApprenFragment) inviteAdapter.getItem(0)).adapter.loadMoreFail();
        }
        timber.log.Timber.tag(code).d(msg);
    }

    @Override
    public void onMasterLoaded(InviteMyMasterResponseEntity entity) {
        jfAcMyapprenSwipe.setRefreshing(false);
        updateSummary(entity.apprentice_num, entity.apprentice_state, entity.receive_num, entity.receive_state);
        EventBus.getDefault().post(entity, "invite_fragment_master");
    }

    @Override
    public void onRewardReceived(InviteRewardResponseEntity entity) {
        // The claim result's states set the badge visibility by the same rule as updateSummary,
        // but the counters are left unchanged.
        EventBus.getDefault().post("invite_ac_main", "invite_ac_main");
        if (entity.apprentice_state == 0) {
            jfAcInviteLeftImg.setVisibility(View.GONE);
        } else {
            jfAcInviteLeftImg.setVisibility(View.VISIBLE);
        }
        if (entity.receive_state == 0) {
            jfAcInviteRightImg.setVisibility(View.GONE);
        } else {
            jfAcInviteRightImg.setVisibility(View.VISIBLE);
        }
        // Type 1 sends the result to the apprentice tab's tag and any other value to the master
        // tab's tag, matching the type passed to receiveReward.
        if (entity.type == 1) {
            EventBus.getDefault().post(entity, "invite_fragment_apprentice_reward");
        } else {
            EventBus.getDefault().post(entity, "invite_fragment_master_reward");
        }
    }

    /**
     * 更新数量与领取提示
     *
     * @param apprenticeNum   徒弟数量
     * @param apprenticeState 是否可领取  0:不可以 其它:可以
     * @param receiveNum      收徒人数
     * @param receiveState    是否可领取  0:不可以 其它:可以
     */
    public final void updateSummary(int apprenticeNum, int apprenticeState, int receiveNum, int receiveState) {
        //徒弟数量
        jfAcMyapprenLeftNum.setText(apprenticeNum + "");
        if (apprenticeState == 0) {
            jfAcInviteLeftImg.setVisibility(View.GONE);
        } else {
            jfAcInviteLeftImg.setVisibility(View.VISIBLE);
        }
        //收徒人数
        jfAcMyapprenRightNum.setText(receiveNum + "");
        if (receiveState == 0) {
            jfAcInviteRightImg.setVisibility(View.GONE);
        } else {
            jfAcInviteRightImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 领取任务奖励
     *
     * @param task 任务信息
     * @param type 1 = 收徒，其它 = 出师
     */
    public void receiveReward(InviteMyMasterResponseEntity.TaskList task, long recordId, int identifyNum, int family, int type) {
        // Logs an analytics event chosen by type, then passes the task's level and task_type,
        // along with the other values unchanged, to the presenter.
        String eventId;
        String eventLabel;
        if (type == 1) {
            eventId = "my_appren_gei_it_now";
            eventLabel = "我的徒弟_收徒_立即领取";
        } else {
            eventId = "my_master_gei_it_now";
            eventLabel = "我的徒弟_出师_立即领取";
        }
        YMEvent.onEvent(this, eventId, eventLabel);
        presenter.receiveReward(task.level, task.task_type, recordId, identifyNum, family, type);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    public final void initSwipeRefresh() {
        jfAcMyapprenSwipe.setColorSchemeColors(getResources().getColor(R.color.jf_colorPrimaryDark));
        jfAcMyapprenSwipe.setOnRefreshListener(() -> {
            // Refresh starts again from page 1 and reloads both sources. canLoadMore is recomputed
            // when the page-1 result arrives.
            pageIndex = 1;
            presenter.loadApprentices(pageIndex, 10);
            presenter.loadMaster();
        });
    }

    /**
     * pageIndex is raised before the request, which gives onApprenticeError a page to roll back to
     * if the request fails. The method does nothing while canLoadMore is false.
     */
    public void loadNextPage() {
        if (canLoadMore) {
            pageIndex++;
            presenter.loadApprentices(pageIndex, 10);
        }
    }

    public SwipeRefreshLayout getSwipeLayout() {
        return jfAcMyapprenSwipe;
    }

    /**
     * Stops any refresh in progress, highlights the left summary block, dims the right one and
     * moves the pager to page 0; selectMasterTab mirrors this for page 1. A click that changes the
     * page also triggers onPageSelected, which calls the method again and repeats the same
     * styling.
     */
    public final void selectApprenticeTab() {
        if (jfAcMyapprenSwipe != null) {
            jfAcMyapprenSwipe.setRefreshing(false);
        }
        jfAcMyapprenLeftLay.setBackground(getResources().getDrawable(R.drawable.jf_bg_invite_my_left));
        jfAcMyapprenLeftNum.setTextColor(getResources().getColor(R.color.jf_text_333333));
        jfAcMyapprenLeftTips.setTextColor(getResources().getColor(R.color.jf_text_333333));
        jfAcMyapprenRightLay.setBackground(null);
        jfAcMyapprenRightNum.setTextColor(getResources().getColor(R.color.jf_textColor));
        jfAcMyapprenRightTips.setTextColor(getResources().getColor(R.color.jf_textColor));

        jfAcMyapprenViewpager.setCurrentItem(0);
    }

    public final void selectMasterTab() {
        if (jfAcMyapprenSwipe != null) {
            jfAcMyapprenSwipe.setRefreshing(false);
        }
        jfAcMyapprenRightLay.setBackground(getResources().getDrawable(R.drawable.jf_bg_invite_my_left));
        jfAcMyapprenRightNum.setTextColor(getResources().getColor(R.color.jf_text_333333));
        jfAcMyapprenRightTips.setTextColor(getResources().getColor(R.color.jf_text_333333));
        jfAcMyapprenLeftLay.setBackground(null);
        jfAcMyapprenLeftNum.setTextColor(getResources().getColor(R.color.jf_textColor));
        jfAcMyapprenLeftTips.setTextColor(getResources().getColor(R.color.jf_textColor));
        jfAcMyapprenViewpager.setCurrentItem(1);
    }

    /**
     * The order of the fragment list fixes the tab indexes: 0 is AHMyApprenFragment and 1 is
     * AHMasterFragment, the order that onApprenticeError and the select methods rely on. The
     * starting tab is applied before the page listener is added.
     */
    public final void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new AHMyApprenFragment());
        fragments.add(new AHMasterFragment());
        inviteAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        jfAcMyapprenViewpager.setAdapter(inviteAdapter);
        if (viewpagerIndex == 0) {
            selectApprenticeTab();
        } else {
            selectMasterTab();
        }
        jfAcMyapprenViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    selectApprenticeTab();
                } else {
                    selectMasterTab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 拖动时禁用下拉刷新，松手后恢复
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // States 1 and 2 are ViewPager's dragging and settling values. Settling and
                    // idle (0) both re-enable refresh, so it returns even when a drag ends
                    // without the page moving.
                    jfAcMyapprenSwipe.setEnabled(false);
                } else {
                    jfAcMyapprenSwipe.setEnabled(true);
                }

            }
        });
    }

}
