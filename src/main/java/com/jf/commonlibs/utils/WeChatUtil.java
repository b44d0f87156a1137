/*
 * Lazily creates one WeChat API object bound to the application context, registers the app id with
 * it, and sets a handler that turns successful responses into event-bus posts. Login and
 * ShareUtil's sends both go through api, so this setup runs once, before the first request.
 * regToWx only forces that setup early; sendLogin sends an auth request.
 */
package com.jf.commonlibs.utils;

import android.content.Context;

import com.jf.commonres.source.EventBusTags;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

/**
 * WeChat login and the app's registration with WeChat. WeChat's answers are posted on the event bus: a login's auth
 * code on "wx_code", a finished share on "wx_share".
 */
public class WeChatUtil {
    public static final String APP_ID = "YOUR_WX_APP_ID";
    private static IWXAPI api;

    /**
     * The method is synchronized so concurrent first calls cannot create and register two API
     * objects.
     */
    static synchronized IWXAPI api(Context context) {
        if (api == null) {
            // The application context is used so that the static field never holds on to an
            // activity.
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
            api.registerApp(APP_ID);
            api.setEventHandler(resp -> {
                // Any error code, including a cancel, is dropped, so subscribers are told only
                // about successes.
                if (resp.errCode != BaseResp.ErrCode.ERR_OK) return;
                // Only the auth code is posted; an empty string stands in for a finished share.
                if (resp instanceof SendAuth.Resp) EventBus.getDefault().post(((SendAuth.Resp) resp).code, EventBusTags.WX_CODE);
                else if (resp instanceof SendMessageToWX.Resp) EventBus.getDefault().post("", EventBusTags.WX_SHARE);
            });
        }
        return api;
    }

    public static void regToWx(Context context) {
        api(context);
    }

    public static void sendLogin(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "jf_house_login";
        api(context).sendReq(req);
    }
}
