/*
 * Abstract base for lawyer-letter detail screens that gives two ways to reach the other party: a
 * call and a chat. The call path shows a confirm dialog, checks the CALL_PHONE permission and only
 * then hands the number to the subclass's sendCallRequestData. The chat path posts mReleaseId to
 * look up the user, keeps name, logo and mobile in the shared fields, and then enterChatActivity
 * opens the chat with the mobile passed through entryString. mReleaseId must be set before
 * requestLaywerChat is called, or the lookup is sent with 0.
 */
package com.vallafen.lawyer.activity.letter.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.UserInfoBean;
import com.vallafen.lawyer.common.base.BaseScrollViewActivity;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.dialog.DialogInterface;
import com.vallafen.lawyer.dialog.NormalAlertDialog;
import com.vallafen.lawyer.easechat.ChatActivity;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.base64.Base64Util;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 律师函详情
 */
public abstract class BaseLetterDetailActivity extends BaseScrollViewActivity {
    /**
     * Filled by the lookup in requestLaywerChat and read by enterChatActivity, so these three
     * fields change together on each successful lookup.
     */
    protected String mMobile; //律师手机号
    protected String mLogo;
    protected String mName;

    protected int mLawyerId;
    protected int mReleaseId; //进入聊天页面需要用到的字段

    /**
     * 拨打电话弹窗
     */
    protected void showPhoneDialog(String phone) {
        NormalAlertDialog dialog = new NormalAlertDialog.Builder(this)
                .setTitleVisible(true).setTitleText("联系用户")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText(getString(R.string.call_lawyer_phone))
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消").setCanceledOnTouchOutside(true)
                .setLeftButtonTextColor(R.color.black_light)
                .setRightButtonText("确定").setRightButtonTextColor(R.color.black)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog normalDialog, View view) {
                        // Without the permission this only asks for it, with request code 0, and
                        // places no call; nothing in this method retries the call after a grant,
                        // and the dialog closes in both cases.
                        if (ContextCompat.checkSelfPermission(BaseLetterDetailActivity.this,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(BaseLetterDetailActivity.this,
                                    new String[]{Manifest.permission.CALL_PHONE}, 0);
                        } else {
                            sendCallRequestData(phone);
                        }
                        normalDialog.dismiss();
                    }
                }).build();
        dialog.show();
    }

    /**
     * Decides how the number is actually called; this method is reached only once CALL_PHONE is
     * already granted.
     */
    protected abstract void sendCallRequestData(String phone);

    /**
     * 发起聊天需要请求接口获取用户信息
     */
    protected void requestLaywerChat() {
        Request<String> request = new Request<>();
        request.put("releaseId", mReleaseId);
        request.setUrl("https://user.lawservice.example/api/getUserInfoByReleaseId.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // Only a parsed body with code 0 leads on to the chat; any other code or an
                // unparsable body leaves the fields as they were and gives the user no message.
                UserInfoBean userInfoBean = GsonTools.changeGsonToBean(s, UserInfoBean.class);
                if (userInfoBean != null) {
                    if (userInfoBean.getCode() == 0) {
                        UserInfoBean.DataBean dataBean = userInfoBean.getData();
                        mName = dataBean.getName();
                        mLogo = dataBean.getLogo();
                        mMobile = dataBean.getUsername();
                        enterChatActivity();
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // On a network failure the user sees the no-network toast and no chat is opened.
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    protected void enterChatActivity() {
        // An empty or null mobile leaves no chat id to use, so the user gets a service-error toast
        // instead.
        if (!StringUtils.isEmpty(mMobile)) {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("userId", entryString(mMobile));
            intent.putExtra("real_logo", mLogo);
            intent.putExtra("real_name", mName);
            intent.putExtra("extra_is_paid", false);
            startActivity(intent);
        } else {
            showShortToast("服务异常，请稍后再试");
        }
    }

    /**
     * If the string holds the marker, this keeps everything before the marker's last occurrence
     * and Base64-decodes that part. Otherwise the input is returned as it is, including null or
     * empty input. For example, a payload P followed by the marker comes back as the decoded P.
     */
    protected String entryString(String str) {
        if (!StringUtils.isEmpty(str)) {
            if (str.contains("3VQzIEtCNA1")) {
                // lastIndexOf is used so that only the trailing marker is cut off; any earlier
                // copy of it stays inside the payload.
                String encodedata = str.substring(0, str.lastIndexOf("3VQzIEtCNA1"));//先去掉末尾的标记部分
                str = Base64Util.base64Decoder(encodedata);//再进行Base64解码

            }
        }
        return str;
    }
}
