package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Stand-in for the WeChat SDK's WXAPIFactory (WeChat pay is a billing service and is not served).
 * The API it makes plays a WeChat client that never pays: sendReq of a PayReq answers the
 * handler last passed to handleIntent, on the main looper, with a PayResp whose errCode is
 * ERR_USER_CANCEL (-2). It never answers ERR_OK and holds no key.
 */
public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new UnpaidWXAPI();
    }

    private static class UnpaidWXAPI implements IWXAPI {

        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private IWXAPIEventHandler handler;

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            this.handler = handler;
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq) || handler == null) {
                return false;
            }
            final IWXAPIEventHandler target = handler;
            final PayResp resp = new PayResp();
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            resp.errStr = "未支付";
            resp.prepayId = ((PayReq) req).prepayId;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    target.onResp(resp);
                }
            });
            return true;
        }
    }
}
