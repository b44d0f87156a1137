// Stand-in for MVPArms (me.jessyan:arms) com.jess.arms.base.delegate.AppLifecycles: steps run with the Application's own.
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

public interface AppLifecycles {
    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}
