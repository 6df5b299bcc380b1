package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's BaseReq (WeChat pay is not served): a request to the WeChat
 * client.
 */
public abstract class BaseReq {

    public abstract int getType();
}
