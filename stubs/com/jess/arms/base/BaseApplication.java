// Stand-in for MVPArms (me.jessyan:arms) com.jess.arms.base.BaseApplication: loads the ConfigModule(s) named by manifest
// meta-data with the value "ConfigModule", builds the AppComponent and runs the configured lifecycles.
package com.jess.arms.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.integration.RepositoryManager;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class BaseApplication extends Application implements App {
    private final List<ConfigModule> modules = new ArrayList<>();
    private final List<AppLifecycles> appLifecycles = new ArrayList<>();
    private AppComponent appComponent;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            Bundle meta = base.getPackageManager()
                    .getApplicationInfo(base.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null) {
                for (String key : meta.keySet()) {
                    if ("ConfigModule".equals(meta.get(key))) {
                        modules.add((ConfigModule) Class.forName(key).getDeclaredConstructor().newInstance());
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Unable to load ConfigModule", e);
        }
        for (ConfigModule m : modules) m.injectAppLifecycle(base, appLifecycles);
        for (AppLifecycles l : appLifecycles) l.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        List<ActivityLifecycleCallbacks> activityCallbacks = new ArrayList<>();
        List<FragmentManager.FragmentLifecycleCallbacks> fragmentCallbacks = new ArrayList<>();
        for (ConfigModule m : modules) {
            m.applyOptions(this, builder);
            m.injectActivityLifecycle(this, activityCallbacks);
            m.injectFragmentLifecycle(this, fragmentCallbacks);
        }
        GlobalConfigModule config = builder.build();
        appComponent = new AppComponent(this, new RepositoryManager(this, config),
                RxErrorHandler.builder().with(this).responseErrorListener(config.responseErrorListener).build());
        AppManager.getAppManager().init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                AppManager.getAppManager().addActivity(activity);
                if (activity instanceof FragmentActivity) {
                    FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                    for (FragmentManager.FragmentLifecycleCallbacks c : fragmentCallbacks) fm.registerFragmentLifecycleCallbacks(c, true);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            // MVPArms records the resumed activity as AppManager's current activity here; this
            // stub keeps no current activity.
            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        for (ActivityLifecycleCallbacks c : activityCallbacks) registerActivityLifecycleCallbacks(c);
        for (AppLifecycles l : appLifecycles) l.onCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (AppLifecycles l : appLifecycles) l.onTerminate(this);
    }

    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }
}
