// Stand-in for the WeChat OpenSDK's IWXAPI.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    /** Stand-in only: WeChat's answers go to this handler instead of an entry activity fed through handleIntent. */
    void setEventHandler(IWXAPIEventHandler handler);
}
