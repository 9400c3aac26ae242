/*
 * Asks the server to set up a call between the logged-in user and a given number, then hands the
 * returned virtual number to the view so it can dial. initialized and sendCallRequestData show the
 * view's loading indicator. The response path hides it on every branch, while the network-error
 * path only calls LoadingUtil.dismiss.
 */
package com.vallafen.lawyer.mvp.presenter.impl;

import android.support.annotation.Nullable;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.bean.PhoneBean;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.mvp.presenter.Presenter;
import com.vallafen.lawyer.mvp.view.EngageLawsuitDetailView;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.LoadingUtil;
import com.vallafen.lawyer.util.base64.Base64Util;

import okhttp3.Call;
import okhttp3.Response;

public class EngageLawsuitDetailPresenterImpl implements Presenter{
    /**
     * Receives loading changes, error text and the number to dial.
     */
    private EngageLawsuitDetailView mLetterDetailView;

    public EngageLawsuitDetailPresenterImpl(EngageLawsuitDetailView letterDetailView) {
        mLetterDetailView = letterDetailView;
    }

    @Override
    public void initialized() {
        mLetterDetailView.showLoading();
    }

    public void sendCallRequestData(String mMoblie) {
        mLetterDetailView.showLoading();
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        // The caller number is the logged-in user's username, so getUserInfo() must return a user
        // before this is called.
        request.put("callerNbr", BaseApplication.getUserInfo().getUsername());
        // 带标记后缀的号码是 Base64 编码的，需去掉后缀再解码
        if(mMoblie.contains("3VQzIEtCNA1")){
            // The cut is made at the last occurrence of the marker, so for "abc" followed by the
            // marker only "abc" is decoded; anything after that last marker is dropped as well.
            request.put("calleeNbr", Base64Util.base64Decoder(mMoblie.substring(0,mMoblie.lastIndexOf("3VQzIEtCNA1"))));
        }else{
            request.put("calleeNbr", mMoblie);
        }
        request.put("userType", "1");
        request.setUrl("https://user.lawservice.example/api/lawyer/mikang/clickCall.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                PhoneBean phoneBean = GsonTools.changeGsonToBean(s, PhoneBean.class);
                // The only early return, so it hides loading itself before leaving.
                if (phoneBean == null) {
                    mLetterDetailView.showError("系统繁忙，请稍后再试！");
                    mLetterDetailView.hideLoading();
                    return;
                }
                if (phoneBean.getCode() == 0) {
                    String virtualNumber = phoneBean.getData().getVirtualNumber();
                    // A code-0 reply with an empty virtual number is treated like a busy server
                    // rather than dialed.
                    if (!StringUtils.isEmpty(virtualNumber)) {
                        mLetterDetailView.callPhone(phoneBean.getData().getVirtualNumber());
                    } else {
                        mLetterDetailView.showError("系统繁忙，请稍后再试！");
                    }
                } else {
                    mLetterDetailView.showError(phoneBean.getMessage());
                }
                mLetterDetailView.hideLoading();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // Only LoadingUtil is dismissed here; the view's hideLoading and showError are not
                // called on a network failure.
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }
}
