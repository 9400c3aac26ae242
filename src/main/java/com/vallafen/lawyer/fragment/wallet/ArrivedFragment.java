/*
 * Lists settled wallet entries page by page and shows the settled amount passed in through the
 * fragment arguments. initUIData fills the header and sets up the list. sendRequestData posts to
 * the wallet-detail endpoint with isArrived set to 1 and routes the IntegralDetail reply to
 * processData or to the failure path. onRefresh restarts at page 1, and onLoadMoreRequested
 * advances mPageIndex but only sends a request when more than 10 items exist in total.
 */
package com.vallafen.lawyer.fragment.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.adapter.WalletDetailAdapter;
import com.vallafen.lawyer.bean.IntegralDetail;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.fragment.base.BaseListFragment;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.DialogUtil;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.EmptyLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ArrivedFragment extends BaseListFragment {
    @Bind(R.id.price_tv)
    TextView mPriceTv;
    @Bind(R.id.tv_wallet_tip)
    TextView mTvWalletTip;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_wallect_tip;
    }

    @Override
    protected void initUIData() {
        Bundle bundle = getArguments();
        // The header text is set only when arguments were supplied. The list is set up in either
        // case.
        if (bundle != null) {
            String arrivedMoney = bundle.getString("arrived_money");
            mPriceTv.setText(arrivedMoney);
            // Keeps the tip text on a single line in this screen.
            mTvWalletTip.setSingleLine();
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new WalletDetailAdapter();
    }

    @Override
    protected void sendRequestData() {
        // The base implementation runs first, before the request is built.
        super.sendRequestData();
        Request request = new Request();
        request.setUrl("https://user.lawapp.example/api/lawyer/getWalletDetail.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("pageIndex", mPageIndex);
        // isArrived 1 is the only parameter that differs from OutStandingFragment, which posts 0
        // to the same endpoint with the same page size.
        request.put("isArrived", 1);
        request.put("pageSize", 10);
        post(request, new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                IntegralDetail integralDetail = GsonTools.changeGsonToBean(s, IntegralDetail.class);
                int code = integralDetail.getCode();
                if (code == 0) {
                    List<IntegralDetail.DataBean> data = integralDetail.getData();
                    mTotalSize = integralDetail.getPage().getTotalSize();
                    // Unlike the ranking list, the layout is explicitly set to HIDE_LAYOUT when
                    // items exist, so a non-empty reply also clears an earlier no-data state.
                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }

                    processData(data);

                } else {
                    // A non-zero code opens the normal dialog and also shows the server's message
                    // as a toast.
                    DialogUtil.initNormalDialog(getActivity());
                    showShortToast(integralDetail.getMessage());
                    mAdapter.loadMoreFail();
                    restorePageOnFailure();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                loadMoreFailed();
            }
        });

    }

    /**
     * When loading more, the rows are appended and paging ends once the adapter holds at least
     * mTotalSize rows. Otherwise the rows replace the list, and the refresh spinner state is reset
     * if a pull-to-refresh is in progress.
     */
    private void processData(List<IntegralDetail.DataBean> data) {
        if (isLoadMore) {
            mAdapter.addData(data);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.setNewData(data);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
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
        // Pages hold 10 items, so with a total of 10 or fewer the first page already holds
        // everything. For example, with a total of 8 no request is sent, the footer ends, and the
        // flag is cleared. mPageIndex has already advanced in this branch, and onRefresh sets it
        // back to 1.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }
}
