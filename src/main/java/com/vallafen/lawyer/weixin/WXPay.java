/*
 * Holds one process-wide instance made by the first init call; later init calls keep it, and
 * getInstance returns null until init has run. doPay copies the server's order fields into a
 * PayReq and hands it to the WeChat app.
 */
package com.vallafen.lawyer.weixin;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vallafen.lawyer.bean.WetPayInfo;

/**
 * 微信支付：用服务端下单返回的参数调起微信客户端付款。
 * 未安装微信或调起失败时回调 onError（错误码取微信 SDK 的 BaseResp.ErrCode），订单保持未支付。
 */
public class WXPay {

    private static WXPay mWXPay;
    private final IWXAPI mWXApi;

    private WXPay(Context context, String wxAppId) {
        mWXApi = WXAPIFactory.createWXAPI(context, null);
        mWXApi.registerApp(wxAppId);
    }

    public static void init(Context context, String wxAppId) {
        if (mWXPay == null) {
            mWXPay = new WXPay(context, wxAppId);
        }
    }

    public static WXPay getInstance() {
        return mWXPay;
    }

    public void doPay(WetPayInfo.DataBean data, WXPayResultCallBack callback) {
        if (!mWXApi.isWXAppInstalled()) {
            callback.onError(BaseResp.ErrCode.ERR_UNSUPPORT);
            return;
        }
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageValue();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        // checkArgs runs first, so a request with invalid fields is never sent; when sending
        // succeeds doPay itself calls no callback method.
        if (!req.checkArgs() || !mWXApi.sendReq(req)) {
            callback.onError(BaseResp.ErrCode.ERR_SENT_FAILED);
        }
    }

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }
}
