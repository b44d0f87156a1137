// Stand-in for the iBookStar novel SDK's YmConfig: no-ops (no reader is opened).
package com.iBookStar.views;

import android.content.Context;

public class YmConfig {
    public static void initNovel(Context context, String appId) {
    }

    public static void setOutUserId(String userId) {
    }

    public static void openReader() {
    }
}
