/*
 * Shows a paged list of lawyer answers for the contract whose id comes from the host
 * ContractDetailActivity, and lets the user post a question. initUIData sets up the list,
 * load-more and the send button. sendRequestData fetches pages of 10 into processData, which
 * appends them on load-more or replaces the list on refresh. Tapping a row's child view records
 * that row's lawyerId and shows the input box. Sending posts the text with that id and, on
 * success, reloads from page 1. mPageIndex, mTotalSize and isLoadMore are inherited state shared
 * by all of these steps.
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.ContractDetailActivity;
import com.vallafen.lawyer.adapter.ContractAnswerAdapter;
import com.vallafen.lawyer.bean.AnswerDetailBean;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.KeyBordUtil;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.fragment.base.BaseListFragment;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class ContractAnswerFragment extends BaseListFragment {
    @Bind(R.id.send_tv)
    TextView mSendTv;
    @Bind(R.id.circleEt)
    EditText mCircleEt;
    @Bind(R.id.editTextBodyLl)
    LinearLayout mEditTextBodyLl;

    /**
     * Contract id, read once in initUIData and sent with every list request and every question.
     */
    private int mReleaseId;
    /**
     * lawyerId of the last row whose child view was tapped. It stays 0 until such a tap, and a
     * question sent before then carries 0.
     */
    private int mLetterId;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initUIData() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);

        // The cast assumes the host is ContractDetailActivity; any other host throws
        // ClassCastException here.
        mReleaseId = ((ContractDetailActivity) getActivity()).getId();    //从之前合同详情页面获取的id

        mCircleEt.setHint(getString(R.string.tip_answer));

        mSendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = mCircleEt.getText().toString();
                // Blank input only shows a toast and no request is made.
                if (StringUtils.isEmpty(content)) {
                    showShortToast("数据不能为空");
                } else {
                    saveCommentRequestData(content);
                }
            }
        });

        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // The row is found by adapter position. The id stored here is sent by the next
                // saveCommentRequestData call, and showing the input box is the only visible
                // effect of the tap.
                AnswerDetailBean.DataBean item = (AnswerDetailBean.DataBean) mAdapter.getItem(position);
                mLetterId = item.getLawyerId();
                mEditTextBodyLl.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Posts the question with the contract id, the selected lawyer id and the current access
     * token. A response code of 0 counts as accepted; any other code shows the server's message.
     */
    private void saveCommentRequestData(String content) {
        Request request = new Request();
        request.setUrl("https://user.lawservice.example/api/lawyer/savelawyerAsk.do");
        request.put("askContent", content);
        request.put("releaseId", mReleaseId);
        request.put("lawyerId", mLetterId);
        request.put("accessToken", BaseApplication.getAccessToken());

        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                // The box is cleared only when the server accepted the question.
                if (outBean.getCode() == 0) {
                    mCircleEt.setText("");
                    showShortToast("提交成功");
                    // The reload is queued on the swipe layout to run as a later UI-thread task.
                    // It shows the spinner, rewinds to page 1 and refetches the list.
                    mRefreshSwipe.post(new Runnable() {
                        @Override
                        public void run() {
                            setSwipeRefreshLoadingState();
                            mPageIndex = 1;
                            sendRequestData();
                        }
                    });
                } else {
                    showShortToast(outBean.getMessage());
                }
            }
        });
        // Runs as soon as the request is sent, without waiting for the response.
        KeyBordUtil.hideSoftKeyboard(mCircleEt);
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new ContractAnswerAdapter();
    }

    @Override
    protected void sendRequestData() {
        Request request = new Request();
        request.setUrl("https://user.lawservice.example/api/ask/getLawyerAskPage.do");
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        request.put("releaseId", mReleaseId);
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.i("律师答疑" + s);
                AnswerDetailBean letterAnswerBean = GsonTools.changeGsonToBean(s, AnswerDetailBean.class);
                if (letterAnswerBean.getCode() == 0) {
                    ArrayList<AnswerDetailBean.DataBean> list = letterAnswerBean.getData();
                    // mTotalSize is the server's count across all pages; processData and
                    // onLoadMoreRequested use it to decide when paging ends.
                    mTotalSize = letterAnswerBean.getPage().getTotalSize();
                    processData(list);
                } else {
                    showShortToast(letterAnswerBean.getMessage());
                    mAdapter.loadMoreFail();
                    restorePageOnFailure();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                mAdapter.loadMoreFail();
                isLoadMore = false;
                if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
                }
            }
        });
    }

    /**
     * A load-more page is appended, and paging ends once the adapter holds at least mTotalSize
     * rows. With 25 in total, page 2 leaves 20 rows so loading continues, and page 3 brings 25,
     * which calls loadMoreEnd. Any other result replaces the list and stops the refresh spinner.
     */
    private void processData(ArrayList<AnswerDetailBean.DataBean> list) {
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
    public void onRefresh() {
        super.onRefresh();
        isLoadMore = false;
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }
}
