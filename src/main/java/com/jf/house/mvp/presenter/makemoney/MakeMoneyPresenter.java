/*
 * Drives the money-making screens. Each public method reads the stored user_id and token, builds
 * request parameters and signs them with GetSignUtil.getHeadMap for a fixed endpoint path. It then
 * calls the matching MakeMoneyApi method and, where it reports back, routes the result to one of
 * the view fields. Map-based requests sign the string from GetSignUtil.getParamsString, while
 * entity-based requests sign the entity's JSON. All subscribers share the RxErrorHandler taken
 * from the AppComponent, and views are attached to this single presenter through the setters.
 */
package com.jf.house.mvp.presenter.makemoney;

import android.content.Context;
import android.text.TextUtils;

import com.jf.commonlibs.base.AHBasePresenter;
import com.jf.commonlibs.utils.DataHelper;
import com.jf.commonlibs.utils.GetSignUtil;
import com.jf.commonlibs.utils.SystemUtil;
import com.jf.house.mvp.model.entity.BaseJson;
import com.jf.house.mvp.model.entity.makemoney.BodyDataEntity;
import com.jf.house.mvp.model.entity.makemoney.GameInfoEntity;
import com.jf.house.mvp.model.entity.makemoney.MakeMoneyAppDetailEntity;
import com.jf.house.mvp.model.entity.requestEntity.main.BeginTaskRequest;
import com.jf.house.mvp.model.entity.requestEntity.main.InstallDoneRequestEntity;
import com.jf.house.mvp.model.entity.responseEntity.BeginTaskResponse;
import com.jf.house.mvp.model.entity.responseEntity.GameListResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.PartakeResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.SearchResultResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.UploadFileEntity;
import com.jf.house.mvp.model.entity.responseEntity.WalkMoneyResponseEntity;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;
import app.data.remote.api.makemoney.service.MakeMoneyApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class MakeMoneyPresenter extends AHBasePresenter
{
    /**
     * Taken from the AppComponent in the constructor and passed to every subscriber created in
     * this class.
     */
    public RxErrorHandler errorHandler;
    public AppComponent appComponent;
    public IRepositoryManager repositoryManager;
    /**
     * Built once over the repository manager; every request in this class goes through this
     * instance.
     */
    public MakeMoneyApi api;
    /**
     * View fields start null and are filled only by the setters below. Each is dereferenced in
     * callbacks without a null check, so a screen must register the matching view before calling a
     * method that reports to it.
     */
    public GameListView gameListView;
    public UploadView uploadView;
    public SearchResultView searchResultView;
    public BodyDataView bodyDataView;
    public AppDetailView appDetailView;
    public WalkMoneyView walkMoneyView;

    public MakeMoneyPresenter(Context context)
    {
        super(context);
        // The AppComponent must be reachable from this Context. The repository manager and error
        // handler both come from it, and the api needs the repository manager, hence this order.
        appComponent = ArmsUtils.obtainAppComponentFromContext(context);
        repositoryManager = appComponent.repositoryManager();
        errorHandler = appComponent.rxErrorHandler();
        api = new MakeMoneyApi(repositoryManager);
    }

    public void setAppDetailView(AppDetailView appDetailView)
    {
        this.appDetailView = appDetailView;
    }

    public void setBodyDataView(BodyDataView bodyDataView)
    {
        this.bodyDataView = bodyDataView;
    }

    public void setSearchResultView(SearchResultView searchResultView)
    {
        this.searchResultView = searchResultView;
    }

    public void setGameListView(GameListView gameListView)
    {
        this.gameListView = gameListView;
    }

    public void setWalkMoneyView(WalkMoneyView walkMoneyView)
    {
        this.walkMoneyView = walkMoneyView;
    }

    public void setUploadView(UploadView uploadView)
    {
        this.uploadView = uploadView;
    }

    /**
     * 开始任务
     */
    public void beginTask(String adid){
        // Both values come from shared preferences; uid is null when no user id is stored.
        String uid = DataHelper.getStringSF(context, "user_id");
        String token = DataHelper.getStringSF(context, "token");
        BeginTaskRequest entity = new BeginTaskRequest();
        entity.adid = adid;
        // Returns without sending anything when no user id is stored. Long.parseLong below also
        // needs the stored id to be numeric.
        if (uid == null)return;
        entity.uid = Long.parseLong(uid);
        entity.token = token;
        // The JSON of the fully populated entity is what gets signed, so adid, uid and token must
        // all be set before this line.
        String jsonString = GetSignUtil.ObjectToJsonString(entity);
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, "/v2/xianwan/task_start", jsonString);
        // Only onNext is overridden and it ignores the response, so callers receive no result and
        // failures are left to the shared error handler.
        api.beginTask(headMap, entity).subscribe(new ErrorHandleSubscriber<BaseJson<BeginTaskResponse>>(errorHandler)
        {
            @Override
            public void onNext(BaseJson<BeginTaskResponse> baseJson)
            {
            }
        });

    }

    /**
     * 上传文件
     */
    public void uploadFile(String h5ElementName, String filePath){
        // Both subscriber callbacks call dismissLoading, closing this indicator whether the upload
        // fails in transport or returns any body.
        showLoading();
        String uid = DataHelper.getStringSF(context, "user_id");
        String token = DataHelper.getStringSF(context, "token");
        // Only uid, token and h5_element_name are signed. The file path is passed to the api
        // separately and is not part of the signed string.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("uid", uid);
        paramMap.put("token", token);
        paramMap.put("h5_element_name", h5ElementName);
        String params = GetSignUtil.getParamsString(paramMap);
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, "/v2/money_app/upload", params);
        api.uploadFile(headMap, uid, token, h5ElementName, filePath).subscribe(new ErrorHandleSubscriber<BaseJson<UploadFileEntity>>(errorHandler)
        {
            @Override
            public void onError(Throwable t)
            {
                dismissLoading();
            }

            @Override
            public void onNext(BaseJson<UploadFileEntity> baseJson)
            {
                dismissLoading();
                // A non-success body is dropped without notifying uploadView. On success, only the
                // url from the response data is handed on.
                if (baseJson.isSuccess())
                {
                    uploadView.onUploaded(baseJson.getData().url);
                }
            }
        });
    }

    /**
     * 加载体验游戏列表
     */
    public void loadGameList(String adType)
    {
        // The returned IMEI is not used here; only the call is made.
        SystemUtil.getIMEI(context);
        String uid = DataHelper.getStringSF(context, "user_id");
        // Returns silently when no user id is stored, and gameListView is not told.
        if (uid == null)return;
        String token = DataHelper.getStringSF(context, "token");
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("adtype", adType);
        // Requests page 1 with per_page 100 and has no way to fetch further pages. Here the page
        // values are strings, while searchGames and loadPartakeList put integers.
        paramMap.put("page", "1");
        paramMap.put("per_page", "100");
        paramMap.put("uid", uid);
        paramMap.put("token", token);
        String params = GetSignUtil.getParamsString(paramMap);
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, "/v2/xianwan/list", params);
        // The same paramMap that was signed is sent, so any parameter must be added before
        // getParamsString runs.
        api.getGameList(headMap, paramMap).subscribe(new ErrorHandleSubscriber<BaseJson<GameListResponseEntity>>(errorHandler)
        {
            @Override
            public void onError(Throwable t)
            {
                gameListView.onGameListError();
            }

            @Override
            public void onNext(BaseJson<GameListResponseEntity> baseJson)
            {
                // Transport errors and non-success bodies both end in onGameListError, so the view
                // gets a single failure signal for either case.
                if (baseJson.isSuccess())
                {
                    gameListView.onGameListLoaded(baseJson.getData());
                }
                else
                {
                    gameListView.onGameListError();
                }
            }
        });
    }

    /**
     * 搜索游戏
     */
    public void searchGames(String query){
        // dismissLoading runs first in both callbacks, so the indicator closes before
        // searchResultView reacts.
        showLoading();
        String uid = DataHelper.getStringSF(context, "user_id");
        String token = DataHelper.getStringSF(context, "token");
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("uid", uid);
        paramMap.put("token", token);
        paramMap.put("query", query);
        paramMap.put("page", 1);
        paramMap.put("per_page", 100);
        String params = GetSignUtil.getParamsString(paramMap);
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, "/v2/xianwan/search", params);
        api.searchGames(headMap, paramMap).subscribe(new ErrorHandleSubscriber<BaseJson<SearchResultResponseEntity>>(errorHandler)
        {
            @Override
            public void onError(Throwable t)
            {
                dismissLoading();
                // Transport errors pass the throwable's message, which may be null, whereas server
                // failures pass the body's own message.
                searchResultView.onSearchError(t.getMessage());
            }

            @Override
            public void onNext(BaseJson<SearchResultResponseEntity> baseJson)
            {
                dismissLoading();
                if (baseJson.isSuccess())
                {
                    searchResultView.onSearchResult(baseJson.getData());
                }
                else
                {
                    searchResultView.onSearchError(baseJson.getMsg());
                }
            }
        });
    }

    /**
     * 提交身体数据
     */
    public void submitBodyData(BodyDataEntity entity){
        String uid = DataHelper.getStringSF(context, "user_id");
        String token = DataHelper.getStringSF(context, "token");
        // uid is set only when a non-empty id is stored. Otherwise whatever uid the caller left on
        // the entity is kept and signed.
        if (!TextUtils.isEmpty(uid)){
            entity.uid = Long.parseLong(uid);
        }
        // token is assigned even when null, overwriting any value the caller set on the entity.
        entity.token = token;
        String jsonString = GetSignUtil.ObjectToJsonString(entity);
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, "/v2/users/body_data", jsonString);
        // Raw BaseJson is used because only the success flag of the response is read.
        api.submitBodyData(headMap, entity).subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler)
        {
            @Override
            public void onError(Throwable t)
            {
                bodyDataView.onBodySubmitError();
            }

            @Override public void onNext(BaseJson baseJson)
            {
                if (baseJson.isSuccess())
                {
                    bodyDataView.onBodySubmitted();
                }
                else
                {
                    bodyDataView.onBodySubmitError();
                }
            }
        });
    }

    /**
     * 加载身体数据
     */
    public void loadBodyData(){
        // Unlike submitBodyData, uid is sent as the stored string without parsing and may be null.
        String uid = DataHelper.getStringSF(context, "user_id");
        String token = DataHelper.getStringSF(context, "token");
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("uid", uid);
        paramMap.put("token", token);
        String params = GetSignUtil.getParamsString(paramMap);
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, "/v2/users/get_body_data", params);
        api.getBodyData(headMap, paramMap).subscribe(new ErrorHandleSubscriber<BaseJson<BodyDataEntity>>(errorHandler)
        {
            @Override
            public void onError(Throwable t)
            {
                bodyDataView.onBodyDataError();
            }

            @Override
            public void onNext(BaseJson<BodyDataEntity> baseJson)
            {
                if (baseJson.isSuccess())
                {
                    bodyDataView.onBodyDataLoaded(baseJson.getData());
                }
                else
                {
                    bodyDataView.onBodyDataError();
                }
            }
        });
    }

    /**
     * 加载参与列表
     */
    public void loadPartakeList(){
        showLoading();
        String uid = DataHelper.getStringSF(context, "user_id");
        String token = DataHelper.getStringSF(context, "token");
        Map<String, Object> paramMap = new HashMap<>();
        // uid is parsed to a Long here, so the stored id must be present and numeric.
        // Long.parseLong throws NumberFormatException for null or non-numeric input.
        paramMap.put("uid", Long.parseLong(uid));
        paramMap.put("token", token);
        paramMap.put("page", 1);
        paramMap.put("per_page", 100);
        String params = GetSignUtil.getParamsString(paramMap);
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, "/v2/xianwan/list_join", params);
        api.getPartakeList(headMap, paramMap).subscribe(new ErrorHandleSubscriber<BaseJson<PartakeResponseEntity>>(errorHandler)
        {
            @Override
            public void onError(Throwable t)
            {
                dismissLoading();
                gameListView.onPartakeError();
            }

            @Override
            public void onNext(BaseJson<PartakeResponseEntity> baseJson)
            {
                dismissLoading();
                if (baseJson.isSuccess())
                {
                    // Only the list field of the response data is passed on. Partake results share
                    // gameListView with loadGameList but use their own pair of callbacks.
                    gameListView.onPartakeLoaded(baseJson.getData().list);
                }
                else
                {
                    gameListView.onPartakeError();
                }
            }
        });
    }

    /**
     * 加载赚钱应用详情
     */
    public void loadAppDetail(long appId, boolean isInstall, boolean viewReject){

        showLoading();
        String uid = DataHelper.getStringSF(context, "user_id");
        String token = DataHelper.getStringSF(context, "token");
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("uid", uid);
        paramMap.put("token", token);
        paramMap.put("app_id", appId);
        paramMap.put("is_install", isInstall);
        paramMap.put("view_reject", viewReject);
        String params = GetSignUtil.getParamsString(paramMap);
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, "/v2/money_app/detail", params);
        api.getAppDetail(headMap, paramMap).subscribe(new ErrorHandleSubscriber<BaseJson<MakeMoneyAppDetailEntity>>(errorHandler)
        {
            @Override
            public void onError(Throwable t)
            {
                dismissLoading();
                appDetailView.onAppDetailError();
            }

            @Override
            public void onNext(BaseJson<MakeMoneyAppDetailEntity> baseJson)
            {
                dismissLoading();
                if (baseJson.isSuccess())
                {
                    appDetailView.onAppDetailLoaded(baseJson.getData());
                }
                else
                {
                    appDetailView.onAppDetailError();
                }
            }
        });

    }

    /**
     * 上报步数
     */
    public void requestWalkMoney(int step_num){
        String uid = DataHelper.getStringSF(context, "user_id");
        String token = DataHelper.getStringSF(context, "token");
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("uid", uid);
        paramMap.put("token", token);
        // The step count goes in as an Integer alongside uid and token, and all three are signed
        // together.
        paramMap.put("step_num", step_num);
        String params = GetSignUtil.getParamsString(paramMap);
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, "/v2/walk/walk_config", params);
        api.getWalkConfig(headMap, paramMap).subscribe(new ErrorHandleSubscriber<BaseJson<WalkMoneyResponseEntity>>(errorHandler)
        {
            @Override
            public void onError(Throwable t)
            {
                // Transport failures report a fixed message meaning network request error, while
                // server failures pass the body's own message.
                walkMoneyView.onWalkMoneyError("网络请求错误");
            }

            @Override
            public void onNext(BaseJson<WalkMoneyResponseEntity> baseJson)
            {
                if (baseJson.isSuccess())
                {
                    walkMoneyView.onWalkMoneyLoaded(baseJson.getData());
                }
                else
                {
                    walkMoneyView.onWalkMoneyError(baseJson.getMsg());
                }
            }
        });
    }

    /**
     * 上报安装完成
     */
    public void reportInstallDone(int app_id, String package_name)
    {
        // The signature is built over the JSON of this entity, so every field must be set before
        // it is serialized for the signature.
        InstallDoneRequestEntity entity = new InstallDoneRequestEntity();
        entity.app_id = app_id;
        entity.package_name = package_name;
        String uid = DataHelper.getStringSF(context, "user_id");
        // With no stored id, uid keeps the entity's default value and that default is what gets
        // signed.
        if (!TextUtils.isEmpty(uid)){
            entity.uid = Long.parseLong(uid);
        }
        entity.token = DataHelper.getStringSF(context, "token");
        String jsonStr = GetSignUtil.ObjectToJsonString(entity);
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, "/v2/money_app/install_done", jsonStr);
        api.installDone(headMap, entity)
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler)
                {
                    @Override
                    public void onError(Throwable t)
                    {
                        // The stored package name and app id are cleared on transport failure here
                        // and on any response in onNext. The stored pair is therefore not kept
                        // after a report attempt, whatever its outcome.
                        DataHelper.removeSF(context, "zuanqian_package_name");
                        DataHelper.removeSF(context, "zuanqian_app_id");
                    }

                    @Override
                    public void onNext(BaseJson baseJson)
                    {
                        DataHelper.removeSF(context, "zuanqian_package_name");
                        DataHelper.removeSF(context, "zuanqian_app_id");
                    }
                });
    }

    /**
     * Every method has an empty default, so an implementer overrides only the callbacks it needs.
     * showLoading, hideLoading and refreshGameList are never called from this presenter.
     */
    public interface GameListView{
        default void onGameListLoaded(GameListResponseEntity responseEntities) {}
        default void onGameListError() {}
        default void onPartakeError() {}
        default void onPartakeLoaded(List<GameInfoEntity> list) {}
        default void showLoading() {}
        default void hideLoading() {}
        default void refreshGameList() {}
    }

    /**
     * Both methods are abstract, so an implementer must handle results and errors; message may be
     * null when it comes from a transport error.
     */
    public interface SearchResultView{
        void onSearchResult(SearchResultResponseEntity entity);
        void onSearchError(String message);
    }

    /**
     * Shared by loadBodyData and submitBodyData, each of which uses its own pair of callbacks.
     */
    public interface BodyDataView{
        void onBodyDataLoaded(BodyDataEntity bodyDataEntity);
        void onBodyDataError();
        void onBodySubmitted();
        void onBodySubmitError();
    }

    /**
     * Receives the detail requested by loadAppDetail; transport errors and non-success bodies both
     * arrive as onAppDetailError.
     */
    public interface AppDetailView{
        void onAppDetailLoaded(MakeMoneyAppDetailEntity makeMoneyAppDetailEntity);
        void onAppDetailError();
    }

    /**
     * Receives the outcome of requestWalkMoney; the error callback always carries a message
     * string.
     */
    public interface WalkMoneyView{
        void onWalkMoneyLoaded(WalkMoneyResponseEntity entity);
        void onWalkMoneyError(String message);
    }

    /**
     * Called only after a successful upload; this interface has no failure callback.
     */
    public interface UploadView{
        void onUploaded(String img_url);
    }
}
