/*
 * Runs a login screen with two modes, password and SMS code, picked by a toggle that slides one
 * form in and the other out. Clicks go through onClick: the login button checks the current mode's
 * fields and calls sendRequestData with tag 1 for password or 2 for code, while the get-code
 * button starts a 60-second countdown and sends tag 3. Input text is copied into member fields
 * first, and sendRequestData reads the request values from those fields. A successful login saves
 * the returned user, finishes the activities AppManager tracks, posts the user on the event bus
 * and opens the main screen; a failed code request brings the get-code button back.
 */
package com.vallafen.lawyer.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.User;
import com.vallafen.lawyer.bean.UserBean;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.AppManager;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.DisplayUtil;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.KeyBordUtil;
import com.vallafen.lawyer.common.commonutil.NetWorkUtil;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.easechat.IMHelper;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.MD5Util;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.LoadingUtil;
import com.vallafen.lawyer.util.SharePrefUtil;
import com.vallafen.lawyer.view.NormalTitleBar;
import com.vallafen.lawyer.view.SimpleTextWatcher;
import com.yuyh.library.imgsel.utils.LogUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ImLoginCallBack methods repeat the final steps of a successful login using the user stored
 * in mData.
 */
public class NewLoginActivity extends BaseActivity implements IMHelper.ImLoginCallBack {

    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.right_ll)
    LinearLayout mRightLl;
    @Bind(R.id.phone_right_et)
    EditText mPhoneRightEt;
    @Bind(R.id.code_et)
    EditText mCodeEt;
    @Bind(R.id.second_tv)
    TextView mSecondTv;
    @Bind(R.id.get_code_ibtn)
    TextView mGetCodeIbtn;
    @Bind(R.id.user_code_del)
    ImageView mUserCodeDel;
    @Bind(R.id.left_ll)
    LinearLayout mLeftLl;
    @Bind(R.id.phone_left_et)
    EditText mPhoneLeftEt;
    @Bind(R.id.password_et)
    EditText mPasswordEt;
    @Bind(R.id.login_mode_tgb)
    ToggleButton mLoginModeTgb;
    @Bind(R.id.user_del)
    ImageView mUserDel;
    @Bind(R.id.password_del_iv)
    ImageView mPasswordDelIv;
    @Bind(R.id.voice_ll)
    LinearLayout mVoiceLl;
    @Bind(R.id.type_cb)
    CheckBox mCbType;

    /**
     * true selects the password form (left layout) in checkRequest and in the slide animation;
     * false selects the SMS code form (right layout).
     */
    private boolean loginMode = false;
    private String mCodeUserName;
    private String mIdentifyingCode;
    private String mUserName;
    private String mPassWord;
    /**
     * Null until the first code request; cancelled by stopCountDown and in onDestroy.
     */
    private CountDownTimer mTimer;
    /**
     * Set from the login response in sendRequestData and posted again by imLoginSuccess, so it
     * holds the last user returned by a successful login.
     */
    private User mData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_login;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText("登录律助律师版");
        // On each toggle the mode flag is updated before switchLoginModeAnimation runs, because
        // the animation reads it to choose a direction. A phone number typed in the code form is
        // copied into the password form, but only in that direction and only when it is not empty.
        mLoginModeTgb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                loginMode = isChecked;
                mVoiceLl.setVisibility(View.INVISIBLE);
                switchLoginModeAnimation();
                if (!StringUtils.isEmpty(mPhoneRightEt.getText().toString())) {
                    mPhoneLeftEt.setText(mPhoneRightEt.getText().toString());
                }
            }
        });
        initListener();
        // The agreement check box starts checked.
        mCbType.setChecked(true);
        mCbType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCbType.setChecked(isChecked);
            }
        });
    }
    private void initListener() {
        mPhoneRightEt.addTextChangedListener(mCodeUserTextWatcher);
        mPhoneLeftEt.addTextChangedListener(mUserTextWatcher);
        mPasswordEt.addTextChangedListener(mPassTextWatcher);
    }

    /**
     * Slides both forms by one screen width. For example, with a width of 1080, entering password
     * mode moves the left form from 1080 to 0 and the right form from 0 to -1080 over 500 ms;
     * leaving it runs the reverse. The toggle also fades in over 1000 ms. The left form is only
     * made visible when entering password mode; when leaving, it is not hidden and simply slides
     * off-screen.
     */
    private void switchLoginModeAnimation() {
        ObjectAnimator animation1 = ObjectAnimator.ofFloat(mLoginModeTgb, "alpha", 0f, 1f);
        int width = DisplayUtil.getScreenWidth(BaseApplication.getAppContext());
        ObjectAnimator animation2;
        ObjectAnimator animation3;
        if (loginMode) {
            mPhoneLeftEt.requestFocus();
            animation2 = ObjectAnimator.ofFloat(mLeftLl, "translationX", width, 0f);
            animation3 = ObjectAnimator.ofFloat(mRightLl, "translationX", 0f, -width);
            if (mLeftLl.getVisibility() != View.VISIBLE) {
                mLeftLl.setVisibility(View.VISIBLE);
            }
        } else {
            mPhoneRightEt.requestFocus();
            animation2 = ObjectAnimator.ofFloat(mLeftLl, "translationX", 0, width);
            animation3 = ObjectAnimator.ofFloat(mRightLl, "translationX", -width, 0);
        }
        animation1.setDuration(1000);
        animation2.setDuration(500);
        animation3.setDuration(500);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animation1).with(animation2).with(animation3);
        animSet.start();

    }

    /**
     * Each of the three watchers shows the clear icon beside its field only while the field holds
     * text; s is the field's whole current text.
     */
    private TextWatcher mUserTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            mUserDel.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        }
    };
    private TextWatcher mPassTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            mPasswordDelIv.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        }
    };
    private TextWatcher mCodeUserTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            mUserCodeDel.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        }
    };

    @OnClick({R.id.user_del, R.id.protocol_tv, R.id.password_del_iv, R.id.login_btn, R.id.secret_tv,
            R.id.get_code_ibtn, R.id.register_btn, R.id.user_code_del, R.id.reset_password_btn,
            R.id.main_ll, R.id.tv_voice})
    public void onClick(View v) {
        // A new bundle is made on every click, but only the two web-page cases fill it, with a
        // title and a page address.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.user_del:
                mPhoneLeftEt.setText("");
                break;
            // Tapping the main layout hides the soft keyboard through the password-mode phone
            // field.
            case R.id.main_ll:
                KeyBordUtil.hideSoftKeyboard(mPhoneLeftEt);
                break;
            case R.id.user_code_del:
                mPhoneRightEt.setText("");
                break;
            case R.id.password_del_iv:
                mPasswordEt.setText("");
                break;
            case R.id.login_btn:
                checkRequest();
                break;
            case R.id.reset_password_btn:
                startActivity(ChangePasswordActivity.class);
                break;
            case R.id.register_btn:
                startActivity(RegisterActivity.class);
                break;
            case R.id.protocol_tv:
                bundle.putString("TITLE", "服务协议");
                bundle.putString("web_url", "https://portal.legalapp.example/html/server.html");
                startActivity(WebViewActivity.class, bundle);
                break;
            case R.id.secret_tv:
                bundle.putString("TITLE", "隐私政策");
                bundle.putString("web_url", "https://portal.legalapp.example/html/privacy.html");
                startActivity(WebViewActivity.class, bundle);
                break;
            case R.id.get_code_ibtn:
                checkIdentifyingCode();
                break;
            default:
                break;
        }
    }
    /**
     * Stores the phone number in mCodeUserName, which the tag 3 request sends as "mobile". With an
     * empty number it shows a toast and returns before any timer starts. Otherwise the button is
     * swapped for the seconds text and disabled, so it cannot send a second request while the
     * countdown runs.
     */
    private void checkIdentifyingCode() {
        mCodeUserName = mPhoneRightEt.getText().toString();
        if (StringUtils.isEmpty(mCodeUserName)) {
            showShortToast(R.string.tip_please_input_username);
            mPhoneRightEt.requestFocus();
            return;
        }
        mSecondTv.setVisibility(View.VISIBLE);
        mGetCodeIbtn.setVisibility(View.GONE);
        mGetCodeIbtn.setEnabled(false);
        startCountDownTimer();
    }
    /**
     * The network check runs first. After that, fields are checked in order and the first empty
     * one stops the login with a toast: phone, then password or code. A request goes out only when
     * all fields are filled. An empty code shows a toast but does not move focus.
     */
    private void checkRequest() {
        if (!NetWorkUtil.isNetConnected(getApplicationContext())) {
            showNetErrorTip();
            return;
        }
        if (loginMode) {
            mUserName = mPhoneLeftEt.getText().toString();
            mPassWord = mPasswordEt.getText().toString();
            if (StringUtils.isEmpty(mUserName)) {
                showShortToast(R.string.tip_please_input_username);
                mPhoneLeftEt.requestFocus();
            } else if (StringUtils.isEmpty(mPassWord)) {
                showShortToast(R.string.tip_please_input_password);
                mPasswordEt.requestFocus();
            } else {
                postResquest();
            }
        } else {
            mCodeUserName = mPhoneRightEt.getText().toString();
            mIdentifyingCode = mCodeEt.getText().toString();
            if (StringUtils.isEmpty(mCodeUserName)) {
                showShortToast(R.string.tip_please_input_username);
                mPhoneRightEt.requestFocus();
            } else if (StringUtils.isEmpty(mIdentifyingCode)) {
                showShortToast(R.string.tip_please_input_code);
            } else {
                postCodeResquest();
            }
        }
    }
    /**
     * Shows the loading dialog; the callbacks in sendRequestData dismiss it on every outcome they
     * handle.
     */
    private void postResquest() {
        LoadingUtil.showLoading(this, "正在登录…", true);
        sendRequestData(1);
    }

    private void postCodeResquest() {
        LoadingUtil.showLoading(this, "正在发送…", true);
        sendRequestData(2);
    }
    //获取验证码网络请求
    private void getCodeRequest() {
        sendRequestData(3);
    }

    /**
     * A 60 000 ms timer ticking every 1000 ms. The label uses integer division, so 59 400 ms left
     * shows "59s". The code request is sent right after the timer starts, so the countdown is
     * already running when a failure calls stopCountDown.
     */
    private void startCountDownTimer() {
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Skips the label update while AppManager reports no current activity.
                if (AppManager.getAppManager().currentActivity() == null) {
                    return;
                }
                mSecondTv.setText(millisUntilFinished / 1000 + "s");
            }

            // When the countdown ends, the button comes back, enabled, with a new label.
            @Override
            public void onFinish() {
                mSecondTv.setVisibility(View.GONE);
                mGetCodeIbtn.setVisibility(View.VISIBLE);
                mGetCodeIbtn.setEnabled(true);
                mGetCodeIbtn.setText("重新获取验证码");

            }
        };
        mTimer.start();
        getCodeRequest();
    }

    /**
     * Stops the SMS countdown and offers the get-code button again, for a code request that failed.
     */
    private void stopCountDown() {
        mSecondTv.setVisibility(View.GONE);
        mGetCodeIbtn.setVisibility(View.VISIBLE);
        mGetCodeIbtn.setEnabled(true);
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Cancelling here stops further ticks from updating this activity's views after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * tag 1 sends a password login, tag 2 an SMS-code login, and any other value requests a code;
     * tag is captured by the callback to decide what success and failure do. The values come from
     * member fields that were set before the call.
     */
    protected void sendRequestData(final int tag) {
        Request request = new Request();
        if (tag == 1) {
            request.setUrl("https://portal.legalapp.example/api/lawyer/login.do");
            request.put("username", mUserName);
            // The password is sent as MD5Util's hash of the plain text held in mPassWord.
            request.put("password", MD5Util.getMD5(mPassWord));
            request.put("systemName", BaseApplication.getSystemName());
            request.put("deviceToken", BaseApplication.getDeviceToken());
            // The open id is added only when BaseApplication holds a non-empty one.
            if (!TextUtils.isEmpty(BaseApplication.getOpenId()))
                request.put(" openUdid", BaseApplication.getOpenId());
        } else if (tag == 2) {
            request.setUrl("https://portal.legalapp.example/api/lawyer/smsLogin.do");
            request.put("username", mCodeUserName);
            request.put("code", mIdentifyingCode);
            request.put("systemName", BaseApplication.getSystemName());
            request.put("deviceToken", BaseApplication.getDeviceToken());
            if (!TextUtils.isEmpty(BaseApplication.getOpenId()))
                request.put(" openUdid", BaseApplication.getOpenId());
        } else {
            request.setUrl("https://portal.legalapp.example/api/sms/user/login/code.do");
            request.put("mobile", mCodeUserName);
        }
        request.setCallback(new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request req, @Nullable okhttp3.Response response) {
                LogUtils.i("===========" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    // A code of 0 in the response body means success. For tag 3 that only shows a
                    // toast. For a login, the returned user replaces the stored user info.
                    if (code == 0) {
                        UserBean userBean = GsonTools.changeGsonToBean(json, UserBean.class);
                        if (tag == 3) {
                            showShortToast("验证码获取成功，请等待");
                            LoadingUtil.dismiss();
                        } else {
                            mData = userBean.getData();
                            BaseApplication.clearUserInfo();
                            BaseApplication.saveUserInfo(mData);
                            // These values are written only when present. A null leaves whatever
                            // SharePrefUtil already holds under that key, as far as this code is
                            // concerned.
                            if (mData.getAlipayAccont() != null) {
                                SharePrefUtil.saveString("alipay_account_id", mData.getAlipayAccont());
                            }
                            if (mData.getOpenid() != null) {
                                SharePrefUtil.saveString("user_open_id", mData.getOpenid());
                            }
                            showShortToast(getString(R.string.login_success));
                            LoadingUtil.dismiss();
                            // The tracked activities are finished before the user is posted and
                            // the main screen is started.
                            AppManager.getAppManager().finishAllActivity();
                            EventBus.getDefault().post(mData);
                            startActivity(MainActivity.class);
                        }
                    } else {
                        // Any non-zero code shows the server's message. For a code request, the
                        // countdown is stopped so the user can ask again at once.
                        LoadingUtil.dismiss();
                        showShortToast(jsonObject.getString("message"));
                        if (tag == 3) {
                            stopCountDown();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showShortToast("解析数据出错，请稍后重试！");
                    LoadingUtil.dismiss();
                }
            }

            // Transport failures show the no-network text. As with a non-zero code, a failed code
            // request resets the countdown.
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable okhttp3.Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                LoadingUtil.dismiss();
                showShortToast(getString(R.string.no_net));
                if (tag == 3) {
                    stopCountDown();
                }
            }
        });
        HttpUtils.post(request);
    }


    /**
     * Unlike the login success path, this does not save user info or finish other activities; it
     * relies on mData having been set already.
     */
    @Override
    public void imLoginSuccess() {
        showShortToast(getString(R.string.login_success));
        LoadingUtil.dismiss();
        EventBus.getDefault().post(mData);
        startActivity(MainActivity.class);
    }
    /**
     * Failure is only logged. No toast is shown and the loading dialog is left as it is.
     */
    @Override
    public void imLoginErr(String msg) {
        LogUtils.i("环信问题:" + msg);
    }
}
