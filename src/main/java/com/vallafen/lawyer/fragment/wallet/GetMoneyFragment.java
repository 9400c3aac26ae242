/*
 * Lists withdrawal records from the transfer-list endpoint, using the same wallet tip layout with
 * the tip container hidden. Tapping a row opens WithdrawalsDetailActivity with that record's id.
 * sendRequestData posts the access token, mPageIndex and a page size of 100, then feeds the parsed
 * WithrawalsDetail rows to processData, which replaces or appends them depending on isLoadMore.
 * onRefresh restarts at page 1. onLoadMoreRequested sends a request only when the total exceeds
 * 10; otherwise it ends the load-more footer.
 */
package com.vallafen.lawyer.fragment.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.WithdrawalsDetailActivity;
import com.vallafen.lawyer.adapter.WithrawalsAdapter;
import com.vallafen.lawyer.bean.WithrawalsDetail;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.fragment.base.BaseListFragment;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.EmptyLayout;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GetMoneyFragment extends BaseListFragment {
    @Bind(R.id.wallet_tip_ll)
    LinearLayout mWalletTipLl;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_wallect_tip;
    }

    @Override
    protected void initUIData() {
        // The tip container belongs to the shared layout and is hidden because this list has no
        // header amount.
        mWalletTipLl.setVisibility(View.GONE);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter item at the tapped position is cast to WithrawalsDetail.DataBean, so
                // the adapter's data must hold that type.
                WithrawalsDetail.DataBean mixBean = (WithrawalsDetail.DataBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The id is turned into a string by concatenating it with an empty string, and is
                // passed under the key "orderId".
                bundle.putString("orderId", mixBean.getId() + "");
                startActivity(WithdrawalsDetailActivity.class,bundle);
            }
        });
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new WithrawalsAdapter();
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        Request request = new Request();
        request.setUrl("https://user.lawapp.example/api/lawyer/pay/transferList.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("pageIndex", mPageIndex);
        // Asks for up to 100 records per page, while the load-more guard below compares the total
        // against 10.
        request.put("pageSize", 100);
        post(request, new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                WithrawalsDetail integralDetail = GsonTools.changeGsonToBean(s, WithrawalsDetail.class);
                LogUtils.d("sadsawdw", s);
                int code = integralDetail.getCode();
                if (code == 0) {
                    List<WithrawalsDetail.DataBean> data = integralDetail.getData();
                    mTotalSize = integralDetail.getPage().getTotalSize();
                    // A zero total shows the no-data layout. Any other total hides the layout,
                    // which also clears an earlier no-data state.
                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    processData(data);
                } else {
                    showShortToast(integralDetail.getMessage());
                    // A failed reply first hands control to restorePageOnFailure and then marks
                    // the load-more footer as failed.
                    restorePageOnFailure();
                    mAdapter.loadMoreFail();
                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net) + "=====");
                loadMoreFailed();
            }
        });

    }

    /**
     * Worked example for appending: with a total of 150 and 100 rows already loaded, appending the
     * 50 rows of page 2 gives 150, which is at least 150, so loadMoreEnd is called.
     */
    private void processData(List<WithrawalsDetail.DataBean> data) {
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
        // For example, with a total of 8 no request is sent and the footer ends, although
        // mPageIndex has already advanced until onRefresh sets it back to 1.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }
}
