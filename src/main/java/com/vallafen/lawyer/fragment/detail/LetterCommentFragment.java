/*
 * Shows the comments on one consultation as a paged list and lets a logged-in user post a new
 * comment. mReleaseId, read from the host activity in initUIData, keys both the save request and
 * the page requests. A saved comment clears the field and reloads page 1; sendRequestData fetches
 * pages of 10, and processData appends them when onLoadMoreRequested has set isLoadMore, or
 * replaces the list otherwise. mPageIndex, mTotalSize, isLoadMore and the adapter are inherited
 * and shared by all the callbacks.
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
import com.vallafen.lawyer.activity.LetterDetailActivity;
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

import okhttp3.Response;

/**
 * 描述: 咨询详情-评价
 */
public class LetterCommentFragment extends BaseListFragment {

    @Bind(R.id.editTextBodyLl)
    LinearLayout mEditTextBodyLl;
    @Bind(R.id.circleEt)
    EditText mCircleEt;
    @Bind(R.id.send_tv)
    TextView mSendTv;

    /**
     * Id of the consultation whose comments are listed and posted; set once in initUIData.
     */
    private int mReleaseId;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initUIData() {
        this.mRecycler.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.mAdapter.setLoadMoreView(new CustomLoadMoreView());
        this.mAdapter.setOnLoadMoreListener(this, this.mRecycler);
        // The cast requires the fragment to be hosted by LetterDetailActivity; any other host
        // throws ClassCastException here.
        mReleaseId = ((LetterDetailActivity) getActivity()).getId();
        this.mSendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DatasUtil.isLogin()) {
                    String content = LetterCommentFragment.this.mCircleEt.getText().toString();
                    if (StringUtils.isEmpty(content)) {
                        showShortToast("请输入评价内容");
                    } else {
                        LetterCommentFragment.this.sendCommentRequestData(content);
                    }
                } else {
                    startActivity(NewLoginActivity.class);
                }
            }
        });

    }

    /**
     * Posts the comment with the consultation id and the current access token. The keyboard is
     * hidden right after the request is queued, not when the response arrives.
     */
    private void sendCommentRequestData(String content) {
        Request request = new Request<>();
        request.setUrl("https://user.lawapp.example/api/lawyer/comment/save.do");
        request.put("content", content);
        request.put("releaseId", mReleaseId);
        request.put("accessToken", BaseApplication.getAccessToken());
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                // Code 0 means the comment was saved: the field is cleared and the list reloaded
                // from page 1 so the new comment appears; any other code keeps the typed text and
                // shows the server message.
                if (outBean.getCode() == 0) {
                    LetterCommentFragment.this.mCircleEt.setText("");
                    // Queued on the swipe view so the loading state is set on the UI thread before
                    // the reload request goes out.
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
        KeyBordUtil.hideSoftKeyboard(this.mCircleEt);
    }


    @Override
    protected void sendRequestData() {
        com.vallafen.lawyer.okhttp.Request request = new com.vallafen.lawyer.okhttp.Request<>();
        request.setUrl("https://user.lawapp.example/api/comment/page.do");
        request.put("pageIndex", mPageIndex);
        // Page size is fixed at 10, the same threshold onLoadMoreRequested uses to decide whether
        // a second page can exist.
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
        });
    }

    private void processData(ArrayList<Comment> list) {
        // isLoadMore picks append over replace and is reset here so a later refresh replaces the
        // list. With a total of 25, page 2 brings the list to 20, still below 25; page 3 adds 5,
        // reaching 25, so loadMoreEnd stops further paging.
        if (isLoadMore) {
            mAdapter.addData(list);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            // Refresh or first load: the page replaces the adapter data, and the swipe indicator
            // is stopped only if it was showing.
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
        // A total of 10 or fewer fits on the first page, so no request is made and the footer is
        // ended; a total of 8 ends at once, while 25 triggers a fetch.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

}
