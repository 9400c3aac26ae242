/*
 * Shows a paged list of store orders for one fixed tag and opens a chat with the ordering user
 * when a row is tapped. initUIData wires the recycler, the load-more footer and the click handler.
 * sendRequestData posts the access token, tag, mPageIndex and a page size of 10, and a successful
 * reply flows into processData. The inherited fields mPageIndex, isLoadMore and mTotalSize carry
 * state from trigger to callback: onRefresh and onLoadMoreRequested set them before requesting,
 * and processData reads and clears them when the page arrives.
 */
package com.vallafen.lawyer.fragment.order;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.adapter.StoreAdapter;
import com.vallafen.lawyer.bean.StoreListDetail;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.easechat.ChatActivity;
import com.vallafen.lawyer.fragment.base.BaseListFragment;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.base64.Base64Util;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.EmptyLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 预约订单
 *  加急咨询：tag = 16
 */

public class StoreOrderFastDetailFragment extends BaseListFragment{


    @Override
    protected void initUIData() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Registering this fragment as the load-more listener is what makes scrolling to the
        // footer call onLoadMoreRequested below.
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because processData is the only thing that fills the adapter, and
                // it passes StoreListDetail.DataBean lists.
                StoreListDetail.DataBean bean = (StoreListDetail.DataBean) mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // 手机号带有该后缀时，后缀前的部分是 Base64 编码的用户 ID
                if (bean.getUserMobile().contains("3VQzIEtCNA1")) {
                    // Only the part before the last occurrence of the suffix is decoded. For a
                    // value shaped as X followed by the suffix, only X reaches base64Decoder, and
                    // if the suffix occurs twice the first copy stays in the decoded input.
                    String userId=Base64Util.base64Decoder(bean.getUserMobile().substring(0, bean.getUserMobile().lastIndexOf("3VQzIEtCNA1")));
                    intent.putExtra("userId", userId);
                }else {
                    // Without the suffix, the raw mobile value is passed on as the user ID.
                    intent.putExtra("userId", bean.getUserMobile());
                }

                intent.putExtra("real_logo",bean.getUserLogo());
                // The status is stored as a String, so the receiving screen has to read it with
                // getStringExtra.
                intent.putExtra("order_status",String.valueOf(bean.getStatus()));
                intent.putExtra("real_name",bean.getUserName());// 真实姓名
                startActivity(intent);
            }
        });
        // The empty layout is visible before any data arrives. A successful reply sets it to
        // NODATA or HIDE_LAYOUT, and a network failure sets it to NETWORK_ERROR.
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 设置数据源
     * @return
     */
    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new StoreAdapter();
    }

    /**
     * 发送网络请求
     */
    @Override
    protected void sendRequestData() {
        final Request<String> request = new Request<>();
        request.setUrl("https://user.lawservice.example/api/lawyer/release/firstPageOrder.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("tag",16);
        request.put("pageIndex", mPageIndex);
        // Page size 10 matches the threshold in onLoadMoreRequested.
        request.put("pageSize", 10);

        post(request, new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                StoreListDetail mStoreListDetail = GsonTools.changeGsonToBean(json, StoreListDetail.class);
                if (mStoreListDetail.getCode() == 0) {
                    // This is the row count over all pages, not the length of this page;
                    // processData compares the adapter size against it.
                    mTotalSize = mStoreListDetail.getPage().getTotalSize();
                    if (mTotalSize==0){
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

                    }
                    List<StoreListDetail.DataBean> consultListDTO=mStoreListDetail.getData();
                    processData(consultListDTO);
                }else{
                    showShortToast(mStoreListDetail.getMessage());
                    restorePageOnFailure();
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                loadMoreFailed();
            }
        });

    }

    /**
     * 处理数据
     * @param consultList
     */
    private void processData(List<StoreListDetail.DataBean> consultList) {
        // The isLoadMore flag decides between appending and replacing. It is cleared here so that
        // a later refresh reply is not appended.
        if (isLoadMore){//加载更多
            mAdapter.addData(consultList);
            isLoadMore=false;
            mAdapter.loadMoreComplete();
            // Example: with a total of 23, pages of 10, 10 and 3 bring the adapter to 23 items; 23
            // >= 23, so the footer switches to its end state.
            if (mAdapter.getData().size() >= mTotalSize){
                mAdapter.loadMoreEnd();
            }
        } else { //刷新数据
            mAdapter.setNewData(consultList);
            if (mRefreshSwipe.isRefreshing()){
                setSwipeRefreshLoadedState();
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Page 1 is requested again, and because isLoadMore is not set on this path, the reply
        // replaces the list.
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex += 1;
        // Example: with mTotalSize 8, all rows fit in the first page of 10, so no request is sent
        // and the footer ends. mPageIndex has already risen to 2 and stays there until onRefresh
        // resets it. With a total of 15, page 2 is fetched.
        if (mTotalSize>10){
            sendRequestData();
        }else{
            mAdapter.loadMoreEnd(true);
            isLoadMore=false;
        }
    }
}
