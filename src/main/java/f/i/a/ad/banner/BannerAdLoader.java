/*
 * Requests ads for a placement and turns a usable answer into a BannerAd, which goes to the
 * caller's callback. loadAd stores the callback in listener before the network call, because
 * handleResponse reports through listener. Network and server failures go straight to the callback
 * argument instead. handleResponse checks the status code first, then the ad list, and only then
 * builds the banner and stores the request id.
 */
package f.i.a.ad.banner;

import android.content.Context;

import ad.sdk.util.ResourceUtils;
import ad.sdk.util.SpUtils;

import f.i.a.ad.AdBase;
import f.i.a.callback.AdLoader;
import f.i.a.model.AdRequest;
import f.i.a.model.AdResponse;
import f.i.a.network.AdManager;
import f.i.a.observer.BaseObserver;

public class BannerAdLoader extends AdBase {
    public Context context;

    public BannerAdLoader(Context context) {
        this.context = context;
    }

    public static BannerAdLoader newInstance(Context context) {
        return new BannerAdLoader(context);
    }

    public void loadAd(AdRequest adRequest, final AdLoader.AdLoadCallback callback) {

        listener = callback;

        AdManager.loadAds(context, adRequest, new BaseObserver<AdResponse>() {
            @Override
            public void onSuccess(AdResponse adResponse) {
                handleResponse(adResponse);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }


    public void handleResponse(AdResponse response) {
        // The inner status code must be exactly 202, apart from the outer 20000 that BaseObserver
        // already checked; any other value is reported as error 1001.
        if (response.status.code != 202) {
            listener.onError(1001, ResourceUtils.getString(context, "jf_sdk_ad_type_error"));
            return;
        }

        // A null or empty list gives error 1002, so every BannerAd built afterwards has an
        // ads.get(0) to read.
        if (response.ads == null || response.ads.size() < 1) {
            listener.onError(1002, ResourceUtils.getString(context, "jf_sdk_ad_size_error"));
            return;
        }

        listener.onSuccess(new BannerAd(context, response));
        // Runs only after onSuccess returns, so the id is stored after the caller's callback
        // finishes.
        initUserId(response.requestId);
    }

    public void initUserId(String requestId) {
        SpUtils.initUserId(context, requestId);
    }
}
