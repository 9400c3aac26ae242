/*
 * Base activity for a paged list with pull-to-refresh: initView binds a SwipeRefreshLayout,
 * RecyclerView and EmptyLayout, then initData attaches the adapter, runs subclass UI setup and
 * calls sendRequestData, which subclasses override to fetch. Refresh progress is kept in
 * BaseFragment.mState, a flag shared with the fragments, where 1 means loading and 0 idle. The
 * failure helpers roll back the paging state in mPageIndex and isLoadMore, and requests go out
 * through post.
 */
package com.vallafen.lawyer.fragment.base;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okhttputils.callback.AbsCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.base.BaseFragment;
import com.vallafen.lawyer.dialog.LoadingDialog;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.view.EmptyLayout;

public abstract class BaseListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    protected RecyclerView mRecycler;
    protected SwipeRefreshLayout mRefreshSwipe;
    protected BaseQuickAdapter mAdapter;
    protected EmptyLayout mErrorLayout;
    protected LoadingDialog mDialog;
    /**
     * True while the current request is a load-more rather than a refresh; the failure helpers
     * read it and reset it to false.
     */
    protected boolean isLoadMore = false;
    protected int mPageIndex = 1;
    protected int mTotalSize;
    /**
     * Runs the delayed dialog dismissal; onDestroy clears it so a pending dismiss does not fire
     * after the activity is gone.
     */
    private final Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pull_refreshrecyclerview;
    }

    @Override
    public void initView() {
        mRefreshSwipe = (SwipeRefreshLayout) findViewById(R.id.refresh_swipe);
        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        mRefreshSwipe.setOnRefreshListener(this);
        mRefreshSwipe.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        mErrorLayout = (EmptyLayout) findViewById(R.id.error_layout);

    }

    @Override
    public void initData() {
        // An adapter set before initData is kept; otherwise getListAdapter is asked for one.
        if (mAdapter != null) {
            mRecycler.setAdapter(mAdapter);
        } else {
            mAdapter = getListAdapter();
            mRecycler.setAdapter(mAdapter);
        }
        // initUIData runs after the adapter is attached and before the first request, so subclass
        // setup can already use mAdapter.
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
            BaseFragment.mState = 1;
        }
    }

    protected void setSwipeRefreshLoadedState() {
        if (mRefreshSwipe != null) {
            // Hides the spinner 100 ms later and only then sets mState back to 0, so onRefresh
            // still ignores a pull made during that gap.
            mRefreshSwipe.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshSwipe.setRefreshing(false);
                    mRefreshSwipe.setEnabled(true);
                    BaseFragment.mState = 0;
                }
            }, 100);
        }
    }

    @Override
    public void onRefresh() {
        // Starts the loading state only when no refresh is marked in progress; this method itself
        // sends no request.
        if (BaseFragment.mState != 1) {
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

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // 销毁dialog
    protected void dismiss() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // mDialog must be set by the time this runs, or it throws NullPointerException.
                mDialog.dismiss();
            }
        }, 100);
    }
}
