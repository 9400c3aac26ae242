/*
 * Shows one paged list of square orders, chosen by the string type passed under store_order, and
 * opens a chat with the client when a row is tapped. initView must read the type before
 * getListAdapter, setStoreTitle or sendRequestData run, since all three parse it. sendRequestData
 * posts the page index with a page size of 10 to an endpoint and tag picked by type. Its callback
 * records the total, switches the empty layout and hands the items to processData, which appends a
 * page or replaces the list. onRefresh and onLoadMoreRequested drive paging through mPageIndex,
 * isLoadMore and mTotalSize, all shared with the base list class.
 */
package com.vallafen.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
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

/** 广场订单列表
 */
public class LawyerStoreOrderDetailActivity extends BaseListActivity {

    public static final String ORDER_TYPE = "order_type";
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;

    /**
     * Type code as a string: "3" is fast consultation, "7" is square phone consultation, and 4 to
     * 6 select other titles. It must be numeric, because several methods pass it to
     * Integer.parseInt.
     */
    private String mStoreType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_order_detail;
    }

    @Override
    public void initView() {
        super.initView();

        Bundle bundle = getIntent().getExtras();
        // Without extras, mStoreType stays null, so callers must always supply store_order.
        if (bundle != null) {
            mStoreType = bundle.getString("store_order");
        }
    }

    @Override
    protected void initUIData() {
        setStoreTitle();
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more is tied to the recycler, so onLoadMoreRequested fires when the end of the list
        // scrolls into view.
        mAdapter.setOnLoadMoreListener(this, mRecycler);

        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adapter items are cast to StoreListDetail.DataBean, the type that processData
                // feeds into the adapter.
                StoreListDetail.DataBean item = (StoreListDetail.DataBean) mAdapter.getItem(position);
                //跳转环信聊天

                Intent intent = new Intent(LawyerStoreOrderDetailActivity.this, ChatActivity.class);
                // A user mobile containing the fixed marker is treated as encoded, and everything
                // before the marker's last occurrence is Base64-decoded into the chat user id. Any
                // other mobile is passed as is.
                if (item.getUserMobile().contains("3VQzIEtCNA1")) {
                    String mobileStr = item.getUserMobile().substring(0, item.getUserMobile().lastIndexOf("3VQzIEtCNA1"));
                    intent.putExtra("userId", Base64Util.base64Decoder(
                            mobileStr
                    ));
                }else {
                    intent.putExtra("userId", item.getUserMobile());
                }
                intent.putExtra("real_logo", item.getUserLogo());
                intent.putExtra("real_name", item.getUserName());

                startActivity(intent);

            }
        });
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // The adapter is built from the numeric type, so store_order must parse as an int by this
        // point.
        return new StoreAdapter(Integer.parseInt(mStoreType));
    }

    @Override
    protected void sendRequestData() {

        // The error layout is shown before each request, and the callbacks then set it to no-data,
        // hidden or network-error.
        mErrorLayout.setVisibility(View.VISIBLE);
        Request<String> request = new Request<>();
        request.setUrl("https://user.lawcenter.example/api/lawyer/release/firstPageOrder.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        // Type "3" keeps the first-page endpoint and adds tag 16, and type 7 switches to the
        // store-info endpoint with tag 13. Any other type posts to the first-page endpoint with no
        // tag.
        if ("3".equals(mStoreType)) {
            request.setUrl("https://user.lawcenter.example/api/lawyer/release/firstPageOrder.do");
            request.put("tag", 16);
        }else if (Integer.parseInt(mStoreType) == 7) {
            request.setUrl("https://user.lawcenter.example/api/lawyer/lawyerStoreOrderInfo.do");
            request.put("tag", 13);
        }

        request.put("accessToken", BaseApplication.getAccessToken());
        // pageIndex comes from the shared mPageIndex. The page size is fixed at 10, which matches
        // the threshold in onLoadMoreRequested.
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        post(request, new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                StoreListDetail orderList = GsonTools.changeGsonToBean(s, StoreListDetail.class);
                if (orderList.getCode() == 0)
                {
                    mTotalSize = orderList.getPage().getTotalSize();
                    // A total of 0 switches to the no-data view, and any other total hides the
                    // overlay so the list shows through.
                    if (mTotalSize == 0)
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    else
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    processData(orderList.getData());
                }
                else {
                    // On a non-zero code, the server message is toasted, the base class's page
                    // restore runs, and the adapter footer is marked as failed.
                    showShortToast(orderList.getMessage());
                    restorePageOnFailure();
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A transport failure shows the network-error view and reports the load-more
                // failure through the base class.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                loadMoreFailed();
            }
        });
    }

    private void processData(List<StoreListDetail.DataBean> items) {
        // isLoadMore separates a next page from a first load. A next page is appended, the flag is
        // cleared and the footer completed, and loadMoreEnd stops further requests once the
        // adapter holds mTotalSize items or more. For example, with a total of 23, pages of 10, 10
        // and 3 reach 23 and load-more ends.
        if (isLoadMore) {
            mAdapter.addData(items);
            isLoadMore = false;
            mAdapter.loadMoreComplete();

            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }

        }else {
            // A first load or refresh replaces all rows, and the swipe spinner is ended only if
            // one is running.
            mAdapter.setNewData(items);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh restarts from page 1 with the same type.
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number advances before the check so that sendRequestData asks for the next
        // page. Only a total above the page size of 10 sends a request. With 10 or fewer,
        // everything came on page 1, so load-more ends at once and the flag is reset.
        isLoadMore = true;
        mPageIndex++;
        if (mTotalSize > 10) {
            sendRequestData();
        }else{
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    /** 设置广场业务标题 */
    public void setStoreTitle() {

        // Types 3 and 7 share the fast-consultation title. A type outside 3 to 7 leaves the title
        // bar as the layout set it.
        if (Integer.parseInt(mStoreType) == 3) {
            mTitleNtb.setTitleText(getString(R.string.consult_fast_title));
        }else if (Integer.parseInt(mStoreType) == 4) {            //悬赏律函
            mTitleNtb.setTitleText(getString(R.string.main_title_bar_letter));
        }else if (Integer.parseInt(mStoreType) == 5) {            //合同审核
            mTitleNtb.setTitleText(getString(R.string.contract_review_title));
        }else if (Integer.parseInt(mStoreType) == 6) {            //合同定制
            mTitleNtb.setTitleText(getString(R.string.contract_custom_title));
        }else if (Integer.parseInt(mStoreType) == 7) {            //广场电话咨询
            mTitleNtb.setTitleText(getString(R.string.consult_fast_title));
        }
    }
}
