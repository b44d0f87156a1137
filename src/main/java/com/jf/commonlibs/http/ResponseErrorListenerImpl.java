/*
 * Picks a user message from the throwable's type and shows it on the main thread; unmatched types
 * end after the log line.
 */
package com.jf.commonlibs.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jess.arms.utils.ArmsUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import retrofit2.HttpException;
import timber.log.Timber;

/**
 * Every error reaching an ErrorHandleSubscriber is logged; network and HTTP errors are also shown as a toast.
 */
public class ResponseErrorListenerImpl implements ResponseErrorListener {
    @Override
    public void handleResponseError(Context context, Throwable t) {
        Timber.tag("Catch-Error").w(t);
        String msg;
        // The order matters: UnknownHostException and SocketTimeoutException are subclasses of
        // IOException, so they must be tested before the general IOException branch, or they would
        // get its message.
        if (t instanceof UnknownHostException) {
            msg = "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            msg = "请求网络超时";
        } else if (t instanceof HttpException) {
            // The status code goes into the text, so a 502 response shows 服务器错误(502).
            msg = "服务器错误(" + ((HttpException) t).code() + ")";
        } else if (t instanceof IOException) {
            msg = "网络连接失败";
        } else {
            // Any other throwable is only logged, with no toast.
            return;
        }
        // This method may be called off the main thread, so the toast is posted to the main
        // looper. msg is effectively final, which lets the lambda capture it.
        new Handler(Looper.getMainLooper()).post(() -> ArmsUtils.makeText(context, msg));
    }
}
