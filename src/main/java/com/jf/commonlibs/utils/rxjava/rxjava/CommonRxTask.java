package com.jf.commonlibs.utils.rxjava.rxjava;

/**
 * Work split in two: doInIOThread runs on an IO thread, then doInUIThread on the main thread (see RxjavaUtils).
 */
public abstract class CommonRxTask<T> {
    public abstract void doInIOThread();

    public abstract void doInUIThread() throws Exception;
}
