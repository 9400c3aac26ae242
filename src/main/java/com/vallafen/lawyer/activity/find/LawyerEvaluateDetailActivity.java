/*
 * Lists the ratings left for one lawyer, page by page, with pull-to-refresh and load-more.
 * initView reads the lawyer id from the Intent. sendRequestData then posts that id with the
 * current page and a page size of 10. The response either replaces the list or appends to it,
 * depending on the isLoadMore flag it shares with onLoadMoreRequested. mPageIndex, mTotalSize, the
 * adapter and the refresh view are held in BaseListActivity, and both refresh and load-more act on
 * them.
 */
package com.vallafen.lawyer.activity.find;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.adapter.LawyerAppraiseAdapter;
import com.vallafen.lawyer.bean.LawyerCommentBean;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.dialog.LoadingDialog;
import com.vallafen.lawyer.fragment.base.BaseListActivity;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.NormalTitleBar;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @desc 律师评价详细
 */
public class LawyerEvaluateDetailActivity extends BaseListActivity {

    /**
     * Set in initView and sent with every request, so it must be in place before sendRequestData
     * runs.
     */
    private String mLawyerId;

    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_lawyer_evaluate_detail;
    }

    @Override
    protected void initUIData() {
        mTitleNtb.setTitleText("律师评价");
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The first response or error dismisses this dialog.
        mDialog = new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
    }

    @Override
    protected void sendRequestData() {
        Request request = new Request<LawyerCommentBean>();
        request.setUrl("https://user.service.example/api/getAppraiseListByLawyerId.do");
        request.put("lawyerId", mLawyerId);
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LawyerCommentBean lawyerCommentBean = GsonTools.changeGsonToBean(s, LawyerCommentBean.class);
                // A non-zero code leaves the list and mTotalSize unchanged; a pending load-more
                // gives its page back.
                if (lawyerCommentBean.getCode() == 0) {
                    List<LawyerCommentBean.DataBean> list_Wait = lawyerCommentBean.getData();
                    mTotalSize = lawyerCommentBean.getPage().getTotalSize();
                    processData(list_Wait);
                } else {
                    loadMoreFailed();
                }
                // The dialog is dismissed on both branches, so a non-zero code does not leave it
                // on screen.
                mDialog.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                loadMoreFailed();
                mDialog.dismiss();
            }
        });
    }

    /**
     * 设置数据
     *
     * @param list
     */
    private void processData(List<LawyerCommentBean.DataBean> list) {
        // Load-more appends the page and then compares against the total. With mTotalSize at 25,
        // pages one to three bring the adapter to 25 items, and 25 >= 25 ends load-more. A first
        // load or a refresh replaces the data instead, and stops the swipe spinner only if it is
        // spinning.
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
    public void initView() {
        super.initView();
        mLawyerId = getIntent().getStringExtra("lawyerId");
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new LawyerAppraiseAdapter();
    }

    @Override
    public void onLoadMoreRequested() {
        // The flag is raised before any request so that processData appends rather than replaces.
        // With mTotalSize of 10 or less, everything fit on the first page. In that case no request
        // is sent, the load-more footer is hidden, and the flag drops back. mPageIndex keeps its
        // increment until a refresh resets it.
        isLoadMore = true;
        mPageIndex++;
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The page is set back to 1 before the request because sendRequestData reads mPageIndex
        // when it builds its parameters.
        mPageIndex = 1;
        sendRequestData();
    }
}
