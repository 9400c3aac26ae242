/*
 * Shows a consultation's lawyer asks, ten per page, keyed by the release id taken from the hosting
 * LetterDetailActivity, with an input bar for posting a new ask. Tapping a child view in a row
 * makes that row's lawyer the target of the next post. The send button rejects empty text, then
 * posts, and on success reloads page 1 with the refresh spinner shown. Paging state comes from
 * BaseListFragment and is shared by sendRequestData, processData, onRefresh and
 * onLoadMoreRequested.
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
import com.vallafen.lawyer.activity.LetterDetailActivity;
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

import java.util.ArrayList;

import okhttp3.Response;

public class LetterAnswerFragment extends BaseListFragment {

    @Bind(R.id.editTextBodyLl)
    LinearLayout mEditTextBodyLl;

    //帖子id
    private int mReleaseId;

    //律师id
    private int mLetterId;
    @Bind(R.id.send_tv)
    TextView mSendTv;
    @Bind(R.id.circleEt)
    EditText mCircleEt;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initUIData() {
        // The input bar is visible from the start and is shown again on each row tap.
        mEditTextBodyLl.setVisibility(View.VISIBLE);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The fragment is its own load-more listener; onLoadMoreRequested below answers the
        // adapter's requests.
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        // The cast requires the hosting activity to be LetterDetailActivity; any other host throws
        // ClassCastException.
        mReleaseId = ((LetterDetailActivity)getActivity()).getId();
        mSendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mCircleEt.getText().toString();
                // Empty text is rejected with a toast and nothing is sent.
                if (StringUtils.isEmpty(content)){
                    showShortToast("数据不能为空");
                }else {
                    sendCommentRequestData(content);
                }
            }
        });
        //item的二级点击事件
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                AnswerDetailBean.DataBean item = (AnswerDetailBean.DataBean) mAdapter.getItem(position);
                // Until a row is tapped, mLetterId keeps its default 0, and that value is sent as
                // lawyerId.
                mLetterId = item.getLawyerId();
                mEditTextBodyLl.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 发送评论
     *
     * @param text
     */
    private void sendCommentRequestData(String text) {
        Request request = new Request();
        request.setUrl("https://user.consult.example/api/lawyer/savelawyerAsk.do");
        request.put("askContent", text);
        request.put("releaseId", mReleaseId);
        request.put("lawyerId", mLetterId);
        request.put("accessToken", BaseApplication.getAccessToken());
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                //收到响应后清空edittext
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                // The text is cleared on any parsed response, so it is lost after a server error
                // as well.
                mCircleEt.setText("");
                if (outBean.getCode() == 0) {
                    // The reload runs as a Runnable posted to the swipe layout. It turns the
                    // spinner on and resets to page 1 before fetching, and processData turns the
                    // spinner off when the rows arrive.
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
        // The keyboard is hidden as soon as the post is queued.
        KeyBordUtil.hideSoftKeyboard(mCircleEt);
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new ContractAnswerAdapter();
    }

    @Override
    protected void sendRequestData() {
        Request request = new Request();
        request.setUrl("https://user.consult.example/api/ask/getLawyerAskPage.do");
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        // Ten asks per page for the release id read from the activity.
        request.put("releaseId", mReleaseId);
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {

                AnswerDetailBean letterAnswerBean = GsonTools.changeGsonToBean(s, AnswerDetailBean.class);
                if (letterAnswerBean.getCode() == 0) {
                    ArrayList<AnswerDetailBean.DataBean> list = letterAnswerBean.getData();
                    mTotalSize = letterAnswerBean.getPage().getTotalSize();
                    processData(list);
                } else {
                    showShortToast(letterAnswerBean.getMessage());
                    restorePageOnFailure();
                    mAdapter.loadMoreFail();
                    // A server error also stops a running spinner, so a reload started after
                    // posting does not leave it spinning.
                    if (mRefreshSwipe.isRefreshing()) {
                        setSwipeRefreshLoadedState();
                    }
                }
            }
        });
    }

    /**
     * Same paging rule as the list of answers: with a total of 12, page 1 brings 10 rows, then a
     * load-more appends 2, 12 >= 12, and paging ends.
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
        // Starts again from page 1, replacing the rows when no load-more is pending.
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        // Only a total above one page of 10 leads to a fetch. With a total of 7 paging ends
        // immediately and isLoadMore is cleared.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }
}
