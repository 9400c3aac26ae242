/*
 * Shows a paged list of orders for the logged-in lawyer, and a tap on a row opens a chat with that
 * order's user. sendRequestData asks for page mPageIndex of 10 rows. The response sets mTotalSize
 * and the empty-state layout, then processData appends the rows when isLoadMore is set or replaces
 * the list when it is not. onRefresh resets to page 1, and onLoadMoreRequested sets isLoadMore and
 * moves to the next page; processData clears the flag again.
 */
package com.vallafen.lawyer.activity.order;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.adapter.StoreAdapter;
import com.vallafen.lawyer.bean.StoreListDetail;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.easechat.ChatActivity;
import com.vallafen.lawyer.fragment.base.BaseListActivity;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.base64.Base64Util;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.EmptyLayout;
import com.vallafen.lawyer.view.NormalTitleBar;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 速电
 */
public class FastOrderActivity extends BaseListActivity {


    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_order;
    }

    @Override
    protected void initUIData() {
        mTitleNtb.setTitleText(getString(R.string.consult_rush_title));
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The empty-state layout shows until the first response or error sets its type.
        mErrorLayout.setVisibility(View.VISIBLE);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                StoreListDetail.DataBean dataBean = (StoreListDetail.DataBean) mAdapter.getItem(position);
                Intent intent = new Intent(FastOrderActivity.this, ChatActivity.class);
                // Same marker handling as entryString in the letter base: cut at the last marker,
                // then Base64-decode; a mobile without the marker is used as it is.
                if (dataBean.getUserMobile().contains("3VQzIEtCNA1")) {  //带有此标记的是进行了Base64加密的字符串
                    String encodedata = dataBean.getUserMobile().substring(0, dataBean.getUserMobile().lastIndexOf("3VQzIEtCNA1"));//先去掉末尾的标记部分
                    String content = Base64Util.base64Decoder(encodedata);//再进行Base64解码
                    intent.putExtra("userId", content);
                } else {
                    intent.putExtra("userId", dataBean.getUserMobile());
                }
                intent.putExtra("real_logo", dataBean.getUserLogo());
                intent.putExtra("real_name", dataBean.getUserName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new StoreAdapter();
    }

    @Override
    protected void sendRequestData() {
        Request<String> request = new Request<>();
        request.setUrl("https://user.lawservice.example/api/lawyer/release/firstPageOrder.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("tag", 16); //频道id
        request.put("pageIndex", mPageIndex);
        // The page size of 10 matches the threshold in onLoadMoreRequested.
        request.put("pageSize", 10);
        request.put("lawyerMobile", BaseApplication.getUserInfo().getUsername());
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                StoreListDetail storeListDetail = GsonTools.changeGsonToBean(s, StoreListDetail.class);
                // With code 0, a total of 0 shows the no-data layout and any other total hides it;
                // the rows are handed to processData in both cases.
                if (storeListDetail.getCode() == 0) {
                    mTotalSize = storeListDetail.getPage().getTotalSize();
                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA); //无数据
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT); //隐藏
                    }
                    processData(storeListDetail.getData());
                } else {
                    // For a non-zero code the server's message is shown as a toast, and the
                    // load-more footer is put into its failed state.
                    showShortToast(storeListDetail.getMessage());
                    restorePageOnFailure();
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A network error shows the network-error layout, fails load-more and stops the
                // refresh spinner if it is running.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR); //网络错误
                loadMoreFailed();
                if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
                }
            }
        });
    }

    private void processData(List<StoreListDetail.DataBean> beanList) {
        // Appends on load-more and clears the flag, so the next refresh replaces the list instead.
        // For example, with mTotalSize 25, after pages 1 to 3 the list holds 25 rows, and 25 >= 25
        // ends load-more.
        if (isLoadMore) {
            mAdapter.addData(beanList);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.setNewData(beanList);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Refresh always restarts from the first page.
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is moved on before deciding. If the total is 10 or less, the first page already
        // held everything, so no request is sent and load-more is ended; for example, a total of
        // 25 leads to a request for page 2.
        isLoadMore = true;
        mPageIndex++;
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }
}
