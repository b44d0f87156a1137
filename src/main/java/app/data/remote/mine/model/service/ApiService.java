/*
 * Passes calls for the account screens to a Retrofit interface. Each public method hands its
 * header map plus a request entity, a query map or separate uid and token strings to the Service
 * method of the same name. main then reroutes the returned Observable so the network call runs on
 * the IO scheduler and results and errors reach subscribers on the Android main thread. The
 * Service proxy is fetched once from the repository manager in the constructor and shared by every
 * method. Header maps go through unchanged, so callers must build them first.
 */
package app.data.remote.mine.model.service;

import com.jess.arms.integration.IRepositoryManager;
import com.jf.house.mvp.model.entity.BaseJson;
import com.jf.house.mvp.model.entity.mine.MineCheckInRequest;
import com.jf.house.mvp.model.entity.mine.MineCheckInRewardEntity;
import com.jf.house.mvp.model.entity.mine.MineMoneyGetRequestEntity;
import com.jf.house.mvp.model.entity.requestEntity.mine.MineNewsRequestEntity;
import com.jf.house.mvp.model.entity.requestEntity.mine.MinePhoneRequestEntity;
import com.jf.house.mvp.model.entity.requestEntity.mine.MineRequestEntity;
import com.jf.house.mvp.model.entity.requestEntity.mine.MineWxRequestEntity;
import com.jf.house.mvp.model.entity.requestEntity.mine.TTVideoRequestEntity;
import com.jf.house.mvp.model.entity.responseEntity.MineBalanceResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.MineConfigResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.MineIncomeResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.MineInfoResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.MineMoneyGetResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.MineRecordResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.MineWXResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.MineWeekResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.SignInDetailResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.TTAdsResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.TTNewsResponseEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Model of MinePresenter: one method for each endpoint of the Service below, under the same name. Every answer\n * is delivered on the main thread.
 */
public class ApiService {
    /**
     * The Retrofit proxy that every public method delegates to. The methods keep no state of their
     * own between calls.
     */
    private final Service service;

    public ApiService(IRepositoryManager repositoryManager) {
        service = repositoryManager.obtainRetrofitService(Service.class);
    }

    /**
     * Sends the entity as the request body. withdrawal reuses the same request type but posts it
     * to another path and reads back a record.
     */
    public Observable<BaseJson<MineWXResponseEntity>> bindWx(Map<String, Object> head, MineWxRequestEntity entity) {
        return main(service.bindWx(head, entity));
    }

    /**
     * Pairs with startRead. Both post a MineNewsRequestEntity and read back a
     * TTNewsResponseEntity.UserLevel; only the path differs, end_news here and start_read there.
     */
    public Observable<BaseJson<TTNewsResponseEntity.UserLevel>> endNews(Map<String, Object> head, MineNewsRequestEntity entity) {
        return main(service.endNews(head, entity));
    }

    /**
     * Shares MinePhoneRequestEntity with sms, and like sms its reply is a BaseJson with no
     * declared data type.
     */
    public Observable<BaseJson> bindPhone(Map<String, Object> head, MinePhoneRequestEntity entity) {
        return main(service.bindPhone(head, entity));
    }

    /**
     * One of three reward posts, with moneyGet and taskDayReward. All three send a
     * MineMoneyGetRequestEntity and read a MineMoneyGetResponseEntity; only the server path tells
     * them apart.
     */
    public Observable<BaseJson<MineMoneyGetResponseEntity>> taskNoviceReward(Map<String, Object> head, MineMoneyGetRequestEntity entity) {
        return main(service.taskNoviceReward(head, entity));
    }

    /**
     * Pairs with pangolinTaskStart. Both post a TTVideoRequestEntity and read a
     * TTAdsResponseEntity, to pangolin/reward here and pangolin/task_start there.
     */
    public Observable<BaseJson<TTAdsResponseEntity>> pangolinReward(Map<String, Object> head, TTVideoRequestEntity entity) {
        return main(service.pangolinReward(head, entity));
    }

    /**
     * Unlike the other calls, uid and token go out as separate query parameters. Retrofit leaves a
     * null one out of the URL rather than sending it empty.
     */
    public Observable<BaseJson<MineWeekResponseEntity>> weekRank(Map<String, Object> head, String uid, String token) {
        return main(service.weekRank(head, uid, token));
    }

    /**
     * Shares both its request and reply types with luckyBagReward, so the path alone tells the two
     * rewards apart.
     */
    public Observable<BaseJson<MineCheckInRewardEntity>> signInReward(Map<String, Object> head, MineCheckInRequest entity) {
        return main(service.signInReward(head, entity));
    }

    public Observable<BaseJson> signHint(Map<String, Object> head, MineRequestEntity entity) {
        return main(service.signHint(head, entity));
    }

    /**
     * Each map entry becomes a query parameter written with its toString form. Retrofit rejects a
     * null key or value.
     */
    public Observable<BaseJson<MineBalanceResponseEntity>> balanceDetail(Map<String, Object> head, Map<String, Object> params) {
        return main(service.balanceDetail(head, params));
    }

    public Observable<BaseJson<MineCheckInRewardEntity>> luckyBagReward(Map<String, Object> head, MineCheckInRequest entity) {
        return main(service.luckyBagReward(head, entity));
    }

    public Observable<BaseJson> sms(Map<String, Object> head, MinePhoneRequestEntity entity) {
        return main(service.sms(head, entity));
    }

    public Observable<BaseJson<TTAdsResponseEntity>> pangolinTaskStart(Map<String, Object> head, TTVideoRequestEntity entity) {
        return main(service.pangolinTaskStart(head, entity));
    }

    public Observable<BaseJson<TTNewsResponseEntity.UserLevel>> startRead(Map<String, Object> head, MineNewsRequestEntity entity) {
        return main(service.startRead(head, entity));
    }

    public Observable<BaseJson<MineMoneyGetResponseEntity>> moneyGet(Map<String, Object> head, MineMoneyGetRequestEntity entity) {
        return main(service.moneyGet(head, entity));
    }

    public Observable<BaseJson<MineInfoResponseEntity>> my(Map<String, Object> head, Map<String, Object> params) {
        return main(service.my(head, params));
    }

    public Observable<BaseJson<MineRecordResponseEntity>> withdrawal(Map<String, Object> head, MineWxRequestEntity entity) {
        return main(service.withdrawal(head, entity));
    }

    /**
     * The reply's data is declared as MineMoneyGetRequestEntity, the same type that is sent as the
     * body.
     */
    public Observable<BaseJson<MineMoneyGetRequestEntity>> walkBubbleReward(Map<String, Object> head, MineMoneyGetRequestEntity entity) {
        return main(service.walkBubbleReward(head, entity));
    }

    public Observable<BaseJson<MineIncomeResponseEntity>> coinDetail(Map<String, Object> head, Map<String, Object> params) {
        return main(service.coinDetail(head, params));
    }

    /**
     * Reads the same MineRecordResponseEntity type that withdrawal returns, but through a GET with
     * query parameters.
     */
    public Observable<BaseJson<MineRecordResponseEntity>> withdrawalRecord(Map<String, Object> head, Map<String, Object> params) {
        return main(service.withdrawalRecord(head, params));
    }

    public Observable<BaseJson<MineMoneyGetResponseEntity>> taskDayReward(Map<String, Object> head, MineMoneyGetRequestEntity entity) {
        return main(service.taskDayReward(head, entity));
    }

    /**
     * Retrofit passes the full generic type to the converter, so the data field is read as a list
     * of MineConfigResponseEntity rather than as one object.
     */
    public Observable<BaseJson<List<MineConfigResponseEntity>>> myConfig(Map<String, Object> head, Map<String, Object> params) {
        return main(service.myConfig(head, params));
    }

    public Observable<BaseJson<SignInDetailResponseEntity>> signInDetail(Map<String, Object> head, Map<String, Object> params) {
        return main(service.signInDetail(head, params));
    }

    /**
     * Reads the whole TTNewsResponseEntity, whose nested UserLevel type is also the reply of
     * startRead and endNews.
     */
    public Observable<BaseJson<TTNewsResponseEntity>> toutiaoConfig(Map<String, Object> head, Map<String, Object> params) {
        return main(service.toutiaoConfig(head, params));
    }

    /**
     * subscribeOn puts the subscription, and with it the blocking network call, on the IO pool.
     * observeOn then delivers each item and error on the main thread so subscribers can update
     * views; without it, results would arrive on an IO thread.
     */
    private static <T> Observable<T> main(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paths carry no leading slash, so Retrofit resolves them under the base URL's path. POST
     * methods have their entity serialized by the configured converter as the body, and GET
     * methods send only query parameters.
     */
    public interface Service {
        @POST("v2/users/bind_wx")
        Observable<BaseJson<MineWXResponseEntity>> bindWx(@HeaderMap Map<String, Object> head, @Body MineWxRequestEntity entity);

        @POST("v2/toutiao/end_news")
        Observable<BaseJson<TTNewsResponseEntity.UserLevel>> endNews(@HeaderMap Map<String, Object> head, @Body MineNewsRequestEntity entity);

        @POST("v2/users/bind_phone")
        Observable<BaseJson> bindPhone(@HeaderMap Map<String, Object> head, @Body MinePhoneRequestEntity entity);

        @POST("v2/users/task_novice_reward")
        Observable<BaseJson<MineMoneyGetResponseEntity>> taskNoviceReward(@HeaderMap Map<String, Object> head, @Body MineMoneyGetRequestEntity entity);

        @POST("v2/pangolin/reward")
        Observable<BaseJson<TTAdsResponseEntity>> pangolinReward(@HeaderMap Map<String, Object> head, @Body TTVideoRequestEntity entity);

        @GET("v2/home/week_rank")
        Observable<BaseJson<MineWeekResponseEntity>> weekRank(@HeaderMap Map<String, Object> head, @Query("uid") String uid, @Query("token") String token);

        @POST("v2/signin/reward_v2")
        Observable<BaseJson<MineCheckInRewardEntity>> signInReward(@HeaderMap Map<String, Object> head, @Body MineCheckInRequest entity);

        @POST("v2/users/sign_hint")
        Observable<BaseJson> signHint(@HeaderMap Map<String, Object> head, @Body MineRequestEntity entity);

        @GET("v2/users/balance_detail")
        Observable<BaseJson<MineBalanceResponseEntity>> balanceDetail(@HeaderMap Map<String, Object> head, @QueryMap Map<String, Object> params);

        @POST("v2/signin/lucky_bag_reward")
        Observable<BaseJson<MineCheckInRewardEntity>> luckyBagReward(@HeaderMap Map<String, Object> head, @Body MineCheckInRequest entity);

        @POST("v2/users/sms")
        Observable<BaseJson> sms(@HeaderMap Map<String, Object> head, @Body MinePhoneRequestEntity entity);

        @POST("v2/pangolin/task_start")
        Observable<BaseJson<TTAdsResponseEntity>> pangolinTaskStart(@HeaderMap Map<String, Object> head, @Body TTVideoRequestEntity entity);

        @POST("v2/toutiao/start_read")
        Observable<BaseJson<TTNewsResponseEntity.UserLevel>> startRead(@HeaderMap Map<String, Object> head, @Body MineNewsRequestEntity entity);

        @POST("v2/users/money_get")
        Observable<BaseJson<MineMoneyGetResponseEntity>> moneyGet(@HeaderMap Map<String, Object> head, @Body MineMoneyGetRequestEntity entity);

        @GET("v2/users/my")
        Observable<BaseJson<MineInfoResponseEntity>> my(@HeaderMap Map<String, Object> head, @QueryMap Map<String, Object> params);

        @POST("v2/users/withdrawal")
        Observable<BaseJson<MineRecordResponseEntity>> withdrawal(@HeaderMap Map<String, Object> head, @Body MineWxRequestEntity entity);

        @POST("v2/walk/walk_bubble_reward")
        Observable<BaseJson<MineMoneyGetRequestEntity>> walkBubbleReward(@HeaderMap Map<String, Object> head, @Body MineMoneyGetRequestEntity entity);

        @GET("v2/users/coin_detail")
        Observable<BaseJson<MineIncomeResponseEntity>> coinDetail(@HeaderMap Map<String, Object> head, @QueryMap Map<String, Object> params);

        @GET("v2/users/withdrawal_record")
        Observable<BaseJson<MineRecordResponseEntity>> withdrawalRecord(@HeaderMap Map<String, Object> head, @QueryMap Map<String, Object> params);

        @POST("v2/users/task_day_reward")
        Observable<BaseJson<MineMoneyGetResponseEntity>> taskDayReward(@HeaderMap Map<String, Object> head, @Body MineMoneyGetRequestEntity entity);

        @GET("v2/users/my_config")
        Observable<BaseJson<List<MineConfigResponseEntity>>> myConfig(@HeaderMap Map<String, Object> head, @QueryMap Map<String, Object> params);

        @GET("v2/signin/detail")
        Observable<BaseJson<SignInDetailResponseEntity>> signInDetail(@HeaderMap Map<String, Object> head, @QueryMap Map<String, Object> params);

        @GET("v2/toutiao/toutiao_config")
        Observable<BaseJson<TTNewsResponseEntity>> toutiaoConfig(@HeaderMap Map<String, Object> head, @QueryMap Map<String, Object> params);
    }
}
