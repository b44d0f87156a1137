package ad.sdk;

import android.content.Context;

import f.i.a.ad.banner.BannerAdLoader;
import f.i.a.callback.AdLoader;

/**
 * Entry of the in-house ad SDK: init once with the app's settings, then get loaders for banner ads.
 */
public class AdSdk {
    private static AdConfig config = new AdConfig.Builder().build();
    private static Context appContext;

    public static void init(Context context, AdConfig adConfig) {
        appContext = context.getApplicationContext();
        config = adConfig;
    }

    public static AdConfig getConfig() {
        return config;
    }

    public static Context getContext() {
        return appContext;
    }

    /** The ad server that ApiClient talks to: the config's, else the system property "ad.sdk.base_url", else https://ads.example. */
    public static String baseUrl() {
        return config.baseUrl != null ? config.baseUrl : System.getProperty("ad.sdk.base_url", "https://ads.example");
    }

    public static AdLoader getLoader(Context context) {
        return BannerAdLoader.newInstance(context)::loadAd;
    }
}
