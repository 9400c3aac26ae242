/*
 * Lists entrusted lawsuit orders page by page, parsing the server JSON by hand into
 * EngageLawsuitBean rows, and lets the lawyer open an order, call the client or mark an order
 * finished. fetchData sets up the list and its item and child clicks, reads the status argument
 * and sends the first request; refresh and load-more change mPageIndex and call requestData again.
 * A call goes through a confirmation dialog. If CALL_PHONE is not yet granted, a runtime
 * permission request follows, and onRequestPermissionsResult handles the answer using the number
 * kept in mResult. Finishing an order goes through a second dialog, then a status update request,
 * then a reload from page 1. Every failed page load ends in onPageFailed.
 */
package com.vallafen.lawyer.fragment.order;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.EngageLawsuitDetailActivity;
import com.vallafen.lawyer.adapter.EngageLawsuitItemAdapter;
import com.vallafen.lawyer.bean.EngageLawsuitBean;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.ToastUitl;
import com.vallafen.lawyer.dialog.NormalAlertDialog;
import com.vallafen.lawyer.fragment.base.BaseListFragment;
import com.vallafen.lawyer.mvp.presenter.impl.EngageLawsuitDetailPresenterImpl;
import com.vallafen.lawyer.mvp.view.EngageLawsuitDetailView;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.base64.Base64Util;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.EmptyLayout;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 介绍：委托诉讼订单列表
 */
public class EngageLawsuitOrderFragment extends BaseListFragment implements EngageLawsuitDetailView {

    /**
     * Order status from the arguments; the value 4 is sent without any status filter.
     */
    private int mStatus;//状态
    /**
     * Created in initUIData with this fragment as its view; used only once the call permission is
     * granted.
     */
    private EngageLawsuitDetailPresenterImpl mLetterDetailPresenter;
    /**
     * Decoded mobile number of the last row whose child view was tapped;
     * onRequestPermissionsResult reads it again when the permission answer arrives.
     */
    private String mResult;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Shows the no-network text whatever msg holds.
     */
    @Override
    public void showError(String msg) {
        showShortToast(getString(R.string.no_net));
    }

    @Override
    protected void initUIData() {
        mLetterDetailPresenter = new EngageLawsuitDetailPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void fetchData() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);

        // A row tap opens the detail screen with id and status passed as strings, then finishes
        // the host activity.
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                EngageLawsuitBean bean = (EngageLawsuitBean) baseQuickAdapter.getItem(i);
                int id = bean.getId();
                Bundle bundle = new Bundle();
                bundle.putString("id", id + "");
                bundle.putString("status", bean.getStatus());
                startActivity(EngageLawsuitDetailActivity.class, bundle);
                getActivity().finish();
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                EngageLawsuitBean bean = (EngageLawsuitBean) adapter.getItem(position);
                // Stored before checking which child was tapped, so a finish-order tap also
                // replaces the number kept for the permission callback. The server's mobile is
                // Base64 with a marker suffix; it is decoded as EngageLawsuitDetailActivity does.
                mResult = bean.getMobile();
                if (mResult.contains("3VQzIEtCNA1")) {
                    mResult = Base64Util.base64Decoder(mResult.substring(0, mResult.lastIndexOf("3VQzIEtCNA1")));
                }
                // Only the call button and the finish button start an action; a tap on any other
                // child view just updates mResult.
                if (view.getId() == R.id.tv_call_phone) {
                    showPhoneDialog(mResult);
                } else if (view.getId() == R.id.tv_finish_order) {
                    showFinishOrder(bean.getId());
                }
            }
        });
        mErrorLayout.setVisibility(View.VISIBLE);
        // A missing status argument leaves mStatus at 0, since Bundle.getInt returns 0 for an
        // absent key.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mStatus = bundle.getInt("order_status");
        }
        requestData();
    }

    /**
     * Asks for confirmation before finishing order id. Cancel only dismisses; confirm hands the
     * dialog to finishOrder, which dismisses it once the server answers.
     */
    private void showFinishOrder(final int id) {
        new com.vallafen.lawyer.dialog.NormalAlertDialog.Builder(getActivity())
                .setTitleVisible(true).setTitleText("提示")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText(getString(R.string.confirm_finish_order))
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消")
                .setCanceledOnTouchOutside(true)
                .setLeftButtonTextColor(R.color.black_light)
                .setRightButtonText("确定")
                .setRightButtonTextColor(R.color.black)
                .setOnclickListener(new com.vallafen.lawyer.dialog.DialogInterface.OnLeftAndRightClickListener<com.vallafen.lawyer.dialog.NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(com.vallafen.lawyer.dialog.NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(com.vallafen.lawyer.dialog.NormalAlertDialog dialog, View view) {
                        finishOrder(dialog, id);
                    }
                })
                .build().show();
    }

    /**
     * Sends the order id, widened to long, to the status update endpoint. A code of 0 dismisses
     * the dialog and reloads from page 1 through onRefresh. Any other code, or a body that is not
     * valid JSON, shows a toast and dismisses the dialog.
     */
    private void finishOrder(final NormalAlertDialog dialog, int id) {
        Request<String> request = new Request<>();
        request.setUrl("https://user.service.example/api/lawyer/updateEntrustStatus.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("id", (long) id);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("abc", s);
                try {
                    JSONObject object = new JSONObject(s);
                    int code = object.getInt("code");
                    String message = object.getString("message");
                    if (code == 0) {
                        dialog.dismiss();
                        onRefresh();
                    } else {
                        ToastUitl.showShort(message);
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    ToastUitl.showShort("解析数据失败，请重试");
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }

            // Only the base callback's handling runs here, so after a transport error the dialog
            // is still showing.
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
            }
        });
        HttpUtils.post(request);
    }

    /**
     * The phone argument is the number already decoded in onItemChildClick.
     */
    protected void showPhoneDialog(final String phone) {
        new com.vallafen.lawyer.dialog.NormalAlertDialog.Builder(getActivity())
                .setTitleVisible(true).setTitleText("联系用户")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText(getString(R.string.call_lawyer_phone))
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消")
                .setCanceledOnTouchOutside(true)
                .setLeftButtonTextColor(R.color.black_light)
                .setRightButtonText("确定")
                .setRightButtonTextColor(R.color.black)
                .setOnclickListener(new com.vallafen.lawyer.dialog.DialogInterface.OnLeftAndRightClickListener<com.vallafen.lawyer.dialog.NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(com.vallafen.lawyer.dialog.NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(com.vallafen.lawyer.dialog.NormalAlertDialog dialog, View view) {
                        // Request code 0 must match the case in onRequestPermissionsResult; the
                        // fragment asks itself, so the answer comes back to this fragment. The
                        // dialog is dismissed whether the call starts now or waits for the
                        // permission answer.
                        if (ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                    0);
                        } else {
                            callPhone(phone);
                        }
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    /**
     * Places the call directly with ACTION_CALL and a tel: URI. If no activity can handle it, the
     * exception is printed and nothing else happens.
     */
    @Override
    public void callPhone(String phone) {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 0 comes from showPhoneDialog. An empty grantResults array, as Android returns
     * when the request is interrupted, counts as a refusal and shows the prompt to allow calls.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // When granted, mResult is passed to the presenter rather than to callPhone.
                    mLetterDetailPresenter.sendCallRequestData(mResult);
                } else {
                    showShortToast("请允许通话权限");
                }
                break;
        }
    }


    /**
     * Builds the page request (access token, optional status, page index and a page size of 10),
     * sends it through HttpUtils and parses the string reply below.
     */
    public void requestData() {
        Request<String> request = new Request<>();
        request.setUrl("https://user.service.example/api/lawyer/getEntrustPage.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        // Status 4 sends no status parameter at all.
        if (mStatus != 4) {
            request.put("status", mStatus);
        }
        request.put("pageIndex", mPageIndex);
        request.put("pageSise", 10);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("abc", s);
                // A missing field in any row throws and drops the whole page. The exception is
                // printed, the request is marked failed, and the list is left as it was.
                try {
                    JSONObject object = new JSONObject(s);
                    int code = object.getInt("code");
                    if (code == 0) {
                        JSONObject pageObject = object.getJSONObject("page");
                        // totalSize counts all pages; 0 switches the empty layout to no data.
                        mTotalSize = pageObject.getInt("totalSize");

                        if (mTotalSize == 0) {
                            mErrorLayout.setErrorType(EmptyLayout.NODATA);
                        } else {
                            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        }

                        // Each element must hold every field read below, and getInt and getLong
                        // throw when a value cannot be read as a number.
                        JSONArray array = object.getJSONArray("data");
                        List<EngageLawsuitBean> list = new ArrayList<>();
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            EngageLawsuitBean bean = new EngageLawsuitBean();
                            JSONObject jsonObject = array.getJSONObject(i);
                            bean.setId(jsonObject.getInt("id"));
                            bean.setProvince(jsonObject.getString("province"));
                            bean.setCity(jsonObject.getString("city"));
                            bean.setAmount(jsonObject.getString("amount"));
                            bean.setNickName(jsonObject.getString("nickName"));
                            bean.setMobile(jsonObject.getString("mobile"));
                            bean.setIntro(jsonObject.getString("intro"));
                            bean.setCreateTime(jsonObject.getLong("createTime"));
                            bean.setStatus(jsonObject.getString("status"));
                            list.add(bean);
                        }

                        processData(list);
                    } else {
                        // On a non-zero code the server message is shown, load-more is marked
                        // failed, and the shared failure handling runs.
                        showShortToast(object.getString("message"));
                        mAdapter.loadMoreFail();
                        onPageFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mAdapter.loadMoreFail();
                    onPageFailed();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                // A transport error hides the empty layout instead of showing no data, then runs
                // the same failure handling as a bad response.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                mAdapter.loadMoreFail();
                onPageFailed();
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Shared by the error-code, parse-failure and transport-error paths. It calls the base class's
     * restorePageOnFailure, then stops a running pull-to-refresh.
     */
    private void onPageFailed() {
        restorePageOnFailure();
        if (mRefreshSwipe.isRefreshing()) {
            setSwipeRefreshLoadedState();
        }
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new EngageLawsuitItemAdapter();
    }

    /**
     * A load-more page is appended, and paging ends once the adapter rows reach mTotalSize. A
     * first or refreshed page replaces the rows and stops the pull-to-refresh.
     */
    private void processData(List<EngageLawsuitBean> list) {
        if (isLoadMore) {
            mAdapter.addData(list);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            int currentSize = mAdapter.getData().size();
            if (currentSize >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.setNewData(list);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    /**
     * Refresh starts again at page 1 and replaces the list, unless isLoadMore is still set.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        mPageIndex = 1;
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        if (mTotalSize > 10) {
            //代表有下一页的数据
            requestData();
        } else {
            //没有更多的数据
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }
}
