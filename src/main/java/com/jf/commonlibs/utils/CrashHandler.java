/*
 * A process-wide singleton; init puts it in front of whatever default handler was already set.
 */
package com.jf.commonlibs.utils;

import android.content.Context;
import android.util.Log;

/**
 * Logs uncaught exceptions, then hands them to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler previous;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // This guards against a second init. Without it, previous would become this handler, and
        // uncaughtException would call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) return;
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e("CrashHandler", "uncaught exception in thread " + thread.getName(), e);
        // With no previous handler, the exception is only logged.
        if (previous != null) previous.uncaughtException(thread, e);
    }
}
