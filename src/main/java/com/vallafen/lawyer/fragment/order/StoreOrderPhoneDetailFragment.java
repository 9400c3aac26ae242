/*
 * Lists phone consultation records for the logged-in user ten at a time. A tap opens either the
 * start or the end consultation screen. initUIData wires the recycler, footer and click handler,
 * and shows a loading dialog that both response callbacks dismiss. sendRequestData posts the
 * access token, the username as callerNbr, userType, mPageIndex and pageSize. A successful reply
 * goes to processData, which appends or replaces rows according to the inherited isLoadMore flag,
 * while onRefresh and onLoadMoreRequested adjust mPageIndex before each request.
 */
package com.vallafen.lawyer.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.find.PhoneConsultEndActivity;
import com.vallafen.lawyer.activity.find.PhoneConsultStartActivity;
import com.vallafen.lawyer.adapter.PhoneStoreAdapter;
import com.vallafen.lawyer.bean.PhoneStoreListDetail;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.dialog.LoadingDialog;
import com.vallafen.lawyer.fragment.base.BaseListFragment;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.EmptyLayout;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 预约电话
 */

public class StoreOrderPhoneDetailFragment extends BaseListFragment{


    @Override
    protected void initUIData() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                PhoneStoreListDetail.DataBean bean = (PhoneStoreListDetail.DataBean) mAdapter.getItem(position);
                int status=bean.getStatus();
                Bundle bundle=new Bundle();
                // The numeric record ID is sent as a String under callId.
                bundle.putString("callId", String.valueOf(bean.getId()));
                bundle.putString("lawyerName",bean.getLawyerName());
                bundle.putString("lawyerLogo",bean.getLawyerLogo());
                // Status 0 opens the start screen and also passes endTime and calling. Any other
                // status opens the end screen with only the ID, lawyer name and logo.
                if (status==0){
                    bundle.putString("lawyerTime", bean.getEndTime());
                    bundle.putString("calling", bean.getCalling());
                    startActivity(PhoneConsultStartActivity.class,bundle);
                }else{
                    startActivity(PhoneConsultEndActivity.class,bundle);
                }
            }
        });

        // The dialog is shown here, before any request, and only onResponse and onError dismiss
        // it, so it stays up until the first request returns.
        mDialog=new LoadingDialog(getActivity());
        mDialog.setTextContent("正在加载中...",true);
        mDialog.show();
    }


    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new PhoneStoreAdapter(1);
    }

    @Override
    protected void sendRequestData() {
        final Request<String> request = new Request<>();
        request.setUrl("https://user.lawservice.example/api/lawyer/call/queryClickCallMsg.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        // The caller number comes from the stored user's username, so BaseApplication must already
        // hold user info when the request is built.
        request.put("callerNbr", BaseApplication.getUserInfo().getUsername());
        request.put("userType", 1);
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);

        post(request, new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("abcd","json=="+json);
                PhoneStoreListDetail mStoreListDetail = GsonTools.changeGsonToBean(json, PhoneStoreListDetail.class);
                // Code 0 takes the success path, where mTotalSize (rows over all pages) drives the
                // end-of-list check in processData.
                if (mStoreListDetail.getCode() == 0) {
                    mTotalSize = mStoreListDetail.getPage().getTotalSize();
                    if (mTotalSize==0){
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

                    }
                    List<PhoneStoreListDetail.DataBean> consultListDTO=mStoreListDetail.getData();
                    processData(consultListDTO);
                }else{
                    mDialog.dismiss();
                    showShortToast(mStoreListDetail.getMessage());
                    restorePageOnFailure();
                    mAdapter.loadMoreFail();
                }
                // This runs after either branch, so the dialog closes on every parsed reply.
                mDialog.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // On a transport failure, a no-network toast is shown instead of a server message,
                // and loadMoreFailed handles the footer.
                showShortToast(getString(R.string.no_net));
                mDialog.dismiss();
                loadMoreFailed();
            }
        });
    }

    /**
     * 处理数据
     * @param consultList
     */
    private void processData(List<PhoneStoreListDetail.DataBean> consultList) {
        // Example: with a total of 12, pages of 10 and 2 bring the size to 12, so loadMoreEnd
        // stops further paging. The flag is cleared so that the next refresh reply replaces the
        // list.
        if (isLoadMore){
            mAdapter.addData(consultList);
            isLoadMore=false;
            mAdapter.loadMoreComplete();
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
        // Page 1 is requested again, and with isLoadMore unset, the reply replaces the list.
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex += 1;
        // The server is asked for more only when the total exceeds the page size of 10. With a
        // total of 10 or less, the footer ends and the flag is cleared without a request.
        if (mTotalSize>10){
            sendRequestData();
        }else {
            mAdapter.loadMoreEnd(true);
            isLoadMore=false;
        }
    }
}
