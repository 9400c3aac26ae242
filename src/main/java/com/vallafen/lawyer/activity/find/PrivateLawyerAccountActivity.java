/*
 * Shows a paged list of a private lawyer's customers, with actions on each row. `sendRequestData`
 * is called from `onRefresh` and `onLoadMoreRequested`. Its response goes to `processData`, which
 * either replaces the adapter's data or appends a page, driven by the shared `mPageIndex`,
 * `mTotalSize` and `isLoadMore` fields. Row buttons open a chat, show a confirm dialog for calling
 * the customer, or open PrivateLawyerPhoneActivity with the customer's mobile. Calling goes
 * through the CALL_PHONE permission: the number is parked in `mPendingMobile` while the system
 * prompt is open, and the server is then asked for a virtual number to dial.
 */
package com.vallafen.lawyer.activity.find;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.adapter.PrivateLawyerAccountAdapter;
import com.vallafen.lawyer.bean.PhoneBean;
import com.vallafen.lawyer.bean.PrivateLawyerAccountBean;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.dialog.DialogInterface;
import com.vallafen.lawyer.dialog.LoadingDialog;
import com.vallafen.lawyer.dialog.NormalAlertDialog;
import com.vallafen.lawyer.easechat.ChatActivity;
import com.vallafen.lawyer.fragment.base.BaseListActivity;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.LoadingUtil;
import com.vallafen.lawyer.util.base64.Base64Util;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.EmptyLayout;
import com.vallafen.lawyer.view.NormalTitleBar;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 私人律师账户
 */
public class PrivateLawyerAccountActivity extends BaseListActivity {

    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;

    /**
     * Holds the customer number while the CALL_PHONE result is pending. It is set only when a
     * permission prompt is shown and is cleared on every result for request code 0.
     */
    private String mPendingMobile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_lawyer_account;
    }

    @Override
    protected void initUIData() {
        mTitleNtb.setTitleText(getString(R.string.private_lawyer_account));
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The id of the clicked child view picks the action, and `position` indexes the adapter's
        // current data.
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // The cast relies on the adapter holding DataBean items, which `processData`
                // provides by only adding the response's DataBean lists.
                PrivateLawyerAccountBean.DataBean dataBean = (PrivateLawyerAccountBean.DataBean) mAdapter.getItem(position);
                if (view.getId() == R.id.phone_consult_tv) {                  // 在线聊天
                    if (!StringUtils.isEmpty(dataBean.getUserMobile())) {
                        Intent intent = new Intent(PrivateLawyerAccountActivity.this, ChatActivity.class);
                        // The empty check runs on the raw value; `getMobile` then decodes marked
                        // numbers, so the chat receives the plain mobile.
                        intent.putExtra("userId", getMobile(dataBean.getUserMobile()));
                        intent.putExtra("real_logo", dataBean.getUserLogo());
                        intent.putExtra("real_name", dataBean.getUserName());
                        startActivity(intent);
                    }
                } else if (view.getId() == R.id.call_phone_tv) {              // 拨打用户电话
                    if (!StringUtils.isEmpty(dataBean.getUserMobile())) {
                        showPhoneDialog(getMobile(dataBean.getUserMobile()));
                    }
                } else if (view.getId() == R.id.phone_find_tv) {              // 电话查询明细
                    Bundle bundle = new Bundle();
                    // Unlike the chat and call actions, the detail screen receives the stored
                    // mobile without passing it through `getMobile`.
                    bundle.putString("userMobile", dataBean.getUserMobile());
                    startActivity(PrivateLawyerPhoneActivity.class, bundle);
                }
            }
        });
        // Load-more is attached to `mRecycler`, so reaching the end of the list triggers
        // `onLoadMoreRequested`.
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        // The loading dialog is stored in the inherited `mDialog` field and shown at start. Both
        // callbacks in `sendRequestData` end with `dismiss()`.
        mDialog = new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new PrivateLawyerAccountAdapter();
    }

    @Override
    protected void sendRequestData() {
        // Requests page `mPageIndex` with a fixed page size of 10. `onLoadMoreRequested` relies on
        // that size when it compares `mTotalSize` against 10.
        Request request = new Request();
        request.setUrl("https://user.lawyerapp.example/api/lawyer/getPrivateLawyerCustomerPage.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                PrivateLawyerAccountBean accountBean = GsonTools.changeGsonToBean(s, PrivateLawyerAccountBean.class);
                if (accountBean.getCode() == 0) {
                    List<PrivateLawyerAccountBean.DataBean> listData = accountBean.getData();
                    // A total of 0 shows the no-data layout and any positive total hides it.
                    // `processData` then uses `mTotalSize` to decide when paging ends.
                    mTotalSize = accountBean.getPage().getTotalSize();
                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    processData(listData);
                } else {
                    showShortToast(accountBean.getMessage());
                    // Failure paths report through `loadMoreFailed` and still reach `dismiss()`
                    // below.
                    loadMoreFailed();
                }
                dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                loadMoreFailed();
                dismiss();
            }
        });
    }

    /**
     * When `isLoadMore` is set, the page is appended and the flag is cleared. Once the adapter
     * holds at least `mTotalSize` rows, `loadMoreEnd` stops further requests. Example: a total of
     * 25 gives 10, then 20, then 25 rows after page 3, and 25 >= 25 ends paging. Otherwise the
     * list is replaced and any running swipe refresh is finished.
     */
    private void processData(List<PrivateLawyerAccountBean.DataBean> listData) {
        if (isLoadMore) {
            mAdapter.addData(listData);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.setNewData(listData);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // With 10 or fewer customers everything arrived on page 1, so the footer is ended instead
        // of fetching. `mPageIndex` has still been advanced, and `onRefresh` sets it back to 1.
        isLoadMore = true;
        mPageIndex++;
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Restarting at page 1 reloads the first page, and `processData` replaces the list as long
        // as `isLoadMore` is clear.
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // Dials only when the first result is a grant and a number was parked; a denial just
            // drops the number.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && mPendingMobile != null) {
                sendCallRequestData(mPendingMobile);
            }
            mPendingMobile = null;
        }
    }

    /**
     * The confirm button checks CALL_PHONE. When it is missing, the button parks the number and
     * requests the permission with code 0; otherwise it calls at once. The dialog closes in either
     * case.
     */
    protected void showPhoneDialog(final String mobile) {
        new NormalAlertDialog.Builder(this)
                .setTitleVisible(true).setTitleText("联系用户")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText(getString(R.string.call_lawyer_phone))
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消")
                .setCanceledOnTouchOutside(true)
                .setLeftButtonTextColor(R.color.black_light)
                .setRightButtonText("确定")
                .setRightButtonTextColor(R.color.black)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        if (ContextCompat.checkSelfPermission(PrivateLawyerAccountActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            mPendingMobile = mobile;
                            ActivityCompat.requestPermissions(PrivateLawyerAccountActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                        } else {
                            sendCallRequestData(mobile);
                        }
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * Sends the same click-to-call request as the consultation screen, but with telCallType "99"
     * and the customer's mobile as callee, and success here needs only code 0. A null parse result
     * or an empty virtual number shows the busy toast, and the loading indicator is dismissed on
     * every path.
     */
    protected void sendCallRequestData(String mobile) {
        LoadingUtil.showLoading(this, false);
        Request request = new Request();
        request.put("callerNbr", BaseApplication.getUserInfo().getUsername());                 // 用户账号
        request.put("calleeNbr", mobile);                                       // 被叫：用户电话
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("userType", "1");
        request.put("telCallType", "99");
        request.setUrl("https://user.lawyerapp.example/api/lawyer/mikang/clickCallAdvisory.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                PhoneBean phoneBean = GsonTools.changeGsonToBean(s, PhoneBean.class);
                if (phoneBean == null) {
                    LoadingUtil.dismiss();
                    showShortToast("系统繁忙，请稍后再试！");
                    return;
                }
                if (phoneBean.getCode() == 0) {
                    String virtualNumber = phoneBean.getData().getVirtualNumber();                   // 虚拟号码
                    if (!StringUtils.isEmpty(virtualNumber)) {
                        // Reached only after the permission was confirmed in `showPhoneDialog` or
                        // `onRequestPermissionsResult`, so the ACTION_CALL start is not checked
                        // again here.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneBean.getData().getVirtualNumber()));
                        startActivity(intent);
                    } else {
                        showShortToast("系统繁忙，请稍后再试！");
                    }
                } else {
                    showShortToast(phoneBean.getMessage());
                }
                LoadingUtil.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }

    // 带标记后缀的号码是 Base64 编码的，去掉后缀后解码
    private String getMobile(String mobile) {
        // Only the text before the last occurrence of the marker is decoded, so the marker and
        // anything after it are dropped. Unmarked numbers are returned unchanged.
        if (mobile.contains("3VQzIEtCNA1")) {
            String str = mobile.substring(0, mobile.lastIndexOf("3VQzIEtCNA1"));
            mobile = Base64Util.base64Decoder(str);
        }
        return mobile;
    }

}
