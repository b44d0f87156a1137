/*
 * Shows the invite-friends home screen and keeps it in step with the home data from
 * InvitePresenter. initViews registers this fragment as the presenter's callback and requests
 * data, then builds the list adapters, dialogs and refresh handling. onHomeLoaded refills the
 * three lists, the rule and share dialogs, the scrolling text, the new-message dot and the stat
 * counters, and it needs the objects that initViews creates after calling loadHome, so the
 * callback must not arrive before initViews returns. Pull-to-refresh and the "invite_ac_main"
 * EventBus tag both trigger a reload, and onViewClicked routes taps to activities, dialogs, tab
 * switching and the expand toggle.
 */
package com.jf.house.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.commonlibs.utils.CommonUtil;
import com.jf.commonlibs.utils.NotNull;
import com.jf.commonlibs.utils.ScreenUtils;
import com.jf.commonlibs.utils.ShareUtil;
import com.jf.commonlibs.utils.StringUtils;
import com.jf.commonlibs.utils.YMEvent;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.InviteHomeResponseEntity;
import com.jf.house.mvp.presenter.inivte.InvitePresenter;
import com.jf.house.ui.activity.invite.AHApprenticeMsgActivity;
import com.jf.house.ui.activity.invite.AHInviteMethodHomeActivity;
import com.jf.house.ui.activity.invite.AHInviteProfitActivity;
import com.jf.house.ui.activity.invite.AHMyApprenActivity;
import com.jf.house.ui.adapter.invite.AHInviteRewardAdapter;
import com.jf.house.ui.adapter.invite.AHInviteUserMoneyAdapter;

import com.jf.house.ui.decoration.MDividerItemDecoration;
import framework.house.ui.widget.dialog.RuleDialog;
import app.ad.task.ShareDialog;
import app.ui.base.BaseFragment;
import com.jess.arms.utils.ArmsUtils;
import com.jf.commonlibs.utils.DataHelper;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * @describe 邀请好友
 */
public class AHInviteFriendFragment extends BaseFragment implements InvitePresenter.HomeCallback {

    @BindView(R.id.jf_ac_invite_title_course)
    public TextView jfAcInviteTitleCourse;//赚取收益说明文字
    @BindView(R.id.jf_ac_invite_message)
    public TextView jfAcInviteMessage;//徒弟消息
    @BindView(R.id.jf_ac_invite_message_dot)
    public ImageView jfAcInviteMessageDot;
    @BindView(R.id.jf_ac_invite_profit_text)
    public TextView jfAcInviteProfitText;
    @BindView(R.id.jf_ac_invite_btn)
    public TextView jfAcInviteBtn;//马上赚钱btn
    @BindView(R.id.jf_ac_invite_num1)
    public TextView jfAcInviteNum1;//我的徒弟数
    @BindView(R.id.jf_ac_invite_img1)
    public ImageView jfAcInviteImg1;//提示
    @BindView(R.id.jf_ac_invite_num2)
    public TextView jfAcInviteNum2;//我的学员数
    @BindView(R.id.jf_ac_invite_img2)
    public ImageView jfAcInviteImg2;//提示
    @BindView(R.id.jf_ac_invite_num3)
    public TextView jfAcInviteNum3;//我的收入总数
    @BindView(R.id.jf_ac_invite_num4)
    public TextView jfAcInviteNum4;//我的还没到账收入总数
    @BindView(R.id.jf_ac_invite_grid_layout1)
    public LinearLayout jfAcInviteGridLayout1;//我的徒弟
    @BindView(R.id.jf_ac_invite_grid_layout2)
    public LinearLayout jfAcInviteGridLayout2;//我的学员
    @BindView(R.id.jf_ac_invite_grid_layout3)
    public LinearLayout jfAcInviteGridLayout3;//收入明细
    @BindView(R.id.jf_ac_invite_grid_layout4)
    public LinearLayout jfAcInviteGridLayout4;//未到账收入
    @BindView(R.id.jf_ac_invite_tv1)
    public TextView jfAcInviteTv1;//带徒规则标题
    @BindView(R.id.jf_ac_invite_line1)
    public View jfAcInviteLine1;//带徒规则线
    @BindView(R.id.jf_ac_invite_tv2)
    public TextView jfAcInviteTv2;//力作规则标题
    @BindView(R.id.jf_ac_invite_line2)
    public View jfAcInviteLine2;//力作规则线
    @BindView(R.id.jf_ac_invite_appre_recycler)
    public RecyclerView jfAcInviteAppreRecycler;
    @BindView(R.id.jf_ac_invite_master_layout)
    public LinearLayout jfAcInviteMasterLayout;//力作layout
    @BindView(R.id.jf_ac_invite_master_recycle)
    public RecyclerView jfAcInviteMasterRecycle;
    @BindView(R.id.jf_ac_invite_master_expend_img)
    public ImageView jfAcInviteMasterExpendImg;//力作展开全部
    @BindView(R.id.jf_ac_invite_profit_recycle)
    public RecyclerView jfAcInviteProfitRecycle;//奖励列表
    @BindView(R.id.jf_ac_invite_refreshLayout)
    public SwipeRefreshLayout jfAcInviteRefreshLayout;
    @BindView(R.id.jf_ac_invite_rule_label)
    public LinearLayout jfAcInviteRuleLabel;

    /**
     * Stays false until the first toggle; toggleMasterExpand picks the new height from the current
     * value and only then flips it.
     */
    public boolean mIsExpand = false;//力作是否展开
    /**
     * Null until initShareDialog runs, which is why the click handlers check it before calling
     * show.
     */
    public ShareDialog shareDialog;
    public RuleDialog ruleDialog;

    /**
     * The adapters are built around these list objects. onHomeLoaded clears and refills the same
     * instances rather than assigning new lists, then notifies each adapter.
     */
    public List<InviteHomeResponseEntity.RuleInviteBase> ruleInviteList;
    public AHInviteRewardAdapter ruleInviteAdapter;
    public List<InviteHomeResponseEntity.RuleInviteBase> ruleFinishList;
    public AHInviteRewardAdapter ruleFinishAdapter;
    public AHInviteUserMoneyAdapter rewardAdapter;
    public List<InviteHomeResponseEntity.RewardList> rewardList;
    public InvitePresenter presenter;
    /**
     * One listener is shared by both rule adapters. A tap on any child view in any rule row opens
     * the share dialog; the adapter, view and position are ignored.
     */
    public BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (shareDialog != null) {
                shareDialog.show();
            }
        }
    };
    /**
     * Holds the share tips joined to the share URL. It stays null until the first successful load
     * and is read by both copy-link and WeChat share.
     */
    public String shareText;
    public View rootView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only once and returns the cached view on later calls, so the existing hierarchy
        // is reused instead of rebuilt.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ah_fragment_invite_friend, container, false);
        }
        return rootView;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The presenter must exist and have this fragment set as its home view before loadHome, or
        // the result has no receiver.
        presenter = new InvitePresenter(getContext());
        presenter.setHomeView(this);
        presenter.loadHome();
        initProfitText();
        initRuleAdapters();
        initProfitRecycler();
        initShareDialog();
        initRefreshLayout();
    }

    /**
     * 下拉刷新重新获取首页数据
     */
    public final void initRefreshLayout() {
        // Shows the spinner for the first load. Both onHomeLoaded and onHomeError turn it off, so
        // every request ends with the spinner hidden.
        jfAcInviteRefreshLayout.setRefreshing(true);
        jfAcInviteRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.ah_theme_red));
        jfAcInviteRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadHome();
            }
        });
    }

    @Subscriber(tag = "invite_ac_main")
    private void updateMainData(String event) {
        presenter.loadHome();
    }

    @Override
    public void onHomeLoaded(InviteHomeResponseEntity result) {
        jfAcInviteRefreshLayout.setRefreshing(false);
        // Each list is cleared before being refilled, so a reload replaces old rows instead of
        // appending to them.
        ruleInviteList.clear();
        ruleInviteList.addAll(result.rule_invite);
        ruleInviteAdapter.notifyDataSetChanged();
        ruleFinishList.clear();
        ruleFinishList.addAll(result.rule_finish);
        ruleFinishAdapter.notifyDataSetChanged();

        rewardList.clear();
        rewardList.addAll(result.reward_list);
        rewardAdapter.notifyDataSetChanged();
        // The rule dialog only gets its content here, so before the first load it is shown empty.
        ruleDialog.setRule(result.rule);

        shareDialog.setTips(result.invite.tips);
        shareDialog.setUrl(result.invite.url);
        // Stores the tips and URL through DataHelper under these keys, overwriting the values from
        // the previous load.
        DataHelper.setStringSF(getContext(), "invite_share_tips", result.invite.tips);//分享
        DataHelper.setStringSF(getContext(), "invite_share_url", result.invite.url);//链接
        // No separator is added: tips "abc" and url "xyz" give "abcxyz", and that whole string is
        // what gets copied or shared.
        shareText = result.invite.tips + result.invite.url;

        // The scrollbar field is parsed as HTML. It scrolls as a marquee because initProfitText
        // selected the view.
        jfAcInviteProfitText.setText(Html.fromHtml(result.scrollbar));
        // The dot follows the server flag on each load; opening the message screen hides it
        // locally until the next load.
        jfAcInviteMessageDot.setVisibility(result.is_new_msg ? View.VISIBLE : View.GONE);

        updateStatNumbers(result.stat_list);
    }

    @Override
    public void onHomeError(String path, String code, String msg) {
        jfAcInviteRefreshLayout.setRefreshing(false);
        // Shows msg followed directly by code with no separator, e.g. msg "fail" and code "500"
        // show "fail500"; a null part appears as "null".
        ArmsUtils.makeText(getContext(), msg + "" + code + "");
    }

    /**
     * 刷新数量
     *
     * @param statList
     */
    public final void updateStatNumbers(List<InviteHomeResponseEntity.StatList> statList) {
        // statList must hold at least four entries in a fixed order: two counts, then two amounts.
        // The counts are cast to int, which drops any fractional part.
        jfAcInviteNum1.setText((int) statList.get(0).num + "");
        jfAcInviteNum2.setText((int) statList.get(1).num + "");
        // The two amounts are formatted by StringUtils.getDoubleText instead of being cast.
        jfAcInviteNum3.setText(StringUtils.getDoubleText(statList.get(2).num));
        jfAcInviteNum4.setText(StringUtils.getDoubleText(statList.get(3).num));

        // Only the first two stats have hint icons. Each icon shows when that entry's tips passes
        // NotNull.isNotNull and hides otherwise.
        if (NotNull.isNotNull(statList.get(0).tips)) {
            jfAcInviteImg1.setVisibility(View.VISIBLE);
        } else {
            jfAcInviteImg1.setVisibility(View.GONE);
        }
        if (NotNull.isNotNull(statList.get(1).tips)) {
            jfAcInviteImg2.setVisibility(View.VISIBLE);
        } else {
            jfAcInviteImg2.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化规则弹窗和分享弹窗
     */
    public final void initShareDialog() {
        // Both dialogs are created empty here; onHomeLoaded later supplies the rule, tips and URL.
        ruleDialog = new RuleDialog(getContext());
        shareDialog = new ShareDialog(getContext());
        shareDialog.setListener(new ShareDialog.ShareDialogListener() {
            @Override
            public void onCopyLink() {
                // Copies the full shareText, tips plus URL, under the clip label "ShareUrl", not
                // the URL alone.
                CommonUtil.CopyUrlToClip(getContext(), "ShareUrl", shareText);
            }

            @Override
            public void onShareWechat() {
                ShareUtil.shareTextToWX(getContext(), shareText);
            }
        });
    }

    /**
     * 带徒力作adapter
     */
    public final void initRuleAdapters() {
        ruleInviteList = new ArrayList<>();
        // Both rule lists use the same item layout and adapter class and differ only in their
        // data.
        ruleInviteAdapter = new AHInviteRewardAdapter(R.layout.ah_item_invite_reward, ruleInviteList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        jfAcInviteAppreRecycler.setLayoutManager(manager);
        // Each recycler gets its own divider decoration. Calling this method again would add a
        // second divider to each recycler.
        jfAcInviteAppreRecycler.addItemDecoration(new MDividerItemDecoration());
        jfAcInviteAppreRecycler.setAdapter(ruleInviteAdapter);
        // Ties the rule rows to the share dialog through the shared listener.
        ruleInviteAdapter.setOnItemChildClickListener(itemChildClickListener);

        ruleFinishList = new ArrayList<>();
        ruleFinishAdapter = new AHInviteRewardAdapter(R.layout.ah_item_invite_reward, ruleFinishList);
        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
        jfAcInviteMasterRecycle.setLayoutManager(manager2);
        jfAcInviteMasterRecycle.addItemDecoration(new MDividerItemDecoration());
        jfAcInviteMasterRecycle.setAdapter(ruleFinishAdapter);
        ruleFinishAdapter.setOnItemChildClickListener(itemChildClickListener);
    }

    public final void initProfitRecycler() {
        rewardList = new ArrayList<>();
        // The reward list gets no click listener, so its rows only display data.
        rewardAdapter = new AHInviteUserMoneyAdapter(R.layout.ah_item_invite_money, rewardList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        jfAcInviteProfitRecycle.setLayoutManager(manager);
        jfAcInviteProfitRecycle.addItemDecoration(new MDividerItemDecoration());
        jfAcInviteProfitRecycle.setAdapter(rewardAdapter);
    }

    public final void initProfitText() {
        // A TextView set to marquee only scrolls while it is selected or focused, so selecting it
        // starts the scrolling.
        jfAcInviteProfitText.setSelected(true);
    }

    @OnClick({R.id.iv_invite_back, R.id.jf_ac_invite_title_course, R.id.jf_ac_invite_master_expend_img, R.id.jf_ac_invite_rule_label, R.id.jf_ac_invite_btn, R.id.jf_ac_invite_grid_layout1,
            R.id.jf_ac_invite_grid_layout2, R.id.jf_ac_invite_grid_layout3, R.id.jf_ac_invite_grid_layout4, R.id.jf_ac_invite_tv_tab_1,
            R.id.jf_ac_invite_tv_tab_2, R.id.jf_ac_invite_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jf_ac_invite_message:
                ArmsUtils.startActivity(AHApprenticeMsgActivity.class);
                // Hides the dot right away, before any reload confirms that the messages were
                // read.
                jfAcInviteMessageDot.setVisibility(View.GONE);
                YMEvent.onEvent(getContext(), "invite_appren_master_message", "");
                break;
            case R.id.jf_ac_invite_title_course://赚钱教程
                YMEvent.onEvent(getContext(), "invite_how_get_money", "");
                ArmsUtils.startActivity(AHInviteMethodHomeActivity.class);
                break;
            case R.id.jf_ac_invite_btn://马上赚钱按钮
                if (shareDialog != null) {
                    shareDialog.show();
                    YMEvent.onEvent(getContext(), "invite_now_get_money", "");
                }
                break;
            case R.id.jf_ac_invite_grid_layout1://我的徒弟
                // Index 0 opens the apprentice view and index 1 opens the student view of the same
                // activity.
                AHMyApprenActivity.start(getContext(), 0);
                break;
            case R.id.jf_ac_invite_grid_layout2://我的学员
                AHMyApprenActivity.start(getContext(), 1);
                break;
            case R.id.jf_ac_invite_grid_layout3://收入明细
            // Falls through, so both income cells open the same profit activity.
            case R.id.jf_ac_invite_grid_layout4://未到账明细
                ArmsUtils.startActivity(AHInviteProfitActivity.class);
                break;
            case R.id.jf_ac_invite_tv_tab_1://带徒规则
                // Tab 1 shows the apprentice recycler and hides the master layout. Tab 2 below
                // does the reverse, so exactly one list is visible at a time.
                jfAcInviteLine1.setVisibility(View.VISIBLE);
                jfAcInviteLine2.setVisibility(View.GONE);
                jfAcInviteAppreRecycler.setVisibility(View.VISIBLE);
                jfAcInviteMasterLayout.setVisibility(View.GONE);
                // The argument order matters: the first tab passed is highlighted and the second
                // is reset.
                switchTabStyle(jfAcInviteTv1, jfAcInviteTv2);
                break;
            case R.id.jf_ac_invite_tv_tab_2://力作规则
                jfAcInviteLine1.setVisibility(View.GONE);
                jfAcInviteLine2.setVisibility(View.VISIBLE);
                jfAcInviteAppreRecycler.setVisibility(View.GONE);
                jfAcInviteMasterLayout.setVisibility(View.VISIBLE);
                switchTabStyle(jfAcInviteTv2, jfAcInviteTv1);
                break;
            case R.id.jf_ac_invite_rule_label://规则
                // Guards against a tap arriving before initShareDialog has created the dialog.
                if (ruleDialog != null) {
                    ruleDialog.show();
                    YMEvent.onEvent(getContext(), "invite_rule_dialog", "");
                }
                break;
            case R.id.jf_ac_invite_master_expend_img://展开更多力作
                toggleMasterExpand();
                break;
        }
    }

    public final void toggleMasterExpand() {
        // Switches the master list between a fixed 210dp height and full height. With mIsExpand
        // false, a click sets WRAP_CONTENT, shows the collapse icon and sets the flag to true; the
        // next click sets 210dp converted to pixels, restores the down arrow and clears the flag.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) jfAcInviteMasterRecycle.getLayoutParams();
        // The width is reset to MATCH_PARENT on every toggle, so only the height changes between
        // states.
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        if (mIsExpand) {
            layoutParams.height = ScreenUtils.dipToPixels(getContext(), 210);
            jfAcInviteMasterExpendImg.setImageResource(R.mipmap.jf_xialajiantou);
        } else {
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            jfAcInviteMasterExpendImg.setImageResource(R.mipmap.jf_shouqi);
        }
        mIsExpand = !mIsExpand;
        // The changed params are applied through setLayoutParams so the recycler is laid out again
        // at the new height.
        jfAcInviteMasterRecycle.setLayoutParams(layoutParams);
    }

    public final void switchTabStyle(TextView selectedTab, TextView unselectedTab) {
        // The selected tab gets the theme red and bold text, and the other tab gets the normal tab
        // colour and regular weight.
        selectedTab.setTextColor(getContext().getResources().getColor(R.color.ah_theme_red));
        selectedTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        unselectedTab.setTextColor(getContext().getResources().getColor(R.color.ah_tab_normal));
        unselectedTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

}
