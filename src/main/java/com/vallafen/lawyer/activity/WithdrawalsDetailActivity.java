/*
 * Shows the details of one withdrawal and lets the user call the customer-service line. initData
 * reads an order id from the launching intent and posts it to the transfer-detail endpoint. On a
 * code of 0, the returned data object fills the amount, method, status, time and account views,
 * and the payment method decides which account fields are shown. The call view opens a confirm
 * dialog, which either dials at once or asks for CALL_PHONE. Once that permission is granted, the
 * callback asks the server for a relay number and dials that. Every network reply arrives through
 * a StringCallback that writes to the bound views.
 */
package com.vallafen.lawyer.activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.PhoneBean;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.common.commonutil.TimeUtil;
import com.vallafen.lawyer.dialog.DialogInterface;
import com.vallafen.lawyer.dialog.NormalAlertDialog;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.LoadingUtil;
import com.vallafen.lawyer.util.base64.Base64Util;
import com.vallafen.lawyer.view.NormalTitleBar;
import com.yuyh.library.imgsel.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现详情
 */

public class WithdrawalsDetailActivity extends BaseActivity {


    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.tv_withdrawals_money)
    TextView mTvWithdrawalsMoney;
    @Bind(R.id.tv_withdrawals_method)
    TextView mTvWithdrawalsMethod;
    @Bind(R.id.tv_withdrawals_number)
    TextView mTvWithdrawalsNumber;
    @Bind(R.id.tv_withdrawals_ordernum)
    TextView mTvWithdrawalsOrdernum;
    @Bind(R.id.tv_withdrawals_time)
    TextView mTvWithdrawalsTime;
    @Bind(R.id.tv_withdrawals_stastu)
    TextView mTvWithdrawalsStastu;

    /**
     * Numeric form of the orderId extra. It is parsed once in initData and sent as the id
     * parameter of the detail request.
     */
    private int mReleaseId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawals;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText("提现详情");
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A null intent shows an error toast and closes the screen. Otherwise the orderId extra
        // must be a decimal string for Integer.valueOf, e.g. "1024" becomes 1024 and is requested
        // right away.
        Intent intent = getIntent();
        if (null!=intent){
            String id = intent.getExtras().getString("orderId");
            mReleaseId = Integer.valueOf(id);
            requestOrderData(mReleaseId);
        }else {
            showShortToast("订单数据异常");
            finish();
        }
    }

    /**
     * 网络请求   交易详情数据
     */
    private void requestOrderData(int releaseId) {
        // Sends only the id, with no access token. The views are filled only when the reply parses
        // and its code is 0; any other code leaves them as laid out.
        Request request = new Request();
        request.setUrl("https://user.lawapp.example/api/pay/transferDetail.do");
        request.put("id",releaseId);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("abcde","json=="+s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 0){
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        updateView(jsonObject1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A failed request shows the no_net string and keeps the activity open with empty
                // fields.
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Each getString or getLong below throws JSONException on a missing key. The catch then ends
     * the fill, so views after the failing key keep their previous text.
     */
    private void updateView(JSONObject data) {
        try {
            // The amount is shown with a leading minus sign, e.g. amount 150.00 is displayed as
            // -150.00.
            mTvWithdrawalsMoney.setText("-"+data.getString("amount"));
            mTvWithdrawalsMethod.setText(data.getString("payway"));
            mTvWithdrawalsStastu.setText(data.getString("status"));
            mTvWithdrawalsTime.setText(TimeUtil.formatData(TimeUtil.dateFormat,data.getLong("createTime")));
            String payway = data.getString("payway");
            // Only the exact payway 支付宝 takes the first branch, which sets the order number and
            // the aliPayAccount value only when their keys are present. Any other payway,
            // including an empty one, shows bankcardNo and leaves the order-number view unchanged.
            if (!TextUtils.isEmpty(payway) && "支付宝".equals(payway)){
                if (data.has("orderId")){
                    String orderId = data.getString("orderId");
                    mTvWithdrawalsOrdernum.setText(orderId);
                }
                if (data.has("aliPayAccount")){
                    String aliPayAccount = data.getString("aliPayAccount");
                    mTvWithdrawalsNumber.setText(aliPayAccount);
                }
            }else {
                mTvWithdrawalsNumber.setText(data.getString("bankcardNo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Wired by the generated view binder to tv_withdrawals_call. It passes the fixed number that
     * showPhoneDialog treats as its customer-service case.
     */
    @OnClick(R.id.tv_withdrawals_call)
    public void onViewClicked() {
        showPhoneDialog("4001234567");
    }

    /**
     * 展示对话框让其选择拨打电话
     */
    protected void showPhoneDialog(final String phone) {
        // The content text depends on phone. The literal used by onViewClicked asks about the
        // customer-service line, and any other number uses the call_lawyer_phone string. Touching
        // outside the dialog cancels it, just like the left button.
        new NormalAlertDialog.Builder(this)
                .setTitleVisible(true).setTitleText("提示")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText("4001234567".equals(phone)?"是否拨打客服电话？":getString(R.string.call_lawyer_phone))
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消")
                .setCanceledOnTouchOutside(true)
                .setLeftButtonTextColor(R.color.black_light)
                .setRightButtonText("确定")
                .setRightButtonTextColor(R.color.black)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }
                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        //判断运行时权限
                        if (ContextCompat.checkSelfPermission(WithdrawalsDetailActivity.this,
                                Manifest.permission.CALL_PHONE) !=
                                PackageManager.PERMISSION_GRANTED) {
                            // Request code 0 is the one onRequestPermissionsResult matches, so
                            // when the permission is missing the follow-up happens there, not
                            // here.
                            ActivityCompat.requestPermissions(WithdrawalsDetailActivity.this,
                                    new String[]{Manifest.permission.CALL_PHONE}, 0);
                        } else {
                            callPhone(phone);
                        }
                        // The dialog closes in both branches, before the user has answered any
                        // permission prompt.
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    /**
     * 拨打电话
     */
    @SuppressLint("MissingPermission")
    public void callPhone(String phone) {
        // ACTION_CALL places the call directly without opening the dialer, so CALL_PHONE must
        // already be granted. The lint suppression relies on callers having made that check.
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 运行时权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0, the one sent from the dialog, is handled. A grant goes through
        // sendCallRequestData with the fixed number. A denial, or an empty results array such as
        // after an interrupted prompt, shows a toast instead.
        switch (requestCode) {
            case 0:
                //如果用户选择允许,可以进行拨打请求
                //grantResults[0] 0 允许  -1 不允许
                if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    sendCallRequestData("4001234567");
                } else {
                    showShortToast("请允许通话权限");
                }
                break;
        }
    }

    /**
     * 发送拨打电话请求
     */
    public void sendCallRequestData(String mMoblie) {
        // Asks the server to set up a call from the logged-in username to mMoblie, then dials the
        // virtualNumber it returns. The phone therefore calls the relay number, not mMoblie
        // itself.
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("callerNbr", BaseApplication.getUserInfo().getUsername());
        // If mMoblie contains the marker, the text before the marker's last occurrence is
        // base64-decoded and sent as calleeNbr. For example, X followed by the marker sends the
        // decoded X. Without the marker, the number is sent unchanged.
        if (mMoblie.contains("3VQzIEtCNA1")) {//如果含有base64加密标志
            request.put("calleeNbr", Base64Util.base64Decoder(mMoblie.substring(0
                    , mMoblie.lastIndexOf("3VQzIEtCNA1"))));
        } else {
            request.put("calleeNbr", mMoblie);
        }

        request.put("userType", "1");
        request.setUrl("https://user.lawapp.example/api/lawyer/mikang/clickCall.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                PhoneBean phoneBean = GsonTools.changeGsonToBean(s, PhoneBean.class);
                // A null bean is treated as a busy server: the loading indicator is hidden and a
                // retry message is shown.
                if (phoneBean == null) {
                    LoadingUtil.dismiss();
                    showShortToast("系统繁忙，请稍后再试！");
                    return;
                }
                // Code 0 with a non-empty virtualNumber dials it, and code 0 with an empty one
                // shows the busy message. Any other code shows the server's own message text.
                if (phoneBean.getCode() == 0) {
                    String virtualNumber = phoneBean.getData().getVirtualNumber();
                    if (!StringUtils.isEmpty(virtualNumber)) {
                        callPhone(phoneBean.getData().getVirtualNumber());
                    } else {
                        showShortToast("系统繁忙，请稍后再试！");
                    }
                } else {
                    showShortToast(phoneBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A network error only hides the loading indicator, with no toast.
                LoadingUtil.dismiss();
            }

        });
        HttpUtils.post(request);
    }
}
