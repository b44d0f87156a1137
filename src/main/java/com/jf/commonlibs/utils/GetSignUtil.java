package com.jf.commonlibs.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jf.commonres.source.CommonArr;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The X-JFAppHouse-* headers of every backend request and the strings they sign. The signature is the MD5 (lowercase
 * hex) of path + signed content + time + nonce, where the content is the sorted query string (getParamsString,
 * getTokenAndUid) or the JSON body (ObjectToJsonString, nulls included like the request body).
 */
public class GetSignUtil {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public static Map<String, Object> getHeadMap(Context context, String path, String content) {
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> map = new HashMap<>();
        map.put(CommonArr.UID, orEmpty(DataHelper.getStringSF(context, CommonArr.USER_ID)));
        map.put(CommonArr.OAID, orEmpty(DataHelper.getStringSF(context, CommonArr.OAID)));
        map.put(CommonArr.CHANNEL, orEmpty(DataHelper.getStringSF(context, CommonArr.AH_INVITATION_CHANNEL)));
        map.put(CommonArr.DEVICE_ID, SystemUtil.getIMEI(context));
        map.put(CommonArr.SYSTEM_VERSION, SystemUtil.getSystemVersion());
        map.put(CommonArr.VERSION, SystemUtil.getVersionCode(context));
        map.put(CommonArr.TIMESTAMP, time);
        map.put(CommonArr.NONCE, nonce);
        map.put(CommonArr.SIGN, MD5Util.md5Hex(path + content + time + nonce));
        return map;
    }

    /** "k1=v1&k2=v2" with the keys in ascending order; null values are left out. */
    public static String getParamsString(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<>(params).entrySet()) {
            if (e.getValue() == null) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    public static StringBuffer getTokenAndUid(String token, String uid) {
        return new StringBuffer("token=").append(token).append("&uid=").append(uid);
    }

    public static String ObjectToJsonString(Object object) {
        return GSON.toJson(object);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
