package ad.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/** The SDK's own preferences (file "jf_ad_sdk"). */
public class SpUtils {
    public static final String USER_ID = "jf_user_id";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("jf_ad_sdk", Context.MODE_PRIVATE);
    }

    public static Object getValue(Context context, String key, Object defaultValue) {
        Object value = sp(context).getAll().get(key);
        return value == null ? defaultValue : value;
    }

    /** Keeps the first id the ad server gives this device as its ad user id. */
    public static void initUserId(Context context, String id) {
        if (!TextUtils.isEmpty(id) && TextUtils.isEmpty((String) getValue(context, USER_ID, ""))) {
            sp(context).edit().putString(USER_ID, id).apply();
        }
    }
}
