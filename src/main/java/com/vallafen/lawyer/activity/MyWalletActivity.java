/*
 * Shows the wallet balance and leads on to the wallet detail and withdrawal pages. initData sets
 * up the title bar and buttons, then requestWalletMoney posts the access token and lawyer id. The
 * response fills the balance text and copies the arrived and not-arrived amounts into mExtras.
 * onClick hands mExtras on to MyWalletDetailActivity, so what that page receives depends on
 * whether the response came back before the tap.
 */
package com.vallafen.lawyer.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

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

/**
 * Description:我的钱包页面
 */
public class MyWalletActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.get_money_btn)
    Button mGetMoneyBtn;
    @Bind(R.id.check_list_btn)
    Button mCheckListBtn;
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    /**
     * Bundle passed on to the detail page; its keys "arrived_money" and "outstanding_money" match
     * the detail activity's ARRIVED_MONEY and OUTSTANDING_MONEY constants.
     */
    private Bundle mExtras;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText(getString(R.string.my_wallet_title));
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Falls back to an empty Bundle so the response handler can always put values into
        // mExtras.
        mExtras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        mGetMoneyBtn.setOnClickListener(this);
        mCheckListBtn.setOnClickListener(this);
        requestWalletMoney();
    }

    private void requestWalletMoney() {
        Request request = new Request<>();
        request.setUrl("https://user.lawapp.example/api/lawyer/getWalletTotal.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("userId", BaseApplication.getUserInfo().getLawyerId());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("dasdwcw", json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    jsonObject.getInt("code");
                    JSONObject json_data=jsonObject.getJSONObject("data");
                    // The amounts are read one at a time as strings. A missing field throws a
                    // JSONException that is caught below, which stops the remaining steps at the
                    // first missing field.
                    String money=json_data.getString("walletAmount");
                    mTvMoney.setText(money+" 元");
                    mExtras.putString("arrived_money",json_data.getString("arrivedAmount"));
                    mExtras.putString("outstanding_money",json_data.getString("notArrivedAmount"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }



            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A network failure only shows a toast; the balance text and mExtras stay
                // unchanged.
                showShortToast(getString(R.string.net_error));
            }
        });
        HttpUtils.post(request);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_money_btn:
                // A tap before the response arrives sends mExtras without the amounts.
                startActivity(MyWalletDetailActivity.class,mExtras);
                break;
            case R.id.check_list_btn:
                startActivity(WithdrawalsReleaseActivity.class);
                break;
        }
    }

}
