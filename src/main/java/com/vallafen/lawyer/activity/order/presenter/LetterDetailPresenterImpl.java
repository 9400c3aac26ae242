/*
 * Loads the data for one letter's detail screen by posting form requests to the lawyer service and
 * passing the parsed results to a LetterDetailView. The view supplies the loading, error and
 * result callbacks. Every response is parsed with GsonTools, and a code of 0 is treated as
 * success. The logistics and detail requests reuse one shared Request object. The appraisal and
 * receiver requests each build their own, so they never touch that shared object.
 */
package com.vallafen.lawyer.activity.order.presenter;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.letter.bean.ReceiverData;
import com.vallafen.lawyer.activity.order.view.LetterDetailView;
import com.vallafen.lawyer.bean.LetterDetailBean;
import com.vallafen.lawyer.bean.LogisticsBean;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.bean.UserComment;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.RescourseUtils;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LetterDetailPresenterImpl implements Presenter{
    private LetterDetailView mLetterDetailView;
    /**
     * Shared by requestOrderLogistics and requestLetterDetail: each sets its own URL, releaseId
     * and callback on this same object before posting it.
     */
    private Request mRequest = new Request();
    public LetterDetailPresenterImpl(LetterDetailView letterDetailView) {
        this.mLetterDetailView = letterDetailView;
    }

    @Override
    public void initialized() {
        // Shows the loading state that the logistics and detail response handlers later clear with
        // hideLoading.
        mLetterDetailView.showLoading();
    }

    /**
     * 物流信息
     * */
    public void requestOrderLogistics(int releaseId) {
        mLetterDetailView.showLoading();
        mRequest.setUrl("https://user.service.example/api/lawyer/getExpressInfo.do");
        mRequest.put("releaseId",releaseId);
        mRequest.put("accessToken", BaseApplication.getAccessToken());
        mRequest.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogisticsBean logisticsBean = GsonTools.changeGsonToBean(s, LogisticsBean.class);
                // Code 0 means success and the data goes to the view; any other code shows the
                // server's own message instead.
                if (logisticsBean.getCode() == 0){
                    mLetterDetailView.successLogistics(logisticsBean.getData());//成功拿到 物流信息
                }else {
                    mLetterDetailView.showError(logisticsBean.getMessage());
                }
                // Runs after both branches, so the loading indicator is cleared whatever the
                // returned code was.
                mLetterDetailView.hideLoading();
            }
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // On a failed call the loading is cleared first, then a generic no-network message
                // is shown.
                mLetterDetailView.hideLoading();
                mLetterDetailView.showError(RescourseUtils.getString(R.string.no_net));
            }
        });
        HttpUtils.post(mRequest);
    }

    /**
     * 律师获取信函详情 不包含物流信息
     * @param releaseId       信函id
     */
    public void requestLetterDetail(int releaseId) {
        // Shows no loading of its own; the hideLoading in its handlers clears whatever initialized
        // or requestOrderLogistics showed. Unlike the logistics call, it puts no accessToken
        // itself.
        mRequest.setUrl("https://user.service.example/api/contractDetail/info.do");
        mRequest.put("releaseId", releaseId);
        mRequest.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, okhttp3.Request request, Response response) {
                LetterDetailBean letterDetailBean = GsonTools.changeGsonToBean(s, LetterDetailBean.class);
                if (letterDetailBean.getCode() == 0) {
                    // Only the data part of the response reaches the view, through
                    // successDetailData.
                    LetterDetailBean.DataBean item = letterDetailBean.getData();
                    mLetterDetailView.successDetailData(item);//成功拿到 信息详情
                } else {
                    mLetterDetailView.showError(letterDetailBean.getMessage());
                }
                mLetterDetailView.hideLoading();
            }

            @Override
            public void onError(boolean b, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(b, call, response, e);
                mLetterDetailView.hideLoading();
                mLetterDetailView.showError(RescourseUtils.getString(R.string.no_net));
            }
        });
        HttpUtils.post(mRequest);
    }

    //获取评价信息
    public void requestAppraiseData(int mReleaseId) {
        // Uses a fresh local Request, so mRequest is untouched. No onError handler is set, and the
        // loading state is neither shown nor cleared here.
        Request request = new Request();
        request.setUrl("https://user.service.example/api/getAppraise.do");//评价数据
        request.put("releaseId", mReleaseId);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, okhttp3.Request request, @Nullable Response response) {
                UserComment userComment = GsonTools.changeGsonToBean(s, UserComment.class);
                if (userComment.getCode() == 0) {
                    UserComment.DataBean data = userComment.getData();
                    // A success response whose data is null leaves the view unchanged.
                    if (data != null){
                        mLetterDetailView.showAppraiseContent(data.getAppraiseContent(),data.getAppraiseStar());
                    }
                } else {
                    mLetterDetailView.showError(userComment.getMessage());
                }
            }
        });
        HttpUtils.post(request);
    }

    /**
     * 接收人列表
     * @param releaseId 信函id
     */
    public void getReceiverList(String releaseId) {
        // Takes the letter id as a String, unlike the int ids of the other methods, and sends it
        // with the access token.
        Request request = new Request();
        request.setUrl("https://user.service.example/api/lawyer/getUserAddressesByUserId.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("releaseId", releaseId);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, okhttp3.Request request, @Nullable Response response){
                // This first parse only reads the code; the list itself is taken from the raw JSON
                // text below.
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if(outBean.getCode() == 0){
                    try {
                        // optString returns the data field as text (an empty string if the field
                        // is missing), which Gson then parses as a typed list.
                        String data = new JSONObject(s).optString("data");
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the element type ReceiverData,
                        // which a plain class literal would lose to generic erasure.
                        Type type = new TypeToken<ArrayList<ReceiverData>>() {
                        }.getType();
                        List<ReceiverData> receiverDatas = gson.fromJson(data, type);
                        mLetterDetailView.showReceiverList(receiverDatas);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(boolean b, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(b, call, response, e);
                // Network failures show the net_error string here, not the no_net string used by
                // the other requests.
                mLetterDetailView.showError(RescourseUtils.getString(R.string.net_error));
            }
        });
        HttpUtils.post(request);

    }
}
