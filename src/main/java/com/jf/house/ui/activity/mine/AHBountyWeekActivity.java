/*
 * Shows the weekly bounty ranking: the user's own rank and amount, the ranked list, a reward list
 * and the rule text, plus buttons that lead to other screens. initData(Bundle) wires the presenter
 * callback. The no-argument initData then creates both lists and requests the ranking with the
 * refresh indicator on. initAdapters attaches adapters that share those lists, and
 * initSwipeRefresh lets a pull reload them. onWeekRankLoaded fills the shared lists and text
 * views, and the expanded flag decides whether the ranking is cut to 10 rows.
 */
package com.jf.house.ui.activity.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.commonlibs.utils.StringUtils;
import com.jf.commonlibs.utils.YMEvent;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.MineWeekResponseEntity;
import com.jf.house.mvp.presenter.mine.MinePresenter;
import com.jf.house.ui.activity.main.AHNewRewardYiYuanActivity;
import com.jf.house.ui.adapter.mine.BountyWeekAdapter;
import com.jf.house.ui.adapter.mine.BountyWeekRandAdapter;

import app.ui.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class AHBountyWeekActivity extends BaseActivity implements MinePresenter.WeekRankCallback{

    @BindView(R.id.jf_toolbar_title)
    public TextView jfToolbarTitle;
    @BindView(R.id.jf_week_tv_top_num)
    public TextView jfWeekTvTopNum;
    @BindView(R.id.jf_week_tv_monery_num)
    public TextView jfWeekTvMoneryNum;
    @BindView(R.id.jf_week_yiyuan_tixian)
    public LinearLayout jfWeekYiyuanTixian;
    @BindView(R.id.jf_week_btn_start_top)
    public TextView jfWeekBtnStartTop;
    @BindView(R.id.jf_week_everyday_checkin)
    public LinearLayout jfWeekEverydayCheckin;
    @BindView(R.id.jf_week_small_game)
    public LinearLayout jfWeekSmallGame;
    @BindView(R.id.jf_week_jiangli_rule)
    public TextView jfWeekJiangliRule;
    @BindView(R.id.item_recycler_view)
    public RecyclerView itemRecyclerView;
    @BindView(R.id.btnLookMore)
    public TextView btnLookMore;
    @BindView(R.id.jf_week_paiming_recycle)
    public RecyclerView jfWeekPaimingRecycle;
    @BindView(R.id.jf_week_swipe)
    public SwipeRefreshLayout jfWeekSwipe;
    @BindView(R.id.jf_week_num)
    public TextView jfWeekNum;

    /**
     * Backing lists shared with the two adapters; they are cleared and refilled in place so the
     * adapters keep seeing the same instances.
     */
    public List<MineWeekResponseEntity.RankList> rankList;
    public List<MineWeekResponseEntity.RandReWard> rewardList;
    public BountyWeekAdapter rankAdapter;
    public BountyWeekRandAdapter rewardAdapter;
    public MinePresenter presenter;
    /**
     * Whether the full ranking is shown; while false, a ranking longer than 10 rows is limited to
     * 10.
     */
    public boolean expanded = false;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.jf_ac_mine_bounty_week;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new MinePresenter(this);
        presenter.setWeekRankCallback(this);
        // The lists must exist before initAdapters hands them to the adapters, so this call comes
        // first.
        initData();
        initAdapters();
        initSwipeRefresh();
    }

    public final void initData(){
        jfToolbarTitle.setText("赏金周榜");
        rankList = new ArrayList<MineWeekResponseEntity.RankList>();
        rewardList = new ArrayList<MineWeekResponseEntity.RandReWard>();
        presenter.loadWeekRank();
        jfWeekSwipe.setRefreshing(true);
    }

    public final void initAdapters() {
        rankAdapter = new BountyWeekAdapter(R.layout.jf_rv_item_bounty_week,rankList);
        // Vertical scrolling is turned off, so this list never scrolls by itself; the reward list
        // below is set up the same way.
        LinearLayoutManager rankLayoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        itemRecyclerView.setLayoutManager(rankLayoutManager);
        itemRecyclerView.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        rewardAdapter = new BountyWeekRandAdapter(R.layout.jf_rv_item_bounty_week_random,rewardList);
        LinearLayoutManager rewardLayoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        jfWeekPaimingRecycle.setLayoutManager(rewardLayoutManager);
        jfWeekPaimingRecycle.setAdapter(rewardAdapter);
    }

    public final void initSwipeRefresh() {
        jfWeekSwipe.setColorSchemeColors(getResources().getColor(R.color.PrimaryColor));
        jfWeekSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadWeekRank();
            }
        });
    }

    @Override
    public void onWeekRankLoaded(MineWeekResponseEntity entity) {
        jfWeekSwipe.setRefreshing(false);

        // An empty or missing row list keeps the rows already shown; a non-empty one replaces
        // them.
        if (entity.getRows()!=null && entity.getRows().size()>0){
            rankList.clear();
            rankList.addAll(entity.getRows());
            // Example: 25 rows while collapsed gives 10. Eight rows, or any count while expanded,
            // gives -1.
            rankAdapter.setMaxCount(!expanded && rankList.size()>10?10:-1);
            rankAdapter.notifyDataSetChanged();
        }

        // The title, the user's rank and amount, and the rule are updated on every response, even
        // when the rows were empty.
        jfWeekNum.setText(entity.getTitle());
        jfWeekTvTopNum.setText(entity.getUser().getRank());
        jfWeekTvMoneryNum.setText(StringUtils.getDoubleText(entity.getUser().getMoney())+"元");
        jfWeekJiangliRule.setText(entity.getRule());
        // Unlike the ranking, the reward list is always cleared and replaced with item_list.
        rewardList.clear();
        rewardList.addAll(entity.getItem_list());
        rewardAdapter.notifyDataSetChanged();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onFailure(String url, String code, String msg) {
        // On failure only the indicator stops; rows and texts from the last successful response
        // stay on screen.
        jfWeekSwipe.setRefreshing(false);
    }

    @OnClick({R.id.jf_week_btn_start_top, R.id.btnLookMore, R.id.jf_week_everyday_checkin, R.id.jf_week_yiyuan_tixian, R.id.jf_week_small_game})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jf_week_btn_start_top:
                // Logs the event, posts go_to_cash_page tagged with the same string, then closes
                // this screen. The check-in and game buttons follow the same post-and-finish
                // pattern with their own tags.
                YMEvent.onEvent(this, "bounty_week_goto_list", "赏金周榜_我要冲榜");
                EventBus.getDefault().post("go_to_cash_page","go_to_cash_page");
                finish();
                break;
            case R.id.btn_look_more:
                // Collapsing returns to 10 rows when there are more than 10 and shows a down
                // arrow. Expanding lifts the limit and shows an up arrow. The flag flips
                // afterwards, so the branch taken reflects the state before the click.
                if (expanded){
                    if(rankList.size()>10){
                        rankAdapter.setMaxCount(10);
                    }else {
                        rankAdapter.setMaxCount(-1);
                    }
                    Drawable rightDrawable = getResources().getDrawable(R.mipmap.jf_icon_arrow_down_gray);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are first
                    // set to its minimum size.
                    rightDrawable.setBounds(0,0,rightDrawable.getMinimumWidth(),rightDrawable.getMinimumHeight());
                    btnLookMore.setCompoundDrawables(null,null,rightDrawable,null);
                }else {
                    rankAdapter.setMaxCount(-1);
                    Drawable rightDrawable = getResources().getDrawable(R.mipmap.jf_icon_arrow_up_gray);
                    rightDrawable.setBounds(0,0,rightDrawable.getMinimumWidth(),rightDrawable.getMinimumHeight());
                    btnLookMore.setCompoundDrawables(null,null,rightDrawable,null);
                }
                expanded = !expanded;
                rankAdapter.notifyDataSetChanged();
                break;
            case R.id.jf_week_everyday_checkin:
                EventBus.getDefault().post("go_to_mine","go_to_mine");
                finish();
                break;
            case R.id.jf_week_yiyuan_tixian:
                // The one-yuan withdrawal opens a new activity and leaves this screen open.
                ArmsUtils.startActivity(AHNewRewardYiYuanActivity.class);
                break;
            case R.id.jf_week_small_game:
                EventBus.getDefault().post("go_to_h5_game","go_to_h5_game");
                finish();
                break;
        }
    }
}
