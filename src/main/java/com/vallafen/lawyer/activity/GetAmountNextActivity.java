/*
 * Lets the user type an amount and submit a wallet withdrawal. initData sets the title and makes
 * the back arrow finish the activity. The bound button's onClick copies the typed text into mMoney
 * and, if it is non-empty, calls sendRequest. sendRequest posts the amount with the access token
 * and lawyer id, and shows a loading indicator until either callback dismisses it. A success code
 * closes the screen, and any other code shows the server's message. requestWithDrawInfo uses the
 * same request and callback pattern to pick a bank card screen.
 */
package com.vallafen.lawyer.activity;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.BankInfo;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.LoadingUtil;
import com.vallafen.lawyer.view.NormalTitleBar;

import okhttp3.Call;
import okhttp3.Response;

/**钱包提现页面
 */
public class GetAmountNextActivity extends BaseActivity {

    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;

    @Bind(R.id.circleEt)
    EditText mCircleEt;

    @Bind(R.id.get_money_btn)
    Button mGetMoneyBtn;
    /**
     * Holds the text as it was at the moment of the click; sendRequest reads this field, not the
     * EditText, so it must be set before the request is built.
     */
    private String mMoney;

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_amount_next;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText("钱包提现");
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @OnClick(R.id.get_money_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_money_btn:
                mMoney = mCircleEt.getText().toString();
                // Only emptiness is checked, so the string goes to the server exactly as typed.
                if (StringUtils.isEmpty(mMoney)) {
                    showShortToast("请输入充值金额");
                } else {
                    // The 2 is sent as the payway parameter of the withdrawal request.
                    sendRequest(2);
                }
                break;

        }

    }

    //带走设置银行卡信息 （已设置跳转到 银行卡下个界面）
    private void requestWithDrawInfo() {
        // Only a code of 0 leads anywhere: an empty card number opens BankCardActivity, any other
        // value opens BankCardNextActivity. Any non-zero code leaves the user on this screen with
        // no message.
        final Request<String> request = new Request<>();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setUrl("https://user.lawyer-app.example/api/lawyer/getBankInfo.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                BankInfo info = GsonTools.changeGsonToBean(s, BankInfo.class);
                if (info.getCode() == 0) {
                    // getData is dereferenced directly here, so a code of 0 is taken to mean the
                    // data object is present.
                    if (StringUtils.isEmpty(info.getData().getBankCardNo())) {
                        startActivity(BankCardActivity.class);
                    } else {
                        startActivity(BankCardNextActivity.class);
                    }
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


    //请求充值(提现)
    private void sendRequest(int status) {
        // Every path through the callback must call LoadingUtil.dismiss, or the indicator stays
        // up; both onResponse and onError do.
        LoadingUtil.showLoading(this, false);
        final Request<String> request = new Request<>();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("userId", BaseApplication.getUserInfo().getLawyerId());
        request.put("amount", mMoney);
        request.put("payway", status);
        request.put("deviceInfo", "Android");
        request.setUrl("https://user.lawyer-app.example/api/pay/applyWithDraw.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // The indicator is dismissed before parsing, so it goes away even if the body
                // cannot be turned into an OutBean.
                LoadingUtil.dismiss();
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                // Code 0 means accepted. The screen closes right after the toast, so the user
                // cannot submit the same amount again from here.
                if (outBean.getCode() == 0) {
                    showShortToast("提现成功，请等待到账");
                    finish();
                } else {
                    showShortToast(outBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // The base class handling runs first, then a generic network error toast replaces
                // any detail from the failure.
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.net_error));
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }
}
