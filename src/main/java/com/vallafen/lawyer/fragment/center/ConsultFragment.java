/*
 * Lists consultations from the server in pages of 10, below a ConsultHeaderView whose three
 * entries open FreeConsultActivity with a function_home of 1, 2 or 3. A loading dialog opened in
 * initUIData is dismissed by the first response or error. Pull-to-refresh reloads the header
 * banner and page 1. onLoadMoreRequested advances the page, and processData appends it. Only rows
 * tagged 1 or 2 open the consult detail screen.
 */
package com.vallafen.lawyer.fragment.center;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.FreeConsultActivity;
import com.vallafen.lawyer.activity.consult.ConsultDetailActivity;
import com.vallafen.lawyer.adapter.NewHomeAdapter;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.bean.Page;
import com.vallafen.lawyer.bean.Result;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.dialog.LoadingDialog;
import com.vallafen.lawyer.fragment.base.BaseListFragment;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.okhttp.ResultCallback;
import com.vallafen.lawyer.view.ConsultHeaderView;
import com.vallafen.lawyer.view.CustomLoadMoreView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 咨询
 */
public class ConsultFragment extends BaseListFragment {

    private ConsultHeaderView mConsultHeaderView;

    @Override
    protected void initUIData() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);

        // The header is built with the application context and added to the adapter. Its clicks
        // come back as view ids to clickConsultView.
        mConsultHeaderView = new ConsultHeaderView(BaseApplication.getAppContext());
        mAdapter.addHeaderView(mConsultHeaderView);

        mConsultHeaderView.setOnClickConsultListern(new ConsultHeaderView.IConsultListern() {
            @Override
            public void onClickConsult(int viewId) {
                clickConsultView(viewId);
            }
        });

        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MixBean mixBean = (MixBean) adapter.getItem(position);
                // Only tags 1 and 2 open a detail; taps on other rows are ignored.
                if (mixBean.getTag() == 1 || mixBean.getTag() == 2) {
                    ConsultDetailActivity.startAction(getContext(), mixBean);
                }
            }
        });

        // The dialog is shown once here. Both callbacks in sendRequestData dismiss it, so it
        // closes after the first load whatever the outcome.
        mDialog = new LoadingDialog(getActivity());
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
    }

    @Override
    protected void sendRequestData() {
        Request paramsRequest = new Request<MixBean>();
        paramsRequest.setUrl("https://user.lawapp.example/api/consult/page.do");
        paramsRequest.put("pageIndex", mPageIndex);
        paramsRequest.put("pageSize", 10);
        // status is always 2, and unlike the order centre no filter parameters are sent.
        paramsRequest.put("status", 2);
        post(paramsRequest, new ResultCallback<MixBean>() {
            @Override
            public void onResponse(boolean isFromCache, Result result, okhttp3.Request request, @Nullable Response response) {
                if (result.code == 0) {
                    List<MixBean> list = result.data;
                    Page page = result.page;
                    //获取总数
                    mTotalSize = page.getTotalSize();
                    processData(list);
                } else {
                    mAdapter.loadMoreFail();
                    restorePageOnFailure();
                    showShortToast(result.message);
                }
                // The dismiss runs after both the success and the server-error branch.
                mDialog.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                mDialog.dismiss();
                // The no-network toast appears only outside load-more, where the footer's fail
                // state already signals the error.
                if (!isLoadMore) {
                    showShortToast(getString(R.string.no_net));
                }
                mAdapter.loadMoreFail();
                restorePageOnFailure();

                if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
                }
            }
        });
    }

    /**
     * Same merge as the order centre: append and compare against mTotalSize on load-more, replace
     * otherwise. Example: a total of 12 gives 10 rows first, then a 2-row page makes 12 >= 12 and
     * loading ends.
     */
    private void processData(List<MixBean> data) {
        if (isLoadMore) {
            mAdapter.addData(data);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();//true is gone,false is visible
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
        mPageIndex = 1;//最新重刷赋值为1(清空数据)
        // The header exists only once initUIData has run, hence the null check. Its banner reload
        // goes out alongside the page-1 list request.
        if (mConsultHeaderView != null) {
            mConsultHeaderView.requestBannerData();
        }
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        // Only the server total is checked here. A total of 10 or less ends loading with the
        // footer hidden, and isLoadMore is cleared because no response will clear it.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new NewHomeAdapter();
    }

    /**
     * Maps header view ids to a function_home extra (best_ll 2, free_ll 1, rush_ll 3) and opens
     * FreeConsultActivity. Any other id starts nothing.
     */
    public void clickConsultView(int postion) {
        Bundle bundle = new Bundle();
        switch (postion) {
            case R.id.best_ll:
                bundle.putInt("function_home", 2);
                startActivity(FreeConsultActivity.class, bundle);
                break;
            case R.id.free_ll:
                bundle.putInt("function_home", 1);
                startActivity(FreeConsultActivity.class, bundle);
                break;
            case R.id.rush_ll:
                bundle.putInt("function_home", 3);
                startActivity(FreeConsultActivity.class, bundle);
                break;
        }
    }
}
