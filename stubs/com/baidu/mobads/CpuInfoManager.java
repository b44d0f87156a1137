// Stand-in for the Baidu Mobads news-channel url manager: answers a channel's page on the backend stand-in.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jf.commonlibs.api.CommonApi;

public class CpuInfoManager {
    private static String baseUrl = CommonApi.APP_HOUSE_DOMAIN;

    /** Points the channel pages at another server (a base ending in '/'). */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static void getCpuInfoUrl(Context context, String appId, int channelId, UrlListener listener) {
        String url = baseUrl + "news/channel/" + channelId;
        new Handler(Looper.getMainLooper()).post(() -> listener.onUrl(url));
    }

    public interface UrlListener {
        void onUrl(String url);
    }
}
