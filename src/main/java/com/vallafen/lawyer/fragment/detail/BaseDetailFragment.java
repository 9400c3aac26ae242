/*
 * Shared base for detail screens. It lets subclasses pick photos, confirm and place a call to the
 * counterpart, open a chat, and fetch release or lawyer data from the server. mName, mLogo and
 * mMoblie are filled by the requestLaywerChat reply and later read by enterChatActivity and
 * sendCallRequestData, so that request has to finish before either runs. Calls start in
 * showPhoneDialog, which either requests CALL_PHONE, with onRequestPermissionsResult resuming on
 * code 0, or goes straight to sendCallRequestData. Each network method posts a Request through
 * HttpUtils and parses the JSON reply with GsonTools inside a StringCallback.
 */
package com.vallafen.lawyer.fragment.detail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.order.ContractOrderActivity;
import com.vallafen.lawyer.bean.DurationBean;
import com.vallafen.lawyer.bean.LawyerStatusBean;
import com.vallafen.lawyer.bean.PhoneBean;
import com.vallafen.lawyer.bean.UserInfoBean;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.dialog.DialogInterface;
import com.vallafen.lawyer.dialog.LoadingDialog;
import com.vallafen.lawyer.dialog.NormalAlertDialog;
import com.vallafen.lawyer.easechat.ChatActivity;
import com.vallafen.lawyer.fragment.base.BaseScrollViewFragment;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.DialogUtil;
import com.vallafen.lawyer.util.LoadingUtil;
import com.vallafen.lawyer.util.SharePrefUtil;
import com.vallafen.lawyer.util.base64.Base64Util;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import okhttp3.Call;
import okhttp3.Response;

public abstract class BaseDetailFragment extends BaseScrollViewFragment {
    /**
     * Counterpart's display name, logo and account name. mMoblie is used as is for the chat user
     * id, but it may carry the marker suffix that entryString and sendCallRequestData strip.
     */
    protected String mName, mLogo, mMoblie;
    /**
     * Set only by requestEndTime, from the returned duration data.
     */
    private String mEndTime;
    /**
     * Closed by dismiss(), so a subclass must assign it before calling that method.
     */
    protected LoadingDialog mDialog;
    /**
     * Release being shown. requestLaywerChat and requestEndTime both send it, so subclasses set it
     * before calling them.
     */
    protected int mReleaseId;
    /**
     * The image selector's result comes back to this fragment under this code.
     */
    protected static final int REQUEST_CODE = 200;

    /**
     * Adapter that lets the image selector draw its thumbnails through ImageLoaderUtils.
     */
    protected ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context, imageView, path);
        }
    };

    /**
     * Opens the picker with multi-select, the camera enabled and a limit of 9 images; the
     * selection returns under REQUEST_CODE.
     */
    protected void choosePhoto() {
        ImgSelConfig config = new ImgSelConfig.Builder(getActivity(), loader)
                // 是否多选
                .multiSelect(true)
                // 确定按钮背景色
                .btnBgColor(Color.TRANSPARENT)
                .titleBgColor(ContextCompat.getColor(getActivity(), R.color.main_color))
                .statusBarColor(ContextCompat.getColor(getActivity(), R.color.main_color))
                // 返回图标ResId
                .backResId(R.drawable.ic_arrow_back)
                .title("图片")
                .needCamera(true)
                .maxNum(9)
                .build();
        // 跳转到图片选择器
        ImgSelActivity.startActivity(this, config, REQUEST_CODE);
    }

    /**
     * The right button opens ContractOrderActivity and then finishes the host activity, which
     * closes this detail screen. The left button only closes the dialog.
     */
    protected void showSuccessDialog() {
        new NormalAlertDialog.Builder(getActivity())
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText(getString(R.string.tip_receiver_order_service))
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
                        startActivity(ContractOrderActivity.class);
                        dialog.dismiss();
                        getActivity().finish();
                    }
                }).build().show();
    }

    protected void showPhoneDialog() {
        new NormalAlertDialog.Builder(getActivity())
                .setTitleVisible(true)
                .setTitleText("联系律师")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText(getString(R.string.call_lawyer_phone))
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
                        // Without CALL_PHONE, the permission is requested with code 0 and the call
                        // resumes in onRequestPermissionsResult. With it, the call request goes
                        // out at once.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 0);
                        } else {
                            sendCallRequestData();
                        }
                        // Dismissed in both branches, so the system permission prompt or the
                        // loading indicator replaces it.
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * Asks the server to set up a call from the user's account name to the counterpart, with a
     * loading indicator shown until a reply or an error arrives. On success it dials the virtual
     * number the server returns, not the counterpart's own number.
     */
    protected void sendCallRequestData() {
        LoadingUtil.showLoading(getActivity(), false);
        Request request = new Request<>();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("callerNbr", BaseApplication.getUserInfo().getUsername());
        // A value containing the marker keeps only the text before the marker's last occurrence,
        // and that text is decoded with Base64Util; any other value is sent unchanged. For input P
        // followed by the marker, P alone is decoded. entryString applies the same rule.
        if (mMoblie.contains("3VQzIEtCNA1")) {
            request.put("calleeNbr", Base64Util.base64Decoder(mMoblie.substring(0, mMoblie.lastIndexOf("3VQzIEtCNA1"))));
        } else {
            request.put("calleeNbr", mMoblie);
        }
        request.put("userType", "1");
        request.setUrl("https://api.example/api/lawyer/mikang/clickCall.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                PhoneBean phoneBean = GsonTools.changeGsonToBean(s, PhoneBean.class);
                // A reply that cannot be parsed ends with a busy message. The loading indicator is
                // closed on every path of this callback, including onError.
                if (phoneBean == null) {
                    LoadingUtil.dismiss();
                    showShortToast("系统繁忙，请稍后再试！");
                    return;
                }
                if (phoneBean.getCode() == 0) {
                    // A zero code with an empty virtual number is also reported as busy, and
                    // nothing is dialed.
                    String virtualNumber = phoneBean.getData().getVirtualNumber();
                    if (!StringUtils.isEmpty(virtualNumber)) {
                        // The CALL action places the call directly rather than opening the dialer,
                        // which is why the CALL_PHONE check comes first.
                        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneBean.getData().getVirtualNumber()));
                        startActivity(intent);
                    } else {
                        showShortToast("系统繁忙，请稍后再试！");
                    }
                } else {
                    // For a non-zero code, the server's own message is shown.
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


    /**
     * Only code 0, used by showPhoneDialog, is handled. An empty grantResults counts as denied, as
     * happens when the request is interrupted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    sendCallRequestData();
                } else {
                    showShortToast("请允许通话权限");
                }
                break;
        }
    }

    /**
     * Looks up the counterpart for mReleaseId and stores name, logo and account name. It opens
     * nothing itself; enterChatActivity and the call flow rely on these fields.
     */
    protected void requestLaywerChat() {
        Request request = new Request<>();
        request.put("releaseId", mReleaseId);
        request.setUrl("https://api.example/api/getUserInfoByReleaseId.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                UserInfoBean userInfoBean = GsonTools.changeGsonToBean(s, UserInfoBean.class);
                // A null parse or a non-zero code leaves the previous field values in place.
                if (userInfoBean != null && userInfoBean.getCode() == 0) {
                    UserInfoBean.DataBean data = userInfoBean.getData();
                    mName = data.getName();
                    mLogo = data.getLogo();
                    mMoblie = data.getUsername();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A network error shows the no-network string and leaves the fields untouched.
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * The stored account name is the chat user id. If requestLaywerChat has not filled it, or it
     * came back empty, a service-error toast is shown instead.
     */
    protected void enterChatActivity() {
        if (!StringUtils.isEmpty(mMoblie)) {
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("userId", mMoblie);
            intent.putExtra("real_logo", mLogo);
            intent.putExtra("real_name", mName);
            startActivity(intent);
        } else {
            showShortToast("服务异常，请稍后再试");
        }
    }


    /**
     * Fetches the latest duration for mReleaseId and keeps its end time. Failures and non-zero
     * codes leave mEndTime unchanged.
     */
    protected void requestEndTime() {
        Request<DurationBean> request = new Request<>();
        request.put("releaseId", mReleaseId);
        request.setUrl("https://api.example/api/lawyer/getLawyerLastDuration.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                DurationBean durationBean = GsonTools.changeGsonToBean(s, DurationBean.class);
                if (durationBean != null && durationBean.getCode() == 0) {
                    mEndTime = durationBean.getData().getStoreFastEndTime();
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
     * Closes mDialog after 100 ms, posted on a Handler bound to the calling thread's Looper.
     */
    protected void dismiss() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mDialog.dismiss();
            }
        }, 100);
    }

    /**
     * Statuses 0 (not certified), 3 (under review) and 4 (certification failed) each show a tip
     * dialog; any other value shows nothing.
     */
    protected void orderCertification(int lawyerStatus) {
        if (lawyerStatus == 0) {
            DialogUtil.showStatusDialog("您还没有进行律师认证,认证后才能接单和回答问题", lawyerStatus, getActivity());
        } else if (lawyerStatus == 3) {
            DialogUtil.showStatusDialog("您的账号正在审核中,审核通过后才能接单和回答问题", lawyerStatus, getActivity());
        } else if (lawyerStatus == 4) {
            DialogUtil.showStatusDialog("您的账号认证失败,请重新认证", lawyerStatus, getActivity());
        }
    }

    /**
     * Fetches the lawyer's status and caches it in preferences as an int under "lawyer_status". An
     * empty data field leaves the cached value alone, and a non-zero code shows the server's
     * message instead.
     */
    protected void requestLawyerStatus() {
        Request request = new Request<>();
        request.setUrl("https://api.example/api/lawyer/getLawyerStatus.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LawyerStatusBean statusBean = GsonTools.changeGsonToBean(s, LawyerStatusBean.class);
                if (statusBean.getCode() == 0) {
                    if (!StringUtils.isEmpty(statusBean.getData())) {
                        // The status arrives as a string and is parsed to an int before saving.
                        SharePrefUtil.saveInt("lawyer_status", Integer.parseInt(statusBean.getData()));
                    }
                } else showShortToast(statusBean.getMessage());
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Returns the readable form of an account value. For P followed by the marker, everything from
     * the marker's last occurrence onward is dropped and P is decoded. Null, empty or unmarked
     * input comes back unchanged.
     */
    protected String entryString(String moblie) {
        String key = moblie;
        if (!StringUtils.isEmpty(moblie)) {
            if (moblie.contains("3VQzIEtCNA1")) {
                key = moblie.substring(0, moblie.lastIndexOf("3VQzIEtCNA1"));
                key = Base64Util.base64Decoder(key);
            }
        }
        return key;
    }
}
