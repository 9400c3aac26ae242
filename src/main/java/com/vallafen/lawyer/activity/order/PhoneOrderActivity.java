/*
 * Lists phone consultation orders in a paged, pull-to-refresh list and lets the lawyer call a
 * client or accept an order. sendRequestData fetches one page of 10 for the current user, and
 * processData either replaces the list or appends to it, depending on isLoadMore. onRefresh and
 * onLoadMoreRequested set the page index before each request. A tap on the phone text goes through
 * callPhone, which may need a CALL_PHONE permission round trip through onRequestPermissionsResult
 * that reuses the stored phone field. A tap on the status text posts a status change and, on
 * success, reloads from page one.
 */
package com.vallafen.lawyer.activity.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.adapter.HomeLawyerAdapter;
import com.vallafen.lawyer.bean.HomeLawyerBean;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.dialog.LoadingDialog;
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
 * 功能:    电话订单页面
 */
public class PhoneOrderActivity extends BaseListActivity {
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    /**
     * Raw number taken from the tapped row, kept so the call can be retried once permission is
     * granted.
     */
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_order;
    }

    @Override
    protected void initUIData() {
        mTitleNtb.setTitleText(getString(R.string.phone_consult_title));
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneOrderActivity.this.finish();
            }
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mDialog = new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...", true);
        // The dialog shown here is dismissed in both callbacks of sendRequestData.
        mDialog.show();
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeLawyerBean.DataBean dataBean = (HomeLawyerBean.DataBean) adapter.getItem(position);
                if (view.getId() == R.id.tv_phone_click) {
                    phone = dataBean.getUserMobile();
                    if (!StringUtils.isEmpty(phone)) {
                        callPhone(phone);
                    }
                } else if (view.getId() == R.id.tv_status_click) {
                    //点击接单，更改状态
                    mRefreshSwipe.setRefreshing(true);
                    changePhoneStatus(dataBean.getId());
                }
            }
        });
    }

    /**
     * 更改状态
     */
    private void changePhoneStatus(int id) {
        Request<String> request = new Request<>();
        request.setUrl("https://user.service.example/api/lawyer/userOperateRelease.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        // Sends the row's id together with a fixed releaseStatus of 4.
        request.put("releaseId", id);
        request.put("releaseStatus", 4);
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                // Only code 0 counts as success; any other code, like a network error, clears the
                // spinner and shows a toast.
                if (outBean.getCode() == 0)
                    onRefresh();
                else {
                    mRefreshSwipe.setRefreshing(false);
                    showShortToast("系统繁忙，请稍后再试！");
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                mRefreshSwipe.setRefreshing(false);
                showShortToast(getString(R.string.no_net));
            }
        });
    }

    /**
     * 拨打电话
     */
    private void callPhone(String phone) {
        //验证
        if (phone.contains("3VQzIEtCNA1")) {
            // When the number contains the marker, everything before its last occurrence is
            // Base64-decoded and used as the number, and the text after the marker is dropped.
            String substring = phone.substring(0, phone.lastIndexOf("3VQzIEtCNA1"));
            phone = Base64Util.base64Decoder(substring);
        }
        if (!StringUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            // Without the permission, no call is placed here; the result arrives in
            // onRequestPermissionsResult, which calls this method again with the undecoded field
            // value, so the number is decoded again.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
            } else {
                startActivity(intent);
            }
        } else {
            showShortToast("系统繁忙，请稍后再试！");
        }
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new HomeLawyerAdapter();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // Request code 0 matches the one used in callPhone; a denial or an empty result
                // closes the activity.
                if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!StringUtils.isEmpty(phone))
                        callPhone(phone);
                } else {
                    finish();
                    showShortToast("请允许通话权限");
                }
                break;
        }
    }


    @Override
    protected void sendRequestData() {
        Request<String> request = new Request<>();
        request.setUrl("https://user.service.example/api/lawyer/release/firstPageOrder.do");
        // mPageIndex is reset to 1 by onRefresh and incremented by onLoadMoreRequested; the user's
        // name is sent as lawyerMobile.
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        request.put("tag", 15);
        request.put("lawyerMobile", BaseApplication.getUserInfo().getUsername());
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                HomeLawyerBean homeLawyerBean = GsonTools.changeGsonToBean(s, HomeLawyerBean.class);
                if (homeLawyerBean.getCode() == 0) {
                    List<HomeLawyerBean.DataBean> list = homeLawyerBean.getData();
                    // The server's total decides both the empty view here and when processData
                    // stops further loading.
                    mTotalSize = homeLawyerBean.getPage().getTotalSize();
                    if (mTotalSize == 0)
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    else
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    processData(list);
                } else {
                    showShortToast(homeLawyerBean.getMessage());
                    mAdapter.loadMoreFail();
                    restorePageOnFailure();
                }
                mDialog.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                loadMoreFailed();
                mDialog.dismiss();
            }
        });
    }

    /**
     * 处理数据
     */
    private void processData(List<HomeLawyerBean.DataBean> list) {
        // isLoadMore is set by onLoadMoreRequested and cleared here, so the next non-paging
        // response replaces the list instead of appending to it.
        if (isLoadMore) {
            mAdapter.addData(list);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            // With a total of 23 and pages of 10, the adapter holds 23 items after the third page,
            // so loadMoreEnd stops further requests.
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            // A first load or a refresh replaces the list; the swipe state is reset only when a
            // pull was in progress.
            mAdapter.setNewData(list);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }


    /**
     * ================================下拉刷新和上拉加载更多=============================
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        // A total of 10 or less fits in the first page, so no request is made, the end footer is
        // shown and isLoadMore is cleared.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }


}
