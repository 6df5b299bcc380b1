/*
 * Holds one shared WeChat API object. It is created and registered with the app id on the first
 * getInstance call and handed out afterwards through getApi.
 */
package com.taldevik.alipay.wechat;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付接口初始化
 */

public class WXComponent {

    static WXComponent instance;

    private IWXAPI api;

    public WXComponent(Context context) {
        initApi(context);
    }

    /**
     * Only the Context from the first call is used. Later callers get the same instance whatever
     * context they pass.
     */
    public static WXComponent getInstance(Context context) {
        if (instance == null) {
            instance = new WXComponent(context);
        }

        return instance;
    }

    public IWXAPI getApi() {
        return api;
    }

    public void initApi(Context context) {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }
}
