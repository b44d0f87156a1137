/*
 * Wraps a Retrofit service for the invite endpoints. Each public method calls one Service method
 * with the caller's header map and either a query map or a request body. It then passes the
 * resulting Observable through main, which decides the threads. Nothing is cached or retried here;
 * errors go straight on to the subscriber.
 */
package appkit.business.mvp.model.remote.invite;

import com.jess.arms.integration.IRepositoryManager;
import com.jf.house.mvp.model.entity.BaseJson;
import com.jf.house.mvp.model.entity.invite.InviteNewMainEntity;
import com.jf.house.mvp.model.entity.invite.InviteNewRewardEntity;
import com.jf.house.mvp.model.entity.requestEntity.invite.InviteRewardRequestEntity;
import com.jf.house.mvp.model.entity.requestEntity.mine.MineRequestEntity;
import com.jf.house.mvp.model.entity.responseEntity.InviteHomeResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.InviteMsgResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.InviteMyApprenticeResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.InviteMyMasterResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.InviteProfitDetailResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.InviteRewardResponseEntity;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Model of InvitePresenter: invite home, apprentices, master, messages, profit details and invite rewards. Every answer
 * is delivered on the main thread.
 */
public class InviteModel {
    /**
     * Obtained once in the constructor and shared by every public method.
     */
    private final Service service;

    public InviteModel(IRepositoryManager repositoryManager) {
        // The repository manager supplies the Service implementation, which Retrofit builds from
        // the annotations on the interface below.
        service = repositoryManager.obtainRetrofitService(Service.class);
    }

    /**
     * GET v2/invite/home: head becomes request headers and params the query string, so {page=1}
     * adds ?page=1.
     */
    public Observable<BaseJson<InviteHomeResponseEntity>> getHome(Map<String, Object> head, Map<String, Object> params) {
        return main(service.home(head, params));
    }

    /**
     * Apprentice list from v2/invite/share_apprentice.
     */
    public Observable<BaseJson<InviteMyApprenticeResponseEntity>> getApprentices(Map<String, Object> head, Map<String, Object> params) {
        return main(service.shareApprentice(head, params));
    }

    /**
     * Master data from v2/invite/apprentice_receive.
     */
    public Observable<BaseJson<InviteMyMasterResponseEntity>> getMaster(Map<String, Object> head, Map<String, Object> params) {
        return main(service.apprenticeReceive(head, params));
    }

    /**
     * Apprentice messages from v2/invite/apprentice_mes.
     */
    public Observable<BaseJson<InviteMsgResponseEntity>> getApprenticeMessages(Map<String, Object> head, Map<String, Object> params) {
        return main(service.apprenticeMes(head, params));
    }

    /**
     * Same inputs as getHome, but sent to home_v2011 and parsed into InviteNewMainEntity.
     */
    public Observable<BaseJson<InviteNewMainEntity>> getNewMain(Map<String, Object> head, Map<String, Object> params) {
        return main(service.homeV2011(head, params));
    }

    /**
     * POST: the Retrofit converter serializes the entity as the request body; head still supplies
     * the headers.
     */
    public Observable<BaseJson<InviteRewardResponseEntity>> receiveReward(Map<String, Object> head, InviteRewardRequestEntity entity) {
        return main(service.reward(head, entity));
    }

    /**
     * POST to group_reward, with a MineRequestEntity as the body.
     */
    public Observable<BaseJson<InviteNewRewardEntity>> getGroupReward(Map<String, Object> head, MineRequestEntity entity) {
        return main(service.groupReward(head, entity));
    }

    /**
     * Profit detail list from v2/invite/detail_list_source.
     */
    public Observable<BaseJson<InviteProfitDetailResponseEntity>> getProfitDetails(Map<String, Object> head, Map<String, Object> params) {
        return main(service.detailListSource(head, params));
    }

    /**
     * subscribeOn(io) keeps the network call off the main thread, and observeOn then moves onNext,
     * onError and onComplete to the main thread so subscribers can update views. Retrofit
     * observables are cold, so no request is sent until something subscribes.
     */
    private static <T> Observable<T> main(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public interface Service {
        @GET("v2/invite/home")
        Observable<BaseJson<InviteHomeResponseEntity>> home(@HeaderMap Map<String, Object> head, @QueryMap Map<String, Object> params);

        @GET("v2/invite/share_apprentice")
        Observable<BaseJson<InviteMyApprenticeResponseEntity>> shareApprentice(@HeaderMap Map<String, Object> head, @QueryMap Map<String, Object> params);

        @GET("v2/invite/apprentice_receive")
        Observable<BaseJson<InviteMyMasterResponseEntity>> apprenticeReceive(@HeaderMap Map<String, Object> head, @QueryMap Map<String, Object> params);

        @GET("v2/invite/apprentice_mes")
        Observable<BaseJson<InviteMsgResponseEntity>> apprenticeMes(@HeaderMap Map<String, Object> head, @QueryMap Map<String, Object> params);

        @GET("v2/invite/home_v2011")
        Observable<BaseJson<InviteNewMainEntity>> homeV2011(@HeaderMap Map<String, Object> head, @QueryMap Map<String, Object> params);

        @POST("v2/invite/reward")
        Observable<BaseJson<InviteRewardResponseEntity>> reward(@HeaderMap Map<String, Object> head, @Body InviteRewardRequestEntity entity);

        @POST("v2/invite/group_reward")
        Observable<BaseJson<InviteNewRewardEntity>> groupReward(@HeaderMap Map<String, Object> head, @Body MineRequestEntity entity);

        @GET("v2/invite/detail_list_source")
        Observable<BaseJson<InviteProfitDetailResponseEntity>> detailListSource(@HeaderMap Map<String, Object> head, @QueryMap Map<String, Object> params);
    }
}
