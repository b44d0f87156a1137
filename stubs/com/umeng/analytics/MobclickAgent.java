// Stand-in for the Umeng analytics SDK's MobclickAgent: no-ops.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum PageMode { AUTO }

    /**
     * Umeng itself records and uploads these events; this stub drops them.
     */
    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignOff() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
