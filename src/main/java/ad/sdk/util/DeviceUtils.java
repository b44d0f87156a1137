package ad.sdk.util;

import ad.sdk.AdSdk;

/** Reports a misuse of the SDK by the host app: an error log, or an exception in strict mode. */
public class DeviceUtils {
    public static void fail(String msg) {
        LogUtils.error(msg);
        if (AdSdk.getConfig().strict) throw new IllegalStateException(msg);
    }
}
