/*
 * Static entry points for the two network calls. loadAds checks its inputs, signs the request for
 * /v1/ads, fetches through the shared ApiClient and passes the result to the caller's observer on
 * the schedulers that SchedulerUtils applies. reportEvent copies the first ad and the response
 * status into one EventData, signs its JSON for /v1/event and posts it, only logging the outcome.
 */
package f.i.a.network;

import android.content.Context;

import ad.sdk.util.DeviceUtils;
import ad.sdk.util.LogUtils;
import ad.sdk.util.SignUtils;

import f.i.a.model.AdRequest;
import f.i.a.model.AdResponse;
import f.i.a.model.EventData;
import f.i.a.model.EventResponse;
import f.i.a.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdManager {

    public static void loadAds(Context context, AdRequest adRequest, BaseObserver<AdResponse> baseObserver) {

        // Both checks report through DeviceUtils.fail and then throw NullPointerException,
        // including the bad placement id case.
        if (context == null) {
            DeviceUtils.fail("Context is null,Please check it!");
            throw new NullPointerException();
        }
        if (adRequest.getPlaceId() == -1) {
            DeviceUtils.fail("Please check if your adID is correct!");
            throw new NullPointerException();
        }
        String api = "/v1/ads";
        // Signed headers and query are both built from buildParams, so the signature and the sent
        // query come from the same values.
        ApiClient.getInstance()
                .fetchAds(adRequest.buildSignedParams(context, api), adRequest.buildParams(context))
                .compose(SchedulerUtils.applySchedulers()).subscribe(baseObserver);
    }

    // type is 1 when the banner view is handed out, 2 when it is clicked
    public static void reportEvent(Context context, AdResponse response, int type) {

        // Needs a response with at least one ad and a non-null status;
        // BannerAdLoader.handleResponse has already checked the ad list.
        EventData event = new EventData();
        event.type = type;
        event.adId = response.ads.get(0).adId;

        event.adType = response.ads.get(0).adType;
        event.adFormat = response.ads.get(0).adFormat;

        AdResponse.Status status = response.status;

        event.sessionId = status.sessionId;
        event.clicks = status.clicks;
        event.impressions = status.impressions;

        event.requestId = response.requestId;
        event.timestamp = response.timestamp;
        List<EventData> list = new ArrayList<>();
        list.add(event);
        // This JSON is produced only for signing; the Gson converter serialises list again for the
        // actual body.
        String body = SignUtils.toJson(list);
        String api = "/v1/event";
        Map<String, Object> map = SignUtils.buildHeaders(context, api, body);
        ApiClient.getInstance().postEvents(map, list)
                .compose(SchedulerUtils.applySchedulers()).subscribe(new BaseObserver<EventResponse>() {

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.info("ADSDK event upload fail! type = " + type);
            }

            @Override
            public void onSuccess(EventResponse eventResponse) {
                LogUtils.info("ADSDK event upload success! type = " + type);
            }
        });

    }
}
