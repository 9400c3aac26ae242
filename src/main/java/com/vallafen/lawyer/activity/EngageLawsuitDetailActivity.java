/*
 * Shows one entrust record fetched by the id passed in the intent: the user's name, phone,
 * location, amount and description, plus the saved star rating and evaluation text when the status
 * extra is "3". The phone may arrive followed by a marker string; the part before it is
 * base64-decoded into mResult, which both the call dialog and the permission callback reuse. Two
 * buttons share onViewClicked: one opens a dialog that requests CALL_PHONE or dials, the other
 * confirms and posts a status update that hides the finish button on success. The loading hooks
 * from the view interface do nothing.
 */
package com.vallafen.lawyer.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.ToastUitl;
import com.vallafen.lawyer.dialog.DialogInterface;
import com.vallafen.lawyer.dialog.NormalAlertDialog;
import com.vallafen.lawyer.mvp.presenter.impl.EngageLawsuitDetailPresenterImpl;
import com.vallafen.lawyer.mvp.view.EngageLawsuitDetailView;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.base64.Base64Util;
import com.vallafen.lawyer.view.NormalTitleBar;
import com.yuyh.library.imgsel.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EngageLawsuitDetailActivity extends BaseActivity implements EngageLawsuitDetailView {

    /**
     * Intent extra keys: ID carries the entrust id as a string, STATUS its status as a string.
     */
    public static final String ID = "id";
    public static final String STATUS = "status";
    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.phone_tv)
    TextView mPhoneTv;
    @Bind(R.id.location_tv)
    TextView mLocationTv;
    @Bind(R.id.money_tv)
    TextView mMoneyTv;
    @Bind(R.id.description_tv)
    TextView mDescriptionTv;
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.iv_start1)
    ImageView mIvStart1;
    @Bind(R.id.iv_start2)
    ImageView mIvStart2;
    @Bind(R.id.iv_start3)
    ImageView mIvStart3;
    @Bind(R.id.iv_start4)
    ImageView mIvStart4;
    @Bind(R.id.iv_start5)
    ImageView mIvStart5;
    @Bind(R.id.etd_evaluate)
    EditText mEtdEvaluate;
    @Bind(R.id.ll_evaluate)
    LinearLayout mLlEvaluate;
    @Bind(R.id.tv_call_user_phone)
    TextView mTvEvaluate;
    @Bind(R.id.tv_finish_order)
    TextView mTvCall;

    /**
     * Used only from onRequestPermissionsResult, to pass on the decoded phone once the call
     * permission is granted.
     */
    private EngageLawsuitDetailPresenterImpl mLetterDetailPresenter;
    private String mReleaseId;//发布的委托id
    /**
     * Decoded phone number; set only when the fetched mobile contains the marker, and null before
     * the detail response arrives.
     */
    private String mResult;
    private String mStatus;//状态

    @Override
    public int getLayoutId() {
        return R.layout.activity_engage_lawsuit_detail;
    }

    @Override
    public void initData() {
        //初始化p层
        mLetterDetailPresenter = new EngageLawsuitDetailPresenterImpl(this);
        //设置顶部图片文字
        mTitleNtb.setTitleText(getString(R.string.i_want_engageLawsuit));
        //设置该title显示返回箭头
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(view -> EngageLawsuitDetailActivity.this.finish());
        mReleaseId = getIntent().getStringExtra(ID);
        mStatus = getIntent().getStringExtra(STATUS);
        // An empty or missing status loads the plain detail, as do "1" and "2"; "3" also loads the
        // evaluation, and any other value sends no request at all.
        if (TextUtils.isEmpty(mStatus)) {
            requestDetail(mReleaseId, false);
        } else {
            if (mStatus.equals("1")) {
                requestDetail(mReleaseId, false);
            } else if (mStatus.equals("2")) {
                requestDetail(mReleaseId, false);
            } else if (mStatus.equals("3")) {
                requestDetail(mReleaseId, true);
            }
        }

    }

    private void requestDetail(String id, boolean isEvaluate) {
        Request request = new Request();
        request.setUrl("https://user.lawservice.example/api/lawyer/getEntrustDetail.do");
        // The request uses the mReleaseId field, set in initData before this runs, rather than the
        // id parameter.
        request.put("releaseId", mReleaseId);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new com.lzy.okhttputils.callback.StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("abc", s);
                try {
                    // org.json getters throw JSONException for a missing key, so any absent field
                    // ends the update at that point; views set before it keep their new values.
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        data.getString("id");
                        String province = data.getString("province");
                        String city = data.getString("city");
                        String nickName = data.getString("nickName");
                        String intro = data.getString("intro");
                        String mobile = data.getString("mobile");
                        String amount = data.getString("amount");
                        String status = data.getString("status");
                        // The finish-order button is shown only while the record's status is "1".
                        mTvCall.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
                        mNameTv.setText(nickName);
                        mPhoneTv.setText(mobile);
                        mDescriptionTv.setText(intro);
                        mLocationTv.setText(province + "-" + city);
                        // For a mobile value of X followed by the marker, only X (cut at the
                        // marker's last occurrence) is decoded, shown and kept in mResult;
                        // otherwise the raw mobile stays displayed and mResult is not set.
                        if (mobile.contains("3VQzIEtCNA1")) {
                            int indexTargetString = mobile.lastIndexOf("3VQzIEtCNA1");
                            String str1 = (String) mobile.subSequence(0, indexTargetString);
                            mPhoneTv.setText(Base64Util.base64Decoder(str1));
                            mResult = Base64Util.base64Decoder(str1);
                        }
                        // The amount is shown as returned, followed by the 元 suffix.
                        mMoneyTv.setText(amount + "元");
                        // True only when the status extra was "3"; the evaluation fields are read
                        // and the evaluation panel is shown only then.
                        if (isEvaluate) {
                            String appraiseContent = data.getString("appraiseContent");
                            mEtdEvaluate.setText(appraiseContent);
                            int appraiseStar = data.getInt("appraiseStar");
                            // Selects the first N star views for N from 1 to 5, e.g. 3 selects
                            // stars 1 to 3; 0 or any value above 5 leaves all five unselected.
                            if (appraiseStar == 1) {
                                mIvStart1.setSelected(true);
                            } else if (appraiseStar == 2) {
                                mIvStart1.setSelected(true);
                                mIvStart2.setSelected(true);
                            } else if (appraiseStar == 3) {
                                mIvStart1.setSelected(true);
                                mIvStart2.setSelected(true);
                                mIvStart3.setSelected(true);
                            } else if (appraiseStar == 4) {
                                mIvStart1.setSelected(true);
                                mIvStart2.setSelected(true);
                                mIvStart3.setSelected(true);
                                mIvStart4.setSelected(true);
                            } else if (appraiseStar == 5) {
                                mIvStart1.setSelected(true);
                                mIvStart2.setSelected(true);
                                mIvStart3.setSelected(true);
                                mIvStart4.setSelected(true);
                                mIvStart5.setSelected(true);
                            }
                            mLlEvaluate.setVisibility(View.VISIBLE);
                            // The evaluation panel replaces the tv_call_user_phone view, so a
                            // rated record shows no call button.
                            mTvEvaluate.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                LogUtils.d("abc", "网络请求失败");
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }


    @OnClick({R.id.tv_call_user_phone, R.id.tv_finish_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_call_user_phone:
                showPhoneDialog(mResult);
                break;
            case R.id.tv_finish_order:
                // mReleaseId must hold a decimal integer; otherwise Integer.valueOf throws
                // NumberFormatException before any dialog opens.
                int i = Integer.valueOf(mReleaseId);
                showFinishOrder(i);
                break;
        }
    }

    /**
     * The left button just closes the dialog; the right one hands the dialog to finishOrder, which
     * closes it once the request ends.
     */
    private void showFinishOrder(int id) {
        new NormalAlertDialog.Builder(this)
                .setTitleVisible(true)
                .setTitleText("提示")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText(getString(R.string.confirm_finish_order))
                .setRightButtonTextColor(R.color.black)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog from, View v) {
                        from.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog from, View v) {
                        finishOrder(from, id);
                    }
                }).build().show();
    }

    /**
     * Every outcome, whether success, server error, parse failure or network error, dismisses the
     * dialog passed in, so it stays open until the reply.
     */
    private void finishOrder(NormalAlertDialog dialog, int id) {
        Request request = new Request();
        request.setUrl("https://user.lawservice.example/api/lawyer/updateEntrustStatus.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        // The int id is widened to Long for the request parameters.
        request.put("id", Long.valueOf(id));
        request.setCallback(new com.lzy.okhttputils.callback.StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("abc", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("message");
                    if (code == 0) {
                        dialog.dismiss();
                        // Hiding the button after success keeps the same order from being
                        // submitted twice from this screen.
                        mTvCall.setVisibility(View.GONE);
                    } else {
                        ToastUitl.showShort(msg);
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    ToastUitl.showShort("解析数据失败，请重试");
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ToastUitl.showShort(getString(R.string.no_net));
                dialog.dismiss();
            }
        });

        HttpUtils.post(request);
    }

    /**
     * The right button either asks for CALL_PHONE with request code 0, which
     * onRequestPermissionsResult matches, or dials at once when the permission is already held;
     * the dialog closes in both cases.
     */
    protected void showPhoneDialog(String result) {
        new NormalAlertDialog.Builder(this)
                .setTitleVisible(true)
                .setTitleText("联系用户")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText(getString(R.string.call_lawyer_phone))
                .setCanceledOnTouchOutside(true)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog from, View v) {
                        from.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog from, View v) {
                        int hasCallPhonePer = ContextCompat.checkSelfPermission(EngageLawsuitDetailActivity.this, Manifest.permission.CALL_PHONE);
                        if (hasCallPhonePer != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(EngageLawsuitDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                        } else {
                            callPhone(result);
                        }
                        from.dismiss();
                    }
                }).build().show();
    }

    /**
     * Both loading hooks are empty, so no progress indicator appears during requests here.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The error text passed in is ignored; a generic no-network toast is shown instead.
     */
    @Override
    public void showError(String errMsg) {
        //网络错误
        showShortToast(getString(R.string.no_net));
    }

    @Override
    public void callPhone(String phone) {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            //检查权限(Android6.0以上)
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // An empty grantResults, as when the request is interrupted, falls through to the
                // reminder toast. On a grant, mResult is passed to the presenter rather than
                // dialled here.
                if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mLetterDetailPresenter.sendCallRequestData(mResult);
                } else {
                    showShortToast("请允许通话权限");
                }
                break;
            default:
                break;
        }
    }
}
