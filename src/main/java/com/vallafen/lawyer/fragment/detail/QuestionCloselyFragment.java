/*
 * Lists the follow-up discussion under one answer as a paged list and, when the logged-in lawyer
 * is the one the question was addressed to, lets them post a follow-up. The answer id, the asking
 * user's id and the addressed lawyer's id arrive as fragment arguments in initUIData. A successful
 * post clears the field and reloads page 1; sendRequestData fetches pages of 10 and processData
 * appends or replaces depending on isLoadMore, which onLoadMoreRequested sets. mPageIndex,
 * mTotalSize, isLoadMore and the adapter are inherited and shared by all the callbacks.
 */
package com.vallafen.lawyer.fragment.detail;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.NewLoginActivity;
import com.vallafen.lawyer.adapter.QuestionCloselyAdapter;
import com.vallafen.lawyer.bean.AnswerBean;
import com.vallafen.lawyer.bean.ReceiverBean;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.KeyBordUtil;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.common.constants.SPKey;
import com.vallafen.lawyer.fragment.base.BaseListFragment;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.DatasUtil;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.EmptyLayout;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class QuestionCloselyFragment extends BaseListFragment {
    @Bind(R.id.editTextBodyLl)
    LinearLayout mEditTextBodyLl;
    @Bind(R.id.circleEt)
    EditText mCircleEt;
    @Bind(R.id.send_tv)
    TextView mSendTv;

    /**
     * Answer id that keys both the page request and the posted follow-up.
     */
    private int mId;
    /**
     * Id of the user who asked; the follow-up is addressed to them.
     */
    private int mUserId;
    /**
     * Id of the lawyer the question went to; compared with the logged-in lawyer to show the input
     * row, and sent as senderId.
     */
    private int receiverId;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initUIData() {
        mCircleEt.setHint("请输入您的追问");
        // Bundle.getInt yields 0 for a missing key, so absent arguments become id 0; getArguments
        // itself must not return null here.
        mUserId = getArguments().getInt(SPKey.LAWYER_QUESTION_USER_ID);
        receiverId = getArguments().getInt(SPKey.LAWYER_QUESTION_RECEIVER_ID);
        mId = getArguments().getInt(SPKey.LAWYER_QUESTION_ID);
        this.mRecycler.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.mAdapter.setLoadMoreView(new CustomLoadMoreView());
        this.mAdapter.setOnLoadMoreListener(this, this.mRecycler);
        // Only the addressed lawyer sees the input row; for anyone else it is GONE, so the send
        // button inside it cannot be reached.
        if (receiverId == BaseApplication.getUserInfo().getLawyerId()) {
            mEditTextBodyLl.setVisibility(View.VISIBLE);
        } else {
            mEditTextBodyLl.setVisibility(View.GONE);
        }

        this.mSendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DatasUtil.isLogin()) {
                    String content = QuestionCloselyFragment.this.mCircleEt.getText().toString();
                    if (StringUtils.isEmpty(content)) {
                        showShortToast("数据不能为空");
                    } else {
                        sendCommentRequestData(content);
                    }
                } else {
                    startActivity(NewLoginActivity.class);
                }
            }
        });
    }

    /**
     * Posts the follow-up from the lawyer to the asking user, with the same text in content and
     * senderContent; the keyboard is hidden as soon as the request is queued.
     */
    private void sendCommentRequestData(String content) {
        Request request = new Request<>();
        request.setUrl("https://user.lawapp.example/api/lawyer/saveLawyerAnswerDiscuss.do");
        request.put("answerId", mId);
        request.put("content", content);
        request.put("senderUserType", 1);//1律师
        request.put("senderId", receiverId);
        request.put("receiverUserType", 0);//0用户
        request.put("receiverId", mUserId);
        request.put("senderContent", content);
        request.put("accessToken", BaseApplication.getAccessToken());
        LogUtils.i("-----------------", mId + "==" + mUserId + "==");
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                ReceiverBean receiverBean = GsonTools.changeGsonToBean(s, ReceiverBean.class);
                // On code 0 the field is cleared and the refresh indicator turned on before page 1
                // is reloaded; otherwise the server message is shown and the typed text is kept.
                if (receiverBean.getCode() == 0) {
                    mCircleEt.setText("");
                    mRefreshSwipe.setRefreshing(true);
                    mPageIndex = 1;
                    sendRequestData();
                } else {
                    showShortToast(receiverBean.getMessage());
                }
            }
        });
        KeyBordUtil.hideSoftKeyboard(this.mCircleEt);
    }

    @Override
    protected void sendRequestData() {
        Request request = new Request<>();
        request.setUrl("https://user.lawapp.example/api/getLawyerAnswerDiscussPage.do");
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        request.put("answerId", mId);
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                AnswerBean answerBean = GsonTools.changeGsonToBean(s, AnswerBean.class);
                if (answerBean.getCode() == 0) {
                    List<AnswerBean.DataBean> list = answerBean.getData();
                    mTotalSize = answerBean.getPage().getTotalSize();
                    // A total of 0 shows the empty-data layout; any other total hides it before
                    // the rows are processed.
                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    processData(list);
                } else {
                    showShortToast(answerBean.getMessage());
                    restorePageOnFailure();
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(R.string.no_net);
                loadMoreFailed();
            }
        });
    }

    private void processData(List<AnswerBean.DataBean> list) {
        // Append branch: with a total of 15, page 2 adds 5 rows to the first 10, reaching 15, so
        // loadMoreEnd stops further paging. The else branch replaces the data and stops the
        // indicator if it was showing.
        if (isLoadMore) {
            mAdapter.addData(list);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.setNewData(list);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new QuestionCloselyAdapter();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        // A total of 10 or fewer fits on the first page, so no request is made and the footer
        // ends; a total of 7 ends at once, while 23 triggers a fetch of the next page.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }
}
