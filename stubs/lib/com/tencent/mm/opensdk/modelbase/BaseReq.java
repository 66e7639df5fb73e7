// Stand-in for the WeChat OpenSDK's BaseReq (see WXAPIFactory).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
