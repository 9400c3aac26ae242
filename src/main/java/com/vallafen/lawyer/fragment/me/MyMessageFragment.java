/*
 * Shows the lawyer's conversation messages (msgType 0) as a paged list of 10 per page, built on
 * the recycler, adapter and paging fields of BaseListFragment. sendRequestData fetches a page, and
 * processData either appends it on load-more or replaces the list, using the server's total count
 * to end paging. Tapping an item marks it read, both locally and on the server. If the item has a
 * release id, the linked order is then fetched and a detail screen is opened based on its tag. A
 * loading dialog is created once during UI setup and dismissed when a page response or error
 * arrives.
 */
package com.vallafen.lawyer.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.ContractualServiceDetailActivity;
import com.vallafen.lawyer.activity.LawyerStoreOrderDetailActivity;
import com.vallafen.lawyer.activity.consult.ConsultDetailActivity;
import com.vallafen.lawyer.activity.find.PrivateLawyerAccountActivity;
import com.vallafen.lawyer.activity.find.StoreOrderPhoneDetailActivity;
import com.vallafen.lawyer.activity.letter.LetterDetailActivity;
import com.vallafen.lawyer.adapter.MessageAdapter;
import com.vallafen.lawyer.bean.MessageBean;
import com.vallafen.lawyer.bean.MessageDetail;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.dialog.LoadingDialog;
import com.vallafen.lawyer.fragment.base.BaseListFragment;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.SharePrefUtil;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.EmptyLayout;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 消息中心-会话
 */

public class MyMessageFragment extends BaseListFragment {

    /**
     * Sets a linear layout and a custom load-more footer, registers this fragment as the load-more
     * listener, and shows the loading dialog that the sendRequestData callbacks dismiss.
     */
    @Override
    protected void initUIData() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this,mRecycler);
        mDialog = new LoadingDialog(getActivity());
        mDialog.setTextContent("正在加载中...",true);
        mDialog.show();
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageBean.DataBean item = (MessageBean.DataBean) adapter.getItem(position);
                // Unread items carry isRead "0", and the value must be a numeric string because
                // parseInt throws otherwise. The row is flipped to "1" and redrawn before the
                // server call, so it shows as read without waiting for a response, and a shared
                // boolean "is_reader" is saved as true.
                if(Integer.parseInt(item.getIsRead())==0){
                    item.setIsRead("1");
                    adapter.notifyItemChanged(position);
                    requestMessageRead(item.getId());
                    SharePrefUtil.saveBoolean("is_reader",true);
                }
                // Items without a release id are only marked read; items with one also have their
                // linked order fetched and opened.
                if(!StringUtils.isEmpty(item.getReleaseId())){
                   requestData(item.getReleaseId());
                }
            }
        });
    }
    /**
     * Reports one message as read by posting its id with the access token. A code of 0 is only
     * logged, and nothing in the list changes on failure because the item was already updated
     * locally.
     */
    private void requestMessageRead(int messageId) {
        Request request=new Request<String>();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("messageId",messageId);
        request.setUrl("https://user.service.example/api/lawyer/getMessageDetail.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                    OutBean outBean= GsonTools.changeGsonToBean(s,OutBean.class);
                    if(outBean.getCode()==0){
                        LogUtils.i("消息设置已读成功");
                    }
            }
        });
        HttpUtils.post(request);
    }
    /**
     * Looks up the release behind an order id and opens a screen chosen by the returned tag. A
     * non-zero code shows the server message as a toast, and null data opens nothing.
     */
    private void requestData(String releaseId){
        Request request=new Request<String>();
        request.setUrl("https://user.service.example/api/app/getReleaseByOrderId.do");
        request.put("accessToken",BaseApplication.getAccessToken());
        request.put("orderId",releaseId);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                MessageDetail messageDetail= GsonTools.changeGsonToBean(s,MessageDetail.class);
                LogUtils.d("sdasdacvv",s);
                if(messageDetail.getCode()==0){
                    MixBean bean=messageDetail.getData();
                    if(bean!=null){
                        int tag=bean.getTag();
                        LogUtils.d("sdasdacvv","tag=="+tag);
                        Bundle bundle=new Bundle();
                        // Tags not listed here, such as 3, 7 or 8, open no screen. Example: tag 10
                        // puts the bean id into the bundle as the string "orderId" and opens the
                        // contractual service detail.
                        switch (tag){
                            case 1:
                            case 2:
                                ConsultDetailActivity.startAction(getActivity(),bean);
                                break;
                            case 4:
                            case 11:
                            case 17:
                                // The bean's own id is copied into releaseId before the bean is
                                // handed to the letter detail screen.
                                bean.setReleaseId(bean.getId());
                                LetterDetailActivity.startAction(getActivity(),bean);
                                break;
                            case 5:
                            case 6:
                            case 10:
                            case 14:
                                bundle.putString("orderId",""+bean.getId());
                                startActivity(ContractualServiceDetailActivity.class,bundle);
                                break;
                            case 9:
                            case 15:
                                // Only a fixed order_type of "1" is passed; no id goes into this
                                // bundle.
                                bundle.putString("order_type","1");
                                startActivity(StoreOrderPhoneDetailActivity.class, bundle);
                                break;
                            case 13:
                            case 16:
                                // Tags 13 and 16 pass a fixed store_order of "3", while tag 12
                                // below opens the account screen with no extras.
                                bundle.putString("store_order","3");
                                startActivity(LawyerStoreOrderDetailActivity.class, bundle);
                                break;
                            case 12:
                                startActivity(PrivateLawyerAccountActivity.class);
                                break;
                        }
                    }
                }else {
                    showShortToast(messageDetail.getMessage());
                }
            }
        });
        HttpUtils.post(request);
    }
    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new MessageAdapter(1);
    }

    @Override
    protected void sendRequestData() {
        // Requests one page of conversation messages, using msgType 0 and a fixed page size of 10,
        // with mPageIndex set beforehand by onRefresh or onLoadMoreRequested.
        Request request=new Request<String>();
        request.setUrl("https://user.service.example/api/lawyer/getMessagePage.do");
        request.put("pageIndex",mPageIndex);
        request.put("msgType",0);
        request.put("pageSize",10);
        request.put("accessToken", BaseApplication.getAccessToken());
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                MessageBean messageBean=GsonTools.changeGsonToBean(s,MessageBean.class);
                if(messageBean.getCode()==0){
                    // The server's total count drives the empty view here and also decides when
                    // paging stops, both in processData and in onLoadMoreRequested.
                    mTotalSize=messageBean.getPage().getTotalSize();
                    // show the empty state when there are no messages
                    if(mTotalSize==0){
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    processData(messageBean.getData());
                }else {
                    showShortToast(messageBean.getMessage());
                    // On a non-zero code the server message is shown as a toast; the dialog is
                    // dismissed below on both branches.
                    loadMoreFailed();
                }
                mDialog.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // The no-network toast appears only for a first load or a refresh; a failed
                // load-more shows just the adapter's failure footer.
                if(!isLoadMore){
                    showShortToast(getString(R.string.no_net));
                }
                restorePageOnFailure();
                mAdapter.loadMoreFail();
                if(mRefreshSwipe.isRefreshing()){
                    setSwipeRefreshLoadedState();
                }
                mDialog.dismiss();
            }
        });
    }

    private void processData(List<MessageBean.DataBean> dataBeen) {
        // The load-more path appends the page and clears isLoadMore, so the next call replaces the
        // list unless load-more sets the flag again. Example: with a total of 25, pages of 10, 10
        // and 5 give 25 items, and 25 >= 25 ends loading.
        if(isLoadMore){
            mAdapter.addData(dataBeen);
            isLoadMore=false;
            mAdapter.loadMoreComplete();
            if(mAdapter.getData().size()>=mTotalSize){
                mAdapter.loadMoreEnd();
            }
        }else {
            // A first load or refresh replaces the whole list and stops the swipe spinner if it is
            // showing.
            mAdapter.setNewData(dataBeen);
            if(mRefreshSwipe.isRefreshing()){
                setSwipeRefreshLoadedState();
            }
        }

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The page index is reset after the base refresh and before the request, so page 1 is the
        // one fetched.
        mPageIndex=1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore=true;
        mPageIndex++;
        // With a page size of 10, a total of 10 or less fits on the first page, so no request is
        // sent. For example, a total of 8 ends loading at once with loadMoreEnd(true) and resets
        // isLoadMore, while a total of 25 fetches the next page.
        if(mTotalSize>10){
            sendRequestData();
        }else {
            mAdapter.loadMoreEnd(true);
            isLoadMore=false;
        }
    }

}
