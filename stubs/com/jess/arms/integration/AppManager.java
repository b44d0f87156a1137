// Stand-in for MVPArms (me.jessyan:arms) com.jess.arms.integration.AppManager: the stack of live activities, fed by the
// ActivityLifecycleCallbacks that BaseApplication registers.
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public final class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();
    private Application application;

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public synchronized void killActivity(Class<?> activityClass) {
        for (Activity a : new ArrayList<>(activities)) {
            if (a.getClass() == activityClass) a.finish();
        }
    }

    /** Finishes every live activity; the process itself is left to the system. */
    public synchronized void appExit() {
        for (Activity a : new ArrayList<>(activities)) a.finish();
    }
}
