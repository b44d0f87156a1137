/*
 * Drives the new-user red packet and recommended task flows through signed Retrofit calls that all
 * go through run, which moves the result to the main thread, dismisses loading, and hands data to
 * a per-call lambda or an error to failed. Callers must set the callback a method uses before
 * calling it: loadTask and startGameTask need view, receiveRedPacket needs redPacketListener, and
 * requestRewardCards needs rewardCallback, while loadTasks checks its two callbacks for null.
 * task, lastTaskId and nextWanted are shared by loadTask, startGameTask and recommendParams to
 * step through recommendations.
 */
package com.jf.house.mvp.presenter.mine;

import android.content.Context;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jf.commonlibs.base.AHBasePresenter;
import com.jf.commonlibs.utils.DataHelper;
import com.jf.commonlibs.utils.GetSignUtil;
import com.jf.commonlibs.utils.NotNull;
import com.jf.house.mvp.model.entity.BaseJson;
import com.jf.house.mvp.model.entity.requestEntity.mine.MineRequestEntity;
import com.jf.house.mvp.model.entity.responseEntity.WXRewardResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.WXTaskResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.XWTaskResponseEntity;
import com.jf.house.ui.activity.mine.AHWeChatRedActivity;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The new-user WeChat red packet (claim, novice tasks, gift) and the recommended trial tasks of the task dialog. Each
 * result goes to the view or callback set for it, and any failure to the view's onRequestFailed(path, code, msg).
 */
public class WXPresenter extends AHBasePresenter {
    /**
     * Taken from the AppComponent in the constructor and handed to every subscriber created in
     * run.
     */
    public RxErrorHandler errorHandler;
    /**
     * Retrofit proxy of the nested Service interface, built in the constructor.
     */
    public Service service;
    /**
     * Receives showTaskDialog and is failed's first choice; setTaskCallback overwrites it.
     */
    public WXView view;
    public TaskCallback taskCallback;
    /**
     * Receives novice reward results, and also request failures, but only while view is null.
     */
    public RewardCallback rewardCallback;
    /**
     * Called on red packet success; receiveRedPacket calls it without a null check, so it must be
     * set first.
     */
    public RedPacketListener redPacketListener;
    public WXBoundCallback wxBoundCallback;
    /** The single task last loaded; loadTask shows it again until resetTask asks for the next one. */
    public XWTaskResponseEntity task;
    /** Id of the last task (or of the last task of the last list) loaded, sent as recommend_id after resetTask. */
    public String lastTaskId = "";
    /**
     * Set by resetTask and cleared by recommendParams as soon as it is read, so one reset affects
     * only the next request.
     */
    public boolean nextWanted;

    /**
     * The context must lead ArmsUtils to the AppComponent, from which errorHandler and service are
     * both taken.
     */
    public WXPresenter(Context context) {
        super(context);
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(context);
        errorHandler = appComponent.rxErrorHandler();
        service = appComponent.repositoryManager().obtainRetrofitService(Service.class);
    }

    public void setView(WXView view) {
        this.view = view;
    }

    /**
     * The callback also becomes the WXView and replaces any view set earlier; a later setView
     * replaces it again.
     */
    public void setTaskCallback(TaskCallback taskCallback) {
        this.taskCallback = taskCallback;
        this.view = taskCallback;
    }

    public void setRewardCallback(RewardCallback rewardCallback) {
        this.rewardCallback = rewardCallback;
    }

    public void setRedPacketListener(RedPacketListener redPacketListener) {
        this.redPacketListener = redPacketListener;
    }

    public void setWxBoundCallback(WXBoundCallback wxBoundCallback) {
        this.wxBoundCallback = wxBoundCallback;
    }

    /** The next loadTask or startGameTask brings the task(s) after the ones shown. */
    public void resetTask() {
        nextWanted = true;
    }

    public void stopLoading() {
        dismissLoading();
    }

    /** One recommended trial task (/v2/xianwan/recommend_task) for view.showTaskDialog. */
    public void loadTask() {
        // Reuses the cached task with no request unless resetTask was called; on the first call
        // task is null, so a request is always made.
        if (task != null && !nextWanted) {
            view.showTaskDialog(task);
            return;
        }
        showLoading();
        String path = "/v2/xianwan/recommend_task";
        // Builds params before the request because recommendParams reads and then clears
        // nextWanted.
        Map<String, Object> params = recommendParams();
        run(path, service.recommendTask(head(path, params), params), (data, msg) -> {
            // Caches the task and remembers its id so that, after resetTask, the next request asks
            // for the one after it.
            task = data;
            lastTaskId = String.valueOf(data.recommend_id);
            view.showTaskDialog(data);
        });
    }

    /** A list of recommended tasks (/v2/home/recommend_task, ad_infos) for a multi-task dialog. */
    public void startGameTask() {
        showLoading();
        String path = "/v2/home/recommend_task";
        Map<String, Object> params = recommendParams();
        run(path, service.homeRecommendTask(head(path, params), params), (data, msg) -> {
            // When NotNull.isNotNull accepts ad_infos, the last entry's adid becomes the cursor
            // (ads a1, a2, a3 give lastTaskId "a3"); otherwise recommend_id is used. This path
            // never updates task, so loadTask still shows its own cached task.
            lastTaskId = NotNull.isNotNull(data.ad_infos) ? data.ad_infos.get(data.ad_infos.size() - 1).adid : String.valueOf(data.recommend_id);
            view.showTaskDialog(data);
        });
    }

    /**
     * The home gift: the WeChat red packet page (novice tasks that pay out to WeChat) until its red packet is
     * received (stored state 3, as AHMainActivity reads it), then the trial task list.
     */
    public void openWechatPage() {
        if (DataHelper.getIntergerSF(context, "wx_red_page_is_receive") == 3) startGameTask();
        else ArmsUtils.startActivity(AHWeChatRedActivity.class);
    }

    /** Progress of the novice red packet tasks (/v2/novice/task). */
    public void loadTasks() {
        String path = "/v2/novice/task";
        Map<String, Object> params = userParams();
        run(path, service.noviceTask(head(path, params), params), (data, msg) -> {
            // Both callbacks are optional, and each one that is set gets the same data.
            if (wxBoundCallback != null) wxBoundCallback.showTasks(data);
            if (taskCallback != null) taskCallback.onTaskLoaded(data);
        });
    }

    /** Claims the new-user WeChat red packet (/v2/novice/red_packet). */
    public void receiveRedPacket() {
        String path = "/v2/novice/red_packet";
        MineRequestEntity entity = userEntity();
        // POST requests sign the JSON string of the body entity, not a query string; the success
        // lambda uses only the server message and ignores data.
        run(path, service.redPacket(GetSignUtil.getHeadMap(mContext, path, GetSignUtil.ObjectToJsonString(entity)), entity),
                (data, msg) -> redPacketListener.onRedPacketReceived(msg));
    }

    /** Claims the novice gift once the red packet tasks are done (/v2/novice/reward): its money and reward cards. */
    public void requestRewardCards() {
        String path = "/v2/novice/reward";
        MineRequestEntity entity = userEntity();
        run(path, service.noviceReward(GetSignUtil.getHeadMap(mContext, path, GetSignUtil.ObjectToJsonString(entity)), entity),
                (data, msg) -> rewardCallback.showRewardCards(data));
    }

    /**
     * Returns a new map on each call with the stored token and uid strings, so callers may add
     * keys to it.
     */
    private Map<String, Object> userParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", DataHelper.getStringSF(mContext, "token"));
        params.put("uid", DataHelper.getStringSF(mContext, "user_id"));
        return params;
    }

    /**
     * Sends lastTaskId only if resetTask was called since the last request, otherwise an empty
     * recommend_id. Example: after loadTask stores recommend_id 42 and resetTask runs, the next
     * call sends 42 and sets nextWanted back to false.
     */
    private Map<String, Object> recommendParams() {
        Map<String, Object> params = userParams();
        params.put("recommend_id", nextWanted ? lastTaskId : "");
        nextWanted = false;
        return params;
    }

    /**
     * uid is parsed to a long only when NotNull.isNotNull accepts it; a stored value that is not a
     * number makes Long.parseLong throw NumberFormatException.
     */
    private MineRequestEntity userEntity() {
        MineRequestEntity entity = new MineRequestEntity();
        String uid = DataHelper.getStringSF(mContext, "user_id");
        if (NotNull.isNotNull(uid)) {
            entity.uid = Long.parseLong(uid);
        }
        entity.token = DataHelper.getStringSF(mContext, "token");
        return entity;
    }

    /**
     * Signs GET requests over the query string that GetSignUtil.getParamsString builds from the
     * same params sent as the query.
     */
    private Map<String, Object> head(String path, Map<String, Object> params) {
        return GetSignUtil.getHeadMap(mContext, path, GetSignUtil.getParamsString(params));
    }

    /**
     * Subscribes on the io scheduler and observes on the main thread, so done and failed touch
     * views only on the main thread; loading is dismissed first on both the result and the error
     * path.
     */
    private <T> void run(String path, Observable<BaseJson<T>> call, Done<T> done) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<T>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<T> result) {
                        dismissLoading();
                        // A reply that arrives but reports failure goes to failed with the
                        // server's code and message; done runs only on success.
                        if (result.isSuccess()) {
                            done.on(result.getData(), result.getMsg());
                        } else {
                            failed(path, result.getCode(), result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        dismissLoading();
                        // Transport errors carry no server code, so an empty code and a fixed
                        // message are passed.
                        failed(path, "", "网络请求错误");
                    }
                });
    }

    /**
     * Routes to view if it is set, otherwise to rewardCallback; with neither set the failure is
     * dropped, and redPacketListener and wxBoundCallback never hear of failures.
     */
    private void failed(String path, String code, String msg) {
        if (view != null) {
            view.onRequestFailed(path, code, msg);
        } else if (rewardCallback != null) {
            rewardCallback.onRequestFailed(path, code, msg);
        }
    }

    /**
     * Success hook that gets the payload together with the server message.
     */
    private interface Done<T> {
        void on(T data, String msg);
    }

    public interface WXView {
        void showTaskDialog(XWTaskResponseEntity data);

        void onRequestFailed(String path, String code, String msg);
    }

    /** A WXView that may also follow the novice task progress. */
    public interface TaskCallback extends WXView {
        /**
         * Empty by default, so implementers that only show the dialog need not override it.
         */
        default void onTaskLoaded(WXTaskResponseEntity data) {
        }
    }

    public interface RewardCallback {
        void showRewardCards(WXRewardResponseEntity data);

        void onRequestFailed(String path, String code, String msg);
    }

    public interface RedPacketListener {
        void onRedPacketReceived(String msg);
    }

    public interface WXBoundCallback {
        void showTasks(WXTaskResponseEntity data);
    }

    /**
     * GET methods send params as the query and head as headers; POST methods send a
     * MineRequestEntity as the body.
     */
    public interface Service {
        @GET("v2/xianwan/recommend_task")
        Observable<BaseJson<XWTaskResponseEntity>> recommendTask(@HeaderMap Map<String, Object> head, @QueryMap Map<String, Object> params);

        @GET("v2/home/recommend_task")
        Observable<BaseJson<XWTaskResponseEntity>> homeRecommendTask(@HeaderMap Map<String, Object> head, @QueryMap Map<String, Object> params);

        @GET("v2/novice/task")
        Observable<BaseJson<WXTaskResponseEntity>> noviceTask(@HeaderMap Map<String, Object> head, @QueryMap Map<String, Object> params);

        @POST("v2/novice/red_packet")
        Observable<BaseJson<Object>> redPacket(@HeaderMap Map<String, Object> head, @Body MineRequestEntity entity);

        @POST("v2/novice/reward")
        Observable<BaseJson<WXRewardResponseEntity>> noviceReward(@HeaderMap Map<String, Object> head, @Body MineRequestEntity entity);
    }
}
