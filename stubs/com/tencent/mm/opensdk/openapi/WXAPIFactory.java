// Stand-in for the WeChat OpenSDK's WXAPIFactory. WeChat itself can't be had: the stand-in plays a WeChat where the user
// always agrees. A login request is answered with a fresh one-time auth code, a share with success; answers come
// later on the main thread, as they would when the user returns from WeChat.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.UUID;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registered;
            private IWXAPIEventHandler handler;

            public boolean registerApp(String id) {
                registered = id;
                return true;
            }

            public void setEventHandler(IWXAPIEventHandler h) {
                handler = h;
            }

            public boolean sendReq(BaseReq req) {
                if (registered == null) return false;
                BaseResp resp;
                if (req instanceof SendAuth.Req) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = UUID.randomUUID().toString().replace("-", "");
                    auth.state = ((SendAuth.Req) req).state;
                    resp = auth;
                } else if (req instanceof SendMessageToWX.Req && ((SendMessageToWX.Req) req).message != null) {
                    resp = new SendMessageToWX.Resp();
                } else {
                    return false;
                }
                IWXAPIEventHandler h = handler;
                if (h != null) new Handler(Looper.getMainLooper()).post(() -> h.onResp(resp));
                return true;
            }
        };
    }
}
