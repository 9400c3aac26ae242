/*
 * Fetches the data for the MeView screen from the backend: wallet or integral totals, the store
 * list, whether any new-message counters are set, and the share settings. Each method builds a
 * Request, adds the access token (except the share request), attaches an anonymous callback and
 * sends it through HttpUtils.post, which signs the parameters. The method returns at once, and the
 * view is updated later from the callback. The only state is the view given to the constructor,
 * which every callback except the share one reports to.
 */
package com.vallafen.lawyer.mvp.presenter.impl;

import android.support.annotation.Nullable;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.api.Constants;
import com.vallafen.lawyer.bean.NewStoreList;
import com.vallafen.lawyer.bean.ShareBean;
import com.vallafen.lawyer.bean.StoreList;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.mvp.view.MeView;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.SharePrefUtil;

import okhttp3.Call;
import okhttp3.Response;

public class MePresenterImpl {

    /**
     * Set only in the constructor, so every later callback reports to this same view.
     */
    private MeView mMeView;

    public MePresenterImpl(MeView consultView) {
        mMeView = consultView;
    }

    /**
     * Tag 1 asks for the wallet total and any other value asks for the integral total; the reply
     * goes back with the same tag so the view can tell which total it got.
     */
    public void requestData(final int tag) {
        Request<String> request = new Request<>();
        if (tag == 1) {
            request.setUrl("https://api.backend.example/api/lawyer/getWalletTotal.do");
        } else {
            request.setUrl("https://api.backend.example/api/lawyer/getIntegralTotal.do");
        }

        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // The reply is neither parsed nor checked for a code here, so the view receives
                // the raw JSON text.
                mMeView.successData(tag, s);
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                mMeView.showError();
            }
        });
        HttpUtils.post(request);
    }

    public void requestData() {
        Request<String> request = new Request<>();
        request.setUrl("https://api.backend.example/api/lawyer/lawyerStoreList.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // Only a reply code of 0 counts as success; any other code shows the error
                // instead.
                StoreList storeList = GsonTools.changeGsonToBean(s, StoreList.class);
                if (storeList.getCode() == 0) {
                    StoreList.DataBean data = storeList.getData();
                    mMeView.successData(data);
                    mMeView.hideLoading();
                } else {
                    mMeView.showError();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A failed request shows the error and also hides the loading indicator.
                mMeView.showError();
                mMeView.hideLoading();
            }
        });
        HttpUtils.post(request);
    }

    /**
     * The reply holds thirteen counters as strings, and the view hears false only when every one
     * of them is exactly "0".
     */
    public void requestMessageData() {
        Request<String> request = new Request<>();
        request.setUrl("https://api.backend.example/api/lawyer/seatsLawyerCount.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {

                NewStoreList storeList = GsonTools.changeGsonToBean(s, NewStoreList.class);
                if (storeList.getCode() == 0) {
                    NewStoreList.DataBean data = storeList.getData();
                    String seatsTelInService = data.getSeatsTelInService();
                    String seatsFastInService = data.getSeatsFastInService();
                    String seatsLetterInService = data.getSeatsLetterInService();
                    String entrustStatus1 = data.getEntrustStatus1();
                    String free = data.getFree();
                    String major = data.getMajor();
                    String tel = data.getTel();
                    String fast = data.getFast();
                    String storeLetterInService = data.getStoreLetterInService();
                    String storeContractAuditService = data.getStoreContractAuditService();
                    String storeContractOrderService = data.getStoreContractOrderService();
                    String storeContractOrderCount = data.getStoreContractOrderCount();
                    String storeContractAuditCount = data.getStoreContractAuditCount();

                    // Null or any other text, such as "00" or "2", makes this check fail and
                    // reports true. A reply with a non-zero code reports nothing at all.
                    if ("0".equals(seatsTelInService) && "0".equals(seatsFastInService) && "0".equals(seatsLetterInService)
                            && "0".equals(entrustStatus1) && "0".equals(free) && "0".equals(major) && "0".equals(tel) && "0".equals(fast)
                            && "0".equals(storeLetterInService) && "0".equals(storeContractAuditService)
                            && "0".equals(storeContractOrderService) && "0".equals(storeContractOrderCount)
                            && "0".equals(storeContractAuditCount)) {
                        mMeView.newMessage(false);
                    } else {
                        mMeView.newMessage(true);
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Only the library default runs on failure, so the view is not told.
                super.onError(isFromCache, call, response, e);
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Requests share type 1 without an access token and stores the link, content, title and
     * picture in shared preferences; the view is not told.
     */
    public void requestShareData() {
        Request<String> mRequest = new Request<>();
        mRequest.setUrl("https://api.backend.example/api/getShareConfig.do");
        mRequest.put("shareType", 1);
        mRequest.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                ShareBean shareBean = GsonTools.changeGsonToBean(s, ShareBean.class);
                if (shareBean.getCode() == 0) {
                    ShareBean.DataBean data = shareBean.getData();
                    // The values are written only on code 0; otherwise the stored settings stay as
                    // they were.
                    SharePrefUtil.saveString(Constants.SHRES_LINK_STRING, data.getShareLink());
                    SharePrefUtil.saveString(Constants.SHRES_CONTENT_STRING, data.getShareContent());
                    SharePrefUtil.saveString(Constants.SHRES_TITLE, data.getShareTitle());
                    SharePrefUtil.saveString(Constants.SHRES_PIC, data.getSharePic());
                }
            }
        });
        HttpUtils.post(mRequest);
    }
}
