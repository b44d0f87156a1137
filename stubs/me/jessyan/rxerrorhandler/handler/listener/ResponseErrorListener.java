// Stand-in for RxErrorHandler (me.jessyan:rxerrorhandler) ResponseErrorListener: told of every error a subscriber receives.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
