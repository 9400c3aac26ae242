/*
 * Lists the comments on one release page by page and lets a logged-in user add a new one.
 * initUIData reads the release id from the fragment arguments and wires paging and the send
 * button. sendRequestData fetches a page of 10, and processData replaces or appends rows depending
 * on isLoadMore. A successful post clears the input, shows the refresh spinner and reloads from
 * page 1, so the new comment appears in a fresh first page.
 */
package com.vallafen.lawyer.fragment.detail;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.NewLoginActivity;
import com.vallafen.lawyer.bean.Comment;
import com.vallafen.lawyer.bean.CommentAdapter;
import com.vallafen.lawyer.bean.CommentBean;
import com.vallafen.lawyer.bean.OutBean;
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

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class ConsultCommentFragment extends BaseListFragment {

    @Bind(R.id.circleEt)
    EditText mCircleEt;


    @Bind(R.id.send_tv)
    TextView mSendTv;

    /**
     * Release whose comments are listed and posted to; read from the arguments in initUIData.
     */
    private int mReleaseId;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initUIData() {
        // Requires an arguments bundle; a missing key yields 0, which is then sent as releaseId.
        mReleaseId = getArguments().getInt(SPKey.COMMENT_RELEASE_ID);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Registers this fragment as the load-more listener, so onLoadMoreRequested fires when the
        // end of the list is reached.
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mSendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to the login screen instead of posting. A
                // logged-in user whose text StringUtils.isEmpty rejects gets a prompt toast.
                boolean isLogin = DatasUtil.isLogin();
                if (isLogin) {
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


    private void sendCommentRequestData(String content) {
        Request request = new Request();
        request.setUrl("https://user.legal-service.example/api/lawyer/comment/save.do");
        request.put("content", content);
        request.put("releaseId", mReleaseId);
        request.put("accessToken", BaseApplication.getAccessToken());
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (outBean.getCode() == 0) {
                    // The spinner is turned on before reloading so that processData sees
                    // isRefreshing and calls setSwipeRefreshLoadedState when the first page
                    // arrives.
                    mCircleEt.setText("");
                    mRefreshSwipe.setRefreshing(true);
                    mPageIndex = 1;
                    sendRequestData();
                } else {
                    showShortToast(outBean.getMessage());
                }

            }
        });
        // Hidden right after the request is queued, whatever the outcome.
        KeyBordUtil.hideSoftKeyboard(mCircleEt);
    }

    @Override
    protected void sendRequestData() {
        Request request = new Request();
        request.setUrl("https://user.legal-service.example/api/comment/page.do");
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        request.put("releaseId", mReleaseId);
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                CommentBean commentBean = GsonTools.changeGsonToBean(s, CommentBean.class);
                if (commentBean.getCode() == 0) {
                    ArrayList<Comment> data = commentBean.getData();
                    mTotalSize = commentBean.getPage().getTotalSize();
                    // A total of zero shows the empty layout; any other total hides it.
                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    processData(data);

                } else {
                    showShortToast(commentBean.getMessage());
                    mAdapter.loadMoreFail();
                    restorePageOnFailure();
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

    private void processData(ArrayList<Comment> data) {
        // Load-more appends and closes paging once the row count reaches the total; for example,
        // 23 comments end after the third page of 10.
        if (isLoadMore) {
            mAdapter.addData(data);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            // A first page or a refresh replaces the rows.
            mAdapter.setNewData(data);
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
        // Resetting to page 1 stops a refresh from continuing at the last loaded page.
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        // A total of 10 or fewer fits on the first page, so paging is closed without a request;
        // above 10 the next page is fetched.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }
}
