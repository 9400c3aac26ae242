/*
 * Lists letter records from the server in pages of 10 below a LetterHeaderView, sending flag mFlag
 * and status 2 on each request. The header's five tabs each open LetterActivity with a letter_flag
 * from 1 to 5. Tapping any row opens LetterDetailActivity. A loading dialog shown in initUIData is
 * dismissed by every response or error. Refresh reloads the banner and page 1, and load-more
 * appends further pages through processData.
 */
package com.vallafen.lawyer.fragment.center;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.LetterActivity;
import com.vallafen.lawyer.activity.LetterDetailActivity;
import com.vallafen.lawyer.adapter.NewHomeAdapter;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.bean.Page;
import com.vallafen.lawyer.bean.Result;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.dialog.LoadingDialog;
import com.vallafen.lawyer.fragment.base.BaseListFragment;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.okhttp.ResultCallback;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.LetterHeaderView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 律师函件
 */
public class LetterFragment extends BaseListFragment {

    private LetterHeaderView mLetterHeaderView;
    /**
     * Sent as "flag" on every list request and used as the fallback letter_flag in
     * clickLetterView. Nothing in this class changes it from 1.
     */
    private int mFlag = 1;

    @Override
    protected void initUIData() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The header is built with the application context. Its tab clicks come back as view ids
        // to clickLetterView.
        mLetterHeaderView = new LetterHeaderView(BaseApplication.getAppContext());
        mAdapter.addHeaderView(mLetterHeaderView);

        mLetterHeaderView.setOnClickLetterListern(new LetterHeaderView.ILetterListern() {
            @Override
            public void onClickLetter(int viewId) {
                clickLetterView(viewId);
            }
        });

        mAdapter.setOnLoadMoreListener(this, mRecycler);

        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MixBean mixBean = (MixBean) adapter.getItem(position);
                // Every row opens the letter detail; there is no tag check as in the other lists.
                LetterDetailActivity.startAction(getContext(),mixBean);
            }
        });

        // Shown once on setup, and closed by whichever callback of the first request runs.
        mDialog = new LoadingDialog(getActivity());
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {

        return new NewHomeAdapter();
    }

    @Override
    protected void sendRequestData() {
        Request paramsRequest = new Request<MixBean>();
        paramsRequest.setUrl("https://user.lawapp.example/api/letter/page.do");
        paramsRequest.put("pageIndex", mPageIndex);
        paramsRequest.put("pageSize", 10);
        // flag carries mFlag, and status is always 2.
        paramsRequest.put("flag", mFlag);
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

                    // On success the dialog is dismissed only after processData has updated the
                    // list.
                    mDialog.dismiss();
                } else {
                    // Failure recovery order: dismiss the dialog, call restorePageOnFailure, put
                    // the footer in its fail state, stop any refresh spinner, then toast the
                    // server message.
                    mDialog.dismiss();
                    restorePageOnFailure();
                    mAdapter.loadMoreFail();
                    if (mRefreshSwipe.isRefreshing()) {
                        setSwipeRefreshLoadedState();
                    }
                    showShortToast(result.message);
                }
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
     * A load-more page is appended and compared against mTotalSize, and anything else replaces the
     * list. Example: a total of 23 arrives as pages of 10, 10 and 3, and 23 >= 23 ends loading.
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
        // The header is created in initUIData, so it is null-checked before its banner is reloaded
        // alongside page 1.
        if (mLetterHeaderView != null) {
            mLetterHeaderView.requestBannerData();
        }
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        // Only the server total is checked. A total of 10 or less ends loading with the footer
        // hidden, and isLoadMore is cleared because no response will clear it.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    /**
     * Picks letter_flag from the tab id: letter_tab_01 to letter_tab_05 give 1 to 5, and an
     * unknown id keeps mFlag. The flag only goes to LetterActivity and does not change this list's
     * own request.
     */
    public void clickLetterView(int id) {
        Intent intent = new Intent(getActivity(), LetterActivity.class);
        int flag = mFlag;
        switch (id) {
            case R.id.letter_tab_01:
                flag = 1;
                break;
            case R.id.letter_tab_02:
                flag = 2;
                break;
            case R.id.letter_tab_03:
                flag = 3;
                break;
            case R.id.letter_tab_04:
                flag = 4;
                break;
            case R.id.letter_tab_05:
                flag = 5;
                break;
        }
        intent.putExtra("letter_flag", flag);
        startActivity(intent);
    }
}
