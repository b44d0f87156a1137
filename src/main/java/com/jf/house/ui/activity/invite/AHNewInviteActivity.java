/*
 * Runs an invite-friends screen that loads invite data, shows friend slots, and lets the user
 * share an invite or claim a reward. initData creates an InvitePresenter, registers this activity
 * for both of its callbacks and requests the main data; it then builds the five-column slot grid
 * and the share bottom sheet. onNewMainLoaded fills the counters, pads the slot list and caches
 * allow, rule, qrUrl and shareInfo, which the click handlers read later. Clicks branch on allow
 * and groupCount: they open the share sheet, request the reward, or send the user to the new-user
 * page. A successful reward opens a dialog whose buttons close this screen.
 */
package com.jf.house.ui.activity.invite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.commonlibs.utils.ShareUtil;
import com.jf.commonlibs.utils.StatusBarUtil;
import com.jf.commonlibs.utils.ToastUtil;
import com.jf.commonlibs.utils.YMEvent;
import com.jf.commonlibs.widgets.BottomDialog;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.invite.InviteNewMainEntity;
import com.jf.house.mvp.model.entity.invite.InviteNewRewardEntity;
import com.jf.house.mvp.presenter.inivte.InvitePresenter;
import com.jf.house.ui.activity.mine.AHNewUserPageActivity;
import com.jf.house.ui.adapter.invite.AHNewInviteUserAdapter;
import com.jf.house.ui.widgets.InviteFriendSuccessDialog;

import framework.house.ui.widget.dialog.RuleDialog;
import app.ui.base.BaseActivity;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * @desc: 新的邀请好友
 */

public class AHNewInviteActivity extends BaseActivity implements View.OnClickListener, InvitePresenter.NewMainCallback,InvitePresenter.GroupRewardCallback {

    @BindView(R.id.jf_new_invite_title_back)
    public ImageView jfNewInviteTitleBack;
    @BindView(R.id.jf_new_invite_rule)
    public TextView jfNewInviteRule;
    @BindView(R.id.jf_new_invite_tips_img)
    public ImageView jfNewInviteTipsImg;
    @BindView(R.id.jf_new_invite_join_num)
    public TextView jfNewInviteJoinNum;
    @BindView(R.id.jf_new_invite_join_redpage)
    public TextView jfNewInviteJoinRedpage;
    @BindView(R.id.jf_new_invite_user_recycleview)
    public RecyclerView jfNewInviteUserRecycleview;
    @BindView(R.id.jf_new_invite_txt_btn)
    public TextView jfNewInviteTxtBtn;
    @BindView(R.id.jf_new_invite_lingqu_redpager_img)
    public ImageView jfNewInviteLingquRedpagerImg;
    /**
     * Copied from entity.allow on each load and read by both click branches; while false, the
     * button and the image both redirect to the new-user page instead of acting.
     */
    public boolean allow;
    /**
     * Created on first tap of the rule text and reused; it shows whatever rule the last load
     * stored, or null before any load.
     */
    public RuleDialog ruleDialog;
    public String rule;
    public InvitePresenter presenter;
    /**
     * Shared with userAdapter by reference, so onNewMainLoaded changes it in place and then
     * notifies the adapter.
     */
    public List<InviteNewMainEntity.Groups> groups;
    public AHNewInviteUserAdapter userAdapter;
    /**
     * Number of real groups from the last load; 5 is the threshold between the invite action and
     * the reward action.
     */
    public int groupCount = 0;
    public InviteFriendSuccessDialog successDialog;
    /**
     * Built with its content view in initShareDialog, so the null checks elsewhere only matter if
     * that step has not run.
     */
    public BottomDialog shareDialog;
    public TextView wxShareView;
    public TextView haibaoShareView;
    public String qrUrl;
    public InviteNewMainEntity.ShareInfo shareInfo;

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentStatus(this);
        // The presenter reports back through onNewMainLoaded, onGroupRewardLoaded and
        // onGroupRewardError, so both views are set before any request is made.
        presenter = new InvitePresenter(this);
        presenter.setNewMainView(this);
        presenter.setGroupRewardView(this);
        presenter.loadNewMain();
        initRecycler();
        initShareDialog();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onNewMainLoaded(InviteNewMainEntity entity) {
        if (jfNewInviteJoinNum != null) {
            jfNewInviteJoinNum.setText("已有" + entity.join + "人参与");
        }
        if (null != jfNewInviteJoinRedpage) {
            jfNewInviteJoinRedpage.setText(entity.residue + "");
        }
        // Counts only the groups from the server, before the empty padding items below are added.
        groupCount = entity.groups.size();
        if (jfNewInviteTxtBtn != null) {
            // For example, 3 groups shows the invite label and 5 or more shows the claim label;
            // this matches the branch in onViewClicked.
            if (groupCount < 5) {
                jfNewInviteTxtBtn.setText("邀请好友");
            } else {
                jfNewInviteTxtBtn.setText("领取奖励");
            }
        }
        // Appends to the list rather than replacing it, so each load adds its groups after any
        // earlier ones.
        groups.addAll(entity.groups);
        // Pads to five grid cells: with 3 groups the loop adds 2 empty Groups, and with 5 or more
        // it adds none.
        for (int i = 0; i < 5 - groupCount; i++) {
            groups.add(new InviteNewMainEntity.Groups());
        }
        userAdapter.setShowHeader(entity.allow);
        userAdapter.notifyDataSetChanged();
        allow = entity.allow;
        rule = entity.rule;
        qrUrl = entity.qr_url;
        shareInfo = entity.share_info;
    }

    @Override
    public void onGroupRewardLoaded(InviteNewRewardEntity entity) {
        YMEvent.onEvent(this, "new_invite_reward_money_success", "新邀请好友_领取奖励成功");
        // The dialog is reused, but its listener and amounts are set again on every successful
        // claim.
        if (successDialog == null) {
            successDialog = new InviteFriendSuccessDialog(this);
        }
        successDialog.setListener(new InviteFriendSuccessDialog.InviteListener() {
            @Override
            public void onClose() {
                successDialog.dismiss();
                finish();
            }

            @Override
            public void onUse() {
                successDialog.dismiss();
                finish();
                // Posted after finish so that a subscriber on the same tag can open the cash page
                // once this screen closes.
                EventBus.getDefault().post("go_to_cash_page", "go_to_cash_page");

            }
        });
        successDialog.setRedPagerAmount("¥" + entity.money);
        successDialog.setCardAmount(entity.moeny_cards);
        // Only the first card is shown; with an empty list the card setters are skipped.
        if (entity.cards.size() > 0) {
            InviteNewRewardEntity.Cards card = entity.cards.get(0);
            successDialog.setCardMoney("¥" + card.amount);
            successDialog.setCardName(card.name);
            successDialog.setCardDesc(card.desc);

        }
        successDialog.show();
    }

    @Override
    public void onGroupRewardError(String type, String code, String msg) {
        // Only msg is shown; type and code are not used here.
        ToastUtil.makeText(this, "", msg);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_ah_new_invite;
    }

    public final void initRecycler() {
        groups = new ArrayList<>();
        userAdapter = new AHNewInviteUserAdapter(R.layout.item_new_invite_user, groups);
        // Five spans match the five padded slots, so the slots fill exactly one row.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        jfNewInviteUserRecycleview.setLayoutManager(manager);
        jfNewInviteUserRecycleview.setAdapter(userAdapter);
    }

    /**
     * Bound by the generated binding class, which wraps each listener in a debouncing click
     * listener.
     */
    @OnClick({R.id.jf_new_invite_title_back, R.id.jf_new_invite_rule, R.id.jf_new_invite_txt_btn, R.id.jf_new_invite_lingqu_redpager_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jf_new_invite_title_back:
                finish();
                break;
            case R.id.jf_new_invite_rule:
                if (ruleDialog == null) {
                    ruleDialog = new RuleDialog(this);
                }
                ruleDialog.setRule(rule);
                ruleDialog.show();
                break;
            case R.id.jf_new_invite_txt_btn:
                //领取奖励
                if (allow) {
                    // Below five groups the reward cannot be claimed yet, so the share sheet opens
                    // instead.
                    if (groupCount < 5) {
                        if (shareDialog == null) {
                            shareDialog = new BottomDialog(this);
                        }
                        shareDialog.show();
                        break;
                    } else {
                        // The reward request result arrives in onGroupRewardLoaded or
                        // onGroupRewardError.
                        presenter.loadGroupReward();
                        YMEvent.onEvent(this, "new_invite_reward_money_interface", "新邀请好友_调用领取奖励接口");
                        break;
                    }
                } else {
                    // Users who are not allowed are sent to the new-user page, and this screen is
                    // closed.
                    ToastUtil.makeText(this, "请先完成新人任务", "");
                    ArmsUtils.startActivity(AHNewUserPageActivity.class);
                    finish();
                }
                break;
            case R.id.jf_new_invite_lingqu_redpager_img:
                // Unlike the text button, this image opens the share sheet whenever allow is true,
                // whatever the group count.
                if (allow) {
                    if (shareDialog == null) {
                        shareDialog = new BottomDialog(this);
                    }
                    shareDialog.show();
                    break;
                } else {
                    ToastUtil.makeText(this, "请先完成新人任务", "");
                    ArmsUtils.startActivity(AHNewUserPageActivity.class);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_new_share_wx:
                //微信好友
                if (null != shareDialog) {
                    shareDialog.dismiss();
                }
                // The text is the tips string followed directly by the URL; shareInfo is set only
                // after the main data has loaded.
                ShareUtil.shareTextToWX(this, shareInfo.tips + shareInfo.url);
                YMEvent.onEvent(this, "new_invite_share_wx", "新邀请好友_微信分享");
                break;
            case R.id.dialog_new_share_haibao:
                //海报分享
                if (null != shareDialog) {
                    shareDialog.dismiss();
                }
                // qrUrl is passed as the image path, which the share screen loads with Glide as
                // its poster.
                AHNewInviteShareActivity.start(this, qrUrl);
                YMEvent.onEvent(this, "new_invite_share_haibao", "新邀请好友_海报分享");
                break;
            default:
                break;
        }
    }

    public final void initShareDialog() {
        // Inflated without a parent and set as the dialog's content, so the dialog owns the
        // share-sheet layout.
        shareDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_new_invite_share, null);
        wxShareView = contentView.findViewById(R.id.dialog_new_share_wx);
        wxShareView.setOnClickListener(this);
        haibaoShareView = contentView.findViewById(R.id.dialog_new_share_haibao);
        haibaoShareView.setOnClickListener(this);
        shareDialog.setContentView(contentView);

    }

}
