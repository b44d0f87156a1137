/*
 * Retrofit description of two endpoints. fetchAds sends signed headers and query parameters as a
 * GET to /v1/ads. postEvents sends signed headers with a JSON list of events as a POST to
 * /v1/event. Both answers arrive wrapped in BaseResponse as RxJava Observables.
 */
package f.i.a.network;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import f.i.a.model.AdResponse;
import f.i.a.model.EventData;
import f.i.a.model.EventResponse;
import f.i.a.observer.BaseResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface AdApi {

    @POST("/v1/event")
    Observable<BaseResponse<EventResponse>> postEvents(
            @HeaderMap() Map<String, Object> headers,
            @Body() List<EventData> data);

    @GET("/v1/ads")
    Observable<BaseResponse<AdResponse>> fetchAds(
            @HeaderMap() Map<String, Object> headers,
            @QueryMap() Map<String, Object> params);
}
