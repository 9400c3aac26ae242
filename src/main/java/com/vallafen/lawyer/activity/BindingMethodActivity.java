/*
 * Shows the lawyer's withdrawal methods, lets one be picked and returned to the calling screen,
 * and manages the Alipay binding. initData loads the current bindings from the server; the
 * response switches each row to its bound layout and stores the account or card number. Tapping a
 * row's select icon returns a way code and that number through setResult. Tapping the Alipay
 * action either unbinds or runs the chain requestAliBinding, loginAuth, requestAppOAuthData. The
 * bank action opens another screen for a result, and any returned data triggers a fresh load.
 * hasBindingALI is the shared flag that picks the Alipay action.
 */
package com.vallafen.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.AuthBean;
import com.vallafen.lawyer.bean.AuthResult;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.SharePrefUtil;
import com.vallafen.lawyer.view.NormalTitleBar;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingMethodActivity extends BaseActivity {


    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.iv_select_zhifubao)
    ImageView mIvSelectZhifubao;
    @Bind(R.id.tv_zhifubao_num)
    TextView mTvZhifubaoNum;
    @Bind(R.id.tv_binding_ali)
    TextView mTvBindingAli;
    @Bind(R.id.iv_ali_next)
    ImageView mIvAliNext;
    @Bind(R.id.iv_select_yinhangka)
    ImageView mIvSelectYinhangka;
    @Bind(R.id.tv_yinhangka_num)
    TextView mTvYinhangkaNum;
    @Bind(R.id.tv_binding_bank)
    TextView mTvBindingBank;
    @Bind(R.id.iv_bank_next)
    ImageView mIvBankNext;
    /**
     * Set by the load and by a successful binding, and cleared by a successful unbind;
     * onViewClicked reads it to choose unbind versus bind.
     */
    boolean hasBindingALI = false;
    boolean hasBindingBank = false;
    /**
     * Both stay null until requestHasBindingInfo finds their keys, so a select tap before that
     * returns a null number to the caller.
     */
    private String mBankCardNo;
    private String mAlipayAccont;

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_method;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText("提现方式");
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Views start in their layout state, and this request only changes rows whose account is
        // present and non-empty.
        requestHasBindingInfo();

    }

    @OnClick({R.id.iv_select_zhifubao, R.id.tv_binding_ali, R.id.iv_select_yinhangka, R.id.tv_binding_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select_zhifubao:
                // Way 1 pairs with the Alipay account and way 2 with the bank card; these are the
                // codes the caller receives.
                selectWithdrawalsWay(1, mAlipayAccont);
                break;
            case R.id.tv_binding_ali:
                if (hasBindingALI) {
                    requestCanelAli();
                } else {
                    requestAliBinding();
                }
                break;
            case R.id.iv_select_yinhangka:
                selectWithdrawalsWay(2, mBankCardNo);
                break;
            case R.id.tv_binding_bank:
                // Request code 666 is not checked in onActivityResult, which reloads on any
                // non-null result data.
                startActivityForResult(BandingBankActivity.class, new Bundle(), 666);
                break;
            default:
                break;
        }
    }

    /**
     * Unbinds Alipay by sending oauthType 3. The views are reset when the body parses with a
     * "code" of 0, and any other code shows the server message. A body with no code or a
     * non-integer code falls into the parse-error toast instead.
     */
    private void requestCanelAli() {
        Request request = new Request();
        request.setUrl("https://pay.lawservice.example/api/lawyer/oauth/cancelOauth");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("oauthType", 3);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String string, okhttp3.Request request, @Nullable okhttp3.Response response) {
                try {
                    if (new JSONObject(string).getInt("code") != 0) {
                        showShortToast(GsonTools.changeGsonToBean(string, OutBean.class).getMessage());
                        return;
                    }
                    // These view changes and the cleared flag reverse what requestHasBindingInfo
                    // applies for a bound account, so the next tap on mTvBindingAli starts binding
                    // again.
                    mTvBindingAli.setText("点击绑定");

                    mIvAliNext.setVisibility(View.VISIBLE);
                    mIvSelectZhifubao.setVisibility(View.GONE);
                    mTvZhifubaoNum.setText("未绑定");
                    hasBindingALI = false;
                    showShortToast("解绑成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                    showShortToast(getString(R.string.parse_error));
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable okhttp3.Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.net_error));
            }
        });
        HttpUtils.post(request);

    }

    /**
     * Puts way and number in the extras "way" and "number" with RESULT_OK and closes, so a caller
     * that opened this screen for a result reads them in its onActivityResult.
     */
    private void selectWithdrawalsWay(int way, String num) {
        Intent intent = new Intent();
        intent.putExtra("way", way);
        intent.putExtra("number", num);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void requestAliBinding() {
        Request request = new Request();
        // No parameters are sent; the data.payInfo field of the response is the string handed to
        // the auth SDK.
        request.setUrl("https://pay.lawservice.example/api/oauth/alipay/getOAuthLoginInfo");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String string, okhttp3.Request request, @Nullable okhttp3.Response response) {
                AuthBean authBean = GsonTools.changeGsonToBean(string, AuthBean.class);
                // Only code 0 continues the flow; any other code shows the server message and
                // stops here.
                if (authBean.getCode() == 0) {
                    String payInfo = authBean.getData().getPayInfo();
                    loginAuth(payInfo);
                } else {
                    showShortToast(authBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable okhttp3.Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.net_error));
            }
        });
        HttpUtils.post(request);
    }

    private void loginAuth(final String authInfo) {
        // authV2 is a blocking call, so it runs on a new thread; the result is then handled back
        // on the UI thread because it touches views and starts a request.
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造AuthTask对象
                AuthTask authTask = new AuthTask(BindingMethodActivity.this);
                // 调用授权接口，获取授权结果

                final Map<String, String> result = authTask.authV2(authInfo, true);

                final AuthResult authResult = new AuthResult(result, true);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success needs both resultStatus "9000" and a non-empty user id; if
                        // either check fails, the failure toast is shown and nothing is sent.
                        if ("9000".equals(result.get("resultStatus"))
                                && !TextUtils.isEmpty(authResult.getUserId())) {
                            requestAppOAuthData(authResult.getUserId());
                        } else {
                            showShortToast("授权失败");
                        }
                    }
                });
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * 授权数据上传请求接口
     */
    private void requestAppOAuthData(final String openId) {
        // Sends the Alipay user id as openId with the fixed values userType 1 and oauthWay 2 plus
        // the current lawyer id, so BaseApplication.getUserInfo() must be non-null here.
        Request request = new Request();
        request.put("openId", openId);
        request.put("userType", 1);
        request.put("oauthWay", 2);
        request.put("userId", BaseApplication.getUserInfo().getLawyerId());
        request.setUrl("https://user.lawservice.example/api/oauth/bondThirdAppOAuth");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String string, okhttp3.Request request, @Nullable okhttp3.Response response) {
                LogUtils.d("cawca", "=============" + string);
                OutBean outBean = GsonTools.changeGsonToBean(string, OutBean.class);
                // Only code 0 counts as bound; any other code shows the server message and leaves
                // the flag and views unchanged.
                if (outBean.getCode() == 0) {
                    showShortToast("授权成功");
                    // The openId is stored locally under the lawyer id as a string key; the + ""
                    // conversion works whether the id is a number or already text.
                    SharePrefUtil.saveString(BaseApplication.getUserInfo().getLawyerId() + "", openId);
                    // Switches the Alipay row to the same bound layout the load applies and sets
                    // hasBindingALI, so the next tap on this view unbinds.
                    mTvBindingAli.setText("取消绑定");
                    mIvAliNext.setVisibility(View.GONE);
                    mIvSelectZhifubao.setVisibility(View.VISIBLE);
                    hasBindingALI = true;
                } else {
                    showShortToast(outBean.getMessage());
                }
            }

        });
        HttpUtils.post(request);
    }

    /**
     * Loads the lawyer profile and applies it to both rows. A non-zero code shows the server
     * message. Otherwise data.alipayAccont and data.bankCardNo are each stored, and a row is
     * switched to bound when its value is present and non-empty. For example, data
     * {"alipayAccont":"","bankCardNo":"x"} stores "" and leaves the Alipay row unchanged, while
     * the bank row shows x. Rows are never switched back to unbound here.
     */
    private void requestHasBindingInfo() {
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setUrl("https://user.lawservice.example/api/lawyer/getLawyer.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String string, okhttp3.Request request, @Nullable okhttp3.Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getInt("code") != 0) {
                        showShortToast(GsonTools.changeGsonToBean(string, OutBean.class).getMessage());
                        return;
                    }
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    if (jsonData.has("alipayAccont")) {
                        mAlipayAccont = jsonData.getString("alipayAccont");
                        if (!TextUtils.isEmpty(mAlipayAccont)) {
                            mTvBindingAli.setText("取消绑定");
                            mIvAliNext.setVisibility(View.GONE);
                            mIvSelectZhifubao.setVisibility(View.VISIBLE);
                            mTvZhifubaoNum.setText(mAlipayAccont);
                            hasBindingALI = true;
                        }
                    }

                    if (jsonData.has("bankCardNo")) {
                        mBankCardNo = jsonData.getString("bankCardNo");
                        if (!TextUtils.isEmpty(mBankCardNo)) {
                            mTvBindingBank.setText("查看");
                            mIvBankNext.setVisibility(View.GONE);
                            mIvSelectYinhangka.setVisibility(View.VISIBLE);
                            mTvYinhangkaNum.setText(mBankCardNo);
                            hasBindingBank = true;

                        }
                    }
                } catch (JSONException e) {
                    // A missing data object or any other parse failure is only logged; no toast
                    // appears and the views keep their state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable okhttp3.Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.net_error));
            }
        });
        HttpUtils.post(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null data, whatever the request or result code, reloads the bindings so that a
        // card added on the bank screen shows up.
        if (data != null) {
            requestHasBindingInfo();
        }
    }
}
