/*
 * Serves the letter list screen through a LetterListlView: it loads a letter's logistics, starts a
 * call to a party of the letter, and looks up the user to chat with. Each method builds a form
 * request, posts it with HttpUtils and parses the reply with GsonTools, and code 0 counts as
 * success. The logistics and call requests report success, errors and the loading state to the
 * view. The chat lookup only opens chat on success or shows an error.
 */
package com.vallafen.lawyer.activity.order.presenter;

import android.support.annotation.Nullable;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.order.view.LetterListlView;
import com.vallafen.lawyer.bean.LogisticsBean;
import com.vallafen.lawyer.bean.PhoneBean;
import com.vallafen.lawyer.bean.UserInfoBean;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.RescourseUtils;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.LoadingUtil;
import com.vallafen.lawyer.util.base64.Base64Util;

import okhttp3.Call;
import okhttp3.Response;

public class LetterListlPresenterImpl implements Presenter{
    /**
     * Replaced by a new Request on each requestOrderLogistics call; the other methods build local
     * Requests instead.
     */
    private Request mRequest;
    private LetterListlView mLetterDetailView;
    public LetterListlPresenterImpl(LetterListlView letterDetailView) {
        this.mLetterDetailView = letterDetailView;
    }
    @Override
    public void initialized() {
        // Shows the loading state that the logistics and call handlers clear with hideLoading.
        mLetterDetailView.showLoading();
    }
    /**
     * 物流列表消息
     */
    public void requestOrderLogistics(int mReleaseId) {
        // A fresh object each time, so no parameters or callback are carried over from an earlier
        // call.
        mRequest = new Request();
        mRequest.setUrl("https://user.service.example/api/lawyer/getExpressInfo.do");
        mRequest.put("releaseId",mReleaseId);
        mRequest.put("accessToken", BaseApplication.getAccessToken());
        mRequest.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogisticsBean logisticsBean = GsonTools.changeGsonToBean(s, LogisticsBean.class);
                if (logisticsBean.getCode() == 0){
                    mLetterDetailView.showLogisticList(logisticsBean.getData());
                }else {
                    mLetterDetailView.showError(logisticsBean.getMessage());
                }
                // Called after both branches, so loading ends whether or not the code was 0. This
                // method itself never calls showLoading.
                mLetterDetailView.hideLoading();
            }
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                mLetterDetailView.showError(RescourseUtils.getString(R.string.no_net));
                mLetterDetailView.hideLoading();
            }
        });
        HttpUtils.post(mRequest);
    }

    /**
     * 网络电话实现
     */
    public void sendCallRequestData(String mMoblie) {
        mLetterDetailView.showLoading();
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        // The caller number is the username of the logged-in user, taken from BaseApplication.
        request.put("callerNbr", BaseApplication.getUserInfo().getUsername());
        // If the marker is present, only the text before its last occurrence is Base64-decoded and
        // sent. For "abc" followed by the marker, "abc" is decoded. Without the marker, the number
        // is sent unchanged.
        if(mMoblie.contains("3VQzIEtCNA1")){
            request.put("calleeNbr", Base64Util.base64Decoder(mMoblie.substring(0,mMoblie.lastIndexOf("3VQzIEtCNA1"))));
        }else {
            request.put("calleeNbr", mMoblie);
        }
        request.put("userType", "1");
        request.setUrl("https://user.service.example/api/lawyer/mikang/clickCall.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, okhttp3.Request request, @Nullable Response response) {
                PhoneBean phoneBean = GsonTools.changeGsonToBean(s, PhoneBean.class);
                // An unparsable body gives a null bean. It shows a busy message and returns early,
                // so the hideLoading here is the only one reached on that path.
                if (phoneBean == null) {
                    mLetterDetailView.showError("系统繁忙，请稍后再试！");
                    mLetterDetailView.hideLoading();
                    return;
                }
                if (phoneBean.getCode() == 0){
                   String virtualNumber = phoneBean.getData().getVirtualNumber();
                   // A success whose virtual number is empty is reported with the same busy
                   // message instead of a call.
                   if(!StringUtils.isEmpty(virtualNumber)){
                       mLetterDetailView.callPhone(phoneBean.getData().getVirtualNumber());
                   }else{
                       mLetterDetailView.showError("系统繁忙，请稍后再试！");
                   }
                } else {
                    mLetterDetailView.showError(phoneBean.getMessage());
                }

                mLetterDetailView.hideLoading();
            }
            @Override
            public void onError(boolean b, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(b, call, response, e);
               // On network failure the loading is dismissed through LoadingUtil rather than the
               // view, and no error text is shown.
               LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }

    /**
     * 根据信函id获取用户信息，进入聊天
     */
    public void requestLaywerChat(String mReleaseId) {
        // Sends only the letter id, with no access token, and neither shows nor hides loading.
        Request request = new Request();
        request.put("releaseId", mReleaseId);
        request.setUrl("https://user.service.example/api/getUserInfoByReleaseId.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, okhttp3.Request request, @Nullable Response response) {
                UserInfoBean userInfoBean = GsonTools.changeGsonToBean(s, UserInfoBean.class);
                // The null check covers a body that GsonTools could not parse. A nonzero code does
                // nothing at all.
                if (userInfoBean != null && userInfoBean.getCode() == 0) {
                    UserInfoBean.DataBean data = userInfoBean.getData();
                    // Opens chat using the user's username, logo and name from the response data.
                    mLetterDetailView.gotoIM(data.getUsername(), data.getLogo(), data.getName());
                }
            }

            @Override
            public void onError(boolean b, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(b, call, response, e);
                // Only network failures reach the view as an error.
                mLetterDetailView.showError(RescourseUtils.getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

}
