package com.jf.commonlibs.utils.rxjava;

import com.jf.commonlibs.utils.rxjava.rxjava.CommonRxTask;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class RxjavaUtils {
    /** Runs the task's IO part on an IO thread, then its UI part on the main thread; an error in either is logged. */
    public static <T> Disposable executeRxTask(CommonRxTask<T> task) {
        return Completable.fromAction(task::doInIOThread)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(task::doInUIThread)
                .subscribe(() -> { }, Timber::e);
    }
}
