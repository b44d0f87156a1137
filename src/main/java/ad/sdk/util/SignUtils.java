package ad.sdk.util;

import android.content.Context;
import android.provider.Settings;

import com.google.gson.Gson;
import com.jf.commonlibs.utils.GetSignUtil;
import com.jf.commonlibs.utils.MD5Util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Signs ad server requests: the headers carry the ad user id, the device id, a time and a nonce, and the signature is
 * the MD5 (lowercase hex) of path + content + time + nonce, the content being the query string or the JSON body.
 */
public class SignUtils {
    private static final Gson GSON = new Gson();

    public static Map<String, Object> buildHeaders(Context context, String path, String content) {
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Map<String, Object> map = new HashMap<>();
        map.put("X-JFAppHouse-Uid", SpUtils.getValue(context, SpUtils.USER_ID, ""));
        map.put("X-JFAppHouse-DeviceId", deviceId == null ? "" : deviceId);
        map.put("X-JFAppHouse-Time", time);
        map.put("X-JFAppHouse-Nonce", nonce);
        map.put("X-JFAppHouse-Sign", MD5Util.md5Hex(path + content + time + nonce));
        return map;
    }

    /** "k1=v1&k2=v2" with the keys in ascending order; null values are left out (the app's own rule). */
    public static String toQueryString(Map<String, Object> params) {
        return GetSignUtil.getParamsString(params);
    }

    /** The JSON that Retrofit's Gson converter sends for the same object. */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
