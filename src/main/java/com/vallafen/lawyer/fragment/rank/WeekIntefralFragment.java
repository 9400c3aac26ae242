/*
 * Shows a weekly ranking list one page at a time. fetchData sets up the list and loads the first
 * page, onRefresh reloads from page one, and onLoadMoreRequested fetches the next page. Each
 * request posts the access token, mPageIndex, a page size of 10 and the sort name "week", and the
 * JSON reply is parsed into RankingDetail. A reply with code 0 goes to processData, which replaces
 * or appends rows depending on isLoadMore. Any other code, or a network error, takes the failure
 * path. mPageIndex, mTotalSize and isLoadMore are inherited state that these methods share between
 * calls.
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

public class WeekIntefralFragment extends BaseListFragment {

    @Override
    protected void initUIData() {
    }

    @Override
    public void fetchData() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The load-more listener is attached to mRecycler, so scrolling to the end calls
        // onLoadMoreRequested on this fragment.
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        // The error layout stays visible until a reply with code 0 dismisses it. Network errors
        // and non-zero codes leave it as it is.
        mErrorLayout.setVisibility(View.VISIBLE);
        requestData();
    }

    private void requestData() {
        Request request = new Request();
        request.setUrl("https://user.lawapp.example/api/lawyer/getIntegralSort.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        request.put("sortName", "week");
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                RankingDetail rankingDetail = GsonTools.changeGsonToBean(s, RankingDetail.class);
                int code = rankingDetail.getCode();
                if (code == 0) {
                    mErrorLayout.dismiss();
                    List<RankingDetail.DataBean> list = rankingDetail.getData();
                    // mTotalSize is the server's total across all pages, not the size of this
                    // page. processData compares it with the adapter's row count to decide when
                    // paging stops.
                    mTotalSize = rankingDetail.getPage().getTotalSize();
                    if (mTotalSize == 0) {
                        // This runs right after dismiss, so an empty result switches the layout to
                        // its no-data state.
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    processData(list);
                } else {
                    showShortToast(rankingDetail.getMessage());
                    // The page rollback comes before loadMoreFail, so the next load-more attempt
                    // builds on the restored mPageIndex.
                    restorePageOnFailure();
                    mAdapter.loadMoreFail();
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

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new RankingDetailAdapter();
    }

    private void processData(List<RankingDetail.DataBean> list) {
        // Worked example with 25 items in total and pages of 10: page 1 sets 10 rows, page 2
        // brings the count to 20 (still below 25), and page 3 brings it to 25, which is at least
        // 25, so loadMoreEnd stops further requests.
        if (isLoadMore) {
            mAdapter.addData(list);
            // The flag is cleared before the next load-more trigger, so a later refresh reply
            // replaces the rows instead of appending to them.
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.setNewData(list);
            // The swipe state is only reset when a pull-to-refresh started this load. The first
            // load from fetchData skips it.
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Refresh always restarts at page 1, whatever page load-more had reached.
        mPageIndex = 1;
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // isLoadMore must be set before the request so that processData appends the reply instead
        // of replacing the list.
        isLoadMore = true;
        mPageIndex++;
        requestData();
    }
}
