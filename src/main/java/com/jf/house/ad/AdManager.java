package com.jf.house.ad;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jf.commonlibs.utils.DataHelper;

/**
 * The app's Pangle helper: the ad loader and one slot builder per kind of slot (reward video, banner, splash).
 * A reward slot carries the user id and the task id (plus the sign-in index where given) as media extra.
 */
public class AdManager {
    public static final String REWARD_NAME = "金币";
    public static final int REWARD_AMOUNT = 1;

    public static TTAdNative getAdNative(Context context) {
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    public static AdSlot buildRewardVideoSlot(Context context, String codeId, long taskId) {
        return rewardSlot(context, codeId, "{\"task_id\":" + taskId + "}");
    }

    public static AdSlot buildRewardVideoSlot(Context context, String codeId, long taskId, int signIndex) {
        return rewardSlot(context, codeId, "{\"task_id\":" + taskId + ",\"sign_index\":" + signIndex + "}");
    }

    private static AdSlot rewardSlot(Context context, String codeId, String extra) {
        return new AdSlot.Builder().setCodeId(codeId).setRewardName(REWARD_NAME).setRewardAmount(REWARD_AMOUNT)
                .setUserID(DataHelper.getStringSF(context, "user_id")).setMediaExtra(extra).build();
    }

    /** A banner of the given width in dp, at the 640x100 banner ratio. */
    public static AdSlot buildBannerSlot(String codeId, float widthDp) {
        return new AdSlot.Builder().setCodeId(codeId).setExpressViewAcceptedSize(widthDp, widthDp / 6.4F).build();
    }

    /** A banner as wide as the screen less 32 dp, as the dialogs use. */
    public static AdSlot buildBannerSlot(String codeId) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return buildBannerSlot(codeId, metrics.widthPixels / metrics.density - 32);
    }

    public static AdSlot buildSplashAdSlot(String codeId) {
        return new AdSlot.Builder().setCodeId(codeId).build();
    }
}
