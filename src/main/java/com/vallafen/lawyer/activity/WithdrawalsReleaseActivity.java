/*
 * Lets the user withdraw wallet money to a chosen account. initData fetches the withdrawable
 * balance into mWalletAmount and shows it as the amount hint. Choosing a way starts
 * BindingMethodActivity for a result, whose way and number extras set mWay and the way label.
 * Submitting checks that a way is chosen, an amount is entered and the balance has loaded, and
 * that the amount is at least 100 and no more than the balance. It then posts to one of two
 * endpoints depending on mWay.
 */
package com.vallafen.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.view.NormalTitleBar;
import com.yuyh.library.imgsel.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalsReleaseActivity extends BaseActivity {


    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.iv_draw_cash_way)
    ImageView mIvDrawCashWay;
    @Bind(R.id.tv_draw_cash_way)
    TextView mTvDrawCashWay;
    @Bind(R.id.edt_draw_cash_money)
    EditText mEdtDrawCashMoney;
    @Bind(R.id.tv_draw_cash_error)
    TextView mTvDrawCashError;
    /**
     * The balance as the server's string, null until requestWalletMoney succeeds. The fill-all and
     * submit paths both check for null before parsing it.
     */
    private String mWalletAmount;
    /**
     * 0 means no way has been chosen and blocks submission. onActivityResult sets it from the
     * result, with 1 as the default.
     */
    private int mWay = 0;//1.支付宝  其他.银行卡


    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawals_release;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText("提现");
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        requestWalletMoney();
    }


    @OnClick({R.id.tv_draw_cash_way, R.id.tv_draw_cash_all, R.id.btn_draw_cash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_draw_cash_way:
                /*绑定提现方式*/
                startActivityForResult(BindingMethodActivity.class, new Bundle(), 888);
                break;
            case R.id.tv_draw_cash_all:
                /*全部金额*/
                if (mWalletAmount == null) {
                    showShortToast(getString(R.string.net_error));
                    break;
                }
                // intValue truncates toward zero rather than rounding, e.g. a balance of "1234.99"
                // fills the field with 1234.
                int walletAmout = Double.valueOf(mWalletAmount).intValue();
                mEdtDrawCashMoney.setText(walletAmout + "");
                break;
            case R.id.btn_draw_cash:
                prepareWithdrawals();
                break;
        }
    }

    /**
     * 准备去提现 判断参数可用 提交信息
     */
    private void prepareWithdrawals() {
        // The checks run in order: way chosen, amount entered, balance loaded, then the numeric
        // limits. The first failure shows its message and stops.
        if (mWay == 0) {
            showShortToast("请选择提现方式");
        } else {
            String withdrawalsMoney = mEdtDrawCashMoney.getText().toString();
            if (TextUtils.isEmpty(withdrawalsMoney)) {
                showShortToast("请输入提现金额");
            } else {
                if (mWalletAmount == null) {
                    showShortToast(getString(R.string.net_error));
                    return;
                }
                // The entered text must be a whole number for Integer.valueOf. With a balance of
                // 1234.99 the limit is 1234, so 99 is rejected as below 100, 1300 reveals the
                // error view, and 500 is submitted.
                int money = Integer.valueOf(withdrawalsMoney);
                int walletAmout = Double.valueOf(mWalletAmount).intValue();
                if (money < 100) {
                    showShortToast("提现金额不低于100");
                } else if (money > walletAmout) {
                    mTvDrawCashError.setVisibility(View.VISIBLE);
                } else {
                    requestWithdrawals(mWay);
                }
            }
        }
    }

    /**
     * 提现申请  网络请求
     *
     * @param i 提现方式 1.支付宝 其他.银行卡
     */
    private void requestWithdrawals(int i) {
        // Both endpoints receive accessToken, deviceInfo and the amount as the raw edit-text
        // string. Way 1 also sends userId, userType 1 and payway 2; other ways send only the
        // common fields.
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("deviceInfo", BaseApplication.getSystemName());
        request.put("amount", mEdtDrawCashMoney.getText().toString());
        if (i == 1) {
            request.setUrl("https://user.lawapp.example/api/pay/applyWithDraw.do");
            request.put("userId", BaseApplication.getUserInfo().getLawyerId());
            request.put("userType", 1);
            request.put("payway", 2);

        } else {
            request.setUrl("https://user.lawapp.example/api/lawyer/saveBankOut.do");
        }
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("dasdwcw", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        // For way 1 the toast text comes from data, otherwise from message. Either
                        // way the screen then closes, while a non-zero code leaves it open with no
                        // toast.
                        if (i == 1) {
                            showShortToast(jsonObject.getString("data"));
                        } else {
                            showShortToast(jsonObject.getString("message"));
                        }
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
     * 请求钱包剩余金额
     */
    private void requestWalletMoney() {
        // Only data.arrivedAmount is used. A reply without it throws JSONException, which leaves
        // mWalletAmount null and shows net_error.
        Request request = new Request();
        request.setUrl("https://user.lawapp.example/api/lawyer/getWalletTotal.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("userId", BaseApplication.getUserInfo().getLawyerId());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("dasdwcw", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    jsonObject = jsonObject.getJSONObject("data");
                    mWalletAmount = jsonObject.getString("arrivedAmount");
                    mEdtDrawCashMoney.setHint("可提现金额" + mWalletAmount + "元");
                } catch (JSONException e) {
                    e.printStackTrace();
                    showShortToast(getString(R.string.net_error));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent leaves mWay and the label unchanged. A result with no way extra counts as
        // 1, and any value other than 1 shows the bank-card icon and label.
        if (null != data) {
            mWay = data.getIntExtra("way", 1);
            String number = data.getStringExtra("number");
            if (mWay == 1) {
                mIvDrawCashWay.setImageResource(R.drawable.zhifubao);
                mIvDrawCashWay.setVisibility(View.VISIBLE);
                mTvDrawCashWay.setText("支付宝(" + number + ")");
            } else {
                mIvDrawCashWay.setVisibility(View.VISIBLE);
                mIvDrawCashWay.setImageResource(R.drawable.yinhangka);
                mTvDrawCashWay.setText("银行卡(" + number + ")");
            }
        }
    }

}
