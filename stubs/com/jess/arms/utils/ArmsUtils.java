// Stand-in for MVPArms (me.jessyan:arms) com.jess.arms.utils.ArmsUtils: static UI and navigation helpers.
package com.jess.arms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

public final class ArmsUtils {
    /**
     * MVPArms reuses one Toast and replaces its text; this shows a new Toast per call.
     */
    public static void makeText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static String getString(Context context, int id) {
        return context.getResources().getString(id);
    }

    /** Starts from the top activity, or from the Application as a new task when none is alive. */
    public static void startActivity(Intent intent) {
        Activity top = AppManager.getAppManager().getTopActivity();
        if (top != null) {
            top.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppManager.getAppManager().getApplication().startActivity(intent);
        }
    }

    public static void startActivity(Class<?> activityClass) {
        startActivity(new Intent(AppManager.getAppManager().getApplication(), activityClass));
    }

    public static void exitApp() {
        AppManager.getAppManager().appExit();
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        // MVPArms first checks that the Application implements App and throws
        // IllegalStateException; here the cast throws ClassCastException.
        return ((App) context.getApplicationContext()).getAppComponent();
    }

    public static View findViewByName(Context context, Activity activity, String name) {
        return activity.findViewById(context.getResources().getIdentifier(name, "id", context.getPackageName()));
    }

    public static View findViewByName(Context context, View view, String name) {
        return view.findViewById(context.getResources().getIdentifier(name, "id", context.getPackageName()));
    }
}
