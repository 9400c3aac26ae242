/*
 * Shows system messages (msgType 1) as a paged list of 10 per page on the same base list fragment,
 * with the same request, merge and empty-view handling as the conversation list. Items get no
 * click handling here. A loading dialog is created and shown in each request's onBefore and
 * dismissed when the response or error arrives. Every load-more request goes to the server without
 * first checking the total.
 */
package com.vallafen.lawyer.fragment.me;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.BaseRequest;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.adapter.MessageAdapter;
import com.vallafen.lawyer.bean.MessageBean;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.dialog.LoadingDialog;
import com.vallafen.lawyer.fragment.base.BaseListFragment;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.EmptyLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 消息中心-系统
 */

public class SystemMessageFragment extends BaseListFragment {

    @Override
    protected void initUIData() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this,mRecycler);
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // The adapter is built with 2, where the conversation list passes 1.
        return new MessageAdapter(2);
    }

    @Override
    protected void sendRequestData() {
        Request request=new Request<String>();
        request.setUrl("https://user.service.example/api/lawyer/getMessagePage.do");
        request.put("pageIndex",mPageIndex);
        request.put("msgType",1);
        request.put("pageSize",10);
        request.put("accessToken", BaseApplication.getAccessToken());
        post(request, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                // A new dialog is built for each request, so mDialog always refers to the one for
                // the latest request.
                mDialog=new LoadingDialog(getActivity());
                mDialog.setTextContent("正在加载中...",true);
                mDialog.show();
            }

            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                MessageBean messageBean=GsonTools.changeGsonToBean(s,MessageBean.class);
                if(messageBean.getCode()==0){
                    // The total count decides between the empty view and the list, and processData
                    // uses it to end paging.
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
                    loadMoreFailed();
                    // Unlike the conversation list, a server-side failure here also stops the
                    // swipe spinner.
                    if(mRefreshSwipe.isRefreshing()){
                        setSwipeRefreshLoadedState();
                    }
                }
                mDialog.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A failed load-more shows only the adapter's failure footer; the no-network toast
                // is kept for first loads and refreshes.
                if(!isLoadMore){
                    showShortToast(getString(R.string.no_net));
                }
                restorePageOnFailure();
                mAdapter.loadMoreFail();
                if(mRefreshSwipe.isRefreshing()){
                    setSwipeRefreshLoadedState();
                }
                // mDialog is only assigned in onBefore, so it is checked for null before being
                // dismissed.
                if(mDialog!=null){
                    mDialog.dismiss();
                }
            }
        });
    }

    private void processData(List<MessageBean.DataBean> dataBeen) {
        if(isLoadMore){
            mAdapter.addData(dataBeen);
            isLoadMore=false;
            mAdapter.loadMoreComplete();
            // Example: a total of 23 gives 10, 20, then 23 items, and after the third page 23 >=
            // 23 ends loading.
            if(mAdapter.getData().size()>=mTotalSize){
                mAdapter.loadMoreEnd();
            }
        }else {
            mAdapter.setNewData(dataBeen);
            if(mRefreshSwipe.isRefreshing()){
                setSwipeRefreshLoadedState();
            }
        }

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The page index is reset to 1 after the base refresh, so the request starts from the
        // first page.
        mPageIndex=1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore=true;
        // Each load-more asks for the next page; the end of the list is decided only from the
        // total, in processData.
        mPageIndex++;
        sendRequestData();
    }

}
