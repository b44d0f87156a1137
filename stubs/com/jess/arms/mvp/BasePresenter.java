// Stand-in for MVPArms (me.jessyan:arms) com.jess.arms.mvp.BasePresenter: keeps the presenter's subscriptions until onDestroy.
package com.jess.arms.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter {
    protected final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void onStart() {
    }

    public void onDestroy() {
        mCompositeDisposable.clear();
    }

    public void addDispose(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }
}
