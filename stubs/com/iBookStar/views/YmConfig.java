// Stand-in for the iBookStar novel SDK's YmConfig. The reader (its books and its server) is not rebuilt: openReader
// shows a plain placeholder of the reader over the current screen, naming the app id and the user id it was handed.
package com.iBookStar.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class YmConfig {
    private static Context context;
    private static String appId;
    private static String userId;
    private static Activity current;

    public static void initNovel(Context ctx, String id) {
        context = ctx.getApplicationContext();
        appId = id;
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) {
                current = activity;
            }

            public void onActivityPaused(Activity activity) {
                if (current == activity) current = null;
            }

            public void onActivityCreated(Activity activity, Bundle state) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void setOutUserId(String id) {
        userId = id;
    }

    public static void openReader() {
        if (current == null) return;
        new AlertDialog.Builder(current)
                .setTitle("小说阅读器")
                .setMessage("appId: " + appId + "\nuserId: " + userId)
                .setPositiveButton("关闭", null)
                .show();
    }
}
