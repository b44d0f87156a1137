/*
 * Shows a full-screen check-in result dialog in one of two modes chosen by dialogType: 0 shows the
 * streak tips, the day grid and a banner ad, and any other value shows a lucky bag the user can
 * open. Callers set the gold, tips, reward index and history through the chained setters before
 * show(). onCreate then binds the views, creates the presenter and calls initHandlerAndAnimation,
 * and show() fills the views through refreshContent. Ad callbacks, the 3-second close countdown
 * and the flower animation all report through one main-looper Handler whose messages update the
 * views, and dismiss() clears that handler, the bindings and the references.
 */
package com.jf.house.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jf.commonlibs.utils.NotNull;
import com.jf.commonlibs.utils.ScreenUtils;
import com.jf.commonlibs.utils.ToastUtil;
import com.jf.commonlibs.widgets.FlowerAnimation;
import com.jf.commonlibs.widgets.FlowerView;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.mine.MineCheckInEntity;
import com.jf.house.mvp.model.entity.mine.MineCheckInRewardEntity;
import com.jf.house.mvp.presenter.mine.MinePresenter;
import com.jf.house.ui.adapter.mine.CheckInDayAdapter;

import com.jf.house.ad.AdManager;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Acts as the presenter's CheckInCallback, so lucky bag claim results arrive in onCheckInReward or
 * onRequestFailed.
 */
public class CheckInSuccessDialog extends Dialog implements MinePresenter.CheckInCallback {

    @BindView(R.id.dialog_checkin_title)
    public TextView dialogCheckinTitle;
    @BindView(R.id.dialog_checkin_tips)
    public TextView dialogCheckinTips;
    @BindView(R.id.dialog_checkin_day_recycle)
    public RecyclerView dialogCheckinDayRecycle;
    @BindView(R.id.dialog_checkin_fu_gold)
    public TextView dialogCheckinFuGold;
    @BindView(R.id.dialog_checkin_fu_image)
    public ImageView dialogCheckinFuImage;
    @BindView(R.id.dialog_checkin_fu_getBtn)
    public TextView dialogCheckinFuGetBtn;
    @BindView(R.id.dialog_checkin_ad_progressbar)
    public ProgressBar dialogCheckinAdProgressbar;
    @BindView(R.id.dialog_checkin_ad_lay)
    public FrameLayout dialogCheckinAdLay;
    @BindView(R.id.dialog_checkin_closeBtn)
    public TextView dialogCheckinCloseBtn;
    @BindView(R.id.dialog_checkin_flower_ani)
    public FlowerAnimation dialogCheckinFlowerAni;
    @BindView(R.id.dialog_checkin_fu_card)
    public TextView dialogCheckinFuCard;

    public Context context;
    /**
     * 0 selects the daily check-in layout and any other value selects the lucky bag layout, as
     * checked in setTipsText, refreshContent, initHandlerAndAnimation and flowerRunnable.
     */
    public int dialogType;
    public int rewardIndex = 1; // 点击的福袋号
    /**
     * Incremented at the start of every loadBannerAd call, and a retry is only requested while it
     * is at most 5, so one dialog makes at most six load attempts.
     */
    public int adRetryCount = 0; // 广告失败了要再次尝试次数
    public Unbinder unbinder;
    /**
     * Null after dismiss; the ad, timer and animation callbacks check it for null, so callbacks
     * arriving late do nothing.
     */
    public Handler handler;
    public List<MineCheckInEntity> checkInEntities; // 历史签到信息
    public CheckInDayAdapter dayAdapter;
    public TTNativeExpressAd expressAd;
    public int rewardGold; // 金币数
    public String tipsText;
    public CountDownTimer countDownTimer;
    public int screenHeight, screenWidth;
    /**
     * Message codes for handler; each branch in handleMessage matches one of them.
     */
    private static final int FLOWER_END = 2;
    private static final int AD_FAILED = 1;
    private static final int ADVIEW = 3;
    private static final int TIME = 6;
    private static final int ENABLE = 7;
    public MinePresenter presenter;

    public CheckInSuccessDialog(Context context, int dialogType) {
        super(context, R.style.dialog_fullscreen_theme);
        this.context = context;
        this.dialogType = dialogType;
        checkInEntities = new ArrayList<>();
    }

    public CheckInSuccessDialog setRewardIndex(int rewardIndex) {
        this.rewardIndex = rewardIndex;
        return this;
    }

    public CheckInSuccessDialog setRewardGold(int gold) {
        rewardGold = gold;
        return this;
    }

    /**
     * For type 0 this builds 连续N天, so day 7 gives 连续7天; for any other type it stores a fixed text
     * and ignores day.
     */
    public CheckInSuccessDialog setTipsText(int day) {
        String tips = "";
        if (dialogType == 0) {
            tips += "连续" + day + "天";
        } else tips = "获得1次拆福袋机会";
        tipsText = tips;
        return this;
    }

    /**
     * Appends rather than replaces, so calling it twice puts the same days in the grid twice; null
     * or empty input is ignored.
     */
    public CheckInSuccessDialog addCheckInEntities(List<MineCheckInEntity> list) {
        if (list != null && list.size() > 0) {
            checkInEntities.addAll(list);
        }
        return this;
    }

    /**
     * Called from show() after super.show(), and the first show has already run onCreate, so the
     * views are bound by then.
     */
    public final void refreshContent() {
        dialogCheckinTitle.setText("签到成功，获得" + rewardGold);
        if (NotNull.isNotNull(tipsText) && dialogType == 0) {
            SpannableString spannableString = new SpannableString(tipsText);
            // Colors characters 2 to 3, right after the two-character prefix: for 连续12天 that is
            // 12, and for 连续7天 it is 7天. The text must be at least four characters long or setSpan
            // throws.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F85959")), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dialogCheckinTips.setText(spannableString);
        } else dialogCheckinTips.setText(tipsText);
        if (checkInEntities != null && checkInEntities.size() > 0) {
            // One column per entry puts all the days in a single row, and horizontal scrolling is
            // turned off so that row stays fixed.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), checkInEntities.size()) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            dialogCheckinDayRecycle.setLayoutManager(layoutManager);
            dayAdapter = new CheckInDayAdapter(R.layout.item_checkin_day_layout, checkInEntities, 1);
            dialogCheckinDayRecycle.setAdapter(dayAdapter);
        }
    }

    /**
     * Starts the banner load for type 0 and caches the screen size for the flower views. It then
     * creates the handler before scheduling the flowers and the countdown, both of which post to
     * it.
     */
    public final void initHandlerAndAnimation() {
        if (dialogType == 0) loadBannerAd(); // 日签类型才默认加载广告
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        // Bound to the main looper so that view changes requested from ad SDK and timer callbacks
        // run on the UI thread, whatever thread the callback arrives on.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == AD_FAILED) { // 广告加载或渲染失败, 重试
                    // Shows the progress bar again and reloads only while no more than five loads
                    // have been made.
                    if (adRetryCount <= 5) {
                        dialogCheckinAdProgressbar.setVisibility(View.VISIBLE);
                        loadBannerAd();
                    }
                } else if (msg.what == FLOWER_END) { // 花朵动画结束, 隐藏动画view
                    if (dialogCheckinFlowerAni != null)
                        dialogCheckinFlowerAni.setVisibility(View.GONE);
                } else if (msg.what == ADVIEW) { // 广告渲染成功, 显示广告view
                    // Clears any earlier ad view so a reload replaces the banner instead of
                    // stacking a second one.
                    dialogCheckinAdLay.removeAllViews();
                    dialogCheckinAdLay.addView((View) msg.obj);
                } else if (msg.what == TIME) {
                    long timer = (long) msg.obj;
                    // Shows the remaining seconds rounded up: 2999 ms gives 2 + 1 = 3 and 1000 ms
                    // gives 2. The button stays disabled until ENABLE arrives.
                    dialogCheckinCloseBtn.setText(String.valueOf((timer / 1000) + 1));
                    dialogCheckinCloseBtn.setBackgroundResource(R.drawable.shape_gray_10dp_arc);
                    dialogCheckinCloseBtn.setEnabled(false);
                } else if (msg.what == ENABLE) {
                    dialogCheckinCloseBtn.setText("");
                    dialogCheckinCloseBtn.setBackgroundResource(R.mipmap.ic_ad_closebtn_bg);
                    dialogCheckinCloseBtn.setEnabled(true);
                }
            }
        };
        // Runs on the same handler, so the removeCallbacksAndMessages call in dismiss also cancels
        // the flowers if they haven't started yet.
        handler.postDelayed(flowerRunnable, 500); // 延迟500ms开始花朵动画
        startCloseCountDown();
    }

    /**
     * Requests one banner whose width is the screen width in dp minus 32. On success it attaches
     * the listeners and renders, and the render result comes back through bindExpressInteraction.
     */
    public final void loadBannerAd() {
        adRetryCount++;
        String codeId = "";
        AdSlot slot = AdManager.buildBannerSlot(codeId, ScreenUtils.pixelsToDip(context, ScreenUtils.getScreenWidth(context)) - 32);
        AdManager.getAdNative(context).loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // 如果加载成功了
                if (ads == null || ads.size() == 0) {
                    // An empty result is only logged, and no retry is scheduled for it.
                    Timber.d("Banner 广告加载成功，但是内容为空");
                    return;
                }
                // Only the first ad is used, and a later load overwrites expressAd.
                expressAd = ads.get(0);
                bindExpressInteraction(expressAd);
                expressAd.render();
            }

            @Override
            public void onError(int code, String message) {
                Timber.d(code + ",  mess = " + message);
                // Errors ask for a retry through the handler instead of reloading here directly.
                if (handler != null && adRetryCount <= 5)
                    handler.sendEmptyMessage(AD_FAILED);
            }
        });
    }

    /**
     * Only the render results are acted on: a failure asks for a retry, and a success hands the
     * rendered view to the handler as ADVIEW. Click and show events are ignored.
     */
    public final void bindExpressInteraction(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (handler != null && adRetryCount <= 5) handler.sendEmptyMessage(AD_FAILED);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (handler != null) {
                    Message message = new Message();
                    message.what = ADVIEW;
                    message.obj = view;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Makes the flower view visible, adds 22 FlowerViews sized by the cached screen dimensions,
     * and hides the flowers again through FLOWER_END when the animation ends. It also reveals the
     * content that belongs to the current dialogType.
     */
    public Runnable flowerRunnable = new Runnable() {
        @Override
        public void run() {
            dialogCheckinFlowerAni.setVisibility(View.VISIBLE);
            for (int i = 0; i < 22; i++) {
                FlowerView view = new FlowerView(context, i);
                dialogCheckinFlowerAni.addAnimationView(view, screenWidth, screenHeight);
            }
            dialogCheckinFlowerAni.setFlowerAnimationEnd(new FlowerAnimation.FlowerAnimationEnd() {
                @Override
                public void animationEnd() {
                    if (handler != null) {
                        handler.sendEmptyMessage(FLOWER_END);
                    }
                }
            });
            dialogCheckinTips.setVisibility(View.VISIBLE);
            if (dialogType == 0) { // 日签的话,显示签到日期和广告
                dialogCheckinDayRecycle.setVisibility(View.VISIBLE);
                dialogCheckinAdLay.setVisibility(View.VISIBLE);
            } else { // 显示福袋信息
                dialogCheckinFuImage.setVisibility(View.VISIBLE);
                dialogCheckinFuGetBtn.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Counts down 3 s in 1 s steps. Each tick sends TIME with the remaining milliseconds and the
     * finish sends ENABLE, so the close button can only be used once the countdown has ended.
     */
    public final void startCloseCountDown() {
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = TIME;
                    message.obj = millisUntilFinished;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFinish() {
                if (handler != null) {
                    handler.sendEmptyMessage(ENABLE);
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Receives the result of claimLuckyBagReward: hides the get button, swaps in the opened bag
     * image and shows only the reward lines whose amount is positive. The null check skips the
     * update once dismiss has unbound the views.
     */
    @Override
    public void onCheckInReward(MineCheckInRewardEntity entity) {
        if (dialogCheckinFuGetBtn != null) {
            dialogCheckinFuGetBtn.setVisibility(View.GONE);
            dialogCheckinFuImage.setImageResource(R.mipmap.ic_fudai_open_image);
            if (entity.gold > 0) {
                String content = "+" + entity.gold + "金币";
                SpannableString spannableString = new SpannableString(content);
                // Sets the last two characters, the unit, to 16dp; gold 50 gives +50金币 with the
                // span covering 3 to 5.
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), content.length() - 2, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                dialogCheckinFuGold.setText(spannableString);
                dialogCheckinFuGold.setVisibility(View.VISIBLE);
            }
            if (entity.reward_card > 0) {
                String content = "+" + entity.reward_card + "张奖励卡";
                SpannableString spannableString = new SpannableString(content);
                // Applies the same sizing to the last three characters; reward_card 2 gives +2张奖励卡
                // with the span covering 4 to 7.
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), content.length() - 3, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                dialogCheckinFuCard.setText(spannableString);
                dialogCheckinFuCard.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRequestFailed(String path, String code, String msg) {
        ToastUtil.makeText(getContext(), "网络好像不给力啊!");
        dismiss();
    }

    @OnClick({R.id.dialog_checkin_fu_getBtn, R.id.dialog_checkin_closeBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_checkin_fu_getBtn:
                // presenter is created in onCreate, so it exists whenever the bound buttons can be
                // clicked.
                presenter.claimLuckyBagReward(rewardIndex);
                break;
            case R.id.dialog_checkin_closeBtn:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        refreshContent();
        // The window attributes are set after super.show(), so the full-screen size and the zero
        // decor padding apply to the window that has just been created.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        // Skips unbinding when nothing was bound and then nulls the unbinder, so a repeated
        // dismiss does not unbind a second time, which would throw.
        if (unbinder != null && unbinder != Unbinder.EMPTY) unbinder.unbind();
        unbinder = null;
        if (handler != null) {
            // Removes the pending flower start and any queued ad or countdown messages before the
            // handler is dropped.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        flowerRunnable = null;
        expressAd = null;
        context = null;
        // Posted on every dismiss, including after a failed request, with refresh_user_info as the
        // tag.
        EventBus.getDefault().post("refresh_user_info", "refresh_user_info");
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_checkin_layout);
        unbinder = ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        presenter = new MinePresenter(context);
        presenter.setCheckInCallback(this);
        initHandlerAndAnimation();
    }

}
