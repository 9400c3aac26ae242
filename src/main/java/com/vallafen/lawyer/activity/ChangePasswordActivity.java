/*
 * Resets a password with an SMS code: the user enters a phone number and a new password, requests
 * a code, then submits the code together with an MD5 hash of the password. initData sets up the
 * title bar's back button and attaches watchers that show each clear icon only while its field has
 * text. onClick validates the inputs and calls postRequest with type 1 to send a code or type 2 to
 * update the password. A code request also swaps the get-code button for a 60-second countdown in
 * mSecondTv. The response callbacks cut that countdown short on failure, and onDestroy cancels it.
 */
package com.vallafen.lawyer.activity;

import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.AppManager;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.MD5Util;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.LoadingUtil;
import com.vallafen.lawyer.view.NormalTitleBar;
import com.vallafen.lawyer.view.SimpleTextWatcher;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity {


    /**
     * These package-visible fields are written directly by ChangePasswordActivity$$ViewBinder, so
     * they must not be made private or renamed without changing the binder.
     */
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.phone_et)
    EditText mPhoneEt;
    @Bind(R.id.phone_del)
    ImageView mPhoneDel;
    @Bind(R.id.password_et)
    EditText mPasswordEt;
    @Bind(R.id.password_del)
    ImageView mPasswordDel;
    @Bind(R.id.code_et)
    EditText mCodeEt;
    @Bind(R.id.second_tv)
    TextView mSecondTv;
    @Bind(R.id.get_code_ibtn)
    TextView mGetCodeIbtn;
    @Bind(R.id.tv_time_des)
    TextView mTvTimeDes;
    @Bind(R.id.tv_voice)
    TextView mTvVoice;

    //账号
    private String mUserName;
    //密码
    private String mPassWord;
    //验证码
    private String mIdentifyingCode;
    /**
     * Stays null until the first code request; each request replaces it with a new timer.
     */
    private CountDownTimer mTimer;

    @Override
    public int getLayoutId() {
        return R.layout.change_password;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText(getString(R.string.forget_password));
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initListener();
    }

    /**
     * The watcher fields are initialised when the activity is constructed, so they already exist
     * when initData calls this.
     */
    private void initListener() {
        //账号监听
        mPhoneEt.addTextChangedListener(mUserTextWatcher);
        mPasswordEt.addTextChangedListener(mPassTextWatcher);
    }


    @OnClick({R.id.phone_del, R.id.password_del, R.id.get_code_ibtn, R.id.update_btn, R.id.tv_voice})
    public void onClick(View view) {
        switch (view.getId()) {
            //密码删除键
            case R.id.password_del:
                mPasswordEt.setText("");
                break;
            //账号删除键
            case R.id.phone_del:
                mPhoneEt.setText("");
                break;
            // The password must be filled in here even though the code request sends only the
            // mobile number, so both fields must be non-empty before a code is sent.
            case R.id.get_code_ibtn:
                //获取验证码
                mUserName = mPhoneEt.getText().toString();
                mPassWord = mPasswordEt.getText().toString();
                if (StringUtils.isEmpty(mUserName)) {
                    showShortToast(R.string.tip_please_input_username);
                    mPhoneEt.requestFocus();
                } else if (StringUtils.isEmpty(mPassWord)) {
                    showShortToast(R.string.tip_please_input_password);
                    mPasswordEt.requestFocus();
                } else {
                    // The button is hidden and disabled before the request goes out, so it cannot
                    // be pressed again until onFinish or stopCountDown brings it back.
                    mSecondTv.setVisibility(View.VISIBLE);
                    mGetCodeIbtn.setVisibility(View.GONE);
                    mGetCodeIbtn.setEnabled(false);
                    startCountDownTimer();
                    postRequest(1);
                }
                break;
            case R.id.update_btn:
                //修改密码
                mUserName = mPhoneEt.getText().toString();
                mPassWord = mPasswordEt.getText().toString();
                mIdentifyingCode = mCodeEt.getText().toString();
                if (StringUtils.isEmpty(mUserName)) {
                    showShortToast(R.string.tip_please_input_username);
                    mPhoneEt.requestFocus();
                } else if (StringUtils.isEmpty(mPassWord)) {
                    showShortToast(R.string.tip_please_input_password);
                    mPasswordEt.requestFocus();
                } else if (!StringUtils.isStringRegular(mPassWord)) {
                    showShortToast("密码长度应为6~16位字母、数字或符号");
                } else if (StringUtils.isEmpty(mIdentifyingCode)) {
                    showShortToast(R.string.tip_please_input_code);
                    mCodeEt.requestFocus();
                } else {
                    // The update is sent only when phone, password format and code all pass,
                    // checked in that order; the first failure shows its toast and stops.
                    postRequest(2);
                }
                break;
        }
    }

    //获取验证码  修改密码
    private void postRequest(final int type) {
        // The loading dialog is dismissed in both onResponse and onError.
        LoadingUtil.showLoading(this, "正在加载…", true);
        Request request = new Request();
        if (type == 1) {//获取验证码
            request.setUrl("https://user.lawapp.example/api/sms/user/password/code.do");
            request.put("mobile", mUserName);
        } else if (type == 2) {//修改密码
            request.setUrl("https://user.lawapp.example/api/lawyer/updateLawyerPassword.do");
            // The password travels as its MD5 hash, along with the stored access token, the SMS
            // code and the mobile number.
            request.put("accessToken", BaseApplication.getAccessToken());
            request.put("code", mIdentifyingCode);
            request.put("mobile", mUserName);
            request.put("password", MD5Util.getMD5(mPassWord));
        }
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                // A code of 0 means success. A successful update finishes the screen, while a
                // successful code request leaves the countdown running.
                if (outBean.getCode() == 0) {
                    if (type == 1) {
                        showShortToast(getString(R.string.get_code_success));
                    } else {
                        showShortToast(getString(R.string.modify_success));
                        finish();
                    }
                } else {
                    // On any non-zero code the countdown is stopped. For a failed update this also
                    // cancels a countdown still running from an earlier code request, so the user
                    // can ask for a new code at once.
                    showShortToast(outBean.getMessage());
                    stopCountDown();
                }
                LoadingUtil.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                LoadingUtil.dismiss();
                showShortToast(getString(R.string.no_net));
                // A network error stops the countdown only for code requests; after a failed
                // update, a running countdown keeps going.
                if (type == 1) {
                    stopCountDown();
                }
            }
        });
        HttpUtils.post(request);
    }

    //倒计时   60秒内不能重新获取验证码
    private void startCountDownTimer() {
        // The timer runs for 60,000 ms and ticks every 1,000 ms. Each tick shows the remaining
        // whole seconds, truncated: 42,700 ms left displays "42s".
        mTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label is only updated while AppManager reports a current activity.
                if (AppManager.getAppManager().currentActivity() != null) {
                    mSecondTv.setText(millisUntilFinished / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                mSecondTv.setVisibility(View.GONE);
                mGetCodeIbtn.setVisibility(View.VISIBLE);
                mGetCodeIbtn.setEnabled(true);
                // After the first countdown finishes, the button's text changes to "get code
                // again". stopCountDown does not set this text.
                mGetCodeIbtn.setText("重新获取验证码");
            }
        };
        mTimer.start();
    }

    /**
     * Stops the SMS countdown and offers the get-code button again, for a code request that failed.
     */
    private void stopCountDown() {
        // Safe to call before any countdown has started, because mTimer is checked for null.
        mSecondTv.setVisibility(View.GONE);
        mGetCodeIbtn.setVisibility(View.VISIBLE);
        mGetCodeIbtn.setEnabled(true);
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    //账号监听
    private TextWatcher mUserTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            // INVISIBLE rather than GONE keeps the icon's space in the layout, so the input field
            // does not shift as text appears and disappears.
            if (TextUtils.isEmpty(s)) {
                mPhoneDel.setVisibility(View.INVISIBLE);
            } else {
                mPhoneDel.setVisibility(View.VISIBLE);
            }
        }
    };

    //密码监听
    private TextWatcher mPassTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            if (TextUtils.isEmpty(s)) {
                mPasswordDel.setVisibility(View.INVISIBLE);
            } else {
                mPasswordDel.setVisibility(View.VISIBLE);
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks and onFinish from touching the views of a destroyed
        // activity.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
