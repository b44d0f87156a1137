/*
 * Drives the main screens by turning user actions into signed network calls and routing each reply
 * to one of eight view callbacks. Most requests read the token and user_id that login saves to
 * shared preferences. Each one builds a content string or request entity and passes it, with the
 * endpoint path, to GetSignUtil.getHeadMap to get the headers. It then subscribes to the matching
 * MainModel call. Reply callbacks dismiss the loading indicator and report to the view registered
 * through its setter, so login and the setters must run before the methods that depend on them.
 */
package com.jf.house.mvp.presenter.main;

import android.content.Context;

import com.jf.commonlibs.base.AHBasePresenter;
import com.jf.commonlibs.utils.DataHelper;
import com.jf.commonlibs.utils.GetSignUtil;
import com.jf.commonlibs.utils.NotNull;
import com.jf.commonlibs.utils.SystemUtil;
import com.jf.house.mvp.model.entity.BaseJson;
import com.jf.house.mvp.model.entity.main.ParticiRequestEntity;
import com.jf.house.mvp.model.entity.main.RewardCardEntity;
import com.jf.house.mvp.model.entity.main.SignDetailEntity;
import com.jf.house.mvp.model.entity.requestEntity.main.BeginGameRequestEntity;
import com.jf.house.mvp.model.entity.requestEntity.main.EndGameRequestEntity;
import com.jf.house.mvp.model.entity.requestEntity.main.InstallSuccessRequestEntity;
import com.jf.house.mvp.model.entity.requestEntity.main.LoginRequestEntity;
import com.jf.house.mvp.model.entity.requestEntity.main.StayTimeRequestEntity;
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
import com.umeng.analytics.MobclickAgent;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;
import app.house.mvp.model.main.remote.MainModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class MainPresenter extends AHBasePresenter {

    /**
     * The view fields are filled by the setters below. The reply callbacks dereference them
     * without a check, so a screen must register its view before calling any method that reports
     * to it.
     */
    public MainView mainView;
    public PunchHomeView punchHomeView;
    public PunchParticiHomeView punchParticiHomeView;
    public PunchNowView punchNowView;
    public PunchMyRecordView punchMyRecordView;
    public BannerTaskView bannerTaskView;
    public SpeedyTaskView speedyTaskView;
    public SpeedyRewardView speedyRewardView;
    public AppComponent appComponent;
    public IRepositoryManager repositoryManager;
    public RxErrorHandler errorHandler;
    /**
     * Every network call here goes through mainModel, which is given the header map from
     * getHeadMap plus the request body or parameter map.
     */
    public MainModel mainModel;

    /**
     * repositoryManager and errorHandler both come from appComponent, and MainModel is built from repositoryManager,
     * so these assignments must stay in this order.
     */
    public MainPresenter(Context context) {
        super(context);
        appComponent = ArmsUtils.obtainAppComponentFromContext(context);
        repositoryManager = appComponent.repositoryManager();
        errorHandler = appComponent.rxErrorHandler();
        mainModel = new MainModel(repositoryManager);
    }

    /**
     * Registers the receiver of login outcome, sign-in data, reward cards, gold and speedy-reward
     * state; login's callbacks call it, so set it before login runs.
     */
    public void setMainView(MainView mainView) {
        this.mainView = mainView;
    }

    /**
     * Needed before loadBannerTask, whose callbacks call this view in every outcome.
     */
    public void setBannerTaskView(BannerTaskView bannerTaskView) {
        this.bannerTaskView = bannerTaskView;
    }

    /**
     * Needed before loadSpeedyTask, whose reply callback calls this view.
     */
    public void setSpeedyTaskView(SpeedyTaskView speedyTaskView) {
        this.speedyTaskView = speedyTaskView;
    }

    /**
     * Needed before claimSpeedyReward, whose reply callback calls this view.
     */
    public void setSpeedyRewardView(SpeedyRewardView speedyRewardView) {
        this.speedyRewardView = speedyRewardView;
    }

    /**
     * Sends the device model and OS version, any stored invitation uid and channel, the fixed
     * version "216" and origin 1. It then persists the returned user data that later requests
     * read. Example: a stored invitation_uid of "1005" is sent as 1005; without one, uid stays 0
     * and channel becomes an empty string.
     */
    public void login() {
        String version = SystemUtil.getSystemModel() + " " + SystemUtil.getSystemVersion();
        String sf_uid = DataHelper.getStringSF(context, "invitation_uid");
        long uid = 0;
        // Long.valueOf is reached only when the stored value passes NotNull.isNotNull, and it then
        // needs a numeric string; otherwise 0 is sent.
        if (NotNull.isNotNull(sf_uid)) {
            uid = Long.valueOf(sf_uid);
        }
        String channel = DataHelper.getStringSF(context, "invitation_channel");
        if (!NotNull.isNotNull(channel)) {
            channel = "";
        }
        LoginRequestEntity loginRequestEntity = new LoginRequestEntity();
        loginRequestEntity.channel = channel;
        loginRequestEntity.invitation_uid = uid;
        loginRequestEntity.sys_version = version;
        // Concatenating the int with an empty string sends the version as the string "216".
        loginRequestEntity.version = 216 + "";
        loginRequestEntity.origin = 1;
        // The JSON of the entity is the content given to getHeadMap, so every field must be set
        // before this line; a field changed afterwards would be sent but would differ from that
        // content.
        String content = GetSignUtil.ObjectToJsonString(loginRequestEntity);
        Map<String, Object> head = GetSignUtil.getHeadMap(context, "/v2/users/login", content);
        // RetryWithDelay(3, 2) resubscribes after an error up to three times with a two-second
        // pause, so onError below fires only once those retries are used up.
        mainModel.login(head, loginRequestEntity).retryWhen(new RetryWithDelay(3, 2))
                .subscribe(new ErrorHandleSubscriber<BaseJson<LoginResponseEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<LoginResponseEntity> result) {
                        // Only a successful reply is stored; a non-success reply calls neither
                        // onLoginSuccess nor onLoginFailed.
                        if (result.isSuccess()) {
                            // Token and user_id written here are read by the other request
                            // methods, so they are saved before onLoginSuccess lets the screen
                            // move on.
                            DataHelper.saveDeviceData(context, "login_user_info", result.getData().base);
                            DataHelper.saveDeviceData(context, "login_user_task", result.getData().task_list);
                            DataHelper.saveDeviceData(context, "update_info", result.getData().version);
                            DataHelper.setStringSF(context, "token", result.getData().token);
                            DataHelper.setStringSF(context, "user_id", result.getData().base.uid + "");
                            // is_weixin is stored as 1 for true and -1 for false, not 0.
                            DataHelper.setIntergerSF(context, "mine_bine_wx_success", result.getData().base.is_weixin ? 1 : -1);
                            DataHelper.setStringSF(context, "mine_bine_phone_success", result.getData().base.phone);
                            DataHelper.setIntergerSF(context, "wx_red_page_is_receive", result.getData().base.is_task_new);
                            DataHelper.setIntergerSF(context, "mine_video_num", result.getData().base.video_num);
                            // Ties the analytics profile to the user id as a string, e.g. uid 42
                            // becomes "42".
                            MobclickAgent.onProfileSignIn(result.getData().base.uid + "");
                            mainView.onLoginSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mainView.onLoginFailed();
                    }
                });
    }

    /**
     * Main-screen callbacks. Apart from onLoginFailed and showSpeedyRewardState(false), each is
     * called only after a successful reply.
     */
    public interface MainView {

        void showSignIn(SignInResponseEntity data);

        void showGold(long goldNum);

        void showRewardCards(List<RewardCardEntity> data);

        void showSignTask(SignDetailEntity data);

        void showSignDetail(SignDetailEntity data);

        void showSignReward(SignRewardCardResponseEntity data);

        void showSpeedyRewardState(boolean isSuccess);

        void onLoginSuccess();

        void onLoginFailed();
    }

    /**
     * Receives banner task data, or a message on failure: the server's msg for a non-success
     * reply, or a fixed text for a transport error.
     */
    public interface BannerTaskView {

        void showBannerTask(XWTaskResponseEntity data);

        void onBannerTaskFailed(String msg);
    }

    /**
     * The path argument tells the view which endpoint answered; onRequestFailed carries the
     * server's code and message for a non-success reply, while transport errors only dismiss
     * loading.
     */
    public interface PunchHomeView {
        void showPunchHome(String path, PunchHomeResponseEntity data);

        void onRequestFailed(String path, String code, String msg);
    }

    /**
     * Shared by loadPunchJoinHome and joinPunch, which pass different paths, so an implementation
     * can branch on path to tell the two replies apart.
     */
    public interface PunchParticiHomeView {
        void showPunchParticiHome(String path, PunchParticiHomeResponseEntity data);

        void onRequestFailed(String path, String code, String msg);
    }

    /**
     * Served by punchClock with path /v2/clock/punch_clock.
     */
    public interface PunchNowView {
        void showPunchNow(String path, PunchNowResponseEntity data);

        void onRequestFailed(String path, String code, String msg);
    }

    /**
     * Served by loadStandings with path /v2/clock/standings.
     */
    public interface PunchMyRecordView {
        void showPunchMyRecord(String path, PunchMyRecordResponseEntity data);

        void onRequestFailed(String path, String code, String msg);
    }

    /**
     * Served only by loadSpeedyTask; a transport error dismisses loading but calls neither method.
     */
    public interface SpeedyTaskView {
        void onRequestFailed(String path, String code, String msg);

        void showSpeedyTask(SignDetailEntity data);
    }

    /**
     * Served by claimSpeedyReward; a transport error goes to errorHandler instead of this view.
     */
    public interface SpeedyRewardView {
        void onRequestFailed(String path, String code, String msg);

        void onRewardClaimed();
    }

    public void setPunchHomeView(PunchHomeView punchHomeView) {
        this.punchHomeView = punchHomeView;
    }

    public void setPunchNowView(PunchNowView punchNowView) {
        this.punchNowView = punchNowView;
    }

    /**
     * Fetches reward cards without a loading indicator. The list is shown only when the reply
     * succeeds and the list passes NotNull.isNotNull; errors are dropped by the empty onError,
     * which also skips errorHandler.
     */
    public void loadRewardCards() {
        String uid = DataHelper.getStringSF(context, "user_id");
        String token = DataHelper.getStringSF(context, "token");
        // Content lists token then uid, e.g. "token=abc&uid=42", and goes with the path to
        // getHeadMap; the same token and uid are passed to the model call so both carry equal
        // values.
        String content = "token=" + token + "&uid=" + uid;
        Map<String, Object> head = GetSignUtil.getHeadMap(context, "/v2/users/reward_card", content);
        // Long.parseLong needs user_id to hold a number, which only a successful login stores.
        mainModel.getRewardCard(head, Long.parseLong(uid), token).subscribe(new ErrorHandleSubscriber<BaseJson<RewardResponseEntity>>(errorHandler) {
            @Override
            public void onNext(BaseJson<RewardResponseEntity> result) {
                if (result.isSuccess()) {
                    if (NotNull.isNotNull(result.getData().list)) {
                        mainView.showRewardCards(result.getData().list);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    /**
     * Calls the same /v2/speedy/task endpoint as loadSpeedyTask but reports to
     * mainView.showSignDetail; a non-success reply only dismisses the loading indicator.
     */
    public void loadMainSpeedyTask() {
        showLoading();

        String uid = DataHelper.getStringSF(context, "user_id");
        String token = DataHelper.getStringSF(context, "token");
        String content = "token=" + token + "&uid=" + uid;
        Map<String, Object> head = GetSignUtil.getHeadMap(context, "/v2/speedy/task", content);
        mainModel.getSpeedyTask(head, Long.parseLong(uid), token).subscribe(new ErrorHandleSubscriber<BaseJson<SignDetailEntity>>(errorHandler) {
            @Override
            public void onNext(BaseJson<SignDetailEntity> response) {
                // dismissLoading comes first in both callbacks so the indicator clears whatever
                // the outcome.
                dismissLoading();
                if (response.isSuccess()) {
                    mainView.showSignDetail(response.getData());
                }
            }

            @Override
            public void onError(Throwable t) {
                dismissLoading();
            }

        });
    }

    /**
     * Routes the speedy task reply to speedyTaskView and passes the endpoint path with the
     * server's code and message when the reply is not a success.
     */
    public void loadSpeedyTask() {
        showLoading();

        String uid = DataHelper.getStringSF(context, "user_id");
        String token = DataHelper.getStringSF(context, "token");
        String content = "token=" + token + "&uid=" + uid;
        Map<String, Object> head = GetSignUtil.getHeadMap(context, "/v2/speedy/task", content);
        mainModel.getSpeedyTask(head, Long.parseLong(uid), token).subscribe(new ErrorHandleSubscriber<BaseJson<SignDetailEntity>>(errorHandler) {

            @Override
            public void onNext(BaseJson<SignDetailEntity> result) {
                dismissLoading();
                if (result.isSuccess()) {
                    speedyTaskView.showSpeedyTask(result.getData());
                } else {
                    // The path literal here must stay identical to the one given to getHeadMap if
                    // the endpoint changes.
                    speedyTaskView.onRequestFailed("/v2/speedy/task", result.getCode(), result.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                dismissLoading();
            }
        });
    }

    /**
     * Requests the task for one sign-in day. day_index leads the content, e.g. day 3 gives
     * "day_index=3&token=abc&uid=42", and is passed again to the model so both carry the same
     * index.
     */
    public void loadSignTask(int day_index) {
        showLoading();
        String uid = DataHelper.getStringSF(context, "user_id");
        String token = DataHelper.getStringSF(context, "token");
        String content = "day_index=" + day_index + "&token=" + token + "&uid=" + uid;
        Map<String, Object> head = GetSignUtil.getHeadMap(context, "/v2/signin/task", content);
        mainModel.getSignTask(head, Long.parseLong(uid), token, day_index).subscribe(new ErrorHandleSubscriber<BaseJson<SignDetailEntity>>(errorHandler) {
            @Override
            public void onNext(BaseJson<SignDetailEntity> result) {
                dismissLoading();
                if (result.isSuccess()) {
                    mainView.showSignTask(result.getData());
                }
            }

            @Override
            public void onError(Throwable t) {
                dismissLoading();
            }
        });
    }

    /**
     * Fetches sign-in day state for mainView.showSignIn; a non-success reply or error only
     * dismisses the indicator.
     */
    public void loadSignDay() {
        showLoading();
        String uid = DataHelper.getStringSF(context, "user_id");
        String token = DataHelper.getStringSF(context, "token");
        String content = "token=" + token + "&uid=" + uid;
        Map<String, Object> head = GetSignUtil.getHeadMap(context, "/v2/signin/day", content);
        mainModel.getSignInDay(head, Long.parseLong(uid), token).subscribe(new ErrorHandleSubscriber<BaseJson<SignInResponseEntity>>(errorHandler) {
            @Override
            public void onNext(BaseJson<SignInResponseEntity> result) {
                dismissLoading();
                if (result.isSuccess()) {
                    mainView.showSignIn(result.getData());
                }
            }

            @Override
            public void onError(Throwable t) {
                dismissLoading();
            }

        });
    }

    /**
     * Requests the sign-in reward for day_index without a loading indicator. Only a success
     * reaches showSignReward, and errors fall to the default onError and so to errorHandler.
     */
    public void loadSignReward(int day_index) {
        String uid = DataHelper.getStringSF(context, "user_id");
        String token = DataHelper.getStringSF(context, "token");
        String content = "day_index=" + day_index + "&token=" + token + "&uid=" + uid;
        Map<String, Object> head = GetSignUtil.getHeadMap(context, "/v2/signin/reward", content);
        mainModel.getSignReward(head, Long.parseLong(uid), token, day_index).subscribe(new ErrorHandleSubscriber<BaseJson<SignRewardCardResponseEntity>>(errorHandler) {
            @Override
            public void onNext(BaseJson<SignRewardCardResponseEntity> result) {
                if (result.isSuccess()) {
                    mainView.showSignReward(result.getData());
                }
            }
        });
    }

    /**
     * Posts the same /v2/speedy/reward request as claimSpeedyReward but reduces every outcome to a
     * boolean on mainView. It is true only for a success reply, and false for a non-success reply
     * or a transport error.
     */
    public void claimSpeedyRewardState() {
        showLoading();

        String uid = DataHelper.getStringSF(context, "user_id");
        String token = DataHelper.getStringSF(context, "token");
        MineRequestEntity mineRequestEntity = new MineRequestEntity();
        mineRequestEntity.token = token;
        mineRequestEntity.uid = Long.parseLong(uid);
        // The content here is the JSON of the entity that the model also sends, not a query-style
        // string, so the uid and token must be set first.
        String content = GetSignUtil.ObjectToJsonString(mineRequestEntity);
        Map<String, Object> head = GetSignUtil.getHeadMap(context, "/v2/speedy/reward", content);
        mainModel.getSpeedyReward(head, mineRequestEntity).subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
            @Override
            public void onNext(BaseJson result) {
                dismissLoading();
                if (result.isSuccess()) {
                    mainView.showSpeedyRewardState(true);
                } else {
                    mainView.showSpeedyRewardState(false);
                }
            }

            @Override
            public void onError(Throwable t) {
                dismissLoading();
                // Overriding onError without super means errorHandler is bypassed and the false
                // state is the only report.
                mainView.showSpeedyRewardState(false);
            }
        });
    }

    /**
     * Unlike claimSpeedyRewardState, this reports to speedyRewardView. Errors are left to
     * errorHandler once the loading indicator is dismissed.
     */
    public void claimSpeedyReward() {
        showLoading();

        String uid = DataHelper.getStringSF(context, "user_id");
        String token = DataHelper.getStringSF(context, "token");
        MineRequestEntity mineRequestEntity = new MineRequestEntity();
        mineRequestEntity.token = token;
        mineRequestEntity.uid = Long.parseLong(uid);
        String content = GetSignUtil.ObjectToJsonString(mineRequestEntity);
        Map<String, Object> head = GetSignUtil.getHeadMap(context, "/v2/speedy/reward", content);
        mainModel.getSpeedyReward(head, mineRequestEntity).subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
            @Override
            public void onNext(BaseJson result) {
                dismissLoading();
                if (result.isSuccess()) {
                    speedyRewardView.onRewardClaimed();
                } else {
                    speedyRewardView.onRequestFailed("/v2/speedy/reward", result.getCode(), result.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                dismissLoading();
                // Without this super call a transport error would reach neither speedyRewardView
                // nor errorHandler.
                super.onError(t);
            }
        });
    }

    public void setPunchMyRecordView(PunchMyRecordView punchMyRecordView) {
        this.punchMyRecordView = punchMyRecordView;
    }

    /**
     * Pages through clock standings. page and per_page go in as Integer values in the same map
     * that yields the content string and is sent as parameters, so content and request stay in
     * step. Example: page 1 and per_page 20 sit alongside token and uid.
     */
    public void loadStandings(int page, int per_page) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        String token = DataHelper.getStringSF(context, "token");
        String uid = DataHelper.getStringSF(context, "user_id");
        map.put("token", token);
        map.put("uid", uid);
        map.put("page", page);
        map.put("per_page", per_page);
        String content = GetSignUtil.getParamsString(map);
        Map<String, Object> head = GetSignUtil.getHeadMap(context, "/v2/clock/standings", content);
        mainModel.getClockStandings(head, map).subscribe(new ErrorHandleSubscriber<BaseJson<PunchMyRecordResponseEntity>>(errorHandler) {
            @Override
            public void onNext(BaseJson<PunchMyRecordResponseEntity> result) {
                dismissLoading();
                if (result.isSuccess()) {
                    // The path literal is repeated for getHeadMap and for the view; keep every
                    // copy identical when the endpoint changes.
                    punchMyRecordView.showPunchMyRecord("/v2/clock/standings", result.getData());
                } else {
                    punchMyRecordView.onRequestFailed("/v2/clock/standings", result.getCode(), result.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                dismissLoading();
            }
        });
    }


    /**
     * Loads the join-home data and reports to punchParticiHomeView with path /v2/clock/join_home;
     * this is the same view joinPunch uses.
     */
    public void loadPunchJoinHome() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        String token = DataHelper.getStringSF(context, "token");
        String uid = DataHelper.getStringSF(context, "user_id");
        map.put("token", token);
        map.put("uid", uid);
        String content = GetSignUtil.getParamsString(map);
        Map<String, Object> head = GetSignUtil.getHeadMap(context, "/v2/clock/join_home", content);
        mainModel.getClockJoinHome(head, map).subscribe(new ErrorHandleSubscriber<BaseJson<PunchParticiHomeResponseEntity>>(errorHandler) {
            @Override
            public void onNext(BaseJson<PunchParticiHomeResponseEntity> result) {
                dismissLoading();
                if (result.isSuccess()) {
                    punchParticiHomeView.showPunchParticiHome("/v2/clock/join_home", result.getData());
                } else {
                    punchParticiHomeView.onRequestFailed("/v2/clock/join_home", result.getCode(), result.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                dismissLoading();
            }
        });
    }

    /**
     * Posts a punch as the JSON of a MineRequestEntity. uid is parsed only when the stored user_id
     * passes NotNull.isNotNull and otherwise keeps the entity's default, unlike the loaders above,
     * which parse without a check.
     */
    public void punchClock() {
        showLoading();
        MineRequestEntity mineRequestEntity = new MineRequestEntity();
        String token = DataHelper.getStringSF(context, "token");

        String sf_uid = DataHelper.getStringSF(context, "user_id");
        if (NotNull.isNotNull(sf_uid)) {
            mineRequestEntity.uid = Long.parseLong(sf_uid);
        }

        mineRequestEntity.token = token;
        // Serialize only after uid and token are set, so the content given to getHeadMap matches
        // the posted entity.
        String content = GetSignUtil.ObjectToJsonString(mineRequestEntity);
        Map<String, Object> head = GetSignUtil.getHeadMap(context, "/v2/clock/punch_clock", content);

        mainModel.punchClock(head, mineRequestEntity).subscribe(new ErrorHandleSubscriber<BaseJson<PunchNowResponseEntity>>(errorHandler) {
            @Override
            public void onNext(BaseJson<PunchNowResponseEntity> result) {
                dismissLoading();
                if (result.isSuccess()) {
                    punchNowView.showPunchNow("/v2/clock/punch_clock", result.getData());
                } else {
                    punchNowView.onRequestFailed("/v2/clock/punch_clock", result.getCode(), result.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                dismissLoading();
            }
        });
    }

    /**
     * Loads the home data for punchHomeView, using the same map-based content and parameters as
     * loadStandings without paging.
     */
    public void loadPunchHome() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        String token = DataHelper.getStringSF(context, "token");
        String uid = DataHelper.getStringSF(context, "user_id");
        map.put("token", token);
        map.put("uid", uid);
        String content = GetSignUtil.getParamsString(map);
        Map<String, Object> head = GetSignUtil.getHeadMap(context, "/v2/clock/home", content);
        mainModel.getClockHome(head, map).subscribe(new ErrorHandleSubscriber<BaseJson<PunchHomeResponseEntity>>(errorHandler) {
            @Override
            public void onNext(BaseJson<PunchHomeResponseEntity> result) {
                dismissLoading();
                if (result.isSuccess()) {
                    punchHomeView.showPunchHome("/v2/clock/home", result.getData());
                } else {
                    punchHomeView.onRequestFailed("/v2/clock/home", result.getCode(), result.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                dismissLoading();
            }

        });
    }

    public void setPunchParticiHomeView(PunchParticiHomeView punchParticiHomeView) {
        this.punchParticiHomeView = punchParticiHomeView;
    }

    /**
     * Posts a join with an amount; money is set before serialization, so a value like 5.0 is part
     * of both the signed content and the body. The reply goes to the same view as
     * loadPunchJoinHome, with path /v2/clock/join_do.
     */
    public void joinPunch(double money) {
        showLoading();
        ParticiRequestEntity particiRequestEntity = new ParticiRequestEntity();
        String token = DataHelper.getStringSF(context, "token");

        String sf_uid = DataHelper.getStringSF(context, "user_id");
        if (NotNull.isNotNull(sf_uid)) {
            particiRequestEntity.uid = Long.parseLong(sf_uid);
        }

        particiRequestEntity.token = token;
        particiRequestEntity.money = money;
        String content = GetSignUtil.ObjectToJsonString(particiRequestEntity);
        Map<String, Object> head = GetSignUtil.getHeadMap(context, "/v2/clock/join_do", content);

        mainModel.joinClock(head, particiRequestEntity).subscribe(new ErrorHandleSubscriber<BaseJson<PunchParticiHomeResponseEntity>>(errorHandler) {
            @Override
            public void onNext(BaseJson<PunchParticiHomeResponseEntity> result) {
                dismissLoading();
                if (result.isSuccess()) {
                    punchParticiHomeView.showPunchParticiHome("/v2/clock/join_do", result.getData());
                } else {
                    punchParticiHomeView.onRequestFailed("/v2/clock/join_do", result.getCode(), result.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                dismissLoading();
            }
        });
    }

    /**
     * Fetches the task behind a banner. A non-success reply passes the server's msg and a
     * transport error passes a fixed message, so bannerTaskView hears about every failure.
     */
    public void loadBannerTask(String recommendId) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        String token = DataHelper.getStringSF(context, "token");
        String uid = DataHelper.getStringSF(context, "user_id");
        map.put("token", token);
        map.put("uid", uid);
        // recommendId goes out under the key "recommend_id".
        map.put("recommend_id", recommendId);
        String content = GetSignUtil.getParamsString(map);
        Map<String, Object> head = GetSignUtil.getHeadMap(context, "/v2/home/banner_task", content);
        mainModel.getBannerTask(head, map).subscribe(new ErrorHandleSubscriber<BaseJson<XWTaskResponseEntity>>(errorHandler) {
            @Override
            public void onNext(BaseJson<XWTaskResponseEntity> result) {
                dismissLoading();
                if (result.isSuccess()) {
                    bannerTaskView.showBannerTask(result.getData());
                } else {
                    bannerTaskView.onBannerTaskFailed(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                dismissLoading();
                // onError overrides without super, so errorHandler is not used and this fixed text
                // is the only report.
                bannerTaskView.onBannerTaskFailed("请求错误");
            }
        });
    }

    /**
     * Sends an event log with attributes that depend on the event id. The stored keys tied to
     * events 1 and 3 are removed after the call on both success and error.
     */
    public void reportEvent(final String eventId, long stay) {
        String uid = DataHelper.getStringSF(context, "user_id");
        String token = DataHelper.getStringSF(context, "token");
        String channel = DataHelper.getStringSF(context, "invitation_channel");
        if (!NotNull.isNotNull(channel)) {
            // The fallback here is a single space, whereas login falls back to an empty string.
            channel = " ";
        }
        // The attributes depend on the event; unknown events send an empty string
        String event_attr = "";
        // Example: eventId "3" with stay 120 sends the JSON of a StayTimeRequestEntity whose stay
        // is 120. "2" and "4" send "{}", and any other id keeps the empty string. Event "1"
        // bundles the stored adid, page name and uid.
        switch (eventId) {
            case "1":
                String name = DataHelper.getStringSF(context, "ah_page_name");
                String adid = DataHelper.getStringSF(context, "ah_adid");
                InstallSuccessRequestEntity installSuccessRequestEntity = new InstallSuccessRequestEntity();
                installSuccessRequestEntity.adid = adid;
                installSuccessRequestEntity.pagename = name;
                installSuccessRequestEntity.uid = uid;
                event_attr = GetSignUtil.ObjectToJsonString(installSuccessRequestEntity);
                break;
            case "2":
                event_attr = "{}";
                break;
            case "3":
                StayTimeRequestEntity stayTimeRequestEntity = new StayTimeRequestEntity();
                stayTimeRequestEntity.stay = stay;
                event_attr = GetSignUtil.ObjectToJsonString(stayTimeRequestEntity);
                break;
            case "4":
                event_attr = "{}";
                break;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("event_id", eventId);
        map.put("event_attr", event_attr);
        map.put("channel", channel);
        // The version is the same hard-coded "216" that login sends.
        map.put("version", "216");
        String content = GetSignUtil.getParamsString(map);
        Map<String, Object> head = GetSignUtil.getHeadMap(context, "/v2/stat/event_logs", content);
        mainModel.reportEventLog(head, map).subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
            @Override
            public void onNext(BaseJson result) {
                // The cleanup is the same in onNext and onError and runs whatever isSuccess
                // returns; overriding onError also keeps errorHandler out of this call.
                if (eventId.equals("1")) {
                    DataHelper.removeSF(context, "ah_adid");
                    DataHelper.removeSF(context, "ah_page_name");
                } else if (eventId.equals("3")) {
                    DataHelper.removeSF(context, "app_background_time");
                }
            }

            @Override
            public void onError(Throwable t) {
                if (eventId.equals("1")) {
                    DataHelper.removeSF(context, "ah_adid");
                    DataHelper.removeSF(context, "ah_page_name");
                } else if (eventId.equals("3")) {
                    DataHelper.removeSF(context, "app_background_time");
                }
            }
        });
    }

    /**
     * Reports that a game started and ignores the reply. onError is not overridden, so failures go
     * to errorHandler. Long.parseLong needs a numeric stored user_id.
     */
    public void beginGame(String game_name, String game_id) {
        String uid = DataHelper.getStringSF(context, "user_id");
        String token = DataHelper.getStringSF(context, "token");

        BeginGameRequestEntity beginGameRequestEntity = new BeginGameRequestEntity();
        beginGameRequestEntity.game_id = game_id;
        beginGameRequestEntity.game_name = game_name;
        beginGameRequestEntity.uid = Long.parseLong(uid);
        beginGameRequestEntity.token = token;
        String content = GetSignUtil.ObjectToJsonString(beginGameRequestEntity);
        Map<String, Object> head = GetSignUtil.getHeadMap(context, "/v2/baoqu/begin_game", content);

        // The empty onNext means a success and a non-success reply look the same to the caller.
        mainModel.beginGame(head, beginGameRequestEntity).subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
            @Override
            public void onNext(BaseJson result) {

            }
        });
    }

    /**
     * Reports play_time for the game and, on success, hands the returned gold count to
     * mainView.showGold, so mainView must be set before this runs.
     */
    public void endGame(String game_name, String game_id, long play_time) {
        String uid = DataHelper.getStringSF(context, "user_id");
        String token = DataHelper.getStringSF(context, "token");

        EndGameRequestEntity endGameRequestEntity = new EndGameRequestEntity();
        endGameRequestEntity.game_id = game_id;
        endGameRequestEntity.game_name = game_name;
        endGameRequestEntity.play_time = play_time;
        endGameRequestEntity.uid = Long.parseLong(uid);
        endGameRequestEntity.token = token;
        String content = GetSignUtil.ObjectToJsonString(endGameRequestEntity);
        Map<String, Object> head = GetSignUtil.getHeadMap(context, "/v2/baoqu/end_game", content);

        // Without an onError override, transport errors go to errorHandler and showGold is not
        // called.
        mainModel.endGame(head, endGameRequestEntity).subscribe(new ErrorHandleSubscriber<BaseJson<EndGameResponseEntity>>(errorHandler) {

            @Override
            public void onNext(BaseJson<EndGameResponseEntity> result) {
                if (result.isSuccess()) {
                    mainView.showGold(result.getData().gold);
                }
            }
        });
    }

}
