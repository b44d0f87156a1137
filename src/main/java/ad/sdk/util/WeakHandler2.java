package ad.sdk.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** A Handler that holds its callback weakly, so queued messages don't keep a view alive. */
public class WeakHandler2 extends Handler {
    public interface HandlerCallback {
        void handleMessage(Message msg);
    }

    private final WeakReference<HandlerCallback> callback;

    public WeakHandler2(Looper looper, HandlerCallback callback) {
        super(looper);
        this.callback = new WeakReference<>(callback);
    }

    public void dispatchWhat(int what) {
        sendEmptyMessage(what);
    }

    @Override
    public void handleMessage(Message msg) {
        HandlerCallback target = callback.get();
        if (target != null) target.handleMessage(msg);
    }
}
