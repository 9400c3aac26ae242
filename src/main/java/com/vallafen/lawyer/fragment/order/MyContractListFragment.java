/*
 * Shows contract service orders for one status, taking the rows from the host
 * MyContractServiceListActivity instead of the network. fetchData sets up the list and item
 * clicks, reads the status argument and loads the rows. Refresh and load-more go through the same
 * requestData, which asks the activity for its list for mStatus and passes it to processData. A
 * tap opens the service detail screen for status 5 orders, or for orders whose lawyer id matches
 * the logged-in lawyer.
 */
package com.vallafen.lawyer.fragment.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.vallafen.lawyer.activity.ContractualServiceDetailActivity;
import com.vallafen.lawyer.activity.MyContractServiceListActivity;
import com.vallafen.lawyer.adapter.MyContractServicedapter;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.fragment.base.BaseListFragment;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.EmptyLayout;

import java.util.List;

/**
 * 合同订单列表-Fragment
 */
public class MyContractListFragment extends BaseListFragment {
    private int mStatus;

    public interface MessageCountListener {
        void setMessageCount(int number);
    }

    public MessageCountListener mListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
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

        // A row opens ContractualServiceDetailActivity with its id under orderId when its status
        // is 5 or its lawyer id equals the logged-in user's lawyer id. Any other row opens no
        // screen.
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MixBean mixBean = (MixBean) adapter.getItem(position);
                int status = mixBean.getStatus();
                int lawyerId = mixBean.getLawyerId();
                int userId = BaseApplication.getUserInfo().getLawyerId();
                Bundle bundle = new Bundle();
                bundle.putString("orderId", mixBean.getId() + "");
                if (status == 5) {
                    startActivity(ContractualServiceDetailActivity.class, bundle);
                } else {
                    if (lawyerId == userId) {
                        startActivity(ContractualServiceDetailActivity.class, bundle);
                    } else {
                        bundle.putString("orderId", mixBean.getId() + "");
                    }
                }
            }
        });

        mErrorLayout.setVisibility(View.VISIBLE);
        // Without arguments mStatus stays 0, and the activity is asked for status 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mStatus = bundle.getInt("order_status");
        }
        requestData();
    }

    /**
     * The host must be a MyContractServiceListActivity, or the cast throws. mPageIndex is not
     * passed, so each call takes the activity's whole list for mStatus. An empty list shows the
     * no-data layout.
     */
    private void requestData() {
        MyContractServiceListActivity activity = (MyContractServiceListActivity) getActivity();
        List<MixBean> list = activity.getList(mStatus);
        if (list.size() == 0) {
            mErrorLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
        processData(list);
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new MyContractServicedapter();
    }


    /**
     * The refresh state is reset first on every call. Then the list is appended on load-more, or
     * otherwise replaces the adapter contents.
     */
    private void processData(List<MixBean> list) {
        setSwipeRefreshLoadedState();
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
        // Setting page 1 has no effect on which rows requestData returns here.
        mPageIndex = 1;
        requestData();
    }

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
