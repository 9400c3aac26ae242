/*
 * Lets a user whose phone number arrives in the launching intent ask for an SMS code and then set
 * a new password. Tapping the get-code view swaps it for a 60-second countdown and sends the code
 * request. Tapping the title bar's right text checks the three inputs and sends the password
 * update. Both requests go through sendRequestData, whose tag picks the endpoint and how the
 * shared callback reacts. A failed code request calls stopCountDown to offer the get-code view
 * again, and a successful update closes this screen and opens the login screen.
 */
package com.vallafen.lawyer.activity;

import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.AppManager;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.MD5Util;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.LoadingUtil;
import com.vallafen.lawyer.view.NormalTitleBar;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 完成密码的修改
 */
public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {

    public static final String PHONE_KEY = "phone_key";
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.get_code_tv)
    TextView mGetCodeTv;
    @Bind(R.id.second_tv)
    TextView mSecondTv;
    @Bind(R.id.get_code_pwd_et)
    EditText mGetCodePwdEt;
    @Bind(R.id.modifyPwd_newpwd_et)
    EditText mModifyPwdNewpwdEt;
    @Bind(R.id.modifyPwd_sure_newpwd_et)
    EditText mModifyPwdSureNewpwdEt;

    /**
     * Read from the launching intent and sent as the mobile parameter in both requests.
     */
    private String mPhone;
    /**
     * Kept in fields rather than locals because sendRequestData reads them later, when it builds
     * the update request.
     */
    private String mIdentifyingCode;
    private String mSurePassword;
    private CountDownTimer mTimer;

    @Override
    public void initView()  {
        super.initView();
        // The launching intent must carry extras, because getExtras() is dereferenced directly.
        mPhone = getIntent().getExtras().getString(PHONE_KEY);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void initData() {
        mGetCodeTv.setOnClickListener(this);
        mTitleNtb.setTitleText("密码修改");
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitleNtb.setRightTitle("确定");
        mTitleNtb.setRightTitleVisibility(true);
        mTitleNtb.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIdentifyingCode = mGetCodePwdEt.getText().toString();
                String password = mModifyPwdNewpwdEt.getText().toString();
                mSurePassword = mModifyPwdSureNewpwdEt.getText().toString();
                // Checks run in this order: code, new password, confirmation, confirmation format,
                // then equality. Only the first failing check shows a toast. The format check
                // looks only at the confirmation, so the password that is sent meets the format
                // only because it must also equal the confirmation.
                if (StringUtils.isEmpty(mIdentifyingCode)) {
                    showShortToast(R.string.tip_please_input_code);
                } else if (StringUtils.isEmpty(password)) {
                    showShortToast(R.string.input_limit_password);
                } else if (StringUtils.isEmpty(mSurePassword)) {
                    showShortToast(R.string.set_new_password);
                } else if (!StringUtils.isStringRegular(mSurePassword)) {
                     showShortToast("密码长度应为6~16位字母、数字或符号");
                } else if (mSurePassword.equals(password)) {
                    // The loading dialog is shown before the request, and the callbacks in
                    // sendRequestData dismiss it.
                    LoadingUtil.showLoading(ResetPasswordActivity.this, false);
                    sendRequestData(1);
                } else {
                    showShortToast(R.string.password_defferent);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code_tv:
                LoadingUtil.showLoading(ResetPasswordActivity.this, false);
                // Disabling and hiding the get-code view blocks a second request while the
                // countdown runs.
                mGetCodeTv.setEnabled(false);
                mSecondTv.setVisibility(View.VISIBLE);
                mGetCodeTv.setVisibility(View.GONE);
                startCountDownTimer();
                break;
        }
    }

    private void startCountDownTimer() {
        // The timer runs for 60 000 ms and ticks every 1000 ms. At 45 300 ms left, the label shows
        // "45 s", because the integer division truncates.
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label is updated only while AppManager reports a current activity.
                if (AppManager.getAppManager().currentActivity() != null)
                    mSecondTv.setText(millisUntilFinished / 1000 + " s");
            }

            @Override
            public void onFinish() {
                mSecondTv.setVisibility(View.GONE);
                mGetCodeTv.setVisibility(View.VISIBLE);
                mGetCodeTv.setEnabled(true);
            }
        };
        mTimer.start();
        // The countdown starts before the code request is sent, so the failure paths undo it
        // through stopCountDown.
        sendRequestData(2);
    }

    /**
     * Stops the SMS countdown and offers the get-code button again, for a code request that failed.
     */
    private void stopCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mSecondTv.setVisibility(View.GONE);
        mGetCodeTv.setVisibility(View.VISIBLE);
        mGetCodeTv.setEnabled(true);
    }

    /**
     * Tag 1 posts the password update with the code, the phone, the access token and the MD5 hash
     * of the confirmed password. Tag 2 posts only the phone to the SMS-code endpoint. The callback
     * captures the tag to choose its toast and its follow-up.
     */
    protected void sendRequestData(final int tag)  {
        Request<String> request = new Request<String>();
        if (tag == 1) {
            request.setUrl("https://user.service.example/api/lawyer/updateLawyerPassword.do");
            request.put("code", mIdentifyingCode);
            request.put("mobile", mPhone);
            request.put("accessToken", BaseApplication.getAccessToken());
            request.put("password", MD5Util.getMD5(mSurePassword));
        } else if (tag == 2) {
            request.put("mobile", mPhone);
            request.setUrl("https://user.service.example/api/sms/user/password/code.do");
        }
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    // A code of 0 in the JSON body means success; any other value shows the
                    // server's message field.
                    if (code == 0) {
                        if (tag == 2) {
                            showShortToast(getString(R.string.get_code_success));
                        } else {
                            showShortToast(getString(R.string.modify_success));
                            finish();
                            startActivity(NewLoginActivity.class);
                        }
                    } else {
                        showShortToast(jsonObject.getString("message"));
                        // This resets the countdown for both tags, so a rejected password update
                        // also re-enables the get-code view.
                        stopCountDown();
                    }
                } catch (JSONException e) {
                    // A body that cannot be parsed is only logged; the loading dialog is still
                    // dismissed below.
                    e.printStackTrace();
                }
                LoadingUtil.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                LoadingUtil.dismiss();
                showShortToast(getString(R.string.no_net));
                // Network errors reset the countdown only for the code request; a failed update
                // leaves the countdown running.
                if (tag == 2) {
                    stopCountDown();
                }
            }
        });
        HttpUtils.post(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops pending ticks from touching this screen's views after it is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
