/*
 * Shows today's step count on a step view with distance, calories and duration, and lets the user
 * claim coin rewards from a central button and four floating bubbles. initData builds both
 * presenters, registers this activity as their callbacks, shows the cached step count, starts the
 * animations and calls loadMineInfo. onMineInfoLoaded saves the profile and then requests walk
 * money, and onWalkMoneyLoaded sets the button image and the bubble states from that response. A
 * tap calls claimWalkBubbleReward, and its success in onWalkBubbleRewarded asks for fresh data and
 * opens a gold dialog. The methods share stepCount, todayGold, rightBottomGold and the per-bubble
 * fields, plus the preference flag "mine_bine_wx_success", which decides between claiming and
 * WeChat login; EventBus subscribers trigger reloads and step updates.
 */
package com.jf.house.ui.activity.step;

import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.commonlibs.utils.NotNull;
import com.jf.commonlibs.utils.ToastUtil;
import com.jf.commonlibs.utils.WeChatUtil;
import com.jf.commonlibs.utils.YMEvent;
import com.jf.commonlibs.widgets.StepCountView;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.makemoney.WalkBubbleEntity;
import com.jf.house.mvp.model.entity.makemoney.WalkRewardRuleEntity;
import com.jf.house.mvp.model.entity.mine.MineMoneyGetRequestEntity;
import com.jf.house.mvp.model.entity.responseEntity.MineInfoResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.MineWXResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.WalkMoneyResponseEntity;
import com.jf.house.mvp.presenter.makemoney.MakeMoneyPresenter;
import com.jf.house.mvp.presenter.mine.MinePresenter;
import com.jf.house.ui.activity.invite.AHNewInviteActivity;
import com.jf.house.ui.activity.main.AHNewRewardYiYuanActivity;
import com.jf.house.ui.activity.news.NewGoldDialogActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import app.ui.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jf.commonlibs.utils.DataHelper;
import framework.sport.step.util.StepFormatter;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;


/**
 * 走路赚钱
 */
public class AHStepCountActivity extends BaseActivity implements MakeMoneyPresenter.WalkMoneyView, MinePresenter.MineInfoCallback, MinePresenter.WalkBubbleCallback, MinePresenter.WxBindCallback {
    @BindView(R.id.jf_public_toolbar)
    public Toolbar jfPublicToolbar;
    @BindView(R.id.jf_toolbar_title)
    public TextView jfToolbarTitle;
    @BindView(R.id.jf_toolbar_right)
    public TextView jfToolbarRight;
    @BindView(R.id.jf_toolbar_back)
    public ImageView jfToolbarBack;
    @BindView(R.id.jf_step_one_getmoney_lay)
    public RelativeLayout jfStepOneGetmoneyLay;
    @BindView(R.id.all_invite_friend)
    public RelativeLayout allInviteFriend;
    @BindView(R.id.jf_ac_scrollview)
    public ScrollView jfAcScrollview;
    @BindView(R.id.mine_swipe_container)
    public SwipeRefreshLayout mineSwipeContainer;
    @BindView(R.id.jf_step_small_people)
    public ImageView jfStepSmallPeople;
    @BindView(R.id.step_btn)
    public ImageView stepBtn;
    @BindView(R.id.jf_step_one_getmoney_icon)
    public ImageView jfStepOneGetmoneyIcon;
    @BindView(R.id.jf_step_one_getmoney_title)
    public TextView jfStepOneGetmoneyTitle;
    @BindView(R.id.jf_step_invite_friend_icon)
    public ImageView jfStepInviteFriendIcon;
    @BindView(R.id.jf_step_invite_friend_item_title)
    public TextView jfStepInviteFriendItemTitle;
    @BindView(R.id.all_step_view)
    public AutoRelativeLayout allStepView;
    @BindView(R.id.step_view)
    public StepCountView stepView;
    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;
    @BindView(R.id.tv_miles)
    public TextView tvMiles;
    @BindView(R.id.tv_calorie)
    public TextView tvCalorie;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_left_top)
    public TextView tvLeftTop;
    @BindView(R.id.tv_right_top)
    public TextView tvRightTop;
    @BindView(R.id.tv_left_bottom)
    public TextView tvLeftBottom;
    @BindView(R.id.tv_right_bottom)
    public TextView tvRightBottom;

    /**
     * Latest step total. It is seeded from the "ah_step" preference, replaced by "ah_step" events
     * and showStepCount, and sent with every walk-money request.
     */
    public int stepCount;

    /**
     * Created in initData and cleared in onDestroy; the code shown here posts nothing to it.
     */
    public Handler handler;

    /**
     * Copied from the walk-money response; step_btn claims only while rewardNum is above zero.
     */
    public int rewardNum = 0;
    public int accumulateGold = 0;
    /**
     * Coins already claimed today from steps; rightBottomGold is step-derived gold minus this
     * value.
     */
    public int todayGold = 0;
    /**
     * Step threshold of the last rule whose gold was positive; it gates the main-button claim and
     * whether a step update triggers a new request.
     */
    public int rewardStepNum = 0;


    /**
     * Both presenters are built in initData, and this activity receives their results through the
     * callback setters.
     */
    public MakeMoneyPresenter makeMoneyPresenter;
    public MinePresenter minePresenter;

    /**
     * Server bubble data per position: bubble id, state (1 means claimable) and gold. Positions 1,
     * 2 and 3 of walk_bubble fill the left-top, right-top and left-bottom fields; the right-bottom
     * gold is computed locally from steps.
     */
    public int leftBottomBubble, leftBottomState;
    public int leftTopBubble, leftTopState, leftTopGold;
    public int rightBottomGold;
    public int rightTopGold, rightTopBubble, rightTopState;
    /**
     * Id of the bubble most recently tapped, read when the claim succeeds to pass to the dialog; a
     * second tap before that response overwrites it.
     */
    public int outerBubbleId = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        titleView.setText("");
        //返回
        backButton.setOnClickListener(view -> finish());

        // The presenters and their callbacks must be in place before loadMineInfo at the end,
        // because every result comes back through these setters.
        makeMoneyPresenter = new MakeMoneyPresenter(this);
        makeMoneyPresenter.setWalkMoneyView(this);

        minePresenter = new MinePresenter(this);
        minePresenter.setMineInfoCallback(this);
        minePresenter.setWalkBubbleCallback(this);
        minePresenter.setWxBindCallback(this);

        stepView.startRotateAnim();
        // A positive cached count goes through showStepCount, which also sets the step view and
        // the right-bottom bubble; zero or less only fills the distance, calorie and time texts.
        stepCount = DataHelper.getIntergerSF(this, "ah_step");
        if (stepCount > 0) {
            showStepCount(stepCount);
        } else {
            showInitialSteps();
        }

        handler = new Handler();

        initSwipeRefresh();

        startStepBtnAnim();

        // 气泡浮动动画
        startBubbleAnims();

        // 获取用户info
        minePresenter.loadMineInfo();
    }

    /**
     * TranslateAnimation takes these values as pixel offsets from the view's laid-out position.
     * Both x values are equal, so the view only moves from y to y+15 and back, 500 ms each way,
     * repeating forever.
     */
    public final void startFloatAnim(View img) {
        int[] location = new int[2];
        img.getLocationOnScreen(location);

        int x = location[0];
        int y = location[1];

        AnimationSet animationSet = new AnimationSet(true);

        TranslateAnimation translateAnimation = new TranslateAnimation(x, x, y, y + 15);
        translateAnimation.setDuration(500);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        animationSet.addAnimation(translateAnimation);
        img.setAnimation(animationSet);
        animationSet.start();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.jf_activity_step_count;
    }

    /**
     * Writes the walk target, the WeChat flag as 1 or -1, the phone and the agreement and privacy
     * links. An exception, such as a missing base object, is printed rather than thrown, and keys
     * written before it stay written.
     */
    public final void saveUserInfo(MineInfoResponseEntity response) {
        try {
            DataHelper.setIntergerSF(this, "mine_step_count", response.walk_target);
            // The flag written here is what onWalkMoneyLoaded and the step_btn tap read to choose
            // between claiming and WeChat login.
            if (response.base.is_weixin) {
                DataHelper.setIntergerSF(this, "mine_bine_wx_success", 1);
            } else {
                DataHelper.setIntergerSF(this, "mine_bine_wx_success", -1);
            }
            DataHelper.setStringSF(this, "mine_bine_phone_success", response.base.phone);
            DataHelper.setStringSF(this, "user_h5_agreement", response.h5_agreement);
            DataHelper.setStringSF(this, "user_h5_privacy", response.h5_privacy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the text and background so the bubble looks gone, but the view still takes taps; the
     * click handlers check state or gold instead of visibility.
     */
    public final void clearBubble(TextView tv) {
        tv.setText("");
        tv.setBackground(null);
    }

    public final void showBubble(TextView tv, int gold) {
        tv.setText(gold + "");
        tv.setBackgroundResource(R.mipmap.jinbi_bg_icon);
    }

    /**
     * 获取个人信息
     *
     * @param entity
     */
    @Override
    public void onMineInfoLoaded(MineInfoResponseEntity entity) {
        // Stops the pull-to-refresh spinner, since a pull also ends up here.
        if (mineSwipeContainer != null) {
            mineSwipeContainer.setRefreshing(false);
        }
        // Saved before the walk-money request so the WeChat flag is current when that response is
        // handled.
        saveUserInfo(entity);

        stepCount = DataHelper.getIntergerSF(this, "ah_step");
        makeMoneyPresenter.requestWalkMoney(stepCount);
    }


    @Override
    public void onWxBound(MineWXResponseEntity entity) {
        // Sets the flag right away so the coming response already shows the claim button.
        DataHelper.setIntergerSF(this, "mine_bine_wx_success", 1);

        makeMoneyPresenter.requestWalkMoney(stepCount);
        // This activity also subscribes to this tag, so refreshUserInfo reloads the profile, which
        // in turn requests walk money again.
        EventBus.getDefault().post("refresh_user_info", "refresh_user_info");
    }

    @Override
    public void onWalkMoneyLoaded(WalkMoneyResponseEntity response) {
        // The step view takes the server's step_num, while the button and bubble logic below
        // compare against the local stepCount.
        int stepNum = response.step_num;
        if (NotNull.isNotNull(stepView)) {
            stepView.setStepViewParams(stepNum);
            rewardNum = response.reward_num;
            accumulateGold = response.walk_gold;
            todayGold = response.walk_reward_gold;

            // The right-bottom bubble set here is later recomputed and set again by the
            // rightBottomGold block at the end of this method.
            if (accumulateGold > 0) {
                showBubble(tvRightBottom, rightBottomGold);
            } else {
                clearBubble(tvRightBottom);
            }

            int is_wx = DataHelper.getIntergerSF(this, "mine_bine_wx_success");
            // Example: with a rule of 3000 steps for 30 gold, 3500 steps shows the claim image and
            // 2000 steps shows the go-earn image. A missing rule or one with zero gold shows the
            // done image, and an unbound account always shows the WeChat login image.
            if (is_wx == 1) {
                // 如果当前步数大于领取的步数
                WalkRewardRuleEntity rule = response.walk_reward_rule;

                // 如果获取的步数规则为0代表已领取完成
                if (rule == null || rule.gold <= 0) {
                    stepBtn.setImageResource(R.mipmap.walkdone_btn);
                } else {
                    // 如果当前步数大于步数规则，则显示领取，否则显示去赚钱
                    if (stepCount >= rule.step_num) {
                        stepBtn.setImageResource(R.mipmap.getmoney_btn);
                    } else {
                        stepBtn.setImageResource(R.mipmap.walkzhuan_btn);
                    }
                }
            } else {
                // 未绑定微信
                stepBtn.setImageResource(R.mipmap.jf_weixindenglu_s);
            }

            // A second pass over the rule records rewardStepNum and builds the tip when gold is
            // positive. Otherwise it resets the button, and the tip is set to an empty string.
            if (NotNull.isNotNull(response.walk_reward_rule)) {
                WalkRewardRuleEntity rewardRule = response.walk_reward_rule;
                String reward = "";
                int walkRuleGold = rewardRule.gold;
                int walkRuleNum = rewardRule.step_num;

                if (walkRuleGold > 0) {
                    rewardStepNum = walkRuleNum;
                    reward = walkRuleNum + "" + walkRuleGold + "";
                } else {
                    if (is_wx == 1) {
                        stepBtn.setImageResource(R.mipmap.walkdone_btn);
                    } else {
                        stepBtn.setImageResource(R.mipmap.jf_weixindenglu_s);
                    }
                }

                if (NotNull.isNotNull(stepView)) {
                    stepView.setStepTips(reward);
                }
            }

            // Positions other than 1 to 3 match no case and are ignored.
            for (WalkBubbleEntity entity : response.walk_bubble) {
                switch (entity.position) {
                    //1左上
                    case 1:
                        leftTopGold = entity.gold;
                        leftTopBubble = entity.bubble;
                        leftTopState = entity.state;
                        // 1 为显示
                        if (leftTopState == 1) {
                            showBubble(tvLeftTop, leftTopGold);
                        } else {
                            // 否则清除
                            clearBubble(tvLeftTop);
                        }
                        break;
                    case 2:
                        rightTopGold = entity.gold;
                        rightTopBubble = entity.bubble;
                        rightTopState = entity.state;
                        if (rightTopState == 1) {
                            showBubble(tvRightTop, rightTopGold);
                        } else {
                            clearBubble(tvRightTop);
                        }
                        break;
                    // The left-bottom bubble shows the coin image with no amount, and it keeps no
                    // gold value.
                    case 3:
                        leftBottomBubble = entity.bubble;
                        leftBottomState = entity.state;
                        if (leftBottomState == 1) {
                            tvLeftBottom.setText("");
                            tvLeftBottom.setBackgroundResource(R.mipmap.jinbi_bg_icon);
                        } else {
                            clearBubble(tvLeftBottom);
                        }
                        break;
                }
            }

            // One coin per 10 steps, minus what was claimed today, with integer division. Example:
            // 12,345 steps and todayGold 800 give 1234 - 800 = 434.
            rightBottomGold = (stepCount / 10) - todayGold;

            // 今天已领取达到2000种子，禁止再显示气泡
            if (todayGold >= 2000 && rightBottomGold > 0) {
                clearBubble(tvRightBottom);
            } else {
                if (rightBottomGold > 0) {
                    showBubble(tvRightBottom, rightBottomGold);
                } else {
                    clearBubble(tvRightBottom);
                }
            }
        }
    }

    @Override
    public void onWalkMoneyError(String message) {
        // A failed walk-money request shows the message and closes the screen.
        ArmsUtils.makeText(this, message);
        finish();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Invite, withdraw, the main-button claim and the right-bottom claim break to the shared
     * YMEvent call at the end. The three server-bubble cases log their own event and return. The
     * last argument of claimWalkBubbleReward is 1 for a server bubble, 2 for step-derived gold and
     * 3 for the main button.
     */
    @OnClick({R.id.tv_left_bottom, R.id.tv_right_bottom, R.id.tv_left_top, R.id.tv_right_top, R.id.step_btn, R.id.all_invite_friend, R.id.jf_step_one_getmoney_lay})
    public void onClick(View view) {
        String umengId = "";
        String label = "";

        switch (view.getId()) {
            //邀请
            case R.id.all_invite_friend:
                ArmsUtils.startActivity(AHNewInviteActivity.class);
                umengId = "";
                label = "首页_邀请好友";
                break;
            //一元钱提现
            case R.id.jf_step_oneGetmoney_lay:
                ArmsUtils.startActivity(AHNewRewardYiYuanActivity.class);
                label = "首页_一元提现";
                break;
            // 走路赚钱-领取
            case R.id.step_btn:
                // Without a bound WeChat account the tap starts WeChat login instead; the wx_code
                // subscriber below passes the resulting code to bindWx.
                int is_wx = DataHelper.getIntergerSF(this, "mine_bine_wx_success");
                if (is_wx == 1) {
                    if (rewardNum > 0 && stepCount >= rewardStepNum) {
                        minePresenter.claimWalkBubbleReward(0, 0, stepCount, 3);
                        umengId = "";
                        label = "首页-走路赚钱-领取金币-中间大按钮";
                        break;
                    }
                    // Bound, but no rewards are left or the step threshold is not reached: nothing
                    // is claimed or logged.
                    return;
                }
                WeChatUtil.sendLogin(this);
                umengId = "";
                label = "";
                break;
            // 领取气泡-左上
            case R.id.tv_left_top:
                // The bubble id is stored with the request so the success dialog can show which
                // bubble paid out.
                if (leftTopState == 1) {
                    minePresenter.claimWalkBubbleReward(leftTopBubble, 0, 0, 1);
                    outerBubbleId = leftTopBubble;
                    YMEvent.onEvent(this, "home_bubble_coin", "");
                }
                return;
            // 领取弹泡-右上
            case R.id.tv_right_top:
                if (rightTopState == 1) {
                    minePresenter.claimWalkBubbleReward(rightTopBubble, 0, 0, 1);
                    outerBubbleId = rightTopBubble;
                    YMEvent.onEvent(this, "home_bubble_coin", "");
                }
                return;
            // 领取种子-左下
            case R.id.tv_left_bottom:
                if (leftBottomState == 1) {
                    minePresenter.claimWalkBubbleReward(leftBottomBubble, 0, 0, 1);
                    outerBubbleId = leftBottomBubble;
                    YMEvent.onEvent(this, "home_bubble_coin", "");
                }
                return;
            // 领取 XX 种子
            case R.id.tv_right_bottom:
                // The amount claimed is the current rightBottomGold.
                if (rightBottomGold > 0) {
                    if (rightBottomGold > 0) {
                        minePresenter.claimWalkBubbleReward(0, rightBottomGold, 0, 2);
                        umengId = "";
                        label = "";
                        break;
                    }
                }
                return;
            default:
                return;
        }
        YMEvent.onEvent(AHStepCountActivity.this, umengId, label);
    }

    /**
     * 领取气泡奖励
     */
    @Override
    public void onWalkBubbleRewarded(String tag, MineMoneyGetRequestEntity entity) {
        // 刷新当前页面数据
        makeMoneyPresenter.requestWalkMoney(stepCount);
        // Example for type 2: rightBottomGold 434 passes 4340 as the step number to the dialog.
        // Types other than 1 and 2 open the dialog with reward type 2.
        int rewardType = entity.e_type;
        // 气泡-种子
        if (rewardType == 1) {
            NewGoldDialogActivity.startWithBubbleId(this, entity.gold, outerBubbleId);
        } else if (rewardType == 2) {
            // 20000步气泡
            NewGoldDialogActivity.startWithStepNum(this, entity.gold, rightBottomGold * 10);
        } else {
            NewGoldDialogActivity.startWithRewardType(this, entity.gold, 2);
        }
    }


    @Override
    public void onRequestFailed(String tag, String code, String msg) {
        // Stops the spinner so a failed pull-to-refresh does not keep spinning.
        if (mineSwipeContainer != null) {
            mineSwipeContainer.setRefreshing(false);
        }
        ToastUtil.makeText(this, code, msg);
    }


    @Override
    public void onDestroy() {
        if (handler != null) {
            // Drops any pending callbacks before the activity is torn down.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Subscriber(tag = "walk_step_update_data")
    public void onGetGoldDone(String tag) {
        // 刷新当前页面数据
        makeMoneyPresenter.requestWalkMoney(stepCount);
    }

    /**
     * This tag and the two below all reload the profile, which chains into a walk-money request
     * through onMineInfoLoaded; exceptions are printed.
     */
    @Subscriber(tag = "refresh_user_info")
    public void refreshUserInfo(String params) {
        try {
            minePresenter.loadMineInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscriber(tag = "get_user_info")
    public void reloadUserInfo(String params) {
        try {
            minePresenter.loadMineInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "reset_home_page")
    public void resetHomePage(String params) {
        try {
            minePresenter.loadMineInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "wx_code")
    public void getWeChatCode(String code) {
        // Completes WeChat login; success arrives in onWxBound.
        minePresenter.bindWx(code);
    }

    public final void startStepBtnAnim() {
        AnimationSet animationSet = new AnimationSet(true);

        // Pulses the button from 80% to 100% size around its centre, 500 ms each way, forever.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f
                , Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        animationSet.addAnimation(scaleAnimation);
        stepBtn.setAnimation(animationSet);
        animationSet.start();
    }

    public final void initSwipeRefresh() {
        mineSwipeContainer.setColorSchemeColors(ContextCompat.getColor(this, R.color.jf_mainColor));
        mineSwipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refreshes both sources: walk money with the step view's live value cast
                // to int, and the profile. The spinner stops in onMineInfoLoaded or
                // onRequestFailed.
                makeMoneyPresenter.requestWalkMoney((int) stepView.getRealTimeValue());
                minePresenter.loadMineInfo();
            }
        });

    }


    /**
     * Reads the stepCount field rather than a parameter, so callers set stepCount first.
     */
    public final void showInitialSteps() {
        String distance = StepFormatter.kilometres(stepCount) + "";
        String consumed = StepFormatter.calories(stepCount) + "";
        String duration = StepFormatter.formatDuration(stepCount);

        Spannable distanceText = new SpannableString(distance);
        Spannable caloriesText = new SpannableString(consumed);
        Spannable durationText = new SpannableString(duration);

        // Only the number is enlarged to 22 dp; the last two characters keep the normal size. Each
        // formatted string needs at least two characters, or the span end is negative and setSpan
        // throws.
        distanceText.setSpan(new AbsoluteSizeSpan(22, true), 0, distance.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        caloriesText.setSpan(new AbsoluteSizeSpan(22, true), 0, consumed.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        durationText.setSpan(new AbsoluteSizeSpan(22, true), 0, duration.indexOf(""), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        durationText.setSpan(new AbsoluteSizeSpan(22, true), duration.indexOf("") + 1, duration.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvMiles.setText(distanceText);
        tvCalorie.setText(caloriesText);
        tvTime.setText(durationText);
    }

    @Subscriber(tag = "ah_step")
    public void updateStepCount(String step) {
        // A step string that is not a number makes parseInt throw NumberFormatException. A zero or
        // negative value still overwrites stepCount but skips the display.
        stepCount = Integer.parseInt(step);
        if (stepCount > 0 && NotNull.isNotNull(stepView) && NotNull.isNotNull(stepCount)) {
            // 当今天走的步数大于领取的步数时，重新请求列表
            if (stepCount > rewardStepNum) {
                makeMoneyPresenter.requestWalkMoney(stepCount);
            }
            // 更新步数
            showStepCount(stepCount);

        }
    }

    public final void showStepCount(int step) {
        stepCount = step;
        // 实时更新
        stepView.setRealTimeValue(stepCount);
        showInitialSteps();

        // Same formula as the walk-money response, but it uses todayGold from the last response,
        // so the bubble follows live steps between requests.
        rightBottomGold = (stepCount / 10) - todayGold;

        // As in the walk-money response, no bubble once 2000 have been claimed today.
        if (rightBottomGold <= 0 || todayGold >= 2000) {
            clearBubble(tvRightBottom);
            tvRightBottom.setBackground(null);
        } else {
            tvRightBottom.setText(rightBottomGold + "");
            tvRightBottom.setBackgroundResource(R.mipmap.jinbi_bg_icon);
        }

    }

    /**
     * Starts the bob animation on all four bubble views.
     */
    public final void startBubbleAnims() {
        startFloatAnim(tvLeftTop);
        startFloatAnim(tvRightTop);
        startFloatAnim(tvLeftBottom);
        startFloatAnim(tvRightBottom);
    }
}
