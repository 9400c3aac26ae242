/*
 * Drives a consult detail screen: each public method builds a Request with form fields and a URL,
 * attaches a StringCallback and posts it through HttpUtils.post. Replies are parsed with GsonTools
 * into a bean, and results go back to the one ConsultDetailView given to the constructor. A code
 * of 0 counts as success; other codes, depending on the method, are shown as the server message,
 * mapped to a false flag or ignored. The loading indicator is shared: initialized, deleteAnswer
 * and sendCommentRequestData show it, and the response and error paths of requestAnswerData,
 * deleteAnswer and sendCommentRequestData hide it. Everything is asynchronous, so view methods run
 * later from the callbacks, not before the request methods return.
 */
package com.vallafen.lawyer.mvp.presenter.impl;

import android.support.annotation.Nullable;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.api.Constants;
import com.vallafen.lawyer.bean.CollectData;
import com.vallafen.lawyer.bean.DetailBean;
import com.vallafen.lawyer.bean.LetterAnswerBean;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.bean.ReceiverBean;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.RescourseUtils;
import com.vallafen.lawyer.mvp.presenter.Presenter;
import com.vallafen.lawyer.mvp.view.ConsultDetailView;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.yuyh.library.imgsel.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ConsultDetailPresenterImpl implements Presenter {

    /**
     * Receives every result and loading change; it is set once and used without a null check, so
     * the presenter must be built with a live view.
     */
    private ConsultDetailView mConsultDetailView;

    public ConsultDetailPresenterImpl(ConsultDetailView consultDetailView) {
        mConsultDetailView = consultDetailView;
    }

    @Override
    public void initialized() {
        // Only shows the indicator; it is hidden later by requestAnswerData or by another method
        // here that calls hideLoading, so pair this with such a request or the spinner stays up.
        mConsultDetailView.showLoading();
    }

    /**
     * 收藏与点赞相关请求（3、4：收藏检查与切换；5、6、7：点赞检查、点赞、取消点赞）
     */

    public void requestData(final int type, int releaseId) {
        // accessToken and releaseId are sent for every type; type only selects the endpoint below
        // and, later, which view method gets the reply. A type matching none of the five constants
        // leaves the URL unset, and the request is still posted.
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("releaseId", releaseId);
        // Example: type == Constants.CHECK_SUPPORT posts to checkSupport.do, and a code-0 reply is
        // routed to supportResult with the reply's data field.
        if (type == Constants.CHECK_COLLECT) {
            request.setUrl("https://user.lawservice.example/api/lawyer/checkCollect.do");

        } else if (type == Constants.COLLECT_COMMENT) {
            request.setUrl("https://user.lawservice.example/api/lawyer/saveOrCancelCollect.do");
        } else if (type == Constants.CHECK_SUPPORT) {
            request.setUrl("https://user.lawservice.example/api/lawyer/checkSupport.do");
        } else if (type == Constants.SUPPORT_COMMENT) {
            request.setUrl("https://user.lawservice.example/api/lawyer/saveUserSupport.do");
        } else if (type == Constants.UNSUPPORT_COMMENT) {
            request.setUrl("https://user.lawservice.example/api/lawyer/cancelSupport.do");
        }
        // type is final so this anonymous callback can read it when the reply arrives and route it
        // to the matching view method.
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                CollectData collectData = GsonTools.changeGsonToBean(s, CollectData.class);
                LogUtils.i(s);
                // Only code 0 reaches the view; any other code produces no callback and no error
                // message.
                if (collectData.getCode() == 0) {
                    // The two check types pass the server's data through (collectResult,
                    // supportResult), while the three action types only signal success with no
                    // payload.
                    if (type == Constants.CHECK_COLLECT) {
                        mConsultDetailView.collectResult(collectData.getData());
                    } else if (type == Constants.COLLECT_COMMENT) {
                        mConsultDetailView.collectSuccess();
                    } else if (type == Constants.SUPPORT_COMMENT) {
                        mConsultDetailView.supportSuccess();
                    } else if (type == Constants.CHECK_SUPPORT) {
                        mConsultDetailView.supportResult(collectData.getData());
                    } else if (type == Constants.UNSUPPORT_COMMENT) {
                        mConsultDetailView.unsupportSuccess();
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A network failure shows the same string resource for every type, without saying
                // which action failed.
                mConsultDetailView.showError(RescourseUtils.getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * 加载咨询详情
     */
    public void requestConsultInfo(int releaseId, int tag) {
        // Unlike the other requests here, no accessToken is sent.
        Request request = new Request();
        request.put("releaseId", releaseId);
        // tag 1 selects the free consult endpoint; any other value, for example 0 or 2, selects
        // the optimal endpoint.
        if (tag == 1) {
            request.setUrl("https://user.lawservice.example/api/consult/free/info.do");
        } else {
            request.setUrl("https://user.lawservice.example/api/consult/optimal/info.do");
        }

        // Only onResponse is overridden, so nothing here tells the view about a network failure,
        // and loading is not hidden on either path.
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                DetailBean detailBean = GsonTools.changeGsonToBean(s, DetailBean.class);
                // Code 0 hands getData() to successDetailData; otherwise the server's message is
                // shown.
                if (detailBean.getCode() == 0) {
                    mConsultDetailView.successDetailData(detailBean.getData());
                } else {
                    mConsultDetailView.showError(detailBean.getMessage());
                }

            }
        });
        HttpUtils.post(request);
    }

    /**
     * 加载深度回复数据
     */

    public void requestAnswerData(int pageIndex, int senderId) {
        // The senderId argument is sent under the releaseId key, and the page size is fixed at 10.
        Request request = new Request();
        request.setUrl("https://user.lawservice.example/api/getLawyerAnswerPage.do");
        request.put("pageIndex", pageIndex);
        request.put("pageSize", 10);
        request.put("releaseId", senderId);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LetterAnswerBean letterAnswerBean = GsonTools.changeGsonToBean(s, LetterAnswerBean.class);
                if (letterAnswerBean.getCode() == 0) {
                    // The whole bean is passed, not just its data, so the view reads the page
                    // contents from it itself.
                    mConsultDetailView.successData(letterAnswerBean);
                } else {
                    mConsultDetailView.showError(letterAnswerBean.getMessage());
                }
                // Runs after both branches, so the indicator shown by initialized is hidden
                // whether the page loaded or the server refused it.
                mConsultDetailView.hideLoading();

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // Uses the no-argument showError, unlike the other methods here that pass a string
                // resource.
                mConsultDetailView.showError();
                mConsultDetailView.hideLoading();

            }
        });
        HttpUtils.post(request);
    }

    /**
     * 删除深度回复内容
     */
    public void requestDeleteData(String answerId) {
        // answerId is taken as a String here, while sendCommentRequestData takes it as an int.
        Request request = new Request();
        request.setUrl("https://user.lawservice.example/api/lawyer/deleteLawyerAnswer.do");
        request.put("answerId", answerId);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (outBean.getCode() == 0) {
                    // deleteSuccess is also called by deleteAnswer, so from this callback alone
                    // the view cannot tell which kind of delete finished.
                    mConsultDetailView.deleteSuccess();
                } else {
                    mConsultDetailView.showError(outBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                mConsultDetailView.showError(RescourseUtils.getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * 检查当前的律师是否给该问题深度回答过
     */

    public void requestCheckLawyerAnswer(int releaseId) {
        Request request = new Request();
        request.setUrl("https://user.lawservice.example/api/lawyer/checkLawyerOptimalAnswer.do");
        request.put("releaseId", releaseId);
        // operatType is always sent as 0; callers cannot change it.
        request.put("operatType", 0);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                // Any non-zero code maps to false, so a server-side error and a plain negative
                // answer look the same to the view.
                if (outBean.getCode() == 0) {
                    mConsultDetailView.checkSuccess(true);
                } else {
                    mConsultDetailView.checkSuccess(false);
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A network failure also reports false before the error text is shown, so the view
                // never stays waiting for a result.
                mConsultDetailView.checkSuccess(false);
                mConsultDetailView.showError(RescourseUtils.getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * 删除深度回复下的评论
     */
    public void deleteAnswer(String id) {
        // This method manages its own indicator: each of the three outcomes below hides it again.
        mConsultDetailView.showLoading();
        Request request = new Request();
        request.setUrl("https://user.lawservice.example/api/lawyer/deleteLawyerAnswerDiscuss.do");
        request.put("id", id);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // The reply to a delete is parsed as ReceiverBean, not OutBean as in
                // requestDeleteData; only its code and message are read.
                ReceiverBean receiverBean = GsonTools.changeGsonToBean(s, ReceiverBean.class);
                if (receiverBean.getCode() == 0) {
                    mConsultDetailView.deleteSuccess();
                    mConsultDetailView.hideLoading();
                } else {
                    mConsultDetailView.hideLoading();
                    mConsultDetailView.showError(receiverBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                mConsultDetailView.hideLoading();
                // A hard-coded Chinese message (network unavailable, please check your network) is
                // used here instead of the no_net string resource.
                mConsultDetailView.showError("网络不可用,请检查你的网络");


            }
        });
        HttpUtils.post(request);
    }

    /**
     * 在深度回复下发表评论
     */
    public void sendCommentRequestData(String content, int answerId, int senderId, int receiverId, String receiverType) {
        // Shows loading first; success, server error and network error each call hideLoading.
        mConsultDetailView.showLoading();
        Request request = new Request();
        request.setUrl("https://user.lawservice.example/api/lawyer/saveLawyerAnswerDiscuss.do");
        request.put("answerId", answerId);
        // The sender type is always 1, while the receiver type comes from the caller as a String.
        request.put("senderUserType", 1);
        request.put("senderId", senderId);
        request.put("receiverUserType", receiverType);
        request.put("receiverId", receiverId);
        request.put("senderContent", content);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                ReceiverBean receiverBean = GsonTools.changeGsonToBean(s, ReceiverBean.class);
                if (receiverBean.getCode() == 0) {
                    // Success is reported as questionSuccess; the reply's data is not passed on.
                    mConsultDetailView.questionSuccess();
                    mConsultDetailView.hideLoading();
                } else {
                    mConsultDetailView.hideLoading();
                    mConsultDetailView.showError(receiverBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                mConsultDetailView.hideLoading();
                mConsultDetailView.showError("网络不可用,请检查你的网络");


            }
        });
        HttpUtils.post(request);
    }


}
