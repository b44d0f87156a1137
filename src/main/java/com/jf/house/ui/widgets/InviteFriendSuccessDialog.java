/*
 * Shows a centered, full-width reward dialog after a friend invite. Chained setters store a
 * red-packet amount and card details, and refreshViews shows or hides each section from those
 * values. onCreate binds the views, fills them, starts a banner ad load and creates the Handler
 * that the ad callbacks post to. A failed load or render posts a retry, and the handler reloads
 * while loadCount is at most 5, so one dialog makes at most six load attempts. A successful render
 * posts the ad view so it can be placed in the ad container, and clicks go to dismiss() or to the
 * InviteListener.
 */
package com.jf.house.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jf.commonlibs.utils.ScreenUtils;
import com.jf.house.R;

import com.jf.house.ad.AdManager;
import timber.log.Timber;

import java.util.List;

public class InviteFriendSuccessDialog extends Dialog {

    @BindView(R.id.dialog_invite_success_title)
    public TextView dialogInviteSuccessTitle;
    @BindView(R.id.dialog_invite_success_close)
    public ImageView dialogInviteSuccessClose;
    @BindView(R.id.dialog_invite_success_tip)
    public TextView dialogInviteSuccessTip;
    @BindView(R.id.dialog_invite_success_redpager_lay)
    public LinearLayout dialogInviteSuccessRedpagerLay;
    @BindView(R.id.dialog_invite_success_card_money)
    public TextView dialogInviteSuccessCardMoney;
    @BindView(R.id.dialog_invite_success_card_name)
    public TextView dialogInviteSuccessCardName;
    @BindView(R.id.dialog_invite_success_card_desc)
    public TextView dialogInviteSuccessCardDesc;
    @BindView(R.id.dialog_invite_success_card_lay)
    public LinearLayout dialogInviteSuccessCardLay;
    @BindView(R.id.dialog_invite_success_card_usebtn)
    public TextView dialogInviteSuccessCardUsebtn;
    @BindView(R.id.dialog_invite_success_redpager_money)
    public TextView dialogInviteSuccessRedpagerMoney;
    @BindView(R.id.dialog_invite_success_redpager_desc)
    public TextView dialogInviteSuccessRedpagerDesc;
    @BindView(R.id.dialog_new_invite_success_progress)
    public ProgressBar dialogNewInviteSuccessProgress;
    @BindView(R.id.dialog_new_invite_success_adlay)
    public FrameLayout dialogNewInviteSuccessAdlay;
    @BindView(R.id.dialog_new_invite_success_closeimg)
    public ImageView dialogNewInviteSuccessCloseimg;

    /**
     * Red-packet text; refreshViews hides the whole red-packet section when this is null or empty.
     */
    public String redPagerAmount;
    public String cardMoney;
    /**
     * Controls only whether the card section is visible: above 0 shows it, 0 or below hides it.
     * The number itself is never displayed.
     */
    public double cardAmount;
    public String cardName;
    public String cardDesc;
    public InviteListener listener;
    public Context context;
    /**
     * Number of loadBanner calls so far. It is incremented before each request and checked against
     * 5 on every retry path, which caps loading at six attempts.
     */
    public int loadCount = 0;
    /**
     * Created in onCreate after the first loadBanner call. Ad callbacks check it for null, so any
     * callback that arrives before it exists is dropped without a retry.
     */
    public Handler handler;
    /**
     * Holds the first ad from the latest successful load.
     */
    public TTNativeExpressAd bannerAd;

    public InviteFriendSuccessDialog(Context context) {
        super(context, R.style.dialog_custom2);
        this.context = context;
    }

    /**
     * Each setter returns this so calls can be chained. Values changed after the dialog is created
     * take effect on the next show(), which calls refreshViews again.
     */
    public InviteFriendSuccessDialog setRedPagerAmount(String redPagerAmount) {
        this.redPagerAmount = redPagerAmount;
        return this;
    }

    public InviteFriendSuccessDialog setCardMoney(String cardMoney) {
        this.cardMoney = cardMoney;
        return this;
    }

    public InviteFriendSuccessDialog setCardAmount(double cardAmount) {
        this.cardAmount = cardAmount;
        return this;
    }

    public InviteFriendSuccessDialog setCardName(String cardName) {
        this.cardName = cardName;
        return this;
    }

    public InviteFriendSuccessDialog setCardDesc(String cardDesc) {
        this.cardDesc = cardDesc;
        return this;
    }

    public InviteFriendSuccessDialog setListener(InviteListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * super is not called, so back never dismisses or cancels the dialog here. It only notifies
     * the listener, and does nothing when no listener is set.
     */
    @Override
    public void onBackPressed() {
        if (listener != null)
            listener.onClose();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite_success2);
        // Binding must come before refreshViews and loadBanner, because both read the bound view
        // fields.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        refreshViews();
        loadBanner();
        // 1: retry loading the banner, 2: show the rendered banner view
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // loadCount already counts the failed attempt. After attempt 5 fails, 5 <= 5
                    // runs a sixth load; if that also fails, 6 > 5 stops the retries.
                    if (loadCount <= 5)
                        loadBanner();
                } else if (msg.what == 2) {
                    View v = (View) msg.obj;
                    // Removing earlier children means a new render replaces the ad instead of
                    // stacking a second one.
                    dialogNewInviteSuccessAdlay.removeAllViews();
                    dialogNewInviteSuccessAdlay.addView(v);
                }
            }
        };
    }

    /**
     * Runs from onCreate and again from every show(), so setter changes made between shows are
     * reflected.
     */
    public final void refreshViews() {
        dialogInviteSuccessRedpagerDesc.setSelected(true);
        dialogInviteSuccessCardDesc.setSelected(true);
        if (!TextUtils.isEmpty(redPagerAmount)) {
            dialogInviteSuccessRedpagerLay.setVisibility(View.VISIBLE);
            dialogInviteSuccessRedpagerMoney.setText(redPagerAmount);
        } else {
            dialogInviteSuccessRedpagerLay.setVisibility(View.GONE);
        }
        // Example: a cardAmount of 0 hides the card section even when cardMoney, cardName and
        // cardDesc are all set.
        if (cardAmount > 0) {
            dialogInviteSuccessCardLay.setVisibility(View.VISIBLE);
            dialogInviteSuccessCardMoney.setText(cardMoney);
            dialogInviteSuccessCardName.setText(cardName);
            dialogInviteSuccessCardDesc.setText(cardDesc);
        } else {
            dialogInviteSuccessCardLay.setVisibility(View.GONE);
        }

    }

    @Override
    public void show() {
        // On the first show, super.show() runs onCreate, so the views are bound before
        // refreshViews here; on that first show refreshViews runs twice.
        super.show();
        refreshViews();
        // Window attributes are set after showing. The dialog is centered, spans the screen width
        // and wraps its content in height, and the decor padding is removed so the width reaches
        // the screen edges.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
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
                // A render failure goes through the same retry message as a load error.
                if (handler != null && loadCount <= 5)
                    handler.sendEmptyMessage(1);
            }

            @Override
            public void onRenderSuccess(View bannerAdView, float width, float height) {
                // The ad view is passed to the handler to be attached, while the progress bar is
                // hidden directly here. With no handler, nothing happens and the progress bar
                // stays visible.
                if (handler != null) {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = bannerAdView;
                    handler.sendMessage(msg);
                    dialogNewInviteSuccessProgress.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 加载banner广告
     */
    public final void loadBanner() {
        // Counted before the request, so the retry checks already include the attempt just made.
        loadCount++;
        // The banner width is the screen width after pixelsToDip, minus 32. For example, a screen
        // measuring 360 gives 328.
        AdSlot adSlot = AdManager.buildBannerSlot("", ScreenUtils.pixelsToDip(context, ScreenUtils.getScreenWidth(context)) - 32);
        AdManager.getAdNative(context).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Timber.d(code + ",  mess = " + message);
                if (handler != null && loadCount <= 5)
                    handler.sendEmptyMessage(1);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result ends this attempt without posting a retry, and the progress bar
                // stays shown.
                if (list == null || list.size() == 0) {
                    Timber.d("Banner 广告加载成功，但是内容为空");
                    return;
                }
                // Only the first ad is used. Its listener is bound before render() so that the
                // render result reaches the handler.
                bannerAd = list.get(0);
                bindInteractionListener(bannerAd);
                bannerAd.render();
            }
        });
    }

    @OnClick({R.id.dialog_invite_success_close, R.id.dialog_invite_success_card_usebtn, R.id.dialog_new_invite_success_closeimg})
    public void onViewClicked(View view) {
        // The top close button dismisses without calling the listener. The use button only calls
        // onUse, and the second close image only calls onClose, leaving dismissal to the listener.
        switch (view.getId()) {
            case R.id.dialog_invite_success_close:
                dismiss();
                break;
            case R.id.dialog_invite_success_card_usebtn:
                if (listener != null)
                    listener.onUse();
                break;
            case R.id.dialog_new_invite_success_closeimg:
                if (listener != null)
                    listener.onClose();
                break;
        }
    }

    /**
     * Callbacks for the card's use button and for the close image and back key.
     */
    public interface InviteListener {
        void onUse();

        void onClose();
    }
}
