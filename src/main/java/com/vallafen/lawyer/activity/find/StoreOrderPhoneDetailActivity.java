/*
 * Lists phone consultation orders and lets the user open, call about or close each one. The
 * order_type extra picks the mode: type 1 uses adapter mode 0 and ignores row taps, type 2 pages
 * through click-call records, and any other value pages through the order listing. sendRequestData
 * posts mPageIndex, and its callback feeds processData, while onRefresh and onLoadMoreRequested
 * move the page. A call goes through a confirm dialog and a CALL_PHONE permission check. Once the
 * permission is granted, the presenter takes over, and mResult keeps the chosen number between
 * those steps.
 */
package com.vallafen.lawyer.activity.find;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.adapter.PhoneStoreAdapter;
import com.vallafen.lawyer.bean.PhoneStoreListDetail;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.ToastUitl;
import com.vallafen.lawyer.dialog.DialogInterface;
import com.vallafen.lawyer.dialog.LoadingDialog;
import com.vallafen.lawyer.dialog.NormalAlertDialog;
import com.vallafen.lawyer.fragment.base.BaseListActivity;
import com.vallafen.lawyer.mvp.presenter.impl.EngageLawsuitDetailPresenterImpl;
import com.vallafen.lawyer.mvp.view.EngageLawsuitDetailView;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.base64.Base64Util;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.EmptyLayout;
import com.vallafen.lawyer.view.NormalTitleBar;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreOrderPhoneDetailActivity extends BaseListActivity implements EngageLawsuitDetailView {
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    /**
     * Phone number from the last btn_one tap, already passed through the decoder when it was
     * marked. It is kept in a field because the permission result arrives later in a separate
     * callback.
     */
    private String mResult;
    /**
     * Raw order_type extra. It is parsed with Integer.parseInt wherever it is used, so a missing
     * or non-numeric value throws NumberFormatException at that point.
     */
    private String mStoreType;
    /**
     * Built in initUIData with this activity as its view; it receives the stored number once
     * CALL_PHONE is granted.
     */
    private EngageLawsuitDetailPresenterImpl mLetterDetailPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_order_detail;
    }

    @Override
    public void initView() {
        super.initView();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mStoreType = extras.getString("order_type");
        }
    }

    @Override
    protected void initUIData() {
        mLetterDetailPresenter = new EngageLawsuitDetailPresenterImpl(this);
        mTitleNtb.setTitleText(getString(R.string.phone_consult_title));
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's rows are PhoneStoreListDetail.DataBean objects, as filled by
                // processData.
                PhoneStoreListDetail.DataBean item = (PhoneStoreListDetail.DataBean) mAdapter.getItem(position);
                int status = item.getStatus();
                int storeType = Integer.parseInt(mStoreType);
                // Type 1 opens no detail screen on a tap; the other types pass the call id, lawyer
                // name and logo on.
                if (storeType != 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("callId", String.valueOf(item.getId()));
                    bundle.putString("lawyerName", item.getLawyerName());
                    bundle.putString("lawyerLogo", item.getLawyerLogo());
                    // Status 0 goes to the start screen, which also gets the end time and the
                    // calling value. Any other status goes to the end screen with only the shared
                    // fields.
                    if (status == 0) {
                        bundle.putString("lawyerTime", item.getEndTime());
                        bundle.putString("calling", item.getCalling());
                        startActivity(PhoneConsultStartActivity.class, bundle);
                    } else {
                        startActivity(PhoneConsultEndActivity.class, bundle);
                    }
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PhoneStoreListDetail.DataBean item = (PhoneStoreListDetail.DataBean) mAdapter.getItem(position);
                int id = item.getId();
                if (view.getId() == R.id.btn_one) {
                    mResult = item.getUserMobile();
                    // A number containing the fixed marker is cut just before the marker's last
                    // occurrence, and the part before it goes through Base64Util.base64Decoder. A
                    // number without the marker is used as it is.
                    if (mResult.contains("3VQzIEtCNA1")) {
                        mResult = mResult.substring(0, mResult.lastIndexOf("3VQzIEtCNA1"));
                        mResult = Base64Util.base64Decoder(mResult);
                    }
                    LogUtils.d("abcde", "mResult==" + item.getUserMobile());
                    // The dialog only asks for confirmation; the call itself starts after the
                    // permission check in its right button.
                    showPhoneDialog(mResult);
                } else if (view.getId() == R.id.btn_two) {
                    // The row id becomes the releaseId that finishOrder sends.
                    showFinishOrder(id);
                }
            }
        });
        mDialog = new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // Type 1 builds the adapter in mode 0 and every other type in mode 1; for example, "2"
        // gives PhoneStoreAdapter(1).
        return Integer.parseInt(mStoreType) == 1 ? new PhoneStoreAdapter(0) : new PhoneStoreAdapter(1);
    }

    @Override
    protected void sendRequestData() {
        Request<PhoneStoreListDetail> request = new Request<>();
        request.put("accessToken", BaseApplication.getAccessToken());
        // Type 2 asks for click-call records with the logged-in username as caller and userType 1.
        if (Integer.parseInt(mStoreType) == 2) {
            request.setUrl("https://user.legalportal.example/api/lawyer/call/queryClickCallMsg.do");
            request.put("callerNbr", BaseApplication.getUserInfo().getUsername());
            request.put("userType", 1);
            request.put("pageIndex", mPageIndex);
            request.put("pageSize", 10);
        } else {
            // Every other type asks the order listing endpoint, filtered by tag "15" and status
            // "0", both sent as strings.
            request.setUrl("https://user.legalportal.example/api/lawyer/release/firstPageOrder.do");
            request.put("tag", "15");
            request.put("pageIndex", mPageIndex);
            request.put("pageSize", 10);
            request.put("status", "0");
        }
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                PhoneStoreListDetail phoneStoreList = GsonTools.changeGsonToBean(s, PhoneStoreListDetail.class);
                // On code 0, a total of 0 switches the empty layout to its no-data state and any
                // other total hides it, and then the rows go to processData.
                if (phoneStoreList.getCode() == 0) {
                    mTotalSize = phoneStoreList.getPage().getTotalSize();
                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    processData(phoneStoreList.getData());
                } else {
                    // A failure code shows the server message, calls restorePageOnFailure and
                    // marks the adapter's load-more as failed.
                    mDialog.dismiss();
                    showShortToast(phoneStoreList.getMessage());
                    restorePageOnFailure();
                    mAdapter.loadMoreFail();
                }
                // Runs on both branches, so the loading dialog closes whatever code comes back.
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

    private void processData(List<PhoneStoreListDetail.DataBean> data) {
        // Load-more appends the rows and ends paging once the adapter holds mTotalSize rows or
        // more; for example, 23 orders give 10, 20, then 23 rows, and the third page ends it.
        // Otherwise the rows replace the list and a running swipe refresh is stopped.
        if (isLoadMore) {
            mAdapter.addData(data);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.setNewData(data);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Refresh always restarts from page 1, which also undoes page steps taken by
        // onLoadMoreRequested.
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        // mPageIndex is advanced even when no request follows. A request is sent only when there
        // are more than 10 records, the page size; otherwise load-more is ended at once.
        mPageIndex++;
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    /**
     * Asks for confirmation before closing the order. Only the right button sends the request, and
     * the dialog is passed along so finishOrder can close it when the reply arrives.
     */
    private void showFinishOrder(final int id) {
        new NormalAlertDialog.Builder(this)
                .setTitleVisible(true)
                .setTitleText("提示")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText(getString(R.string.confirm_finish_order))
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
                        finishOrder(dialog, id);
                    }
                })
                .build().show();
    }

    /**
     * Posts releaseStatus 4 for the given order and, on code 0, reloads the list from page 1
     * through onRefresh. Every path, including a network error or unparseable JSON, dismisses the
     * dialog, and the failure paths also show a toast.
     */
    private void finishOrder(final NormalAlertDialog dialog, final int id) {
        Request request = new Request<>();
        request.setUrl("https://user.legalportal.example/api/lawyer/userOperateRelease.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("releaseId", id);
        request.put("releaseStatus", 4);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("abc", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    // getString throws JSONException when message is missing, so such a reply goes
                    // to the parse-failure branch even with code 0.
                    String message = jsonObject.getString("message");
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

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                dialog.dismiss();
                ToastUitl.showShort("网络访问错误，请重试");
            }
        });
        // Sent through HttpUtils with the callback attached to the request, not through the post
        // helper the list requests use.
        HttpUtils.post(request);
    }

    @Override
    public void callPhone(String mResult) {
        try {
            // ACTION_CALL dials without a further prompt and needs the CALL_PHONE permission. If
            // no activity handles the tel: URI, the ActivityNotFoundException is caught and a
            // toast is shown.
            Intent phone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mResult));
            startActivity(phone);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            showShortToast("无法拨打电话");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // Request code 0 is the one showPhoneDialog uses. The number comes from mResult
                // because the permission callback does not carry the phone argument.
                if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mLetterDetailPresenter.sendCallRequestData(mResult);
                } else {
                    showShortToast("请允许通话权限");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The presenter's loading signals show nothing; this screen's own LoadingDialog covers the
     * list requests.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The presenter's message is ignored, and the no-network text is shown for every error.
     */
    @Override
    public void showError(String msg) {
        showShortToast(getString(R.string.no_net));
    }

    /**
     * Confirms before calling. If CALL_PHONE is already granted, the number is dialled through
     * callPhone; otherwise the permission is requested with code 0, and onRequestPermissionsResult
     * continues from there. The dialog closes in both cases.
     */
    protected void showPhoneDialog(final String phone) {
        new NormalAlertDialog.Builder(this)
                .setTitleVisible(true)
                .setTitleText("联系用户")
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
                        if (ContextCompat.checkSelfPermission(StoreOrderPhoneDetailActivity.this,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(StoreOrderPhoneDetailActivity.this,
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    0);
                        } else {
                            callPhone(phone);
                        }
                        dialog.dismiss();
                    }
                })
                .build().show();
    }
}
