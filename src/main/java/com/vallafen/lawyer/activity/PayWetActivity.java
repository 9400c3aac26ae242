/*
 * Requests payment parameters from the server when the pay button is tapped and hands them to
 * WeChat Pay. The JSON reply is parsed into WetPayInfo, and errorResult decides what happens next:
 * a login screen, a toast, or payWet. The payment outcome is only logged; the screen itself does
 * not change.
 */
package com.vallafen.lawyer.activity;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.Code;
import com.vallafen.lawyer.bean.WetPayInfo;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.weixin.WXPay;
import com.yuyh.library.imgsel.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Response;

public class PayWetActivity extends BaseActivity {
    @Bind(R.id.btn_pay)
    Button mBtnPay;

    @Override
    public int getLayoutId() {
        return R.layout.paywet_activity;
    }

    @Override
    public void initData() {
        mBtnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestData();
            }
        });
    }

    private void requestData() {
        // Posted without parameters; the server's response supplies every payment field.
        Request<WetPayInfo> request = new Request();
        request.setUrl("https://testpay.app.example/api/wechat/lawyerAppPlayPayment");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                WetPayInfo payInfoBean = GsonTools.changeGsonToBean(json, WetPayInfo.class);
                WetPayInfo.DataBean data = payInfoBean.getData();
                // The response code is checked before data is used; only a successful result goes
                // on to payment.
                boolean isSuccess = errorResult(payInfoBean.getCode(), payInfoBean.getMessage());
                if (isSuccess) {
                    payWet(data);
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
            }
        });

        HttpUtils.post(request);
    }

    public void payWet(WetPayInfo.DataBean data) {
        // Without an app id in the response, no payment is started.
        if (data.getAppid() != null) {
            WXPay.init(getApplicationContext(), data.getAppid());    //要在支付前调用
            // The data from the response is passed straight to the payment call, and the callback
            // only logs success, failure or cancel.
            WXPay.getInstance().doPay(data, new WXPay.WXPayResultCallBack() {

                @Override
                public void onSuccess() {
                    LogUtils.i("微信===", "支付成功");
                }

                @Override
                public void onError(int error_code) {
                    LogUtils.i("微信===", "支付失败");
                }

                @Override
                public void onCancel() {
                    LogUtils.i("微信===", "支付取消");
                }
            });
        }
    }

    /**
     * Returns true only for code 0. RELOGIN and REFRESH open the login screen, and any other code
     * shows the server's message.
     */
    private boolean errorResult(int code, String message) {
        boolean isSuccess = false;
        if (code == Code.RELOGIN || code == Code.REFRESH) {
            startActivity(NewLoginActivity.class);
        } else if (code == 0) {
            isSuccess = true;
        } else {
            showShortToast(message);
        }
        return isSuccess;
    }
}
