/*
 * Shows one paged list of contract orders from the server, filtered by the status and category
 * passed in the fragment arguments. fetchData sets up the RecyclerView, load-more and item clicks,
 * then sends the first request. onRefresh and onLoadMoreRequested set mPageIndex and call
 * requestData again. Each successful response stores the overall count in mTotalSize, and
 * processData then replaces or appends the adapter rows depending on isLoadMore. For status 2 the
 * count is also passed to the host activity through MessageCountListener.
 */
package com.vallafen.lawyer.fragment.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.ContractDetailActivity;
import com.vallafen.lawyer.activity.letter.LetterDetailActivity;
import com.vallafen.lawyer.adapter.NewHomeAdapter;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.bean.Page;
import com.vallafen.lawyer.bean.Result;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.fragment.base.BaseListFragment;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.okhttp.ResultCallback;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.EmptyLayout;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 合同订单列表-Fragment
 */
public class ContractOrderFragment extends BaseListFragment {
    private int mStatus;
    private int mCategory;

    /**
     * Implemented by the host activity to receive the total order count; only responses for status
     * 2 call it.
     */
    public interface MessageCountListener {
        void setMessageCount(int number);
    }

    public MessageCountListener mListener;

    /**
     * The listener stays null when the host does not implement MessageCountListener, and then no
     * count is reported.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtils.i("================onAttach");
        if (activity instanceof MessageCountListener) {
            mListener = (MessageCountListener) activity;
        }
    }

    @Override
    protected void initUIData() {

    }

    @Override
    public void fetchData() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);

        // A row with tag 4 opens the letter detail screen; any other tag opens the contract detail
        // screen. Both get the tapped MixBean.
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MixBean mixBean = (MixBean) adapter.getItem(position);
                if (mixBean.getTag() == 4) {
                    LetterDetailActivity.startAction(getActivity(), mixBean);
                } else {
                    ContractDetailActivity.startAction(getContext(), mixBean);
                }
            }
        });

        mErrorLayout.setVisibility(View.VISIBLE);
        // Bundle.getInt gives 0 for a missing key, so without these arguments status and category
        // are sent as 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mStatus = bundle.getInt("order_status");
            mCategory = bundle.getInt("order_category");
        }
        requestData();
    }

    //合同列表
    private void requestData() {
        // Builds one page request with 10 rows per page, the page number from mPageIndex, and the
        // status and category read in fetchData, the category under the key tag.
        Request<MixBean> request = new Request<>();
        request.setUrl("https://user.service.example/api/lawyer/release/page.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        request.put("status", mStatus);
        request.put("tag", mCategory);

        post(request, new ResultCallback<MixBean>() {
            @Override
            public void onResponse(boolean isFromCache, Result result, okhttp3.Request request, @Nullable Response response) {
                if (result.code == 0) {
                    List<MixBean> list = (List<MixBean>) result.data;
                    Page page = result.page;
                    // The total covers all pages, not just this one; a total of 0 shows the
                    // no-data layout.
                    mTotalSize = page.getTotalSize();
                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    if (mStatus == 2 && mListener != null) {
                        mListener.setMessageCount(mTotalSize);
                    }
                    processData(list);
                } else {
                    // On a non-zero code the server message is shown and the load-more state is
                    // reset, while the rows already shown stay unchanged.
                    showShortToast(result.message);
                    mAdapter.loadMoreFail();
                    isLoadMore = false;
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                mAdapter.loadMoreFail();
                isLoadMore = false;
                if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
                }
            }
        });
    }


    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new NewHomeAdapter(1);
    }

    /**
     * A load-more page is appended, and paging ends once the adapter holds at least mTotalSize
     * rows. Otherwise the page replaces the list and any running pull-to-refresh is stopped.
     */
    private void processData(List<MixBean> list) {
        if (isLoadMore) {
            mAdapter.addData(list);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            int currentSize = mAdapter.getData().size();
            if (currentSize >= mTotalSize) {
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
        mPageIndex = 1;
        requestData();
    }

    /**
     * mPageIndex is advanced before the check, which compares the overall total with 10. With a
     * total of 25, pages 2 and 3 are fetched; after page 3 the adapter holds 25 rows, so
     * processData ends paging. With a total of 8 no request is sent and paging ends at once.
     */
    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        if (mTotalSize > 10) {
            //代表有下一页的数据
            requestData();
        } else {
            //没有更多的数据
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }
}
