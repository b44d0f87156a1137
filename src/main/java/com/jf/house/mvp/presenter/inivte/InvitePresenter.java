/*
 * Drives the invite screens. Each load or receive method reads the stored token and user id,
 * builds request parameters, turns them into a signed header map for its endpoint path, and
 * subscribes to the matching InviteModel call. Replies go to one of seven callback fields, each
 * set through its own setter. Successful data goes to the callback's loaded method. A reply that
 * reports failure goes to its error method, with the endpoint path as type. Thrown errors end in
 * the shared errorHandler.
 */
package com.jf.house.mvp.presenter.inivte;

import android.content.Context;

import com.jf.commonlibs.base.AHBasePresenter;
import com.jf.commonlibs.utils.DataHelper;
import com.jf.commonlibs.utils.GetSignUtil;
import com.jf.commonlibs.utils.NotNull;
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

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;
import appkit.business.mvp.model.remote.invite.InviteModel;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * context, showLoading and dismissLoading, used throughout, come from AHBasePresenter.
 */
public class InvitePresenter extends AHBasePresenter {
    /**
     * Built in the constructor on repositoryManager; every network call in this class goes through
     * it.
     */
    public InviteModel inviteModel;
    public RxErrorHandler errorHandler;
    public IRepositoryManager repositoryManager;
    public AppComponent appComponent;
    /**
     * Receives loadHome results. onNext calls it with no null check, so setHomeView must run
     * before that reply arrives.
     */
    public HomeCallback homeView;

    public void setHomeView(HomeCallback homeView) {
        this.homeView = homeView;
    }

    public void setApprenticeView(ApprenticeCallback apprenticeView) {
        this.apprenticeView = apprenticeView;
    }

    /**
     * Shared by loadApprentices and loadMaster. Both report failures through onApprenticeError,
     * told apart by the path passed as type.
     */
    public ApprenticeCallback apprenticeView;
    public RewardCallback rewardView;

    public void setMsgView(MsgCallback msgView) {
        this.msgView = msgView;
    }

    /**
     * Receives loadApprenticeMessages results.
     */
    public MsgCallback msgView;

    /**
     * repositoryManager has to come from the AppComponent before InviteModel is built on it.
     * errorHandler is passed to every subscriber below.
     */
    public InvitePresenter(Context context) {
        super(context);
        appComponent = ArmsUtils.obtainAppComponentFromContext(context);
        repositoryManager = appComponent.repositoryManager();
        errorHandler = appComponent.rxErrorHandler();
        inviteModel = new InviteModel(repositoryManager);
    }

    public void setRewardView(RewardCallback rewardView) {
        this.rewardView = rewardView;
    }

    public void setProfitDetailView(ProfitDetailCallback profitDetailView) {
        this.profitDetailView = profitDetailView;
    }
    public void setNewMainView(NewMainCallback newMainView) {
        this.newMainView = newMainView;
    }
    public void setGroupRewardView(GroupRewardCallback groupRewardView) {
        this.groupRewardView = groupRewardView;
    }

    /**
     * Each of these three callbacks serves one request: loadProfitDetails, loadNewMain and
     * loadGroupReward, in that order.
     */
    public ProfitDetailCallback profitDetailView;
    public NewMainCallback newMainView;
    public GroupRewardCallback groupRewardView;

    //获取首页信息
    public void loadHome() {

        // The indicator is shown first, and both onNext and onError dismiss it, so it is cleared
        // whether the server answers or the call throws.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // Both values are read as strings; uid goes into the map as a String, whereas
        // receiveReward parses it to a long.
        String token = DataHelper.getStringSF(context, "token");
        String uid = DataHelper.getStringSF(context, "user_id");
        params.put("token", token);
        params.put("uid", uid);
        // The signed string is built from the map as it stands now, so a key added after this line
        // would reach the model but not the signature.
        String string = GetSignUtil.getParamsString(params);
        // The same path string is passed as type to onHomeError, which lets the view tell which
        // request failed.
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, "/v2/invite/home", string);
        inviteModel.getHome(headMap, params).subscribe(new ErrorHandleSubscriber<BaseJson<InviteHomeResponseEntity>>(errorHandler) {
            @Override
            public void onNext(BaseJson<InviteHomeResponseEntity> baseJson) {
                dismissLoading();
                // A reply that arrives but reports failure is not treated as an exception. It goes
                // to onHomeError with the server's code and message, not to errorHandler.
                if (baseJson.isSuccess()) {
                    homeView.onHomeLoaded(baseJson.getData());

                } else {
                    homeView.onHomeError("/v2/invite/home", baseJson.getCode(), baseJson.getMsg());

                }
            }

            @Override
            public void onError(Throwable t) {
                dismissLoading();
                // super.onError hands the throwable to errorHandler once the indicator is cleared.
                super.onError(t);
            }
        });
    }
    //获取徒弟列表
    public void loadApprentices(int page, int per_page) {

        // This method never calls showLoading, yet both handlers still call dismissLoading. page
        // and per_page go into the map unchecked, as ints, and so into the signed string too.
        Map<String, Object> params = new HashMap<>();
        String token = DataHelper.getStringSF(context, "token");
        String uid = DataHelper.getStringSF(context, "user_id");
        params.put("token", token);
        params.put("uid", uid);
        params.put("page", page);
        params.put("per_page", per_page);
        String string = GetSignUtil.getParamsString(params);
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, "/v2/invite/share_apprentice", string);
        inviteModel.getApprentices(headMap, params).subscribe(new ErrorHandleSubscriber<BaseJson<InviteMyApprenticeResponseEntity>>(errorHandler) {
            @Override
            public void onNext(BaseJson<InviteMyApprenticeResponseEntity> baseJson) {
                dismissLoading();
                if (baseJson.isSuccess()) {
                    // Each page is handed over as received; nothing here merges it with earlier
                    // pages.
                    apprenticeView.onApprenticeLoaded(baseJson.getData());

                } else {
                    apprenticeView.onApprenticeError("/v2/invite/share_apprentice", baseJson.getCode(), baseJson.getMsg());

                }
            }

            @Override
            public void onError(Throwable t) {
                dismissLoading();
                super.onError(t);
            }
        });
    }

    //apprentice_receive
    public void loadMaster() {

        // Sends only token and uid, and like loadApprentices it does not show loading first.
        Map<String, Object> params = new HashMap<>();
        String token = DataHelper.getStringSF(context, "token");
        String uid = DataHelper.getStringSF(context, "user_id");
        params.put("token", token);
        params.put("uid", uid);
        String string = GetSignUtil.getParamsString(params);
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, "/v2/invite/apprentice_receive", string);
        inviteModel.getMaster(headMap, params).subscribe(new ErrorHandleSubscriber<BaseJson<InviteMyMasterResponseEntity>>(errorHandler) {
            @Override
            public void onNext(BaseJson<InviteMyMasterResponseEntity> baseJson) {
                dismissLoading();
                if (baseJson.isSuccess()) {
                    // Success goes to onMasterLoaded. Failure reuses onApprenticeError, with the
                    // apprentice_receive path as type.
                    apprenticeView.onMasterLoaded(baseJson.getData());

                } else {
                    apprenticeView.onApprenticeError("/v2/invite/apprentice_receive", baseJson.getCode(), baseJson.getMsg());

                }
            }

            @Override
            public void onError(Throwable t) {
                dismissLoading();
                super.onError(t);
            }
        });
    }

    //获取徒弟消息
    public void loadApprenticeMessages() {
        // Loading is shown here and cleared in both handlers.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        String token = DataHelper.getStringSF(context, "token");
        String uid = DataHelper.getStringSF(context, "user_id");
        params.put("token", token);
        params.put("uid", uid);
        // Here the signed content comes from getTokenAndUid(token, uid), not
        // getParamsString(params). The map holds only those two values anyway.
        StringBuffer signContent = GetSignUtil.getTokenAndUid(token, uid);
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, "/v2/invite/apprentice_mes", signContent.toString());
        inviteModel.getApprenticeMessages(headMap, params).subscribe(new ErrorHandleSubscriber<BaseJson<InviteMsgResponseEntity>>(errorHandler) {
            @Override
            public void onNext(BaseJson<InviteMsgResponseEntity> baseJson) {
                dismissLoading();
                if (baseJson.isSuccess()) {
                    msgView.onMsgLoaded(baseJson.getData());

                } else {
                    msgView.onMsgError("/v2/invite/apprentice_mes", baseJson.getCode(), baseJson.getMsg());

                }
            }

            // The override clears the loading indicator and then passes the failure on to
            // errorHandler through super.
            @Override
            public void onError(Throwable t) {
                dismissLoading();
                super.onError(t);
            }
        });
    }
    //获取首页信息
    public void loadNewMain() {

        // Same flow as loadHome, but on the home_v2011 path, with results going to newMainView.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        String token = DataHelper.getStringSF(context, "token");
        String uid = DataHelper.getStringSF(context, "user_id");
        params.put("token", token);
        params.put("uid", uid);
        String string = GetSignUtil.getParamsString(params);
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, "/v2/invite/home_v2011", string);
        inviteModel.getNewMain(headMap, params).subscribe(new ErrorHandleSubscriber<BaseJson<InviteNewMainEntity>>(errorHandler) {
            @Override
            public void onNext(BaseJson<InviteNewMainEntity> baseJson) {
                dismissLoading();
                if (baseJson.isSuccess()) {
                    newMainView.onNewMainLoaded(baseJson.getData());

                } else {
                    // onNewMainError has an empty default, so a view that does not override it
                    // shows nothing for a failed reply.
                    newMainView.onNewMainError("/v2/invite/home_v2011", baseJson.getCode(), baseJson.getMsg());

                }
            }

            @Override
            public void onError(Throwable t) {
                dismissLoading();
                super.onError(t);
            }
        });
    }

    //领取奖励
    public void receiveReward(int level, int task_type, long uid_apprentice
            , int parentPosition, int childPosition, int type) {

        // Built as a request object instead of a map, and signed from its JSON form.
        InviteRewardRequestEntity params = new InviteRewardRequestEntity();
        String token = DataHelper.getStringSF(context, "token");
        String uid = DataHelper.getStringSF(context, "user_id");
        // uid is parsed only when NotNull.isNotNull accepts it; otherwise params.uid stays as
        // initialized. A stored id that is not a decimal long makes Long.parseLong throw
        // NumberFormatException to the caller before any request is made.
        if (NotNull.isNotNull(uid)) {
            params.uid = Long.parseLong(uid);
        }
        params.token = token;
        params.level = level;
        params.task_type = task_type;
        params.uid_apprentice = uid_apprentice;
        // Every field is set before this line, so the JSON that is signed matches the object then
        // passed to the model.
        String string = GetSignUtil.ObjectToJsonString(params);
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, "/v2/invite/reward", string);
        // There is no showLoading call and no onError override. A thrown failure goes only to
        // errorHandler, and rewardView is not told.
        inviteModel.receiveReward(headMap, params).subscribe(new ErrorHandleSubscriber<BaseJson<InviteRewardResponseEntity>>(errorHandler) {
            @Override
            public void onNext(BaseJson<InviteRewardResponseEntity> baseJson) {
                dismissLoading();
                if (baseJson.isSuccess()) {
                    // parentPosition, childPosition and type are never sent. They are copied onto
                    // the response so the view gets the caller's values back with the result.
                    InviteRewardResponseEntity data = baseJson.getData();
                    data.parentPositon = parentPosition;
                    data.childPosition = childPosition;
                    data.type = type;
                    rewardView.onRewardReceived(data);

                } else {
                    // onRewardError defaults to an empty body, so a view may ignore failed
                    // replies.
                    rewardView.onRewardError("/v2/invite/reward", baseJson.getCode(), baseJson.getMsg());

                }
            }
        });
    }
    //领取奖励
    public void loadGroupReward() {
        // Only uid and token are filled, parsed and signed the same way as in receiveReward,
        // including the NumberFormatException case.
        MineRequestEntity params = new MineRequestEntity();
        String token = DataHelper.getStringSF(context, "token");
        String uid = DataHelper.getStringSF(context, "user_id");
        if (NotNull.isNotNull(uid)) {
            params.uid = Long.parseLong(uid);
        }
        params.token = token;
        String string = GetSignUtil.ObjectToJsonString(params);
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, "/v2/invite/group_reward", string);
        // Like receiveReward, it neither shows loading nor overrides onError, so thrown failures
        // reach only errorHandler.
        inviteModel.getGroupReward(headMap, params).subscribe(new ErrorHandleSubscriber<BaseJson<InviteNewRewardEntity>>(errorHandler) {
            @Override
            public void onNext(BaseJson<InviteNewRewardEntity> baseJson) {
                dismissLoading();
                if (baseJson.isSuccess()) {
                    // groupRewardView must be set before this reply arrives, since it is called
                    // with no null check.
                    groupRewardView.onGroupRewardLoaded(baseJson.getData());

                } else {
                    groupRewardView.onGroupRewardError("/v2/invite/group_reward", baseJson.getCode(), baseJson.getMsg());

                }
            }
        });
    }
    //获取收益明细列表
    public void loadProfitDetails() {
        // Follows loadApprenticeMessages: map params, a signature from getTokenAndUid, and loading
        // shown here and dismissed in both handlers.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        String token = DataHelper.getStringSF(context, "token");
        String uid = DataHelper.getStringSF(context, "user_id");
        params.put("token", token);
        params.put("uid", uid);
        StringBuffer signContent = GetSignUtil.getTokenAndUid(token, uid);
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, "/v2/invite/detail_list_source", signContent.toString());
        inviteModel.getProfitDetails(headMap, params).subscribe(new ErrorHandleSubscriber<BaseJson<InviteProfitDetailResponseEntity>>(errorHandler) {
            @Override
            public void onNext(BaseJson<InviteProfitDetailResponseEntity> baseJson) {
                dismissLoading();
                if (baseJson.isSuccess()) {
                    profitDetailView.onProfitDetailLoaded(baseJson.getData());

                } else {
                    profitDetailView.onProfitDetailError("/v2/invite/detail_list_source", baseJson.getCode(), baseJson.getMsg());

                }
            }

            // The override dismisses loading and then passes the failure on to errorHandler.
            @Override
            public void onError(Throwable t) {
                dismissLoading();
                super.onError(t);
            }
        });
    }

    /**
     * Each callback pairs a success method with an error method taking (type, code, msg). type is
     * the endpoint path; code and msg come from the failed BaseJson.
     */
    public interface HomeCallback {
        void onHomeLoaded(InviteHomeResponseEntity data);

        void onHomeError(String type, String code, String msg);

    }
    /**
     * The error method has an empty default, so implementers need only onNewMainLoaded.
     */
    public interface NewMainCallback {
        void onNewMainLoaded(InviteNewMainEntity data);

        default void onNewMainError(String type, String code, String msg) {}

    }
    /**
     * Both methods are abstract, so every implementer must handle failed group-reward replies.
     */
    public interface GroupRewardCallback {
        void onGroupRewardLoaded(InviteNewRewardEntity data);

        void onGroupRewardError(String type, String code, String msg);

    }

    /**
     * onRewardReceived gets the response with the caller's parentPosition, childPosition and type
     * already copied in, so the view can find the item to update.
     */
    public interface RewardCallback {
        void onRewardReceived(InviteRewardResponseEntity data);

        default void onRewardError(String type, String code, String msg) {}

    }

    /**
     * One interface serves two requests: loadApprentices calls onApprenticeLoaded and loadMaster
     * calls onMasterLoaded.
     */
    public interface ApprenticeCallback {
        void onApprenticeLoaded(InviteMyApprenticeResponseEntity data);

        void onMasterLoaded(InviteMyMasterResponseEntity data);

        void onApprenticeError(String type, String code, String msg);

    }

    /**
     * Used only by loadProfitDetails.
     */
    public interface ProfitDetailCallback {
        void onProfitDetailLoaded(InviteProfitDetailResponseEntity data);

        void onProfitDetailError(String type, String code, String msg);

    }
    /**
     * Used only by loadApprenticeMessages.
     */
    public interface MsgCallback {
        void onMsgLoaded(InviteMsgResponseEntity data);

        void onMsgError(String type, String code, String msg);

    }
}
