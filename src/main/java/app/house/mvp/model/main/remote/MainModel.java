/*
 * Passes the home, sign-in, clock-in, banner task, event log and mini-game calls to a Retrofit
 * interface. Each public method hands its header map and arguments to one Service method, often
 * under another name (joinClock to joinDo, getClockStandings to standings). main then reroutes the
 * returned Observable so the network call runs on the IO scheduler and results reach subscribers
 * on the Android main thread. The proxy is fetched once in the constructor from the repository
 * manager. Requests use four encodings: entity bodies, query maps, separate uid and token query
 * values, and form fields.
 */
package app.house.mvp.model.main.remote;

import com.jess.arms.integration.IRepositoryManager;
import com.jf.house.mvp.model.entity.BaseJson;
import com.jf.house.mvp.model.entity.main.ParticiRequestEntity;
import com.jf.house.mvp.model.entity.main.SignDetailEntity;
import com.jf.house.mvp.model.entity.requestEntity.main.BeginGameRequestEntity;
import com.jf.house.mvp.model.entity.requestEntity.main.EndGameRequestEntity;
import com.jf.house.mvp.model.entity.requestEntity.main.LoginRequestEntity;
import com.jf.house.mvp.model.entity.requestEntity.mine.MineRequestEntity;
import com.jf.house.mvp.model.entity.responseEntity.EndGameResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.LoginResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.PunchHomeResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.PunchMyRecordResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.PunchNowResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.PunchParticiHomeResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.RewardResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.SignInResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.SignRewardCardResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.XWTaskResponseEntity;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Model of MainPresenter: login, sign-in, speedy task, clock-in, banner task, event log and mini-game requests. Every
 * answer is delivered on the main thread.
 */
public class MainModel {
    private final Service service;

    public MainModel(IRepositoryManager repositoryManager) {
        service = repositoryManager.obtainRetrofitService(Service.class);
    }

    public Observable<BaseJson<LoginResponseEntity>> login(Map<String, Object> head, LoginRequestEntity entity) {
        return main(service.login(head, entity));
    }

    /**
     * uid is a primitive long, so it is always in the query. Retrofit leaves out a null token
     * rather than sending it empty.
     */
    public Observable<BaseJson<RewardResponseEntity>> getRewardCard(Map<String, Object> head, long uid, String token) {
        return main(service.rewardCard(head, uid, token));
    }

    public Observable<BaseJson<SignDetailEntity>> getSpeedyTask(Map<String, Object> head, long uid, String token) {
        return main(service.speedyTask(head, uid, token));
    }

    /**
     * dayIndex travels as the day_index query parameter here. getSignReward sends the same three
     * values as form fields in a POST body instead.
     */
    public Observable<BaseJson<SignDetailEntity>> getSignTask(Map<String, Object> head, long uid, String token, int dayIndex) {
        return main(service.signTask(head, uid, token, dayIndex));
    }

    public Observable<BaseJson<SignInResponseEntity>> getSignInDay(Map<String, Object> head, long uid, String token) {
        return main(service.signDay(head, uid, token));
    }

    /**
     * Retrofit url-encodes the form body. A null token field is omitted, while uid and dayIndex
     * are primitives and so are always written.
     */
    public Observable<BaseJson<SignRewardCardResponseEntity>> getSignReward(Map<String, Object> head, long uid, String token, int dayIndex) {
        return main(service.signReward(head, uid, token, dayIndex));
    }

    /**
     * Shares MineRequestEntity with punchClock; only the path and the declared reply type differ.
     */
    public Observable<BaseJson> getSpeedyReward(Map<String, Object> head, MineRequestEntity entity) {
        return main(service.speedyReward(head, entity));
    }

    public Observable<BaseJson<PunchNowResponseEntity>> punchClock(Map<String, Object> head, MineRequestEntity entity) {
        return main(service.punchClock(head, entity));
    }

    /**
     * joinClock and getClockJoinHome both read a PunchParticiHomeResponseEntity. The first gets it
     * after posting a join, the second from a GET.
     */
    public Observable<BaseJson<PunchParticiHomeResponseEntity>> joinClock(Map<String, Object> head, ParticiRequestEntity entity) {
        return main(service.joinDo(head, entity));
    }

    /**
     * Query map entries become URL parameters written with toString. Retrofit rejects a null key
     * or value.
     */
    public Observable<BaseJson<PunchMyRecordResponseEntity>> getClockStandings(Map<String, Object> head, Map<String, Object> params) {
        return main(service.standings(head, params));
    }

    public Observable<BaseJson<PunchParticiHomeResponseEntity>> getClockJoinHome(Map<String, Object> head, Map<String, Object> params) {
        return main(service.joinHome(head, params));
    }

    public Observable<BaseJson<PunchHomeResponseEntity>> getClockHome(Map<String, Object> head, Map<String, Object> params) {
        return main(service.clockHome(head, params));
    }

    public Observable<BaseJson<XWTaskResponseEntity>> getBannerTask(Map<String, Object> head, Map<String, Object> params) {
        return main(service.bannerTask(head, params));
    }

    /**
     * The params go out as url-encoded form fields, not as a query string. Each value is written
     * with its toString form, and Retrofit rejects a null key or value.
     */
    public Observable<BaseJson> reportEventLog(Map<String, Object> head, Map<String, Object> params) {
        return main(service.eventLogs(head, params));
    }

    /**
     * Pairs with endGame. This call reads back an untyped BaseJson, while endGame reads an
     * EndGameResponseEntity.
     */
    public Observable<BaseJson> beginGame(Map<String, Object> head, BeginGameRequestEntity entity) {
        return main(service.beginGame(head, entity));
    }

    public Observable<BaseJson<EndGameResponseEntity>> endGame(Map<String, Object> head, EndGameRequestEntity entity) {
        return main(service.endGame(head, entity));
    }

    /**
     * Gives every call the same scheduling: subscription and network I/O on the IO pool, and
     * delivery of items and errors on the main thread. observeOn has to stay, or subscribers would
     * run on an IO thread.
     */
    private static <T> Observable<T> main(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public interface Service {
        @POST("v2/users/login")
        Observable<BaseJson<LoginResponseEntity>> login(@HeaderMap Map<String, Object> head, @Body LoginRequestEntity entity);

        @GET("v2/users/reward_card")
        Observable<BaseJson<RewardResponseEntity>> rewardCard(@HeaderMap Map<String, Object> head, @Query("uid") long uid, @Query("token") String token);

        @GET("v2/speedy/task")
        Observable<BaseJson<SignDetailEntity>> speedyTask(@HeaderMap Map<String, Object> head, @Query("uid") long uid, @Query("token") String token);

        @GET("v2/signin/task")
        Observable<BaseJson<SignDetailEntity>> signTask(@HeaderMap Map<String, Object> head, @Query("uid") long uid, @Query("token") String token, @Query("day_index") int dayIndex);

        @GET("v2/signin/day")
        Observable<BaseJson<SignInResponseEntity>> signDay(@HeaderMap Map<String, Object> head, @Query("uid") long uid, @Query("token") String token);

        @FormUrlEncoded
        @POST("v2/signin/reward")
        Observable<BaseJson<SignRewardCardResponseEntity>> signReward(@HeaderMap Map<String, Object> head, @Field("uid") long uid, @Field("token") String token, @Field("day_index") int dayIndex);

        @POST("v2/speedy/reward")
        Observable<BaseJson> speedyReward(@HeaderMap Map<String, Object> head, @Body MineRequestEntity entity);

        @POST("v2/clock/punch_clock")
        Observable<BaseJson<PunchNowResponseEntity>> punchClock(@HeaderMap Map<String, Object> head, @Body MineRequestEntity entity);

        @POST("v2/clock/join_do")
        Observable<BaseJson<PunchParticiHomeResponseEntity>> joinDo(@HeaderMap Map<String, Object> head, @Body ParticiRequestEntity entity);

        @GET("v2/clock/standings")
        Observable<BaseJson<PunchMyRecordResponseEntity>> standings(@HeaderMap Map<String, Object> head, @QueryMap Map<String, Object> params);

        @GET("v2/clock/join_home")
        Observable<BaseJson<PunchParticiHomeResponseEntity>> joinHome(@HeaderMap Map<String, Object> head, @QueryMap Map<String, Object> params);

        @GET("v2/clock/home")
        Observable<BaseJson<PunchHomeResponseEntity>> clockHome(@HeaderMap Map<String, Object> head, @QueryMap Map<String, Object> params);

        @GET("v2/home/banner_task")
        Observable<BaseJson<XWTaskResponseEntity>> bannerTask(@HeaderMap Map<String, Object> head, @QueryMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("v2/stat/event_logs")
        Observable<BaseJson> eventLogs(@HeaderMap Map<String, Object> head, @FieldMap Map<String, Object> params);

        @POST("v2/baoqu/begin_game")
        Observable<BaseJson> beginGame(@HeaderMap Map<String, Object> head, @Body BeginGameRequestEntity entity);

        @POST("v2/baoqu/end_game")
        Observable<BaseJson<EndGameResponseEntity>> endGame(@HeaderMap Map<String, Object> head, @Body EndGameRequestEntity entity);
    }
}
