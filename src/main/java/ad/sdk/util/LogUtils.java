package ad.sdk.util;

import android.util.Log;

import ad.sdk.AdSdk;

/** The SDK's log: info only in debug, errors always. */
public class LogUtils {
    public static final String TAG = "ADSDK";

    public static void info(String msg) {
        if (AdSdk.getConfig().debug) Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
