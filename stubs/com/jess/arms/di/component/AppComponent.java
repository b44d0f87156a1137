// Stand-in for MVPArms (me.jessyan:arms) com.jess.arms.di.component.AppComponent: the app-wide objects, built by BaseApplication.
package com.jess.arms.di.component;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Unlike MVPArms's Dagger component, which also provides OkHttp, Gson and more, this holds three
 * objects.
 */
public class AppComponent {
    private final Application application;
    private final IRepositoryManager repositoryManager;
    private final RxErrorHandler rxErrorHandler;

    public AppComponent(Application application, IRepositoryManager repositoryManager, RxErrorHandler rxErrorHandler) {
        this.application = application;
        this.repositoryManager = repositoryManager;
        this.rxErrorHandler = rxErrorHandler;
    }

    public IRepositoryManager repositoryManager() {
        return repositoryManager;
    }

    public RxErrorHandler rxErrorHandler() {
        return rxErrorHandler;
    }

    public Application application() {
        return application;
    }
}
