// Stand-in for the Pangle ad SDK's TTSplashAd: a placeholder view that, once shown, times out after 3 s; a tap skips it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TTSplashAd {
    private static final long SHOW_MS = 3000;
    private final View view;
    private AdInteractionListener listener;
    private boolean done;

    TTSplashAd(Context context) {
        view = TTAdNative.placeholder(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A tap anywhere reports onAdSkip, and onAdClicked is never called, whereas the SDK
        // reports a tap on the ad as onAdClicked and a skip only from its skip button.
        view.setOnClickListener(v -> finish(true));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                TTAdNative.MAIN.post(() -> {
                    if (listener != null) {
                        listener.onAdShow(v, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE);
                    }
                });
                TTAdNative.MAIN.postDelayed(() -> finish(false), SHOW_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    private void finish(boolean skipped) {
        if (done || listener == null) {
            return;
        }
        done = true;
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
