/*
 * Collects bank card details for withdrawals, either as a new card or, when the update extra is
 * set, as an edit of the saved card. initData loads the provinces, and each province picked in its
 * spinner triggers a city lookup that refills the city spinner. The get-code tap starts a
 * 60-second countdown and requests an SMS code. The withdraw button validates the text fields and
 * posts them with the chosen province and city. Every request goes through HttpUtils.post with a
 * StringCallback that parses the reply into a bean and treats code 0 as success.
 */
package com.vallafen.lawyer.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.BankInfo;
import com.vallafen.lawyer.bean.CityBean;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.bean.ProvinceBean;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.AppManager;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.LoadingUtil;
import com.vallafen.lawyer.view.ClearEditText;
import com.vallafen.lawyer.view.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 提现到银行卡
 */

public class BankCardActivity extends BaseActivity {
    /**
     * Province names from the last successful area lookup. The field is null until then, and the
     * province spinner has no items to select before that point.
     */
    private List<String> mProvinceData;
    /**
     * One list shared by every city adapter; requestCity clears and refills it in place before
     * each new adapter is built.
     */
    private List<String> mCityData = new ArrayList<>();
    /**
     * The running countdown, kept so that a failed request or onDestroy can stop it.
     */
    private CountDownTimer mTimer;
    private String mProvince;
    private String mCity;
    private String mBankNumber;
    private String mBankName;
    private String mRealName;
    /**
     * These four values are copied from the text fields by checkRequest and read by
     * requestData(2).
     */
    private String mIdentifyingCode;
    /**
     * True when the update extra is set. It switches the save endpoint, the success action, and
     * the title and button text.
     */
    private boolean isUpdate;
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.bank_number_et)
    ClearEditText mBankNumberEt;
    @Bind(R.id.bank_name_et)
    ClearEditText mBankNameEt;
    @Bind(R.id.real_name_et)
    ClearEditText mRealNameEt;
    @Bind(R.id.sp_province)
    Spinner mSpProvince;
    @Bind(R.id.sp_city)
    Spinner mSpCity;
    @Bind(R.id.code_et)
    ClearEditText mCodeEt;
    @Bind(R.id.tv_get_code)
    TextView mTvGetCode;
    @Bind(R.id.second_tv)
    TextView mSecondTv;
    @Bind(R.id.withdraw_btn)
    Button mWithdrawBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText("银行卡提现");
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The province request is asynchronous, so the spinner listeners set below are in place
        // before its adapter arrives.
        requestProvince();

        mSpProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each province choice starts a fresh city lookup, and mProvince is the value the
                // save request sends as bankProvince.
                requestCity(mProvinceData.get(position));
                mProvince = mProvinceData.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mSpCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // mCity keeps the last choice until requestCity resets it to null on its next
                // reply.
                mCity = mCityData.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing bundle or key leaves isUpdate false, which is the add-card mode.
            isUpdate = bundle.getBoolean("update", false);
        }
        if (isUpdate) {
            mTitleNtb.setTitleText("修改信息");
            mWithdrawBtn.setText("确定");
            // Prefills the form from the saved card so the user edits existing values.
            requestWithDrawInfo();
        }
    }

    @OnClick({R.id.tv_get_code, R.id.withdraw_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                // The countdown label replaces the get-code text, and the text is disabled. No
                // second code request can start until the timer's onFinish restores it.
                mSecondTv.setVisibility(View.VISIBLE);
                mTvGetCode.setVisibility(View.GONE);
                mTvGetCode.setEnabled(false);
                startCountDownTimer();
                requestData(1);
                break;

            case R.id.withdraw_btn:
                checkRequest();

                break;
        }
    }

    /**
     * type 1 asks for an SMS code and sends only the access token. Any other type saves the card:
     * it picks the update or the save endpoint by isUpdate and sends the values checkRequest
     * collected. Both kinds show a loading dialog, which is dismissed on a reply or an error.
     */
    private void requestData(final int type) {

        LoadingUtil.showLoading(BankCardActivity.this, "正在加载…", true);
        Request request = new Request();
        if (type == 1) {
            request.setUrl("https://user.legalapp.example/api/lawyer/sms/bankcard/code.do");
        } else {
            if (isUpdate) {
                request.setUrl("https://user.legalapp.example/api/lawyer/updateBankInfo.do");
            } else {
                request.setUrl("https://user.legalapp.example/api/lawyer/saveBankInfo.do");
            }
            request.put("bankCardNo", mBankNumber);
            request.put("bankName", mBankName);
            request.put("realName", mRealName);
            request.put("varCode", mIdentifyingCode);
            request.put("bankProvince", mProvince);
            request.put("bankCity", mCity);

        }

        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (outBean.getCode() == 0) {
                    if (type == 1) {
                        showShortToast(getString(R.string.get_code_success));
                    } else {
                        if (isUpdate) {
                            showShortToast("修改成功");
                            finish();
                        } else {
                            // A new card that saves successfully opens BankCardNextActivity;
                            // unlike the update path, this branch does not call finish.
                            startActivity(BankCardNextActivity.class);
                        }
                    }
                } else {
                    // This branch runs when either request type fails, so a rejected submission
                    // also ends a running countdown.
                    if (mTimer != null) {
                        mTimer.cancel();
                        // cancel() skips onFinish, so restore the get-code button here
                        mTimer.onFinish();
                    }
                    showShortToast(outBean.getMessage());
                }

                LoadingUtil.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }

    private void startCountDownTimer() {
        // Runs for 60000 ms with a tick every 1000 ms. The label shows whole seconds by integer
        // division, so 59400 ms left shows 59s.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks update the label only while AppManager reports a current activity.
                if (AppManager.getAppManager().currentActivity() != null) {
                    mSecondTv.setText(millisUntilFinished / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                mSecondTv.setVisibility(View.GONE);
                mTvGetCode.setEnabled(true);
                mTvGetCode.setVisibility(View.VISIBLE);
            }
        };

        mTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from touching the views of a destroyed activity.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Copies all four texts into fields first, then checks them in this order: card number, bank
     * name, real name, code. The first empty one gets a toast and focus, and nothing is sent.
     * Province and city are not checked here.
     */
    private void checkRequest() {

        mBankNumber = mBankNumberEt.getText().toString();
        mBankName = mBankNameEt.getText().toString();
        mRealName = mRealNameEt.getText().toString();
        mIdentifyingCode = mCodeEt.getText().toString();
        if (StringUtils.isEmpty(mBankNumber)) {
            showShortToast("请输入银行卡号");
            mBankNumberEt.requestFocus();
        } else if (StringUtils.isEmpty(mBankName)) {
            showShortToast("请输入支行名称");
            mBankNameEt.requestFocus();
        } else if (StringUtils.isEmpty(mRealName)) {
            showShortToast("请输入您身份证上的姓名");
            mRealNameEt.requestFocus();
        } else if (StringUtils.isEmpty(mIdentifyingCode)) {
            showShortToast("请输入验证码");
            mCodeEt.requestFocus();
        } else {
            requestData(2);
        }
    }

    /**
     * 获取省
     */
    private void requestProvince() {
        // The area request carries no parameters and no access token.
        Request request = new Request();
        request.setUrl("https://user.legalapp.example/api/queryAllArea.do");

        request.setCallback(new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                ProvinceBean bean = GsonTools.changeGsonToBean(s, ProvinceBean.class);

                if (bean.getCode() == 0) {
                    // Once the province spinner gets an adapter over this list, its listener can
                    // index mProvinceData by the selected position.
                    mProvinceData = bean.getData();
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(BankCardActivity.this, android.R.layout.simple_spinner_item, mProvinceData);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mSpProvince.setAdapter(adapter);
                } else {
                    showShortToast(bean.getMessage());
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

    /**
     * Loads the cities of one province into the city spinner. A failed lookup empties the list.
     */
    private void requestCity(String province) {
        Request request = new Request();
        request.setUrl("https://user.legalapp.example/api/queryCityCodeByProvince.do");
        request.put("bankProvince", province);

        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                CityBean bean = GsonTools.changeGsonToBean(s, CityBean.class);

                // mCity is reset because it named a city of the previous province. It is set again
                // only when the city spinner reports a selection.
                mCityData.clear();
                mCity = null;
                if (bean.getCode() == 0) {
                    List<CityBean.DataBean> data = bean.getData();
                    for (CityBean.DataBean dataBean : data) {
                        mCityData.add(dataBean.getCityName());
                    }
                }
                // The adapter is rebuilt even when the code is non-zero. In that case it shows
                // an empty list.
                showCities();

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                mCityData.clear();
                mCity = null;
                showCities();
            }
        });

        HttpUtils.post(request);

    }

    /**
     * Puts mCityData into the city spinner.
     */
    private void showCities() {
        // A new adapter is built on each call over the shared mCityData, so the spinner shows the
        // list's current contents.
        ArrayAdapter adapter = new ArrayAdapter<String>(BankCardActivity.this, android.R.layout.simple_spinner_item, mCityData);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mSpCity.setAdapter(adapter);
    }


    /**
     * Prefills the bank name, card number and real name from the saved card, and leaves province,
     * city and code for the user. Errors here show the net_error message rather than no_net.
     */
    private void requestWithDrawInfo() {
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setUrl("https://user.legalapp.example/api/lawyer/getBankInfo.do");

        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                BankInfo bankInfo = GsonTools.changeGsonToBean(s, BankInfo.class);
                if (bankInfo.getCode() == 0) {
                    BankInfo.DataBean data = bankInfo.getData();
                    mBankNameEt.setText(data.getBankName());
                    mBankNumberEt.setText(data.getBankCardNo());
                    mRealNameEt.setText(data.getRealName());


                } else {
                    showShortToast(bankInfo.getMessage());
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

}
