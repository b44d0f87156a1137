// Stand-in for the WeChat OpenSDK's BaseReq (com.tencent.mm.opensdk), not served by Maven Central.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
