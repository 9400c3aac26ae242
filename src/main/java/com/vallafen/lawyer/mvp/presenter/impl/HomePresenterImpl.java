/*
 * Loads data for the home screen: app version, a paged release list, lawyer status, unread message
 * count, profile completeness and the first-pay order count. Each of these builds a Request, posts
 * it through HttpUtils and reports code-0 results to the HomeView, mostly ignoring other codes.
 * refreshToken instead posts directly through OkHttpUtils with parameters from getRefreshParams,
 * and on success writes the new access token into the stored user. Results of the release list
 * hide the loading indicator only after a two-second delay through dismiss.
 */
package com.vallafen.lawyer.mvp.presenter.impl;

import android.os.Handler;
import android.support.annotation.Nullable;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.model.HttpParams;
import com.vallafen.lawyer.bean.Code;
import com.vallafen.lawyer.bean.LawyerDetailBean;
import com.vallafen.lawyer.bean.LawyerStatusBean;
import com.vallafen.lawyer.bean.MessgeBean;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.bean.OrderCountBean;
import com.vallafen.lawyer.bean.Result;
import com.vallafen.lawyer.bean.TokenBean;
import com.vallafen.lawyer.bean.UpdateBean;
import com.vallafen.lawyer.bean.User;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.mvp.presenter.Presenter;
import com.vallafen.lawyer.mvp.view.HomeView;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.okhttp.ResultCallback;
import com.vallafen.lawyer.util.SharePrefUtil;

import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenterImpl implements Presenter {
    private HomeView mHomeView;

    public HomePresenterImpl(HomeView homeView) {
        mHomeView = homeView;
    }

    @Override
    public void initialized() {
        mHomeView.showLoading();
    }

    public void requestUpdateAPK() {
        Request request = new Request();
        // appType is always 1; successApk runs only for code 0 with non-null data, and every other
        // outcome, including a network error, produces no callback.
        request.put("appType", 1);
        request.setUrl("https://user.lawservice.example/api/vallafen/getVersion.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                UpdateBean updateBean = GsonTools.changeGsonToBean(s, UpdateBean.class);
                if (updateBean.getCode() == 0) {
                    UpdateBean.DataBean data = updateBean.getData();
                    if (data != null) {
                        mHomeView.successApk(data);
                    }
                }

            }
        });
        HttpUtils.post(request);

    }

    /**
     * 分页获取发布列表
     */
    public void requestData(int pageIndex, final int catetroy) {
        // Only pageIndex and the category vary; tag 7, status 98 and page size 10 are fixed for
        // every call.
        Request request = new Request();
        request.setUrl("https://user.lawservice.example/api/release/page.do");
        request.put("pageIndex", pageIndex);
        request.put("type", catetroy);
        request.put("tag", 7);
        request.put("status", 98);
        request.put("pageSize", 10);
        // ResultCallback delivers an already parsed Result with public code and message fields,
        // instead of the raw string the other methods parse themselves.
        request.setCallback(new ResultCallback<MixBean>() {
            @Override
            public void onResponse(boolean isFromCache, Result result, okhttp3.Request request, @Nullable Response response) {
                if (result.code == 0) {
                    mHomeView.successData(result);
                } else {
                    mHomeView.showError(result.message);
                }
                // Called on success and on server error, and also on network error below, so the
                // indicator is always scheduled to close.
                dismiss();

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                dismiss();
                mHomeView.showError();
            }
        });
        HttpUtils.post(request);
    }

    private void dismiss() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one; the view hides loading 2000 ms later, not at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mHomeView.hideLoading();
            }
        }, 2000);

    }

    public void refreshToken() {
        // Goes around Request and HttpUtils.post, and has no onError override, so a network
        // failure reaches neither the view nor the stored user.
        OkHttpUtils.post("https://user.lawservice.example/api/token/lawyerRefresh.do")
                .params(getRefreshParams()).execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                try {
                    // The code is read from the raw JSON before any bean is built, so only code-0
                    // replies are mapped to TokenBean.
                    JSONObject jsonObject = new JSONObject(s);
                    int int_code = jsonObject.getInt("code");

                    if (int_code == 0) {
                        TokenBean tokenBean = GsonTools.changeGsonToBean(s, TokenBean.class);
                        // Only the access token on the stored user is replaced and saved back;
                        // getUserInfo() must not return null here.
                        User user = BaseApplication.getUserInfo();
                        user.setAccessToken(tokenBean.getData().getAccessToken());
                        BaseApplication.saveUserInfo(user);
                        mHomeView.successToken();
                    } else if (int_code == Code.RELOGIN) {
                        // Code.RELOGIN clears the stored user without notifying the view; any
                        // other non-zero code is ignored.
                        BaseApplication.clearUserInfo();

                    }

                } catch (JSONException e) {
                    // A reply that is not JSON or lacks an int code only prints a stack trace.
                    e.printStackTrace();
                }
            }
        });
    }

    private HttpParams getRefreshParams(){
        // TreeMap keeps the keys sorted (deviceToken, refreshToken, systemName) before
        // HttpUtils.getParams turns them into request parameters.
        SortedMap<String, Object> refreshParams = new TreeMap<>();
        refreshParams.put("refreshToken", BaseApplication.getRefreshToken());
        refreshParams.put("deviceToken",BaseApplication.getDeviceToken());
        refreshParams.put("systemName","ANDROID");
        return HttpUtils.getParams(refreshParams);
    }


    /**
     * 检查律师状态
     */

    public void requestLawyerStatus() {
        Request request = new Request();
        request.setUrl("https://user.lawservice.example/api/lawyer/getLawyerStatus.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LawyerStatusBean statusBean = GsonTools.changeGsonToBean(s, LawyerStatusBean.class);
                if (statusBean.getCode() == 0) {
                    // Empty data gives no callback; otherwise the text is parsed, for example "2"
                    // becomes 2, sent to the view and stored under lawyer_status. Non-numeric data
                    // would throw NumberFormatException inside the callback.
                    if (!StringUtils.isEmpty(statusBean.getData())) {
                        int status = Integer.parseInt(statusBean.getData());
                        mHomeView.successStatus(status);
                        //保存身份
                        SharePrefUtil.saveInt("lawyer_status", status);
                    }
                } else {
                    mHomeView.showError(statusBean.getMessage());
                }
            }
        });
        HttpUtils.post(request);
    }

    /**
     * 检查未读消息数量
     */
    public void requestMessageData() {
        Request request = new Request();
        request.setUrl("https://user.lawservice.example/api/lawyer/getNotReadMessageCount.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                MessgeBean messageBean = GsonTools.changeGsonToBean(s, MessgeBean.class);
                if (messageBean.getCode() == 0) {
                    String notReadCount = messageBean.getData().getNotReadCount();
                    // The count comes as a String and is parsed here; a null or non-numeric value
                    // throws NumberFormatException, and non-zero codes give no callback.
                    mHomeView.successMessageCount(Integer.parseInt(notReadCount));
                }
            }
        });
        HttpUtils.post(request);
    }

    /**
     * 获取个人信息
     */
    public void requestLawyerInfo() {
        Request request = new Request();
        request.setUrl("https://user.lawservice.example/api/lawyer/getLawyer.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LawyerDetailBean dataBean = GsonTools.changeGsonToBean(s, LawyerDetailBean.class);
                if(dataBean.getCode() == 0) {
                    LawyerDetailBean.DataBean data = dataBean.getData();
                    // Only an empty interestType triggers successEditor; a filled one, or any
                    // non-zero code, produces no callback.
                    String type = data.getInterestType();
                    if (StringUtils.isEmpty(type)) {
                        mHomeView.successEditor();
                    }
                }
            }
        });
        HttpUtils.post(request);

    }

    /**
     * 获取此0转1付费的订单数
     */
    public void requestOrderAmount() {
        Request request = new Request();
        request.setUrl("https://user.lawservice.example/api/lawyer/lawyerFirstPayCount.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OrderCountBean orderCountBean = GsonTools.changeGsonToBean(s, OrderCountBean.class);
                if(orderCountBean.getCode() == 0) {
                    // The data field is passed through as returned; non-zero codes are ignored.
                    mHomeView.successOrderCount(orderCountBean.getData());
                }
            }
        });
        HttpUtils.post(request);
    }
}
