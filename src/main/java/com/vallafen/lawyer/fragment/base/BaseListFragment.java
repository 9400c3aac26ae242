package com.vallafen.lawyer.fragment.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okhttputils.callback.AbsCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseFragment;
import com.vallafen.lawyer.dialog.LoadingDialog;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.view.EmptyLayout;

/**
 * List fragment with pull-to-refresh and load-more on a BaseQuickAdapter, the fragment twin of
 * BaseListActivity. Subclasses supply the adapter and initUIData, and override sendRequestData to
 * fetch.
 */
public abstract class BaseListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    protected RecyclerView mRecycler;
    protected SwipeRefreshLayout mRefreshSwipe;
    protected BaseQuickAdapter mAdapter;
    protected EmptyLayout mErrorLayout;
    protected LoadingDialog mDialog;
    protected boolean isLoadMore = false;
    /**
     * Page counter starts at 1.
     */
    protected int mPageIndex = 1;
    protected int mTotalSize;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_pull_refreshrecyclerview;
    }

    @Override
    protected void initView() {
        mRefreshSwipe = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_swipe);
        mRecycler = (RecyclerView) rootView.findViewById(R.id.recycler);
        mRefreshSwipe.setOnRefreshListener(this);
        mRefreshSwipe.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        mErrorLayout = (EmptyLayout) rootView.findViewById(R.id.error_layout);
    }

    @Override
    public void initData() {
        // An adapter set before initData is reused; getListAdapter is called only when none exists.
        if (mAdapter == null) {
            mAdapter = getListAdapter();
        }
        mRecycler.setAdapter(mAdapter);
        initUIData();
        sendRequestData();
    }

    protected abstract void initUIData();

    // 刷新数据，重写该方法实现请求数据
    protected void sendRequestData() {

    }

    protected abstract BaseQuickAdapter getListAdapter();

    protected void setSwipeRefreshLoadingState() {
        if (mRefreshSwipe != null) {
            mRefreshSwipe.setRefreshing(true);
            // 1：加载中
            mState = 1;
        }
    }

    protected void setSwipeRefreshLoadedState() {
        if (mRefreshSwipe != null) {
            // The spinner hides 100 ms later; mState stays 1 until then.
            mRefreshSwipe.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshSwipe.setRefreshing(false);
                    mRefreshSwipe.setEnabled(true);
                    mState = 0;
                }
            }, 100);
        }
    }

    @Override
    public void onRefresh() {
        // A pull while state is 1 (loading) does not restart loading.
        if (mState != 1) {
            setSwipeRefreshLoadingState();
        }
    }

    @Override
    public void onLoadMoreRequested() {

    }

    /**
     * After a failed request, a load-more gives back the page it asked for, so the next load-more
     * asks for that page again. A failed refresh changes nothing here.
     */
    protected void restorePageOnFailure() {
        if (isLoadMore) {
            isLoadMore = false;
            mPageIndex--;
        }
    }

    /**
     * After a failed load-more, its page is given back and the footer shows the failure, so the
     * user can retry it. A failed refresh changes nothing here.
     */
    protected void loadMoreFailed() {
        if (isLoadMore) {
            restorePageOnFailure();
            mAdapter.loadMoreFail();
        }
    }

    public void post(Request request, AbsCallback absCallback) {
        request.setCallback(absCallback);
        HttpUtils.post(request);
    }
}
