/*
 * Drives account registration by phone number. The user enters a mobile number and password,
 * requests an SMS code or a voice call carrying the code, and then submits. Registration is a
 * chain of asynchronous posts: postRequest(2) registers, its success calls postResquest to log in
 * with the same credentials, and that success saves the user and starts IM login, whose callback
 * opens the main screen. mUserName, mPassWord and mIdentifyingCode are copied from the inputs
 * right before each request and read by the callbacks. A single mTimer field holds whichever
 * 60-second countdown, SMS button or voice link, was started last.
 */
package com.vallafen.lawyer.activity;

import android.os.Build;
import android.os.Bundle;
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
import com.vallafen.lawyer.bean.User;
import com.vallafen.lawyer.bean.UserBean;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.AppManager;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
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
import okhttp3.Response;

public class RegisterActivity extends BaseActivity implements IMHelper.ImLoginCallBack {
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.phone_et)
    EditText mPhoneEt;
    @Bind(R.id.user_del)
    ImageView mUserDel;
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
    /**
     * The watchers toggle the clear icon beside each input. They are built in the constructor but
     * touch views only when text changes, which happens after initListener attaches them to the
     * bound fields.
     */
    private TextWatcher mUserTextWatcher;
    private String mUserName;
    private TextWatcher mPassTextWatcher;
    private String mPassWord;
    private String mIdentifyingCode;
    /**
     * Holds the most recently started countdown. Starting a new one replaces the reference, so
     * cancel calls and stopCountDown affect only the latest timer.
     */
    private CountDownTimer mTimer;

    public RegisterActivity() {
        // Shows mUserDel only while the phone field holds text. For example, typing one digit
        // makes it visible and deleting it hides it again; INVISIBLE keeps its layout space.
        mUserTextWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                mUserDel.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }
        };

        mPassTextWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                mPasswordDel.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register1;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText(getString(R.string.letter_register));
        mTitleNtb.setRightTitle(getString(R.string.return_login));
        // The right-hand title text leaves by finishing this screen, returning to whatever screen
        // is beneath it.
        mTitleNtb.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initListener();
    }

    private void initListener() {
        mPhoneEt.addTextChangedListener(mUserTextWatcher);
        mPasswordEt.addTextChangedListener(mPassTextWatcher);
    }

    @OnClick({R.id.user_del, R.id.password_del, R.id.get_code_ibtn, R.id.register_btn,R.id.protocol_tv,R.id.secret_tv
    ,R.id.tv_voice})
    public void onClick(View view) {
        // The bundle is filled only by the protocol and privacy cases, which pass a title and page
        // address to WebViewActivity.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.user_del:
                // Clearing the text fires the watcher, which hides the clear icon again.
                mPhoneEt.setText("");
                break;
            case R.id.password_del:
                mPasswordEt.setText("");
                break;
            case R.id.get_code_ibtn:
                checkIdentifyingCode();
                break;
            case R.id.protocol_tv:
                bundle.putString("TITLE", "服务协议");
                bundle.putString("web_url", "https://user.lawapp.example/html/server.html");
                startActivity(WebViewActivity.class, bundle);
                break;
            case R.id.register_btn:
                checkRequest();
                break;
            case R.id.secret_tv:
                bundle.putString("TITLE", "隐私政策");
                bundle.putString("web_url", "https://user.lawapp.example/html/privacy.html");
                startActivity(WebViewActivity.class, bundle);
                break;
            // The voice-code branch checks the same two fields as checkIdentifyingCode. It then
            // hides and disables the voice link, starts the type-2 countdown that restores the
            // link after 60 seconds, and sends the request.
            case R.id.tv_voice:
                mUserName = mPhoneEt.getText().toString();
                if (StringUtils.isEmpty(mUserName)) {
                    showShortToast(R.string.tip_please_input_username);
                    mPhoneEt.requestFocus();
                    break;
                }
                mPassWord = mPasswordEt.getText().toString();
                if (StringUtils.isEmpty(mPassWord)) {
                    showShortToast(R.string.tip_please_input_password);
                    mPasswordEt.requestFocus();
                    break;
                }
                mTvVoice.setVisibility(View.GONE);
                mTvVoice.setEnabled(false);
                startCountDownTimer(2);
                requestVoiceData();
                break;
        }
    }

    /**
     * Both number and password must be filled before a code is requested, although only the number
     * is sent.
     */
    private void checkIdentifyingCode() {
        mUserName = mPhoneEt.getText().toString();
        if (StringUtils.isEmpty(mUserName)) {
            showShortToast(R.string.tip_please_input_username);
            mPhoneEt.requestFocus();
            return;
        }

        mPassWord = mPasswordEt.getText().toString();
        if (StringUtils.isEmpty(mPassWord)) {
            showShortToast(R.string.tip_please_input_password);
            mPasswordEt.requestFocus();
            return;
        }

        //获取验证码
        mSecondTv.setVisibility(View.VISIBLE);
        // The button is disabled and hidden and the seconds label shown before the request goes
        // out. A second tap is then impossible until the countdown ends or stopCountDown restores
        // the button.
        mGetCodeIbtn.setEnabled(false);
        mGetCodeIbtn.setVisibility(View.GONE);
        startCountDownTimer(1);
        postRequest(1);
    }

    private void checkRequest() {
        // Only registration checks connectivity first; the code and voice requests go straight to
        // the network and rely on their onError callbacks.
        if (!NetWorkUtil.isNetConnected(getApplicationContext())) {
            showNetErrorTip();
            return;
        }
        mUserName = mPhoneEt.getText().toString();
        mPassWord = mPasswordEt.getText().toString();
        mIdentifyingCode = mCodeEt.getText().toString();
        if (StringUtils.isEmpty(mUserName)) {
            showShortToast(R.string.tip_please_input_username);
            mPhoneEt.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(mPassWord)) {
            showShortToast(R.string.tip_please_input_password);
            mPasswordEt.requestFocus();
            return;
        }
        // The toast shown on failure states the expected length and character kinds for the
        // password.
        if (!StringUtils.isStringRegular(mPassWord)) {
            showShortToast("密码长度应为6~16位字母、数字或符号");
            return;
        }
        // Checks run in field order and stop at the first failure, so only one toast shows and
        // focus moves to that field.
        if (StringUtils.isEmpty(mIdentifyingCode)) {
            showShortToast(R.string.tip_please_input_code);
            mCodeEt.requestFocus();
            return;
        }

        //请求注册
        postRequest(2);
    }

    /**
     * type 1 asks the server to text a code to mUserName, and type 2 submits the registration. The
     * loading dialog shown here is dismissed in every callback path except type-2 success, where
     * it stays up through the login in postResquest.
     */
    private void postRequest(final int type) {
        LoadingUtil.showLoading(this,"正在加载…",true);
        Request<OutBean> request = new Request();
        if (type == 1) {
            request.setUrl("https://user.lawapp.example/api/sms/user/register/code.do");
            request.put("mobile", mUserName);
        } else if (type == 2) {
            request.setUrl("https://user.lawapp.example/api/lawyer/register.do");
            request.put("username", mUserName);
            // The password is sent as an MD5Util digest, and postResquest hashes it the same way,
            // so both requests carry the same value.
            request.put("password", MD5Util.getMD5(mPassWord));
            request.put("code", mIdentifyingCode);
            request.put("mobileBrand", Build.BRAND);
            request.put("systemName", BaseApplication.getSystemName());
            request.put("deviceToken", BaseApplication.getDeviceToken());
        }
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // A body that GsonTools cannot turn into an OutBean yields null here. It is
                // treated as a server fault, and the countdown is stopped so the user can ask
                // again.
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (outBean == null) {
                    stopCountDown();
                    showShortToast("系统繁忙，请稍后再试！");
                    LoadingUtil.dismiss();
                    return;
                }
                // A code of 0 means success; any other code shows the server's message.
                if (outBean.getCode() == 0) {
                    if (type == 1) {
                        showShortToast(getString(R.string.get_code_success));
                        LoadingUtil.dismiss();
                    } else {
                        postResquest();
                    }
                } else {
                    // stopCountDown runs for failures of both types, so a refused registration
                    // also cancels the latest timer and re-shows the get-code button.
                    stopCountDown();
                    showShortToast(outBean.getMessage());
                    LoadingUtil.dismiss();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                LoadingUtil.dismiss();
                // Network errors reset the countdown only for a code request; after a failed
                // registration the countdown keeps running.
                if (type == 1) {
                    stopCountDown();
                }
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Asks the server to phone mUserName with the code; sendType is always sent as 1.
     */
    private void requestVoiceData() {
        LoadingUtil.showLoading(this,"正在发送…",true);
        Request<OutBean> request = new Request();
        request.put("mobile", mUserName);
        request.put("sendType", 1);
        request.setUrl("https://user.lawapp.example/api/sendVoiceSms.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (outBean == null) {
                    showShortToast("系统繁忙，请稍后再试！");
                    LoadingUtil.dismiss();
                    return;
                }
                if (outBean.getCode() == 0) {
                    showShortToast("发送成功，请注意接听");
                } else {
                    // On a server refusal the voice link is restored at once and its countdown
                    // cancelled, matching what onFinish would do after 60 seconds.
                    mTvTimeDes.setText("获取不到验证码?尝试");
                    mTvVoice.setVisibility(View.VISIBLE);
                    mTvVoice.setEnabled(true);
                    showShortToast(outBean.getMessage());
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                }
                LoadingUtil.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // On a network error only the toast and dismissal happen; the voice link stays
                // hidden until the countdown finishes.
                showShortToast(getString(R.string.no_net));
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }

    /**
     * type 1 drives the seconds label beside the SMS button, and any other value drives the voice
     * hint. Ticks arrive every second for 60 seconds.
     */
    private void startCountDownTimer(final int type) {
        // 总时间60秒，每隔1000毫秒执行一次onTick()
        mTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks are skipped while AppManager reports no current activity.
                if (AppManager.getAppManager().currentActivity() != null) {
                    if (type == 1) {
                        // Integer division truncates, so 45999 ms left shows "45s".
                        mSecondTv.setText(millisUntilFinished / 1000 + "s");
                    } else {
                        mTvTimeDes.setText(millisUntilFinished / 1000 + "秒后可重新获取语音验证码");
                    }
                }
            }

            @Override
            public void onFinish() {
                // onFinish undoes the setup done before the request. For type 1 it swaps the label
                // back for an enabled button with retry text; otherwise it re-shows and enables
                // the voice link.
                if(type == 1){
                    mSecondTv.setVisibility(View.GONE);
                    mGetCodeIbtn.setVisibility(View.VISIBLE);
                    mGetCodeIbtn.setEnabled(true);
                    mGetCodeIbtn.setText("重新获取验证码");
                }else{
                    mTvTimeDes.setText("获取不到验证码?尝试");
                    mTvVoice.setVisibility(View.VISIBLE);
                    mTvVoice.setEnabled(true);
                }
            }
        };
        mTimer.start();
    }

    /**
     * Stops the SMS countdown and offers the get-code button again, for a code request that failed.
     */
    private void stopCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mSecondTv.setVisibility(View.GONE);
        mGetCodeIbtn.setVisibility(View.VISIBLE);
        mGetCodeIbtn.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks and onFinish from touching views after the activity is
        // destroyed.
        if (mTimer != null)
            mTimer.cancel();
    }

    /**
     * Logs in with the credentials just registered. On success it replaces the stored user info,
     * keeps the optional payment account and open id in SharePrefUtil, and then starts IM login
     * with this activity as callback.
     */
    private void postResquest() {
        Request<UserBean> request = new Request();
        request.setUrl("https://user.lawapp.example/api/lawyer/login.do");
        request.put("username", mUserName);
        request.put("password", MD5Util.getMD5(mPassWord));
        request.put("systemName", BaseApplication.getSystemName());
        request.put("deviceToken", BaseApplication.getDeviceToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String result, okhttp3.Request request, @Nullable Response response) {
                UserBean userBean = GsonTools.changeGsonToBean(result, UserBean.class);
                if (userBean == null)
                    return;
                if (userBean.getCode() == 0) {
                    User user = userBean.getData();
                    LoadingUtil.dismiss();
                    // Stored user info is cleared before the new user is saved.
                    BaseApplication.clearUserInfo();
                    BaseApplication.saveUserInfo(user);
                    // Each optional value is written only when present, so an earlier stored value
                    // is left in place when the server omits it.
                    if(user.getAlipayAccont() != null){
                        SharePrefUtil.saveString("alipay_account_id",user.getAlipayAccont());
                    }
                    if(user.getOpenid() !=null ){
                        SharePrefUtil.saveString("user_open_id", user.getOpenid());
                    }
                    IMHelper helper = IMHelper.getInstance();
                    // The phone number is passed as both IM credential arguments.
                    helper.loginToHuanXin(RegisterActivity.this,mUserName,mUserName,RegisterActivity.this);
                } else {
                    showShortToast(userBean.getMessage());
                }
                LoadingUtil.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                LoadingUtil.dismiss();
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    @Override
    public void imLoginSuccess() {
        // All open activities are finished before MainActivity starts, so back does not return to
        // registration.
        AppManager.getAppManager().finishAllActivity();
        showShortToast(getString(R.string.register_success));
        startActivity(MainActivity.class, true);
    }

    @Override
    public void imLoginErr(String msg) {
        // An IM login failure is only logged. The user stays on this screen although registration
        // and login have already succeeded and the user info is saved.
        LogUtils.i("环信问题");
    }
}
