/*
 * Full-window activity that shows a banner express ad and two buttons, and returns result code 2
 * when the make-money button is pressed. After binding views, it starts a banner ad load, builds a
 * Handler, sizes the window and starts a three-second countdown that keeps the close button
 * disabled. Timer ticks and ad callbacks do not touch views themselves. They post numbered
 * messages to the handler, which does the UI work: 1 retries the ad, 2 shows the rendered ad view,
 * 3 is a countdown tick and 4 ends the countdown. onDestroy empties and nulls the handler, so any
 * later callback finds it null and drops its message.
 */
package com.jf.house.ui.activity.main;

import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jf.house.ad.AdManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jf.commonlibs.utils.ScreenUtils;
import com.jf.house.R;

import timber.log.Timber;

import java.util.List;

public class AHNewRewardYiYuanDialog extends AppCompatActivity {

    @BindView(R.id.jf_ac_new_yy_amount)
    public TextView jfAcNewYyAmount;
    @BindView(R.id.jf_ac_new_yy_make_money_btn)
    public TextView jfAcNewYyMakeMoneyBtn;
    @BindView(R.id.jf_ac_new_yy_close_btn)
    public TextView jfAcNewYyCloseBtn;

    @BindView(R.id.jf_new_gold_ad_pro)
    public ProgressBar jfNewGoldAdPro;
    @BindView(R.id.jf_new_gold_ad_layout)
    public FrameLayout jfNewGoldAdLayout;

    public TTNativeExpressAd adExpressAd;//广告实例
    public int adRequestCount = 0;//广告请求计数

    public Handler handler = null;
    public CountDownTimer countDownTimer;

    /**
     * initHandler must assign handler before startCountDown runs, because ticks that find handler
     * null are discarded and the countdown would not appear on the close button.
     */
    public void setup(Bundle savedInstanceState) {
        //参数初始化
        initHandler();

        setupWindow();

        startCountDown();
    }

    @Override
    public void onBackPressed() {
        // Back closes without calling setResult, so the caller gets the default RESULT_CANCELED
        // rather than 2.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jf_ac_new_yy);
        // Binding must come before setup, since the handler and the countdown write to the bound
        // views.
        ButterKnife.bind(this);
        setup(savedInstanceState);
    }

    @OnClick({R.id.jf_ac_new_yy_make_money_btn, R.id.jf_ac_new_yy_close_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // There is no break here: the make-money button sets result 2 and then falls into the
            // close case, so both buttons finish the activity.
            case R.id.jf_ac_new_yy_make_money_btn:
                setResult(2);
            case R.id.jf_ac_new_yy_close_btn:
                finish();
                break;
        }
    }

    /**
     * Makes the window fill the screen in both directions and stops outside taps from closing it,
     * so the activity is left only through its buttons or Back.
     */
    public final void setupWindow() {
        setFinishOnTouchOutside(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    public final void startCountDown() {
        // Counts down 3000 ms with a tick about every second. Each tick posts message 3 carrying
        // the remaining milliseconds, and the end posts message 4.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = 3;
                    message.obj = millisUntilFinished;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFinish() {
                if (handler != null) {
                    handler.sendEmptyMessage(4);
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {

        // Removing all pending messages before nulling the handler stops queued ticks or ad views
        // from being applied to a destroyed activity. The express ad is destroyed to release its
        // resources.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (adExpressAd != null) {
            adExpressAd.destroy();
            adExpressAd = null;
        }
        super.onDestroy();
    }

    public final void initHandler() {
        loadBannerAd();
        // The handler is bound to the thread that calls initHandler, here the main thread from
        // onCreate, so every view update below runs there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    //重新刷新广告
                    if (adRequestCount <= 5) {
                        jfNewGoldAdPro.setVisibility(View.VISIBLE);
                        loadBannerAd();
                    }
                } else if (msg.what == 2) {
                    // Removing old children first keeps a single ad view in the layout if a later
                    // render also succeeds.
                    jfNewGoldAdLayout.removeAllViews();
                    jfNewGoldAdLayout.addView((View) msg.obj);
                } else if (msg.what == 3) {
                    // Integer division truncates, so one is added for display: 2400 ms left gives
                    // 2 and shows 3, and 400 ms left shows 1.
                    long seconds = (long) msg.obj / 1000; //得到秒
                    jfAcNewYyCloseBtn.setText(String.valueOf(seconds + 1));
                    jfAcNewYyCloseBtn.setBackgroundResource(R.drawable.jf_ac_new_yy_bg4);
                    // The button stays disabled for the whole countdown, so it cannot be pressed
                    // until message 4 arrives.
                    jfAcNewYyCloseBtn.setEnabled(false);
                } else if (msg.what == 4) {
                    // On finish the countdown text is replaced, the dismiss icon is restored and
                    // the button is enabled again.
                    jfAcNewYyCloseBtn.setText("");
                    jfAcNewYyCloseBtn.setBackgroundResource(R.mipmap.dismiss_icon);
                    jfAcNewYyCloseBtn.setEnabled(true);
                }
            }
        };
    }

    public final void loadBannerAd() {
        // The count rises before each request. The first load runs at count 1, and each failure
        // retries only while the count is at most 5. The request made at count 6 is therefore the
        // last, six requests in all.
        adRequestCount++;

        // The ad width is the screen width passed through ScreenUtils.pixelsToDip, minus 32; a
        // converted width of 360 gives 328.
        AdSlot adSlot = AdManager.buildBannerSlot("", ScreenUtils.pixelsToDip(this, ScreenUtils.getScreenWidth(this)) - 32.0F);

        AdManager.getAdNative(this).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Timber.e(code + ",  mess = " + message);
                if (handler != null) {
                    if (adRequestCount <= 5) {
                        handler.sendEmptyMessage(1);
                    }
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result is logged and not retried, so no further request is made on this
                // path.
                if (ads == null || ads.size() == 0) {
                    Timber.e("Banner 广告加载成功，但是内容为空");
                    return;
                }
                // Only the first ad is used. The listener is bound before render so that the
                // render outcome reaches bindAdListener's callbacks.
                adExpressAd = ads.get(0);
                bindAdListener(adExpressAd);
                adExpressAd.render();
            }
        });
    }

    public final void bindAdListener(TTNativeExpressAd ad) {
        // Click and show events are ignored; only the render outcome drives the handler.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A render failure retries under the same count limit as a load error.
                if (handler != null) {
                    if (adRequestCount <= 5) {
                        handler.sendEmptyMessage(1);
                    }
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (handler != null) {
                    // The rendered view travels to the handler as msg.obj and is added to the ad
                    // layout there, on the main thread.
                    Message message = new Message();
                    message.what = 2;
                    message.obj = view;
                    handler.sendMessage(message);
                }
            }
        });
    }
}
