/*
 * Invitation home screen. initData creates the presenter, registers this activity as its home
 * callback and starts loadHome, then builds the profit text, the two rule lists, the reward list,
 * the dialogs and pull-to-refresh. loadHome also runs on pull-to-refresh and whenever an event
 * tagged "invite_ac_main" is posted. onHomeLoaded refills the list objects the adapters were built
 * on, passes the rule, tips and URL to the dialogs, saves the tips and URL, and fills the four
 * stat counters. The reward adapter is refreshed through a handler message rather than directly.
 * Clicks open other screens or dialogs, switch between the two rule tabs, or change the height of
 * the finished-rule list.
 */
package com.jf.house.ui.activity.invite;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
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
import com.jf.commonlibs.utils.StatusBarUtil;
import com.jf.commonlibs.utils.StringUtils;
import com.jf.commonlibs.utils.YMEvent;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.InviteHomeResponseEntity;
import com.jf.house.mvp.presenter.inivte.InvitePresenter;
import com.jf.house.ui.adapter.invite.AHInviteRewardAdapter;
import com.jf.house.ui.adapter.invite.AHInviteUserMoneyAdapter;

import app.ui.base.BaseActivity;
import framework.house.ui.widget.dialog.RuleDialog;
import app.ad.task.ShareDialog;
import com.jf.house.ui.decoration.MDividerItemDecoration;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jf.commonlibs.utils.DataHelper;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class AHInviteFriendActivity extends BaseActivity implements InvitePresenter.HomeCallback {
    @BindView(R.id.jf_ac_invite_title_back)
    public ImageView jfAcInviteTitleBack;
    @BindView(R.id.jf_ac_invite_title_course)
    public TextView jfAcInviteTitleCourse;
    @BindView(R.id.jf_ac_invite_btn)
    public TextView jfAcInviteBtn;
    @BindView(R.id.jf_ac_invite_img_1)
    public ImageView jfAcInviteImg1;
    @BindView(R.id.jf_ac_invite_num_1)
    public TextView jfAcInviteNum1;
    @BindView(R.id.jf_ac_invite_grid_layout_1)
    public LinearLayout jfAcInviteGridLayout1;
    @BindView(R.id.jf_ac_invite_img_2)
    public ImageView jfAcInviteImg2;
    @BindView(R.id.jf_ac_invite_num_2)
    public TextView jfAcInviteNum2;
    @BindView(R.id.jf_ac_invite_grid_layout_2)
    public LinearLayout jfAcInviteGridLayout2;
    @BindView(R.id.jf_ac_invite_num_3)
    public TextView jfAcInviteNum3;
    @BindView(R.id.jf_ac_invite_grid_layout_3)
    public LinearLayout jfAcInviteGridLayout3;
    @BindView(R.id.jf_ac_invite_num_4)
    public TextView jfAcInviteNum4;
    @BindView(R.id.jf_ac_invite_grid_layout_4)
    public LinearLayout jfAcInviteGridLayout4;
    @BindView(R.id.jf_ac_invite_profit_recycle)
    public RecyclerView jfAcInviteProfitRecycle;
    @BindView(R.id.jf_ac_invite_tv_1)
    public TextView jfAcInviteTv1;
    @BindView(R.id.jf_ac_invite_line_1)
    public View jfAcInviteLine1;
    @BindView(R.id.jf_ac_invite_tv_2)
    public TextView jfAcInviteTv2;
    @BindView(R.id.jf_ac_invite_line_2)
    public View jfAcInviteLine2;
    @BindView(R.id.jf_ac_invite_appre_recycler)
    public RecyclerView jfAcInviteAppreRecycler;
    @BindView(R.id.jf_ac_invite_master_expend_img)
    public ImageView jfAcInviteMasterExpendImg;
    @BindView(R.id.jf_ac_invite_master_recycle)
    public RecyclerView jfAcInviteMasterRecycle;
    @BindView(R.id.jf_ac_invite_master_layout)
    public LinearLayout jfAcInviteMasterLayout;
    @BindView(R.id.jf_ac_invite_refresh_layout)
    public SwipeRefreshLayout jfAcInviteRefreshLayout;
    @BindView(R.id.jf_ac_invite_rule_label)
    public LinearLayout jfAcInviteRuleLabel;
    @BindView(R.id.jf_ac_invite_profit_text)
    public TextView jfAcInviteProfitText;
    @BindView(R.id.jf_ac_invite_message)
    public TextView jfAcInviteMessage;
    @BindView(R.id.jf_ac_invite_message_dot)
    public ImageView jfAcInviteMessageDot;

    /**
     * Read and flipped only by toggleMasterExpand. After a toggle, true means the finished-rule
     * list wraps its content and false means it is fixed at 210 dp.
     */
    public boolean masterExpanded = false;
    public RuleDialog ruleDialog;
    public ShareDialog shareDialog;

    /**
     * This is the tips text followed by the URL, set in onHomeLoaded. It is null until the first
     * successful load, and both share actions use it.
     */
    public String shareText;
    public AHInviteUserMoneyAdapter userMoneyAdapter;
    /**
     * This is the same list object given to userMoneyAdapter. onHomeLoaded clears and refills it
     * in place rather than replacing it.
     */
    public List<InviteHomeResponseEntity.RewardList> rewardList;
    /**
     * Backs ruleInviteAdapter in the same way that rewardList backs userMoneyAdapter.
     */
    public List<InviteHomeResponseEntity.RuleInviteBase> ruleInviteList;
    public AHInviteRewardAdapter ruleInviteAdapter;
    /**
     * Backs ruleFinishAdapter, and is refilled in place in onHomeLoaded from data.rule_finish.
     */
    public List<InviteHomeResponseEntity.RuleInviteBase> ruleFinishList;
    public AHInviteRewardAdapter ruleFinishAdapter;

    public InvitePresenter presenter;


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.jf_ac_invite_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentStatus(this);
        presenter = new InvitePresenter(this);
        presenter.setHomeView(this);
        presenter.loadHome();

        initProfitText();
        initRuleRecyclers();
        initProfitRecycler();
        initShareDialog();
        initRefreshLayout();

        // The no-argument Handler is bound to the looper of the thread that runs initData.
        // onHomeLoaded posts message 1 to it, so the reward list is redrawn in a later message on
        // that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // what == 1: the reward list was refilled
                if (msg.what == 1) {
                    userMoneyAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    public final void initRefreshLayout() {
        jfAcInviteRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.menuColor));
        // Each pull starts a full reload. The spinner is stopped in onHomeLoaded or in
        // onHomeError.
        jfAcInviteRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadHome();
            }
        });
    }

    public final void initShareDialog() {
        ruleDialog = new RuleDialog(this);
        shareDialog = new ShareDialog(this);

        // Copy-link and WeChat share both send shareText, so before a load has succeeded they pass
        // null.
        shareDialog.setListener(new ShareDialog.ShareDialogListener() {
            @Override
            public void onCopyLink() {
                CommonUtil.CopyUrlToClip(AHInviteFriendActivity.this, "ShareUrl", shareText);
            }

            @Override
            public void onShareWechat() {
                ShareUtil.shareTextToWX(AHInviteFriendActivity.this, shareText);
            }
        });
    }

    /**
     * Shared by both rule adapters: a click on any child view in any row opens the share dialog,
     * whatever the position.
     */
    public BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = (adapter, view, position) -> {
        if (shareDialog != null)
            shareDialog.show();
    };

    /**
     * Both lists use the same item layout and adapter class. They are kept as fields because
     * onHomeLoaded refills these exact list objects and then notifies the adapters built on them.
     */
    public final void initRuleRecyclers() {
        ruleInviteList = new ArrayList<>();
        ruleInviteAdapter = new AHInviteRewardAdapter(R.layout.jf_layout_invite_rule_item, ruleInviteList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        jfAcInviteAppreRecycler.setLayoutManager(layoutManager);
        jfAcInviteAppreRecycler.addItemDecoration(new MDividerItemDecoration());
        jfAcInviteAppreRecycler.setAdapter(ruleInviteAdapter);
        ruleInviteAdapter.setOnItemChildClickListener(itemChildClickListener);

        ruleFinishList = new ArrayList<>();
        ruleFinishAdapter = new AHInviteRewardAdapter(R.layout.jf_layout_invite_rule_item, ruleFinishList);
        jfAcInviteMasterRecycle.setLayoutManager(new LinearLayoutManager(this));
        jfAcInviteMasterRecycle.addItemDecoration(new MDividerItemDecoration());
        jfAcInviteMasterRecycle.setAdapter(ruleFinishAdapter);
        ruleFinishAdapter.setOnItemChildClickListener(itemChildClickListener);
    }

    public final void initProfitRecycler() {
        rewardList = new ArrayList<>();
        userMoneyAdapter = new AHInviteUserMoneyAdapter(R.layout.jf_layout_invite_money_item, rewardList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        jfAcInviteProfitRecycle.setLayoutManager(layoutManager);
        jfAcInviteProfitRecycle.addItemDecoration(new MDividerItemDecoration());
        jfAcInviteProfitRecycle.setAdapter(userMoneyAdapter);
    }

    public final void initProfitText() {
        // Only the selected state is set here; the text itself arrives later from data.scrollbar
        // in onHomeLoaded.
        jfAcInviteProfitText.setSelected(true);
    }

    /**
     * Any event posted with this tag reloads the home data. The string payload is not read.
     */
    @Subscriber(tag = "invite_ac_main")
    private void updateMainData(String msg) {
        presenter.loadHome();
    }


    /**
     * The first argument is styled as the active tab (menuColor, bold) and the second as inactive
     * (grey8, normal), so callers pass the chosen tab first.
     */
    public final void switchTab(TextView one, TextView two) {
        one.setTextColor(getResources().getColor(R.color.menuColor));
        one.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        two.setTextColor(getResources().getColor(R.color.grey8));
        two.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    public void onHomeLoaded(InviteHomeResponseEntity data) {
        // Stops the spinner whether this load came from a pull or from the first load in initData.
        if (jfAcInviteRefreshLayout != null)
            jfAcInviteRefreshLayout.setRefreshing(false);
        // Each list is cleared before addAll, so a reload replaces the rows instead of appending a
        // second copy.
        ruleInviteList.clear();
        ruleInviteList.addAll(data.rule_invite);
        ruleInviteAdapter.notifyDataSetChanged();
        ruleFinishList.clear();
        ruleFinishList.addAll(data.rule_finish);
        ruleFinishAdapter.notifyDataSetChanged();
        rewardList.clear();
        rewardList.addAll(data.reward_list);
        // The reward adapter is not notified directly here. Message 1 makes the handler call
        // notifyDataSetChanged when that message is handled.
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
        ruleDialog.setRule(data.rule);
        shareDialog.setTips(data.invite.tips);
        shareDialog.setUrl(data.invite.url);
        // Saves the latest tips and URL through DataHelper under these two keys.
        DataHelper.setStringSF(this, "invite_share_tips", data.invite.tips);
        DataHelper.setStringSF(this, "invite_share_url", data.invite.url);
        // For example, tips "Join me: " and url "u" give the share text "Join me: u".
        shareText = data.invite.tips + data.invite.url;
        // scrollbar is treated as HTML, so its markup is turned into styled text by Html.fromHtml.
        jfAcInviteProfitText.setText(Html.fromHtml(data.scrollbar));
        // The dot follows is_new_msg on every load. A tap on the message entry hides it locally
        // until the next load sets it again.
        jfAcInviteMessageDot.setVisibility(data.is_new_msg ? View.VISIBLE : View.GONE);
        updateStatList(data.stat_list);
    }

    @Override
    public void onHomeError(String type, String code, String msg) {
        if (jfAcInviteRefreshLayout != null)
            jfAcInviteRefreshLayout.setRefreshing(false);
        // Unlike the message screen, this toast puts the message before the code.
        ArmsUtils.makeText(AHInviteFriendActivity.this, msg + "" + code + "");
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Reads indexes 0 to 3, so the list must have at least four entries. The first two numbers are
     * cast to int, which truncates (12.7 becomes "12"). The last two are formatted by
     * StringUtils.getDoubleText. The icons next to the first two counters show only when that
     * entry's tips passes NotNull.isNotNull.
     */
    public final void updateStatList(List<InviteHomeResponseEntity.StatList> statList) {
        jfAcInviteNum1.setText((int) statList.get(0).num + "");
        jfAcInviteNum2.setText((int) statList.get(1).num + "");
        jfAcInviteNum3.setText(StringUtils.getDoubleText((statList.get(2).num)));
        jfAcInviteNum4.setText(StringUtils.getDoubleText((statList.get(3).num)));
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
     * Assigned in initData and cleared in onDestroy.
     */
    public Handler handler;

    @Override
    public void onDestroy() {
        // Removing queued messages first stops a pending message 1 from notifying the adapter
        // after the activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_invite_back, R.id.jf_ac_invite_title_course, R.id.jf_ac_invite_master_expend_img, R.id.jf_ac_invite_rule_label, R.id.jf_ac_invite_btn, R.id.jf_ac_invite_grid_layout_1, R.id.jf_ac_invite_grid_layout_2, R.id.jf_ac_invite_grid_layout_3, R.id.jf_ac_invite_grid_layout_4, R.id.jf_ac_invite_tv_tab_1, R.id.jf_ac_invite_tv_tab_2, R.id.jf_ac_invite_message,R.id.jf_ac_invite_title_back})
    public void onViewClicked(View view) {
        // Each case handles one clicked id. The back ids finish the screen, and the course,
        // message and grid ids start other activities. The rule label and invite button open
        // dialogs, and both only log their analytics event when the dialog exists.
        switch (view.getId()) {
            case R.id.iv_invite_back:
            case R.id.jfAcInviteTitleBack:
                finish();
                break;
            case R.id.jfAcInviteTitleCourse:
                YMEvent.onEvent(this, "invite_how_get_money", "");
                ArmsUtils.startActivity(AHInviteMethodHomeActivity.class);
                break;
            case R.id.jfAcInviteMasterExpendImg:
                toggleMasterExpand();
                break;
            case R.id.jfAcInviteRuleLabel:
                if (ruleDialog != null) {
                    ruleDialog.show();
                    YMEvent.onEvent(this, "invite_rule_dialog", "");
                }
                break;
            case R.id.jfAcInviteMessage:
                ArmsUtils.startActivity(AHApprenticeMsgActivity.class);
                jfAcInviteMessageDot.setVisibility(View.GONE);
                YMEvent.onEvent(this, "invite_appren_master_message", "");
                break;
            case R.id.jfAcInviteBtn:
                if (shareDialog != null) {
                    shareDialog.show();
                    YMEvent.onEvent(this, "invite_now_get_money", "");
                }
                break;
            // Grids 1 and 2 open AHMyApprenActivity with index 0 or 1. Grids 3 and 4 both open the
            // profit screen.
            case R.id.jfAcInviteGridLayout1:
                AHMyApprenActivity.start(AHInviteFriendActivity.this, 0);
                break;
            case R.id.jfAcInviteGridLayout2:
                AHMyApprenActivity.start(AHInviteFriendActivity.this, 1);
                break;
            case R.id.jfAcInviteGridLayout3:
            case R.id.jfAcInviteGridLayout4:
                ArmsUtils.startActivity(AHInviteProfitActivity.class);
                break;

            // Tab 1 shows its underline and the apprentice rule list and hides the master layout.
            // Tab 2 does the reverse, then restyles the tab labels with the chosen one first.
            case R.id.jf_ac_invite_tv_tab_1:
                jfAcInviteLine1.setVisibility(View.VISIBLE);
                jfAcInviteLine2.setVisibility(View.GONE);
                jfAcInviteAppreRecycler.setVisibility(View.VISIBLE);
                jfAcInviteMasterLayout.setVisibility(View.GONE);
                switchTab(jfAcInviteTv1, jfAcInviteTv2);
                break;
            case R.id.jf_ac_invite_tv_tab_2:
                jfAcInviteLine1.setVisibility(View.GONE);
                jfAcInviteLine2.setVisibility(View.VISIBLE);
                jfAcInviteAppreRecycler.setVisibility(View.GONE);
                jfAcInviteMasterLayout.setVisibility(View.VISIBLE);
                switchTab(jfAcInviteTv2, jfAcInviteTv1);
                break;

        }
    }

    /**
     * The cast requires the list's parent to use LinearLayout params, or it throws
     * ClassCastException. With masterExpanded false the height becomes WRAP_CONTENT with the down
     * icon and the flag turns true. The next call sets 210 dp converted to pixels with the up icon
     * and turns the flag back to false.
     */
    public final void toggleMasterExpand() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) jfAcInviteMasterRecycle.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        if (masterExpanded) {
            params.height = ScreenUtils.dipToPixels(this, 210);
            jfAcInviteMasterExpendImg.setImageResource(R.mipmap.icon_select_expend_up);
        } else {
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            jfAcInviteMasterExpendImg.setImageResource(R.mipmap.icon_select_expend_down);
        }
        masterExpanded = !masterExpanded;
        // The edited params are assigned back, because setLayoutParams is what makes the view lay
        // itself out again with the new height.
        jfAcInviteMasterRecycle.setLayoutParams(params);
    }

}
