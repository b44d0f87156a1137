/*
 * Shows a full-screen reward dialog that loads a banner ad into its ad layout and keeps its close
 * button disabled during a three-second countdown. Ad callbacks and CountDownTimer events post
 * messages to a main-looper Handler. That handler updates the views, retries a failed load while
 * loadCount is at most 5, or replaces the countdown digits with a close icon. dismiss() unbinds
 * the views and drops the handler, after which any later callback finds a null handler and does
 * nothing. The share view forwards to RewardClickListener, and the close button dismisses.
 */
package com.jf.house.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jf.commonlibs.utils.ScreenUtils;
import com.jf.house.R;

import com.jf.house.ad.AdManager;
import timber.log.Timber;

import java.util.List;

public class MainTaskRewardDialog extends Dialog {
    @BindView(R.id.jf_new_gold_title_image)
    public ImageView jfNewGoldTitleImage;
    @BindView(R.id.main_task_reward_ad_layout)
    public FrameLayout mainTaskRewardAdLayout;
    @BindView(R.id.main_task_reward_ad_pro)
    public ProgressBar mainTaskRewardAdPro;
    @BindView(R.id.main_task_reward_close_btn)
    public TextView mainTaskRewardCloseBtn;
    /**
     * First ad from the latest successful load; cleared in dismiss.
     */
    public TTNativeExpressAd bannerAd;
    public Context context;
    public RewardClickListener listener;
    /**
     * Returned by ButterKnife.bind in onCreate; dismiss uses it to null the bound view fields.
     */
    public Unbinder unbinder;
    /**
     * Incremented before each request. Retries run while it is at most 5, which allows six load
     * attempts in total.
     */
    public int loadCount = 0;
    public CountDownTimer countDownTimer;
    // 1: show the rendered banner, 2: retry loading, 6: countdown tick, 7: countdown finished
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (loadCount <= 5) {
                    // Each retry shows the progress bar again before reloading.
                    mainTaskRewardAdPro.setVisibility(View.VISIBLE);
                    loadBanner();
                }
            } else if (msg.what == 1) {
                View v = (View) msg.obj;
                mainTaskRewardAdLayout.removeAllViews();
                mainTaskRewardAdLayout.addView(v);
            } else if (msg.what == 6) {
                // Shows the seconds left, rounded up. For example, 2999 ms gives 2 + 1 = 3, and
                // 1998 ms gives 1 + 1 = 2.
                long millisUntilFinished = (long) msg.obj;
                mainTaskRewardCloseBtn.setText(String.valueOf((millisUntilFinished / 1000) + 1));
                mainTaskRewardCloseBtn.setBackgroundResource(R.drawable.main_task_reward_bg3);
                // While the button is disabled, onViewClicked cannot dismiss the dialog before the
                // countdown ends.
                mainTaskRewardCloseBtn.setEnabled(false);
            } else if (msg.what == 7) {
                // When the countdown ends, the digits are cleared, the close icon becomes the
                // background and the button is enabled again.
                mainTaskRewardCloseBtn.setText("");
                mainTaskRewardCloseBtn.setBackgroundResource(R.mipmap.icon_reward_close_dialog);
                mainTaskRewardCloseBtn.setEnabled(true);
            }
        }
    };

    public MainTaskRewardDialog(Context context) {
        super(context, R.style.dialog_custom2);
        this.context = context;
    }

    public MainTaskRewardDialog setListener(RewardClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite_result);
        unbinder = ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // Ad loading and the countdown start together, so the close button becomes usable after
        // about three seconds whether or not the ad has loaded.
        loadBanner();
        startCountdown();
    }

    public final void startCountdown() {
        // Runs 3000 ms in total with 1000 ms ticks. Each tick's remaining time is boxed into
        // msg.obj for message 6.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (handler != null) {
                    Message msg = Message.obtain();
                    msg.what = 6;
                    msg.obj = millisUntilFinished;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFinish() {
                if (handler != null) {
                    handler.sendEmptyMessage(7);
                }
            }
        }.start();
    }

    /**
     * 广告事件监听器
     */
    public final void bindInteractionListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Render failures retry through the same message as load errors.
                if (handler != null && loadCount <= 5)
                    handler.sendEmptyMessage(2);
            }

            @Override
            public void onRenderSuccess(View bannerAdView, float width, float height) {
                if (handler != null) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = bannerAdView;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * 加载banner广告
     */
    public final void loadBanner() {
        loadCount++;
        // The width is the screen width after pixelsToDip, minus 32, computed the same way as in
        // InviteFriendSuccessDialog.loadBanner.
        AdSlot adSlot = AdManager.buildBannerSlot("", ScreenUtils.pixelsToDip(context, ScreenUtils.getScreenWidth(context)) - 32);
        AdManager.getAdNative(context).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Timber.d(code + ",  mess = " + message);
                if (handler != null && loadCount <= 5)
                    handler.sendEmptyMessage(2);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty list ends the attempt without a retry.
                if (list == null || list.size() == 0) {
                    Timber.d("Banner 广告加载成功，但是内容为空");
                    return;
                }
                // Only the first ad is used. Its listener is bound before render() so that the
                // render callbacks reach the handler.
                bannerAd = list.get(0);
                bindInteractionListener(bannerAd);
                bannerAd.render();
            }
        });
    }

    @OnClick({R.id.main_task_reward_dialog_share, R.id.main_task_reward_close_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_task_reward_dialog_share:
                // Sharing leaves the dialog open; closing it is left to the listener or the close
                // button.
                if (listener != null)
                    listener.onRewardClick();
                break;
            case R.id.main_task_reward_close_btn:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Unbinder.EMPTY is skipped because no bindings stand behind it.
        if (unbinder != null && unbinder != Unbinder.EMPTY)
            unbinder.unbind();
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        bannerAd = null;
        context = null;
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show(): the dialog is centered and matches the parent in both
        // directions, and the decor padding is removed so it fills the screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    public interface RewardClickListener {
        void onRewardClick();
    }
}
