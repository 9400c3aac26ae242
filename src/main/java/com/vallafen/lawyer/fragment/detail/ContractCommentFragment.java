/*
 * Shows a paged list of comments for the contract supplied by the host ContractDetailActivity and
 * lets a logged-in user add one. A send tap opens the login screen when DatasUtil reports no
 * login. Otherwise it posts the text and, on success, clears the box and reloads from page 1.
 * sendRequestData fetches pages of 10 and processData appends them on load-more or replaces the
 * list on refresh, using the inherited mPageIndex, mTotalSize and isLoadMore.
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
import com.vallafen.lawyer.activity.ContractDetailActivity;
import com.vallafen.lawyer.activity.NewLoginActivity;
import com.vallafen.lawyer.bean.Comment;
import com.vallafen.lawyer.bean.CommentAdapter;
import com.vallafen.lawyer.bean.CommentBean;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.KeyBordUtil;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.fragment.base.BaseListFragment;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.DatasUtil;
import com.vallafen.lawyer.view.CustomLoadMoreView;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class ContractCommentFragment extends BaseListFragment {

    @Bind(R.id.circleEt)
    EditText mCircleEt;
    @Bind(R.id.send_tv)
    TextView mSendTv;
    @Bind(R.id.editTextBodyLl)
    LinearLayout mEditTextBodyLl;

    /**
     * Contract id, read once in initUIData and sent with every list and comment request.
     */
    private int mReleaseId;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initUIData() {

        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);

        mReleaseId = ((ContractDetailActivity) getActivity()).getId();


        mSendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The login check comes first, so a logged-out user goes to the login screen even
                // with text in the box.
                if (DatasUtil.isLogin()) {
                    String content = mCircleEt.getText().toString();
                    if (StringUtils.isEmpty(content)) {
                        showShortToast("请输入评价内容");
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
     * Posts the comment with the contract id and access token. Code 0 clears the box and queues a
     * page-1 reload on the swipe layout; any other code shows the server's message.
     */
    private void sendCommentRequestData(String content) {
        Request request = new Request();
        request.setUrl("https://user.lawservice.example/api/lawyer/comment/save.do");
        request.put("content", content);
        request.put("releaseId", mReleaseId);
        request.put("accessToken", BaseApplication.getAccessToken());


        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (outBean.getCode() == 0) {
                    mCircleEt.setText("");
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
        // Hides the keyboard right after sending, before any response arrives.
        KeyBordUtil.hideSoftKeyboard(mCircleEt);
    }


    @Override
    protected void sendRequestData() {
        Request request = new Request();
        request.setUrl("https://user.lawservice.example/api/comment/page.do");
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        request.put("releaseId", mReleaseId);
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                CommentBean commentBean = GsonTools.changeGsonToBean(s, CommentBean.class);
                if (commentBean.getCode() == 0) {
                    ArrayList<Comment> list = commentBean.getData();
                    mTotalSize = commentBean.getPage().getTotalSize();
                    processData(list);
                } else {
                    showShortToast(commentBean.getMessage());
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


    /**
     * Load-more results are appended, and paging ends once the adapter holds at least mTotalSize
     * rows. For example, with 12 in total, page 2 adds 2 rows to reach 12 and calls loadMoreEnd.
     * Any other result replaces the list and stops the refresh spinner.
     */
    private void processData(ArrayList<Comment> list) {
        if (isLoadMore) {
            mAdapter.addData(list);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        }else {
            mAdapter.setNewData(list);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new CommentAdapter();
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
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }
}
