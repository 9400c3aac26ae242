/*
 * Shows one phone consultation. It reads the call id, both phone numbers, the lawyer's logo, name
 * and time from the launching intent, fills the header views, and fetches the call detail to show
 * the lawyer's level, service count and rating. The release button starts a click-to-call flow.
 * Once CALL_PHONE is confirmed, either directly or through `onRequestPermissionsResult` with
 * request code 0, `sendCallRequestData` asks the server for a virtual number and dials it.
 * `mCalling` is shared by the two requests: the detail response overwrites the intent value, and
 * the call request sends it as the callee.
 */
package com.vallafen.lawyer.activity.find;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.PhoneBean;
import com.vallafen.lawyer.bean.PhoneStart;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.LoadingUtil;
import com.vallafen.lawyer.view.NormalTitleBar;

import okhttp3.Call;
import okhttp3.Response;

public class PhoneConsultStartActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.order_status)
    TextView mOrderStatus;
    @Bind(R.id.avatar)
    ImageView mAvatar;
    @Bind(R.id.tv_lawyer_name)
    TextView mTvLawyerName;
    @Bind(R.id.iv_lawyer_level)
    ImageView mIvLawyerLevel;
    @Bind(R.id.lawyer_service_tv)
    TextView mLawyerServiceTv;
    @Bind(R.id.lawyer_evaluate_tv)
    TextView mLawyerEvaluateTv;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.release_btn)
    Button mReleaseBtn;
    /**
     * The call id and the two numbers start from intent extras. `mCalling` and `mCalled` are
     * replaced by the detail response when it returns code 0.
     */
    private String mCallId;
    private String mCalling;
    private String mCalled;
    private String lawyerLogo;
    private String lawyerName;
    private String time;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_start_detail;
    }

    @Override
    public void initData() {
        // Without extras every one of these fields stays null and is passed on as such to the
        // request and to the views below.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mCallId = extras.getString("callId");
            mCalling = extras.getString("calling");
            mCalled = extras.getString("called");
            lawyerLogo = extras.getString("lawyerLogo");
            lawyerName = extras.getString("lawyerName");
            time = extras.getString("lawyerTime");
        }

        mTitleNtb.setTitleText("电话咨询情况");
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the release button uses this activity as its click listener; the back arrow has its
        // own listener above.
        mReleaseBtn.setOnClickListener(this);
        // The avatar, name and time set below come from the intent extras, not from this response.
        requestData();

        ImageLoaderUtils.displayRound(PhoneConsultStartActivity.this, mAvatar, lawyerLogo);
        mTvLawyerName.setText(lawyerName);
        mTvTime.setText(time);
    }

    /**
     * Posts the detail query for `mCallId`. On code 0 it stores the server's numbers, sets the
     * level icon and fills the two coloured counters; otherwise it toasts the server message. The
     * loading indicator is dismissed on both the success and the error path.
     */
    private void requestData() {
        LoadingUtil.showLoading(this,true);
        Request request = new Request();
        request.setUrl("https://user.lawyerapp.example/api/lawyer/call/queryWaitDetailClickCall.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("id", mCallId);
        request.put("callType", 0);
        request.put("userType", 1);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                PhoneStart phoneStart = GsonTools.changeGsonToBean(s, PhoneStart.class);
                if (phoneStart.getCode() == 0) {
                    PhoneStart.DataBean dataBean = phoneStart.getData();
                    mCalled = dataBean.getCalled();
                    mCalling = dataBean.getCalling();
                    // The level arrives as a string and is parsed to an int before
                    // `setLawyerLevel` maps it to an icon.
                    setLawyerLevel(Integer.parseInt(dataBean.getLawyerLevel()));
                    SpannableString spannableString = new SpannableString("服务：" + dataBean.getServiceCount() + " 人");
                    // The span runs from index 3, right after the three-character prefix, to
                    // length - 1, so the trailing 人 stays uncoloured. For a count of 12 the text
                    // is 7 characters long, and indices 3 to 5 ("12 ") are coloured.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5400")), 3, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mLawyerServiceTv.setText(spannableString);
                    SpannableString spannableString2 = new SpannableString("好评率：" + dataBean.getAppraiseRate());
                    // Same rule with a four-character prefix: everything after the prefix is
                    // coloured except the last character of the rate string.
                    spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5400")), 4, spannableString2.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mLawyerEvaluateTv.setText(spannableString2);

                    if (!StringUtils.isEmpty(dataBean.getEndTime())) {
                    }
                } else {
                    showShortToast(phoneStart.getMessage());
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

    /**
     * Level 1 and level 2 each get their own icon; every other value, including 0 and unknown
     * levels, falls through to `yin_gray`.
     */
    private void setLawyerLevel(int level) {
        if (level == 1) {
            mIvLawyerLevel.setImageResource(R.drawable.zuan_gray);
        } else if (level == 2) {
            mIvLawyerLevel.setImageResource(R.drawable.jin_gray);
        } else {
            mIvLawyerLevel.setImageResource(R.drawable.yin_gray);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.release_btn: {
                // CALL_PHONE is a runtime permission. When it is not yet granted, the request uses
                // code 0, which `onRequestPermissionsResult` matches in order to resume the call.
                if (ContextCompat.checkSelfPermission(PhoneConsultStartActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PhoneConsultStartActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                } else {
                    sendCallRequestData();
                }
            }
            break;
            default:
                break;
        }
    }


    /**
     * Asks the server to connect the logged-in user's username to `mCalling` and to return a
     * virtual number to dial. Success needs both code 0 and a resultcode of "200". A null parse
     * result or an empty virtual number shows the busy toast instead.
     */
    private void sendCallRequestData() {
        LoadingUtil.showLoading(this,false);
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("callerNbr", BaseApplication.getUserInfo().getUsername());
        request.put("calleeNbr", mCalling);               // 被叫
        request.put("userType", "1");
        request.put("telCallType", "9");
        request.setUrl("https://user.lawyerapp.example/api/lawyer/mikang/clickCallAdvisory.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                PhoneBean phoneBean = GsonTools.changeGsonToBean(s, PhoneBean.class);
                if (phoneBean == null) {
                    LoadingUtil.dismiss();
                    showShortToast("系统繁忙，请稍后再试！");
                    return;
                }
                if (phoneBean.getCode() == 0 && phoneBean.getData().getResultcode().equals("200")) {
                    String virtualNumber = phoneBean.getData().getVirtualNumber();                   // 虚拟号码
                    if (!StringUtils.isEmpty(virtualNumber)) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneBean.getData().getVirtualNumber()));
                        // ACTION_CALL places the call without user confirmation and needs
                        // CALL_PHONE, so the permission is checked again right before
                        // `startActivity`. If it was revoked in the meantime, nothing is dialled.
                        if (ActivityCompat.checkSelfPermission(PhoneConsultStartActivity.this,
                                android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivity(intent);
                    } else {
                        showShortToast("系统繁忙，请稍后再试！");
                    }
                } else {
                    showShortToast(phoneBean.getMessage());
                }
                LoadingUtil.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // Only an explicit grant of the first requested permission proceeds to the call.
                // An empty result array, or a denial, shows the toast asking for the call
                // permission.
                if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    sendCallRequestData();
                } else {
                    showShortToast("请允许通话权限");
                }
                break;
            default:
                break;
        }
    }
}
