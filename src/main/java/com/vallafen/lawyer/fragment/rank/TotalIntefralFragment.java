/*
 * Shows a paged points ranking fetched from getIntegralSort. fetchData runs the base fetchData,
 * makes the error layout visible, sets up the recycler and footer, then sends page mPageIndex.
 * onRefresh and onLoadMoreRequested reuse requestData after changing the page. Each successful
 * reply stores the overall total in mTotalSize and passes the rows to processData, which appends
 * them during load more and replaces the list otherwise.
 */
package com.vallafen.lawyer.fragment.rank;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.adapter.RankingDetailAdapter;
import com.vallafen.lawyer.bean.RankingDetail;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.fragment.base.BaseListFragment;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.EmptyLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TotalIntefralFragment extends BaseListFragment{



    @Override
    protected void initUIData() {

    }

    @Override
    public void fetchData() {
        // The base fetchData runs first, before the recycler and footer are configured here.
        super.fetchData();
        mErrorLayout.setVisibility(View.VISIBLE);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        requestData();
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new RankingDetailAdapter();
    }

    private void requestData(){
        final Request<String> request = new Request<>();
        request.setUrl("https://user.lawservice.example/api/lawyer/getIntegralSort.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);


        post(request, new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String result, okhttp3.Request request, @Nullable Response response) {
                RankingDetail mIntegralRanking=GsonTools.changeGsonToBean(result,RankingDetail.class);
                int code=mIntegralRanking.getCode();
                // The layout is dismissed on every parsed reply. A total of 0 then switches it to
                // NODATA, so an empty ranking shows the no-data state.
                mErrorLayout.dismiss();
                if (code == 0) {
                    List<RankingDetail.DataBean>money=mIntegralRanking.getData();

                    mTotalSize = mIntegralRanking.getPage().getTotalSize();
                    if (mTotalSize==0){
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    processData(money);
                }else {
                    // A nonzero code shows the server message and marks the footer as failed,
                    // leaving the current rows unchanged.
                    showShortToast(mIntegralRanking.getMessage());
                    restorePageOnFailure();
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                // A network failure only shows a toast and fails the footer, so the error layout
                // keeps whatever state it had.
                loadMoreFailed();
            }
        });

    }

    /**
     * 处理数据
     * @param money
     */
    private void processData(List<RankingDetail.DataBean> money) {
        if (isLoadMore){//加载更多
            mAdapter.addData(money);
            isLoadMore=false;
            mAdapter.loadMoreComplete();
            // Example: with a total of 14, pages of 10 and 4 bring the size to 14 after the second
            // page, so the footer ends.
            if (mAdapter.getData().size() >= mTotalSize){
                mAdapter.loadMoreEnd();
            }

        } else { //刷新数据
            mAdapter.setNewData(money);
            if (mRefreshSwipe.isRefreshing()){
                setSwipeRefreshLoadedState();
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting to page 1 before requesting makes the reply replace the list, since isLoadMore
        // stays unset here.
        mPageIndex = 1;
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex += 1;
        // The next page is always requested; paging stops only through the size check in
        // processData.
        requestData();
    }

    }
