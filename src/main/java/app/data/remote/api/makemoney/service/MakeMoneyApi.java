/*
 * Passes calls for the trial game, money app, body data and walk screens to a Retrofit interface.
 * Each public method hands the caller's header map plus a request entity or query map to one
 * Service method. main then reroutes the returned Observable so the network call runs on the IO
 * scheduler. The Service proxy is fetched once from the repository manager in the constructor and
 * shared by all methods. Header maps are passed through unchanged, so callers build them before
 * calling.
 */
package app.data.remote.api.makemoney.service;

import com.jess.arms.integration.IRepositoryManager;
import com.jf.house.mvp.model.entity.BaseJson;
import com.jf.house.mvp.model.entity.makemoney.BodyDataEntity;
import com.jf.house.mvp.model.entity.makemoney.MakeMoneyAppDetailEntity;
import com.jf.house.mvp.model.entity.requestEntity.main.BeginTaskRequest;
import com.jf.house.mvp.model.entity.requestEntity.main.InstallDoneRequestEntity;
import com.jf.house.mvp.model.entity.responseEntity.BeginTaskResponse;
import com.jf.house.mvp.model.entity.responseEntity.GameListResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.PartakeResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.SearchResultResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.UploadFileEntity;
import com.jf.house.mvp.model.entity.responseEntity.WalkMoneyResponseEntity;

import java.io.File;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * Model of MakeMoneyPresenter: trial games, money apps, screenshot upload, body data and walk money. Every answer is
 * delivered on the main thread.
 */
public class MakeMoneyApi {
    /**
     * The content type of the plain text parts built by text(). Because it names no charset,
     * OkHttp encodes their strings as UTF-8.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain");
    private final Service service;

    public MakeMoneyApi(IRepositoryManager repositoryManager) {
        service = repositoryManager.obtainRetrofitService(Service.class);
    }

    public Observable<BaseJson<BeginTaskResponse>> beginTask(Map<String, Object> head, BeginTaskRequest entity) {
        return main(service.taskStart(head, entity));
    }

    /** Sends uid, token and h5_element_name as form parts and the image at filePath as the part "file". */
    public Observable<BaseJson<UploadFileEntity>> uploadFile(Map<String, Object> head, String uid, String token, String h5ElementName, String filePath) {
        // new File throws NullPointerException at once for a null path, before any Observable
        // exists. A path to a missing file fails only when the body is written during the request.
        File file = new File(filePath);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        // text() turns each null string into an empty part, so all three form fields are always
        // present.
        return main(service.upload(head, text(uid), text(token), text(h5ElementName), part));
    }

    public Observable<BaseJson<GameListResponseEntity>> getGameList(Map<String, Object> head, Map<String, Object> params) {
        return main(service.gameList(head, params));
    }

    public Observable<BaseJson<SearchResultResponseEntity>> searchGames(Map<String, Object> head, Map<String, Object> params) {
        return main(service.search(head, params));
    }

    /**
     * The reply is declared as a raw BaseJson with no data type, as installDone's is.
     */
    public Observable<BaseJson> submitBodyData(Map<String, Object> head, BodyDataEntity entity) {
        return main(service.bodyData(head, entity));
    }

    public Observable<BaseJson<BodyDataEntity>> getBodyData(Map<String, Object> head, Map<String, Object> params) {
        return main(service.getBodyData(head, params));
    }

    public Observable<BaseJson<PartakeResponseEntity>> getPartakeList(Map<String, Object> head, Map<String, Object> params) {
        return main(service.listJoin(head, params));
    }

    public Observable<BaseJson<MakeMoneyAppDetailEntity>> getAppDetail(Map<String, Object> head, Map<String, Object> params) {
        return main(service.appDetail(head, params));
    }

    public Observable<BaseJson<WalkMoneyResponseEntity>> getWalkConfig(Map<String, Object> head, Map<String, Object> params) {
        return main(service.walkConfig(head, params));
    }

    public Observable<BaseJson> installDone(Map<String, Object> head, InstallDoneRequestEntity entity) {
        return main(service.installDone(head, entity));
    }

    private static RequestBody text(String value) {
        return RequestBody.create(TEXT, value == null ? "" : value);
    }

    /**
     * subscribeOn moves the subscription, and so the blocking network call, onto the IO pool.
     * observeOn then hands each item and error to the main thread, so subscribers may touch views;
     * without it, results would arrive on an IO thread.
     */
    private static <T> Observable<T> main(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public interface Service {
        @POST("v2/xianwan/task_start")
        Observable<BaseJson<BeginTaskResponse>> taskStart(@HeaderMap Map<String, Object> head, @Body BeginTaskRequest entity);

        @Multipart
        @POST("v2/money_app/upload")
        Observable<BaseJson<UploadFileEntity>> upload(@HeaderMap Map<String, Object> head, @Part("uid") RequestBody uid, @Part("token") RequestBody token,
                                                      @Part("h5_element_name") RequestBody h5ElementName, @Part MultipartBody.Part file);

        @GET("v2/xianwan/list")
        Observable<BaseJson<GameListResponseEntity>> gameList(@HeaderMap Map<String, Object> head, @QueryMap Map<String, Object> params);

        @GET("v2/xianwan/search")
        Observable<BaseJson<SearchResultResponseEntity>> search(@HeaderMap Map<String, Object> head, @QueryMap Map<String, Object> params);

        @POST("v2/users/body_data")
        Observable<BaseJson> bodyData(@HeaderMap Map<String, Object> head, @Body BodyDataEntity entity);

        @GET("v2/users/get_body_data")
        Observable<BaseJson<BodyDataEntity>> getBodyData(@HeaderMap Map<String, Object> head, @QueryMap Map<String, Object> params);

        @GET("v2/xianwan/list_join")
        Observable<BaseJson<PartakeResponseEntity>> listJoin(@HeaderMap Map<String, Object> head, @QueryMap Map<String, Object> params);

        @GET("v2/money_app/detail")
        Observable<BaseJson<MakeMoneyAppDetailEntity>> appDetail(@HeaderMap Map<String, Object> head, @QueryMap Map<String, Object> params);

        @GET("v2/walk/walk_config")
        Observable<BaseJson<WalkMoneyResponseEntity>> walkConfig(@HeaderMap Map<String, Object> head, @QueryMap Map<String, Object> params);

        @POST("v2/money_app/install_done")
        Observable<BaseJson> installDone(@HeaderMap Map<String, Object> head, @Body InstallDoneRequestEntity entity);
    }
}
