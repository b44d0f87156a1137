// Stand-in for RxErrorHandler (me.jessyan:rxerrorhandler) RxErrorHandler: passes errors to the app's ResponseErrorListener.
package me.jessyan.rxerrorhandler.core;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class RxErrorHandler {
    private final Context context;
    private final ResponseErrorListener listener;

    private RxErrorHandler(Context context, ResponseErrorListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void handleError(Throwable t) {
        if (listener != null) listener.handleResponseError(context, t);
    }

    public static class Builder {
        private Context context;
        private ResponseErrorListener listener;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A missing context or listener is accepted here, while RxErrorHandler's own builder
         * throws IllegalStateException.
         */
        public RxErrorHandler build() {
            return new RxErrorHandler(context, listener);
        }
    }
}
