/*
 * Shows a paged list of consultation orders filtered by the status and category taken from the
 * fragment arguments, and feeds each page into the inherited adapter. fetchData sets up the list
 * and makes the first request. onRefresh resets to page 1 and onLoadMoreRequested moves to the
 * next page, and both go through requestData. Its callback either passes the rows to processData
 * or restores the loading widgets on failure. The shared isLoadMore flag, set before a request,
 * decides whether processData appends or replaces. For status 15 the total row count is also
 * reported to a host activity that implements MessageCountListener.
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
import com.vallafen.lawyer.activity.consult.ConsultDetailActivity;
import com.vallafen.lawyer.activity.home.ConsultOrderAdapter;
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
 * 咨询订单
 */
public class ConsultOrderFragment extends BaseListFragment {

    /**
     * Sent to the server as the "tag" parameter, next to mStatus as "status".
     */
    private int mCategory; //订单类型
    private int mStatus;  //订单状态

    /**
     * Stays null unless the host activity implements MessageCountListener, so every use checks for
     * null first.
     */
    public MessageCountListener mListener;

    public ConsultOrderFragment() {
    }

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
        // Only rows whose tag is 1 or 2 open the detail screen; a tap on any other row does
        // nothing.
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MixBean bean = (MixBean) adapter.getItem(position);
                int tag = bean.getTag();
                if (tag == 1 || tag == 2) {
                    ConsultDetailActivity.startAction(getContext(), bean,true);
                }
            }
        });
        mErrorLayout.setVisibility(View.VISIBLE);
        // Read before requestData, which sends both values; without arguments both stay 0.
        if (getArguments() != null) {
            mStatus = getArguments().getInt("order_status");
            mCategory = getArguments().getInt("order_category");
        }
        requestData();
    }

    /**
     * 获取对应数据
     */
    private void requestData() {
        Request<MixBean> request = new Request<>();
        request.setUrl("https://user.service.example/api/lawyer/release/page.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        request.put("status", mStatus);
        request.put("tag", mCategory);
        post(request, new ResultCallback<MixBean>() {
            @Override
            public void onResponse(boolean isFromCache, Result<MixBean> response, okhttp3.Request request, @Nullable Response raw) {
                if (response.code == 0) {
                    List<MixBean> beans = response.data;
                    Page page = response.page;
                    // The total drives the empty view here, the count report below, and the
                    // end-of-list checks in processData and onLoadMoreRequested.
                    mTotalSize = page.getTotalSize();
                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    // The count is reported only for the status-15 list; other statuses never
                    // notify the host.
                    if (mStatus == 15) {
                        if (mListener != null) {
                            mListener.setMessageCount(mTotalSize);
                        }
                    }
                    processData(beans);
                } else {
                    showShortToast(response.message);
                    restoreAfterFailure();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                restoreAfterFailure();
            }
        });
    }

    /**
     * 请求失败后恢复加载状态
     */
    private void restoreAfterFailure() {
        // Shared by the error-code and network-error paths, so a failed request shows the
        // load-more retry state and stops the refresh spinner.
        loadMoreFailed();
        if (mRefreshSwipe.isRefreshing()) {
            setSwipeRefreshLoadedState();
        }
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new ConsultOrderAdapter(2);
    }

    /**
     * 处理返回的数据
     *
     * @param beans
     */
    private void processData(List<MixBean> beans) {
        // An appended page finishes the footer. For example, with a total of 25 and pages of 10,
        // the third page brings the data to 25 rows, 25 >= 25, so loadMoreEnd stops further
        // requests.
        if (isLoadMore) {
            mAdapter.addData(beans);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize)
                mAdapter.loadMoreEnd();
        } else {
            mAdapter.setNewData(beans);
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

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        // A total of 10 or less fits in the first page. For example, with a total of 8 the footer
        // ends at once with loadMoreEnd(true) and no request is sent.
        if (mTotalSize > 10) {
            requestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    /**
     * Implemented by a host activity that wants the total count of status-15 orders.
     */
    public interface MessageCountListener {
        void setMessageCount(int count);
    }
}
