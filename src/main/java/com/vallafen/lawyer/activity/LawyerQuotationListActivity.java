/*
 * Lists the quotes made on one order, ten per page, without an entry form. initUIData sets up the
 * list, reads the order id from the intent and loads page one. Refresh restarts at page one, and
 * load more appends the next page while the isLoadMore flag is set; otherwise a loaded page
 * replaces the list.
 */
package com.vallafen.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.adapter.LawyerQuotationAdapter;
import com.vallafen.lawyer.bean.LetterBid;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.fragment.base.BaseListActivity;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.NormalTitleBar;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LawyerQuotationListActivity extends BaseListActivity {

    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    private int mReleaseId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lawyer_quotation_list;
    }

    @Override
    protected void initUIData() {
        mTitleNtb.setTitleText("报价");
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        Intent intent = getIntent();
        if (intent != null) {
            // The extras must hold orderId as a decimal integer string, or Integer.valueOf throws
            // before any request is sent.
            Bundle extras = intent.getExtras();
            String orderId = extras.getString("orderId");
            mReleaseId = Integer.valueOf(orderId);
            requestLaywerData();
        } else {
            showShortToast("订单数据异常");
            finish();
        }
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new LawyerQuotationAdapter(1);
    }

    private void requestLaywerData() {
        Request request = new Request();
        request.setUrl("https://user.lawapp.example/api/lawyer/releaseQuotePage.do");
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        // releaseId comes from the order id parsed in initUIData, sent here as a string, and
        // pageIndex from the inherited page counter advanced by onLoadMoreRequested.
        request.put("releaseId", mReleaseId + "");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("sdasdad", s);
                setSwipeRefreshLoadedState();
                LetterBid bidData = GsonTools.changeGsonToBean(s, LetterBid.class);
                if (bidData.getCode() == 0) {
                    List<LetterBid.DataBean> dataBeen = bidData.getData();
                    // isLoadMore, set by onLoadMoreRequested, chooses between appending with
                    // loadMoreComplete and replacing the list. It is cleared only after an
                    // appended page, and a non-zero code leaves the list unchanged.
                    if (isLoadMore) {
                        mAdapter.addData(dataBeen);
                        mAdapter.loadMoreComplete();
                        isLoadMore = false;
                    } else {
                        mAdapter.setNewData(dataBeen);
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                setSwipeRefreshLoadedState();
            }
        });
        HttpUtils.post(request);
    }

    @Override
    public void onRefresh() {
        // Calls the base implementation first, then resets the page counter to 1 before reloading.
        super.onRefresh();
        mPageIndex = 1;
        requestLaywerData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches the next page only while the inherited mTotalSize exceeds 10. Otherwise the
        // footer is hidden through loadMoreEnd(true), isLoadMore is cleared, and mPageIndex keeps
        // its increment until a refresh resets it.
        isLoadMore = true;
        mPageIndex++;
        if(mTotalSize > 10){
            requestLaywerData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }
}
