/*
 * Carries the placement id of an ad request and turns it into query parameters and signed headers.
 * buildParams gives place_id plus the stored user id, which defaults to an empty string.
 * buildSignedParams passes those same parameters, as a query string, to SignUtils.buildHeaders
 * together with the request path.
 */
package f.i.a.model;

import android.content.Context;

import ad.sdk.util.SignUtils;
import ad.sdk.util.SpUtils;

import java.util.HashMap;
import java.util.Map;

/***
 *
 * File Name: AdRequest
 * Description: 广告请求保存
 */
public class AdRequest {

    /**
     * -1 means unset, and AdManager.loadAds refuses such a request.
     */
    public int placeId = -1;


    public AdRequest() {
        placeId = -1;
    }

    public int getPlaceId() {
        return placeId;
    }

    public Map<String, Object> buildParams(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("place_id", getPlaceId());
        map.put("user_id", SpUtils.getValue(context, "jf_user_id", ""));
        return map;
    }

    public Map<String, Object> buildSignedParams(Context context, String path) {

        return SignUtils.buildHeaders(context, path, SignUtils.toQueryString(buildParams(context)));
    }


    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }


    public static class Builder {
        public int placeId;

        public Builder setPlaceId(int placeId) {
            this.placeId = placeId;
            return this;
        }

        public AdRequest build() {
            AdRequest adRequest = new AdRequest();
            adRequest.setPlaceId(placeId);
            return adRequest;
        }
    }

}
