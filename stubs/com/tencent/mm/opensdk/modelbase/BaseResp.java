// Stand-in for the WeChat OpenSDK's BaseResp.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
    }

    public int errCode = ErrCode.ERR_OK;
}
