/*
 * Lets the lawyer choose a withdrawal route, showing whether an Alipay account and a bank card are
 * bound, and sends each row tap either to a binding flow or to the next withdrawal step. initData
 * shows the Alipay state from an openId saved under the lawyer id, and asks the server for bank
 * info to set the bank label. Binding Alipay chains requestAlipay, then loginAuth on a worker
 * thread, then requestAppOAuthData, which on success saves the openId and updates the label.
 * onClick reads the labels' current text to decide which screen to open, so the labels double as
 * the binding state.
 */
package com.vallafen.lawyer.activity;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.AuthBean;
import com.vallafen.lawyer.bean.AuthResult;
import com.vallafen.lawyer.bean.BankInfo;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.SharePrefUtil;
import com.vallafen.lawyer.view.NormalTitleBar;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能描述：提现
 */

public class GetAmountActivity extends BaseActivity {
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.tv_pay_des)
    TextView mTvPayDes;
    @Bind(R.id.tv_bank_des)
    TextView mTvBankDes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_amount;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText("银行卡提现");
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The preference key is the lawyer id and the value is the Alipay openId saved by
        // requestAppOAuthData. An empty value means no account is bound yet.
        String userId = SharePrefUtil.getString(String.valueOf(BaseApplication.getUserInfo().getLawyerId()), "");
        if (StringUtils.isEmpty(userId)) {
            mTvPayDes.setText("点击绑定");
        } else {
            mTvPayDes.setText("已绑定");
        }
        // Until this response arrives, the bank label keeps its layout text, which onClick
        // compares against the unbound text.
        requestWithDrawInfo();
    }

    @OnClick({R.id.bank_card_ll, R.id.pay_number_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bank_card_ll:
                //银行卡
                if (mTvBankDes.getText().toString().equals("点击绑定")) {
                    startActivity(BankCardActivity.class);
                } else {
                    startActivity(BankCardNextActivity.class);
                }
                break;
            case R.id.pay_number_ll:
                //支付宝
                if (mTvPayDes.getText().toString().equals("点击绑定")) {
                    requestAlipay();
                } else {
                    startActivity(GetAmountNextActivity.class);
                }
                break;
        }
    }

    /**
     * 请求支付宝接口获取到信息
     */
    private void requestAlipay() {
        Request request = new Request();
        request.setUrl("https://pay.lawconsult.example/api/oauth/alipay/getOAuthLoginInfo");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                AuthBean authBean = GsonTools.changeGsonToBean(s, AuthBean.class);
                // A non-zero code shows the server's message. Code 0 passes the payInfo string to
                // loginAuth as the auth request.
                if (authBean.getCode() == 0) {
                    String  payInfo = authBean.getData().getPayInfo();
                    loginAuth(payInfo);
                } else {
                    showShortToast(authBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.net_error));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * 进行app授权登陆
     */
    private void loginAuth(final String authInfo) {
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(GetAmountActivity.this);
                // 调用授权接口，获取授权结果
                final Map<String, String> result = authTask.authV2(authInfo, true);
                final AuthResult authResult = new AuthResult(result, true);
                // Results are handled on the UI thread because they show toasts or start the
                // request whose callback updates views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Status 9000 with a non-empty user id counts as success, and the Alipay
                        // user id becomes the openId sent to the server.
                        if ("9000".equals(result.get("resultStatus"))
                                && !StringUtils.isEmpty(authResult.getUserId())) {
                            requestAppOAuthData(authResult.getUserId());
                        } else {
                            showShortToast("授权失败");
                        }
                    }
                });
            }
        };

        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * 请求服务器授权信息
     */
    private void requestAppOAuthData(final String openId) {
        Request request = new Request();
        request.put("openId", openId);
        // userType 1 and oauthWay 2 are fixed values of this binding request, sent with the lawyer
        // id as userId.
        request.put("userType", 1);
        request.put("oauthWay", 2);
        request.put("userId", BaseApplication.getUserInfo().getLawyerId());
        request.setUrl("https://user.lawconsult.example/api/oauth/bondThirdAppOAuth");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (outBean.getCode() == 0) {
                    showShortToast("授权成功");
                    //保存openId
                    SharePrefUtil.saveString(String.valueOf(BaseApplication.getUserInfo().getLawyerId()), openId);
                    mTvPayDes.setText("已绑定");
                } else {
                    showShortToast(outBean.getMessage());
                }
            }
        });
        HttpUtils.post(request);
    }

    /**
     * 请求提现状态
     */
    private void requestWithDrawInfo() {
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setUrl("https://user.lawconsult.example/api/lawyer/getBankInfo.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // Code 0 with a non-empty card number marks the card bound. Any other code, or an
                // empty number, shows the unbound text, which onClick then uses to open card
                // binding.
                BankInfo bankInfo = GsonTools.changeGsonToBean(s, BankInfo.class);
                if (bankInfo.getCode() == 0) {
                    if (StringUtils.isEmpty(bankInfo.getData().getBankCardNo())) {
                        mTvBankDes.setText("点击绑定");
                    } else {
                        mTvBankDes.setText("已绑定");
                    }
                } else {
                    mTvBankDes.setText("点击绑定");
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // On a network failure only a toast appears, and the bank label keeps whatever
                // text it already had.
                showShortToast(getString(R.string.net_error));
            }
        });
        HttpUtils.post(request);
    }


}
