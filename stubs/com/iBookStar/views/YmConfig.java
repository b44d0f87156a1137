// Stand-in for the iBookStar novel SDK's YmConfig. The reader (its books and its server) is not rebuilt: openReader
// shows a plain placeholder of the reader over the current screen, naming the app id and the user id it was handed.
package com.iBookStar.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.jess.arms.integration.AppManager;

public class YmConfig {
    private static Context context;
    private static String appId;
    private static String userId;

    public static void initNovel(Context ctx, String id) {
        context = ctx.getApplicationContext();
        appId = id;
    }

    public static void setOutUserId(String id) {
        userId = id;
    }

    /** Over the app's top screen, as its own AppManager tracks it. */
    public static void openReader() {
        Activity current = AppManager.getAppManager().getTopActivity();
        if (current == null) return;
        new AlertDialog.Builder(current)
                .setTitle("小说阅读器")
                .setMessage("appId: " + appId + "\nuserId: " + userId)
                .setPositiveButton("关闭", null)
                .show();
    }
}
