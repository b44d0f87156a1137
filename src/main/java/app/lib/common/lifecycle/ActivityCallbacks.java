package app.lib.common.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jf.commonlibs.utils.DataHelper;

import org.simple.eventbus.EventBus;

import timber.log.Timber;

/**
 * Tracks when the app goes to the background: the time is stored under "app_background_time" when its last activity
 * stops, and on return the seconds spent away are posted under "background_over_time" (the reporter then removes it).
 */
public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public int started;

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            String since = DataHelper.getStringSF(activity, "app_background_time");
            if (since != null) {
                EventBus.getDefault().post((System.currentTimeMillis() - Long.parseLong(since)) / 1000 + "", "background_over_time");
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0 && !activity.isFinishing()) {
            DataHelper.setStringSF(activity, "app_background_time", System.currentTimeMillis() + "");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Timber.tag("Activity").d("%s created", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Timber.tag("Activity").d("%s destroyed", activity.getClass().getSimpleName());
    }
}
