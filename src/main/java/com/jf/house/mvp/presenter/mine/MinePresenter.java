/*
 * Runs the account-screen network calls: profile and config loading, WeChat and phone binding,
 * sign-in, news-reading and task rewards, withdrawals and paged income, balance and withdrawal
 * lists. Each public method reads the token and user id from shared preferences, builds a request
 * body, signs it into a header map with GetSignUtil, and subscribes to the matching ApiService
 * call. In onNext, a response whose isSuccess() is true passes its data to that feature's callback
 * field, and any other response passes its path, code and message to the callback's failure
 * method. Callbacks are held in public fields set through the setters, so a screen must register
 * the callback for a feature before triggering that feature's request.
 */
package com.jf.house.mvp.presenter.mine;

import android.content.Context;

import com.jf.commonlibs.base.AHBasePresenter;
import com.jf.commonlibs.utils.DataHelper;
import com.jf.commonlibs.utils.GetSignUtil;
import com.jf.commonlibs.utils.MD5Util;
import com.jf.commonlibs.utils.NotNull;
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

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import timber.log.Timber;
import com.jess.arms.utils.ArmsUtils;
import app.data.remote.mine.model.service.ApiService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Holds one listener field per feature rather than one view interface, so a screen only implements
 * the callbacks for the requests it actually makes. Several features share a listener:
 * pangolinCallback serves both Pangolin methods, readNewsCallback both news-reading calls,
 * checkInCallback both sign-in reward calls, moneyGetCallback both claimMoney and claimDayReward,
 * and phoneBindCallback both bindPhone and sendSms, which is why most callback methods also
 * receive the request path.
 */
public class MinePresenter extends AHBasePresenter {
    /**
     * Repository manager taken from the app component in the constructor; it is the only source
     * the ApiService wrapper is built from.
     */
    public IRepositoryManager dataManager;
    /**
     * Wrapper through which every request here is sent; each of its methods takes the signed
     * header map plus the request body, map or query values.
     */
    public ApiService api;
    public AppComponent appComponent;
    /**
     * Handed to every ErrorHandleSubscriber, so stream errors such as network failures go to this
     * shared handler instead of any callback's failure method, which only sees server replies
     * whose isSuccess() is false.
     */
    public RxErrorHandler errorHandler;

    public MineInfoCallback mineInfoCallback;
    public WxBindCallback wxBindCallback;
    public PhoneBindCallback phoneBindCallback;
    public BalanceDetailCallback balanceCallback;
    public CoinDetailCallback incomeCallback;
    public WeekRankCallback weekRankCallback;
    public SmsCallback smsCallback;
    public WithdrawalRecordCallback withdrawalRecordCallback;
    public PangolinCallback pangolinCallback;
    public ToutiaoConfigCallback toutiaoConfigCallback;
    public ReadNewsCallback readNewsCallback;
    public MoneyGetCallback moneyGetCallback;
    public WalkBubbleCallback walkBubbleCallback;
    public MineConfigCallback configCallback;
    public NoviceTaskCallback noviceTaskCallback;
    public SignHintCallback signHintCallback;
    public CheckInCallback checkInCallback;
    public SignInDetailCallback signInDetailCallback;

    /**
     * Resolves the app component from the given context, then the repository manager and error
     * handler from it; api depends on dataManager, so it must be created last.
     */
    public MinePresenter(Context mContext) {
        super(mContext);
        appComponent = ArmsUtils.obtainAppComponentFromContext(mContext);
        dataManager = appComponent.repositoryManager();
        errorHandler = appComponent.rxErrorHandler();
        api = new ApiService(dataManager);
    }

    /**
     * All setters only store the listener, replacing any earlier one. Because each onNext reads
     * the field when the response arrives, a reply to a request made earlier is delivered to
     * whichever callback is set at that moment, and a field still null at that point makes the
     * dispatch throw a NullPointerException.
     */
    public void setWxBindCallback(WxBindCallback callback) {
        wxBindCallback = callback;
    }

    public void setBalanceCallback(BalanceDetailCallback callback) {
        balanceCallback = callback;
    }

    public void setCheckInCallback(CheckInCallback callback) {
        checkInCallback = callback;
    }

    public void setIncomeCallback(CoinDetailCallback callback) {
        incomeCallback = callback;
    }

    public void setConfigCallback(MineConfigCallback callback) {
        configCallback = callback;
    }

    public void setMoneyGetCallback(MoneyGetCallback callback) {
        moneyGetCallback = callback;
    }

    public void setPhoneBindCallback(PhoneBindCallback callback) {
        phoneBindCallback = callback;
    }

    public void setMineInfoCallback(MineInfoCallback callback) {
        mineInfoCallback = callback;
    }

    public void setWeekRankCallback(WeekRankCallback callback) {
        weekRankCallback = callback;
    }

    public void setSmsCallback(SmsCallback callback) {
        smsCallback = callback;
    }

    public void setWithdrawalRecordCallback(WithdrawalRecordCallback callback) {
        withdrawalRecordCallback = callback;
    }

    public void setPangolinCallback(PangolinCallback callback) {
        pangolinCallback = callback;
    }

    public void setToutiaoConfigCallback(ToutiaoConfigCallback callback) {
        toutiaoConfigCallback = callback;
    }

    public void setReadNewsCallback(ReadNewsCallback callback) {
        readNewsCallback = callback;
    }

    public void setWalkBubbleCallback(WalkBubbleCallback callback) {
        walkBubbleCallback = callback;
    }

    public void setSignInDetailCallback(SignInDetailCallback callback) {
        signInDetailCallback = callback;
    }

    public void setNoviceTaskCallback(NoviceTaskCallback callback) {
        noviceTaskCallback = callback;
    }

    public void setSignHintCallback(SignHintCallback callback) {
        signHintCallback = callback;
    }

    /**
     * Sends the WeChat authorization code together with uid and token; on success the bound
     * account data goes to wxBindCallback.onWxBound.
     */
    public void bindWx(String wxCode) {
        MineWxRequestEntity requestEntity = new MineWxRequestEntity();
        String token = DataHelper.getStringSF(context, "token");
        String userId = DataHelper.getStringSF(context, "user_id");

        // The uid is only filled when a user id is stored; a stored id that is not a decimal long,
        // such as "abc", makes Long.parseLong throw NumberFormatException before any request is
        // built. A stored "1024" becomes uid 1024L.
        if (NotNull.isNotNull(userId)) {
            requestEntity.uid = Long.parseLong(userId);
        }

        requestEntity.token = token;
        requestEntity.wx_code = wxCode;

        String url = "/v2/users/bind_wx";
        // The signature header is computed from the JSON of the entity as it is now, so every
        // field must be set before this line; a field changed afterwards would be sent in a body
        // that no longer matches the header.
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, url, GetSignUtil.ObjectToJsonString(requestEntity));
        api.bindWx(headMap, requestEntity)
                .subscribe(new ErrorHandleSubscriber<BaseJson<MineWXResponseEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<MineWXResponseEntity> j) {
                        // Hides the loading indicator before dispatching, on both the success and
                        // the failure path of a server reply.
                        dismissLoading();
                        if (j.isSuccess()) {
                            wxBindCallback.onWxBound(j.getData());
                        } else {
                            wxBindCallback.onRequestFailed(url, j.getCode(), j.getMsg());
                        }
                    }
                });
    }

    /**
     * Reports the time spent on a news item after reading ends; the reply's user level data goes
     * to readNewsCallback under the end_news path, which lets a listener shared with startReadNews
     * tell the two replies apart.
     */
    public void endReadNews(String url, int readTime) {
        MineNewsRequestEntity requestEntity = new MineNewsRequestEntity();
        String token = DataHelper.getStringSF(context, "token");
        String userId = DataHelper.getStringSF(context, "user_id");

        if (NotNull.isNotNull(userId)) {
            requestEntity.uid = Long.parseLong(userId);
        }

        requestEntity.token = token;
        // The article URL is sent only as its MD5 hex digest; startReadNews hashes the same way,
        // so one article yields the same news_url value in both requests.
        requestEntity.news_url = MD5Util.md5Hex(url);
        requestEntity.read_time = readTime;

        String api_url = "/v2/toutiao/end_news";
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, api_url, GetSignUtil.ObjectToJsonString(requestEntity));
        api.endNews(headMap, requestEntity)
                .subscribe(new ErrorHandleSubscriber<BaseJson<TTNewsResponseEntity.UserLevel>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<TTNewsResponseEntity.UserLevel> j) {
                        dismissLoading();
                        if (j.isSuccess()) {
                            readNewsCallback.onReadNewsLoaded(api_url, j.getData());
                        } else {
                            readNewsCallback.onFailure(api_url, j.getCode(), j.getMsg());
                        }
                    }
                });
    }

    /**
     * Submits a phone number with the SMS captcha the user entered; the reply carries no data, so
     * success is signalled only by calling onPhoneBound with the bind_phone path.
     */
    public void bindPhone(String mobile, String code) {
        MinePhoneRequestEntity requestEntity = new MinePhoneRequestEntity();
        String token = DataHelper.getStringSF(context, "token");
        String userId = DataHelper.getStringSF(context, "user_id");

        if (NotNull.isNotNull(userId)) {
            requestEntity.uid = Long.parseLong(userId);
        }

        requestEntity.token = token;
        requestEntity.phone = mobile;
        requestEntity.captcha = code;

        String api_url = "/v2/users/bind_phone";
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, api_url, GetSignUtil.ObjectToJsonString(requestEntity));
        api.bindPhone(headMap, requestEntity)
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson j) {
                        if (j.isSuccess()) {
                            phoneBindCallback.onPhoneBound(api_url);
                        } else {
                            phoneBindCallback.onFailure(api_url, j.getCode(), j.getMsg());
                        }
                    }
                });
    }

    /**
     * Claims the lucky bag reward for the given sign-in day number; the reward entity returned
     * goes to the same checkInCallback.onCheckInReward used by claimSignInReward, so the listener
     * cannot tell the two sources apart by method.
     */
    public void claimLuckyBagReward(int day) {
        MineCheckInRequest requestEntity = new MineCheckInRequest();
        String token = DataHelper.getStringSF(context, "token");
        String userId = DataHelper.getStringSF(context, "user_id");

        if (NotNull.isNotNull(userId)) {
            requestEntity.uid = Long.parseLong(userId);
        }

        requestEntity.token = token;
        requestEntity.day = day;

        String api_url = "/v2/signin/lucky_bag_reward";
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, api_url, GetSignUtil.ObjectToJsonString(requestEntity));
        api.luckyBagReward(headMap, requestEntity)
                .subscribe(new ErrorHandleSubscriber<BaseJson<MineCheckInRewardEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<MineCheckInRewardEntity> j) {
                        if (j.isSuccess()) {
                            checkInCallback.onCheckInReward(j.getData());
                        } else {
                            checkInCallback.onRequestFailed(api_url, j.getCode(), j.getMsg());
                        }
                    }
                });
    }

    /**
     * Requests one page of withdrawal records as a parameter map; for example page 2 and
     * itemPerPage 20 send token, uid, page=2 and per_page=20.
     */
    public void loadWithdrawalRecord(int page, int itemPerPage) {
        Map<String, Object> requestEntity = new HashMap<>();
        String token = DataHelper.getStringSF(context, "token");
        String userId = DataHelper.getStringSF(context, "user_id");

        requestEntity.put("token", token);
        // Unlike the entity-based calls, the user id is put in as the stored string without
        // parsing, so no NumberFormatException can occur here and a missing id is sent as whatever
        // DataHelper returned.
        requestEntity.put("uid", userId);
        requestEntity.put("page", page);
        requestEntity.put("per_page", itemPerPage);

        String api_url = "/v2/users/withdrawal_record";

        // Map-based requests are signed over GetSignUtil.getParamsString of the map instead of its
        // JSON, so the same map instance must be passed both here and to the API call.
        String params = GetSignUtil.getParamsString(requestEntity);
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, api_url, params);
        api.withdrawalRecord(headMap, requestEntity)
                .subscribe(new ErrorHandleSubscriber<BaseJson<MineRecordResponseEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<MineRecordResponseEntity> j) {
                        dismissLoading();
                        if (j.isSuccess()) {
                            withdrawalRecordCallback.onWithdrawalRecordLoaded(j.getData());
                        } else {
                            withdrawalRecordCallback.onFailure(api_url, j.getCode(), j.getMsg());
                        }
                    }
                });
    }

    /**
     * Asks the server to send an SMS captcha to the mobile number, reusing the phone-binding
     * entity with an empty captcha because none exists yet.
     */
    public void sendSms(String mobile) {
        MinePhoneRequestEntity requestEntity = new MinePhoneRequestEntity();
        String token = DataHelper.getStringSF(context, "token");
        String userId = DataHelper.getStringSF(context, "user_id");

        if (NotNull.isNotNull(userId)) {
            requestEntity.uid = Long.parseLong(userId);
        }

        requestEntity.token = token;
        requestEntity.phone = mobile;
        requestEntity.captcha = "";

        String api_url = "/v2/users/sms";
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, api_url, GetSignUtil.ObjectToJsonString(requestEntity));
        api.sms(headMap, requestEntity)
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson j) {
                        // Success is reported through onPhoneBound with the sms path, so a
                        // phoneBindCallback listener must check the path to tell a sent captcha
                        // from a completed binding.
                        if (j.isSuccess()) {
                            phoneBindCallback.onPhoneBound(api_url);
                        } else {
                            phoneBindCallback.onFailure(api_url, j.getCode(), j.getMsg());
                        }
                    }
                });
    }

    /**
     * Starts a Pangolin task for the given source and code id; the task data returned goes to
     * pangolinCallback.onPangolinRewarded under the task_start path, which separates it from
     * claimPangolinReward's reply on the same listener.
     */
    public void startPangolinTask(String source, String codeId) {
        TTVideoRequestEntity requestEntity = new TTVideoRequestEntity();
        String token = DataHelper.getStringSF(context, "token");
        String userId = DataHelper.getStringSF(context, "user_id");

        if (NotNull.isNotNull(userId)) {
            requestEntity.uid = Long.parseLong(userId);
        }

        // A start request carries no news article or gold amount, so these fields are fixed to an
        // empty string and 0 and are part of the signed body.
        requestEntity.news_url = "";
        requestEntity.news_gold = 0;
        requestEntity.token = token;
        requestEntity.source = source;
        requestEntity.code_id = codeId;


        String api_url = "/v2/pangolin/task_start";
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, api_url, GetSignUtil.ObjectToJsonString(requestEntity));
        api.pangolinTaskStart(headMap, requestEntity)
                .subscribe(new ErrorHandleSubscriber<BaseJson<TTAdsResponseEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<TTAdsResponseEntity> j) {
                        if (j.isSuccess()) {
                            pangolinCallback.onPangolinRewarded(api_url, j.getData());
                        } else {
                            pangolinCallback.onRequestFailed(api_url, j.getCode(), j.getMsg());
                        }
                    }
                });
    }

    /**
     * Tells the server reading of a news item has begun; read_time is 0 here and the real duration
     * is sent later by endReadNews with the same hashed URL.
     */
    public void startReadNews(String url) {
        MineNewsRequestEntity requestEntity = new MineNewsRequestEntity();
        String token = DataHelper.getStringSF(context, "token");
        String userId = DataHelper.getStringSF(context, "user_id");

        if (NotNull.isNotNull(userId)) {
            requestEntity.uid = Long.parseLong(userId);
        }

        requestEntity.token = token;
        requestEntity.news_url = MD5Util.md5Hex(url);
        requestEntity.read_time = 0;

        String api_url = "/v2/toutiao/start_read";
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, api_url, GetSignUtil.ObjectToJsonString(requestEntity));
        api.startRead(headMap, requestEntity)
                .subscribe(new ErrorHandleSubscriber<BaseJson<TTNewsResponseEntity.UserLevel>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<TTNewsResponseEntity.UserLevel> j) {
                        dismissLoading();
                        if (j.isSuccess()) {
                            readNewsCallback.onReadNewsLoaded(api_url, j.getData());
                        } else {
                            readNewsCallback.onFailure(api_url, j.getCode(), j.getMsg());
                        }
                    }
                });
    }

    /**
     * Exchanges the given gold amount through money_get; moneyGetCallback also receives
     * claimDayReward replies, distinguished by the path argument.
     */
    public void claimMoney(int gold) {
        MineMoneyGetRequestEntity requestEntity = new MineMoneyGetRequestEntity();
        String token = DataHelper.getStringSF(context, "token");
        String userId = DataHelper.getStringSF(context, "user_id");

        if (NotNull.isNotNull(userId)) {
            requestEntity.uid = Long.parseLong(userId);
        }

        requestEntity.token = token;
        requestEntity.gold = gold;

        String api_url = "/v2/users/money_get";
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, api_url, GetSignUtil.ObjectToJsonString(requestEntity));
        api.moneyGet(headMap, requestEntity)
                .subscribe(new ErrorHandleSubscriber<BaseJson<MineMoneyGetResponseEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<MineMoneyGetResponseEntity> j) {
                        if (j.isSuccess()) {
                            moneyGetCallback.onMoneyGot(api_url, j.getData());
                        } else {
                            moneyGetCallback.onRequestFailed(api_url, j.getCode(), j.getMsg());
                        }
                    }
                });
    }

    /**
     * Claims a walk bubble reward with the bubble, gold, step count and e_type values passed
     * straight through into the signed body.
     */
    public void claimWalkBubbleReward(int bubble, int gold, int stepNum, int eType) {
        MineMoneyGetRequestEntity requestEntity = new MineMoneyGetRequestEntity();
        String token = DataHelper.getStringSF(context, "token");
        String userId = DataHelper.getStringSF(context, "user_id");

        if (NotNull.isNotNull(userId)) {
            requestEntity.uid = Long.parseLong(userId);
        }

        requestEntity.token = token;
        requestEntity.bubble = bubble;
        requestEntity.gold = gold;
        requestEntity.step_num = stepNum;
        requestEntity.e_type = eType;

        String api_url = "/v2/walk/walk_bubble_reward";
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, api_url, GetSignUtil.ObjectToJsonString(requestEntity));
        // The reply is parsed as MineMoneyGetRequestEntity, the same class as the request, and
        // WalkBubbleCallback is declared with that type to match.
        api.walkBubbleReward(headMap, requestEntity)
                .subscribe(new ErrorHandleSubscriber<BaseJson<MineMoneyGetRequestEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<MineMoneyGetRequestEntity> j) {
                        if (j.isSuccess()) {
                            walkBubbleCallback.onWalkBubbleRewarded(api_url, j.getData());
                        } else {
                            walkBubbleCallback.onRequestFailed(api_url, j.getCode(), j.getMsg());
                        }
                    }
                });
    }

    /**
     * Claims a novice task reward by task_type; the reward entity goes to
     * noviceTaskCallback.onNoviceRewardClaimed with the task_novice_reward path.
     */
    public void claimNoviceReward(int type) {
        MineMoneyGetRequestEntity requestEntity = new MineMoneyGetRequestEntity();
        String token = DataHelper.getStringSF(context, "token");
        String userId = DataHelper.getStringSF(context, "user_id");

        if (NotNull.isNotNull(userId)) {
            requestEntity.uid = Long.parseLong(userId);
        }

        requestEntity.token = token;
        requestEntity.task_type = type;

        String api_url = "/v2/users/task_novice_reward";
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, api_url, GetSignUtil.ObjectToJsonString(requestEntity));
        api.taskNoviceReward(headMap, requestEntity)
                .subscribe(new ErrorHandleSubscriber<BaseJson<MineMoneyGetResponseEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<MineMoneyGetResponseEntity> j) {
                        if (j.isSuccess()) {
                            noviceTaskCallback.onNoviceRewardClaimed(api_url, j.getData());
                        } else {
                            noviceTaskCallback.onRequestFailed(api_url, j.getCode(), j.getMsg());
                        }
                    }
                });
    }

    /**
     * Claims the reward for a Pangolin task started by startPangolinTask, identified by taskId;
     * source and code_id are sent empty while the news gold and bubble values describe what is
     * being rewarded.
     */
    public void claimPangolinReward(long taskId, int newsGold, String newsUrl, int bubble) {
        TTVideoRequestEntity requestEntity = new TTVideoRequestEntity();
        String token = DataHelper.getStringSF(context, "token");
        String userId = DataHelper.getStringSF(context, "user_id");

        if (NotNull.isNotNull(userId)) {
            requestEntity.uid = Long.parseLong(userId);
        }

        requestEntity.token = token;
        requestEntity.source = "";
        requestEntity.code_id = "";
        requestEntity.news_gold = newsGold;
        requestEntity.bubble = bubble;

        // When NotNull reports newsUrl as absent, news_url is sent as an empty string instead of
        // hashing, so a task not tied to an article can still be claimed.
        if (NotNull.isNotNull(newsUrl)) {
            requestEntity.news_url = MD5Util.md5Hex(newsUrl);
        } else {
            requestEntity.news_url = "";
        }

        requestEntity.task_id = taskId;

        String api_url = "/v2/pangolin/reward";
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, api_url, GetSignUtil.ObjectToJsonString(requestEntity));
        api.pangolinReward(headMap, requestEntity)
                .subscribe(new ErrorHandleSubscriber<BaseJson<TTAdsResponseEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<TTAdsResponseEntity> j) {
                        if (j.isSuccess()) {
                            pangolinCallback.onPangolinRewarded(api_url, j.getData());
                            // After the listener has run, the server's video_num is saved under
                            // the "mine_video_num" preference, so a listener reading that
                            // preference during its own callback still sees the previous count.
                            DataHelper.setIntergerSF(context, "mine_video_num", j.getData().video_num);
                        } else {
                            pangolinCallback.onRequestFailed(api_url, j.getCode(), j.getMsg());
                        }
                    }
                });
    }

    /**
     * Claims a daily task reward by task_type; it is the only method here that shows a loading
     * indicator itself, so it must also hide it on every exit path.
     */
    public void claimDayReward(int type) {
        showLoading();
        MineMoneyGetRequestEntity requestEntity = new MineMoneyGetRequestEntity();
        String token = DataHelper.getStringSF(context, "token");
        String userId = DataHelper.getStringSF(context, "user_id");

        if (NotNull.isNotNull(userId)) {
            requestEntity.uid = Long.parseLong(userId);
        }

        requestEntity.token = token;
        requestEntity.task_type = type;

        String api_url = "/v2/users/task_day_reward";
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, api_url, GetSignUtil.ObjectToJsonString(requestEntity));
        api.taskDayReward(headMap, requestEntity)
                .subscribe(new ErrorHandleSubscriber<BaseJson<MineMoneyGetResponseEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<MineMoneyGetResponseEntity> j) {
                        if (j.isSuccess()) {
                            moneyGetCallback.onMoneyGot(api_url, j.getData());
                        } else {
                            moneyGetCallback.onRequestFailed(api_url, j.getCode(), j.getMsg());
                        }
                        // Dismissal comes after the callback on both branches, so the indicator
                        // stays visible while the listener handles the reply.
                        dismissLoading();
                    }

                    // A stream error skips onNext, so the indicator is hidden here before the base
                    // class passes the error on to errorHandler; without this override a failed
                    // request would leave it showing.
                    @Override
                    public void onError(Throwable t) {
                        dismissLoading();
                        super.onError(t);
                    }
                });
    }

    /**
     * Loads the profile data, sending the locally counted step total with token and uid; the
     * parsed profile goes to mineInfoCallback.onMineInfoLoaded.
     */
    public void loadMineInfo() {
        Map<String, Object> requestEntity = new HashMap<>();
        String token = DataHelper.getStringSF(context, "token");
        String userId = DataHelper.getStringSF(context, "user_id");
        // The step count is read from the "ah_step" integer preference and sent as total_walk, so
        // the server receives the step total most recently saved on this device.
        int totalWalk = DataHelper.getIntergerSF(context, "ah_step");

        requestEntity.put("token", token);
        requestEntity.put("uid", userId);
        requestEntity.put("total_walk", totalWalk);

        String api_url = "/v2/users/my";

        String params = GetSignUtil.getParamsString(requestEntity);
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, api_url, params);
        api.my(headMap, requestEntity)
                .subscribe(new ErrorHandleSubscriber<BaseJson<MineInfoResponseEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<MineInfoResponseEntity> j) {
                        dismissLoading();
                        if (j.isSuccess()) {
                            mineInfoCallback.onMineInfoLoaded(j.getData());
                        } else {
                            mineInfoCallback.onRequestFailed(api_url, j.getCode(), j.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads the list of account-screen configuration entries; the whole list is passed to
     * configCallback with the my_config path.
     */
    public void loadMineConfig() {
        Map<String, Object> requestEntity = new HashMap<>();
        String token = DataHelper.getStringSF(context, "token");
        String userId = DataHelper.getStringSF(context, "user_id");

        requestEntity.put("token", token);
        requestEntity.put("uid", userId);

        String api_url = "/v2/users/my_config";

        String params = GetSignUtil.getParamsString(requestEntity);
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, api_url, params);
        api.myConfig(headMap, requestEntity)
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<MineConfigResponseEntity>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<MineConfigResponseEntity>> j) {
                        if (j.isSuccess()) {
                            configCallback.onConfigLoaded(api_url, j.getData());
                        } else {
                            configCallback.onRequestFailed(api_url, j.getCode(), j.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the sign-in detail for the current user as a parameter map signed over token and
     * uid.
     */
    public void loadSignInDetail() {
        Map<String, Object> requestEntity = new HashMap<>();
        String token = DataHelper.getStringSF(context, "token");
        String userId = DataHelper.getStringSF(context, "user_id");

        requestEntity.put("token", token);
        requestEntity.put("uid", userId);

        String api_url = "/v2/signin/detail";

        String params = GetSignUtil.getParamsString(requestEntity);
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, api_url, params);
        api.signInDetail(headMap, requestEntity)
                .subscribe(new ErrorHandleSubscriber<BaseJson<SignInDetailResponseEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<SignInDetailResponseEntity> j) {
                        if (j.isSuccess()) {
                            signInDetailCallback.onSignInDetail(j.getData());
                        } else {
                            signInDetailCallback.onFailure(api_url, j.getCode(), j.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads the Toutiao reading configuration and hands it to toutiaoConfigCallback with the
     * toutiao_config path.
     */
    public void loadToutiaoConfig() {
        Map<String, Object> requestEntity = new HashMap<>();
        String token = DataHelper.getStringSF(context, "token");
        String userId = DataHelper.getStringSF(context, "user_id");

        requestEntity.put("token", token);
        requestEntity.put("uid", userId);

        String api_url = "/v2/toutiao/toutiao_config";

        String params = GetSignUtil.getParamsString(requestEntity);
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, api_url, params);
        api.toutiaoConfig(headMap, requestEntity)
                .subscribe(new ErrorHandleSubscriber<BaseJson<TTNewsResponseEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<TTNewsResponseEntity> j) {
                        dismissLoading();
                        if (j.isSuccess()) {
                            toutiaoConfigCallback.onToutiaoConfigLoaded(api_url, j.getData());
                            // Logged after the callback has returned; the empty-string
                            // concatenation turns a null desc into the text "null" rather than
                            // passing null to Timber.
                            Timber.d(j.getData().desc + "");
                        } else {
                            toutiaoConfigCallback.onFailure(api_url, j.getCode(), j.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads the weekly ranking; unlike the other map-based calls it builds no parameter map and
     * signs only the token and user id.
     */
    public void loadWeekRank() {
        String token = DataHelper.getStringSF(context, "token");
        String userId = DataHelper.getStringSF(context, "user_id");

        // The signed parameter string comes from getTokenAndUid, so the values passed to weekRank
        // below must be exactly this token and userId or the header would no longer match them.
        StringBuffer params = GetSignUtil.getTokenAndUid(token, userId);

        String api_url = "/v2/home/week_rank";

        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, api_url, params.toString());
        // Token and user id are passed as separate arguments in the order userId then token,
        // matching the weekRank signature in ApiService.
        api.weekRank(headMap, userId, token)
                .subscribe(new ErrorHandleSubscriber<BaseJson<MineWeekResponseEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<MineWeekResponseEntity> j) {
                        dismissLoading();
                        if (j.isSuccess()) {
                            weekRankCallback.onWeekRankLoaded(j.getData());
                        } else {
                            weekRankCallback.onFailure(api_url, j.getCode(), j.getMsg());
                        }
                    }
                });
    }

    /**
     * Claims the sign-in reward through reward_v2 with only uid and token; the reward entity goes
     * to checkInCallback.onCheckInReward just as claimLuckyBagReward's does.
     */
    public void claimSignInReward() {
        MineCheckInRequest requestEntity = new MineCheckInRequest();
        String token = DataHelper.getStringSF(context, "token");
        String userId = DataHelper.getStringSF(context, "user_id");

        if (NotNull.isNotNull(userId)) {
            requestEntity.uid = Long.parseLong(userId);
        }

        requestEntity.token = token;

        String api_url = "/v2/signin/reward_v2";
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, api_url, GetSignUtil.ObjectToJsonString(requestEntity));
        api.signInReward(headMap, requestEntity)
                .subscribe(new ErrorHandleSubscriber<BaseJson<MineCheckInRewardEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<MineCheckInRewardEntity> j) {
                        if (j.isSuccess()) {
                            checkInCallback.onCheckInReward(j.getData());
                        } else {
                            checkInCallback.onRequestFailed(api_url, j.getCode(), j.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends the sign hint request with uid and token; the reply carries no data, so success is
     * reported by calling onSignHintShown with the sign_hint path.
     */
    public void loadSignHint() {
        MineRequestEntity requestEntity = new MineRequestEntity();
        String token = DataHelper.getStringSF(context, "token");
        String userId = DataHelper.getStringSF(context, "user_id");

        if (NotNull.isNotNull(userId)) {
            requestEntity.uid = Long.parseLong(userId);
        }

        requestEntity.token = token;

        String api_url = "/v2/users/sign_hint";
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, api_url, GetSignUtil.ObjectToJsonString(requestEntity));
        api.signHint(headMap, requestEntity)
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson j) {
                        if (j.isSuccess()) {
                            signHintCallback.onSignHintShown(api_url);
                        } else {
                            signHintCallback.onRequestFailed(api_url, j.getCode(), j.getMsg());
                        }
                    }
                });
    }

    /**
     * Requests a withdrawal of the given money amount with the given type, reusing the WeChat
     * entity; the reply goes to smsCallback rather than a dedicated withdrawal listener.
     */
    public void withdraw(double money, int type) {
        MineWxRequestEntity requestEntity = new MineWxRequestEntity();
        String token = DataHelper.getStringSF(context, "token");
        String userId = DataHelper.getStringSF(context, "user_id");

        if (NotNull.isNotNull(userId)) {
            requestEntity.uid = Long.parseLong(userId);
        }

        requestEntity.token = token;
        // No authorization code is needed for a withdrawal, so wx_code is sent empty and still
        // forms part of the signed JSON body.
        requestEntity.wx_code = "";
        requestEntity.money = money;
        requestEntity.type = type;

        String url = "/v2/users/withdrawal";
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, url, GetSignUtil.ObjectToJsonString(requestEntity));
        api.withdrawal(headMap, requestEntity)
                .subscribe(new ErrorHandleSubscriber<BaseJson<MineRecordResponseEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<MineRecordResponseEntity> j) {
                        dismissLoading();
                        if (j.isSuccess()) {
                            // The returned money amount is turned into a string by concatenation
                            // and passed as the second argument of onSmsSent, which SmsCallback
                            // declares as code.
                            smsCallback.onSmsSent(url, j.getData().money + "");
                        } else {
                            // failures are reported under the SMS path
                            smsCallback.onRequestFailed("/v2/users/sms", j.getCode(), j.getMsg());
                        }
                    }
                });
    }

    /**
     * 金币收益详情
     */
    public void loadCoinDetail(int eType) {
        // Loads the coin income detail filtered by eType, sent under the key "etype"; the detail
        // goes to incomeCallback.onCoinDetailLoaded.
        Map<String, Object> requestEntity = new HashMap<>();
        String token = DataHelper.getStringSF(context, "token");
        String userId = DataHelper.getStringSF(context, "user_id");

        requestEntity.put("token", token);
        requestEntity.put("uid", userId);
        requestEntity.put("etype", eType);

        String api_url = "/v2/users/coin_detail";

        String params = GetSignUtil.getParamsString(requestEntity);
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, api_url, params);
        api.coinDetail(headMap, requestEntity)
                .subscribe(new ErrorHandleSubscriber<BaseJson<MineIncomeResponseEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<MineIncomeResponseEntity> j) {
                        dismissLoading();
                        if (j.isSuccess()) {
                            incomeCallback.onCoinDetailLoaded(j.getData());
                        } else {
                            incomeCallback.onFailure(api_url, j.getCode(), j.getMsg());
                        }
                    }
                });
    }

    /**
     * 余额明细
     */
    public void loadBalanceDetail(int page, int itemPerPage) {
        // Requests one page of balance entries with the same page and per_page keys as
        // loadWithdrawalRecord, for example page 1 with itemPerPage 10.
        Map<String, Object> requestEntity = new HashMap<>();
        String token = DataHelper.getStringSF(context, "token");
        String userId = DataHelper.getStringSF(context, "user_id");

        requestEntity.put("token", token);
        requestEntity.put("uid", userId);
        requestEntity.put("page", page);
        requestEntity.put("per_page", itemPerPage);

        String api_url = "/v2/users/balance_detail";

        String params = GetSignUtil.getParamsString(requestEntity);
        Map<String, Object> headMap = GetSignUtil.getHeadMap(context, api_url, params);
        api.balanceDetail(headMap, requestEntity)
                .subscribe(new ErrorHandleSubscriber<BaseJson<MineBalanceResponseEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<MineBalanceResponseEntity> j) {
                        dismissLoading();
                        if (j.isSuccess()) {
                            balanceCallback.onBalanceDetailLoaded(j.getData());
                        } else {
                            balanceCallback.onFailure(api_url, j.getCode(), j.getMsg());
                        }
                    }
                });
    }

    /**
     * Receives loadMineInfo results; in every failure method of these listeners, path is the
     * request path, code and msg come from the server reply, and only replies whose isSuccess() is
     * false arrive there.
     */
    public interface MineInfoCallback {
        void onMineInfoLoaded(MineInfoResponseEntity data);

        void onRequestFailed(String path, String code, String msg);
    }

    public interface WxBindCallback {
        void onWxBound(MineWXResponseEntity data);

        void onRequestFailed(String path, String code, String msg);
    }

    public interface BalanceDetailCallback {
        void onBalanceDetailLoaded(MineBalanceResponseEntity data);

        void onFailure(String path, String code, String msg);
    }

    /**
     * Shared by bindPhone and sendSms: onPhoneBound receives either the bind_phone or the sms
     * path, and that path is the only way to tell which step finished.
     */
    public interface PhoneBindCallback {
        void onFailure(String path, String code, String msg);

        void onPhoneBound(String path);
    }

    /**
     * Shared by claimMoney and claimDayReward; the path given to onMoneyGot identifies which of
     * the two claims produced the data.
     */
    public interface MoneyGetCallback {
        void onMoneyGot(String path, MineMoneyGetResponseEntity data);

        void onRequestFailed(String path, String code, String msg);
    }

    public interface NoviceTaskCallback {
        void onRequestFailed(String path, String code, String msg);

        void onNoviceRewardClaimed(String path, MineMoneyGetResponseEntity data);
    }

    public interface MineConfigCallback {
        void onRequestFailed(String path, String code, String msg);

        void onConfigLoaded(String path, List<MineConfigResponseEntity> data);
    }

    public interface CoinDetailCallback {
        void onCoinDetailLoaded(MineIncomeResponseEntity data);

        void onFailure(String path, String code, String msg);
    }

    public interface WeekRankCallback {
        void onWeekRankLoaded(MineWeekResponseEntity data);

        void onFailure(String path, String code, String msg);
    }

    /**
     * Used by withdraw: onSmsSent gets the withdrawal path and the money amount as a string, and
     * failures arrive with the sms path.
     */
    public interface SmsCallback {
        void onSmsSent(String path, String code);

        void onRequestFailed(String path, String code, String msg);
    }

    public interface WithdrawalRecordCallback {
        void onWithdrawalRecordLoaded(MineRecordResponseEntity data);

        void onFailure(String path, String code, String msg);
    }

    /**
     * Shared by startPangolinTask and claimPangolinReward, both delivering TTAdsResponseEntity;
     * the path tells a started task from a claimed reward.
     */
    public interface PangolinCallback {
        void onPangolinRewarded(String path, TTAdsResponseEntity data);

        void onRequestFailed(String path, String code, String msg);
    }

    public interface ToutiaoConfigCallback {
        void onToutiaoConfigLoaded(String path, TTNewsResponseEntity data);

        void onFailure(String path, String code, String msg);
    }

    /**
     * Shared by startReadNews and endReadNews; the path distinguishes the start_read reply from
     * the end_news reply, as both carry user level data.
     */
    public interface ReadNewsCallback {
        void onReadNewsLoaded(String path, TTNewsResponseEntity.UserLevel level);

        void onFailure(String path, String code, String msg);
    }

    /**
     * Typed with MineMoneyGetRequestEntity because claimWalkBubbleReward parses its reply into
     * that class.
     */
    public interface WalkBubbleCallback {
        void onWalkBubbleRewarded(String path, MineMoneyGetRequestEntity data);

        void onRequestFailed(String path, String code, String msg);
    }

    public interface SignHintCallback {
        void onRequestFailed(String path, String code, String msg);

        void onSignHintShown(String path);
    }

    /**
     * Receives both the daily sign-in reward and the lucky bag reward, with no path argument on
     * success to tell them apart.
     */
    public interface CheckInCallback {
        void onCheckInReward(MineCheckInRewardEntity data);

        void onRequestFailed(String path, String code, String msg);
    }

    public interface SignInDetailCallback {
        void onSignInDetail(SignInDetailResponseEntity data);

        void onFailure(String path, String code, String msg);
    }
}
