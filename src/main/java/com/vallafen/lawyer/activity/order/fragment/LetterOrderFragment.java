/*
 * Shows one paged list of letter orders. The status filter and store type come from the fragment
 * arguments, and the list loads from one of two endpoints. fetchData sets up the recycler and row
 * taps, then calls requestData. Each response goes through processData, which either appends a
 * page or replaces the list, based on the isLoadMore, mPageIndex and mTotalSize fields it shares
 * with the base list fragment. Row buttons ask the presenter for tracking, chat or call data, and
 * it answers through the view callbacks here. A Refresh event on the EventBus reloads from page 1;
 * the fragment registers in initView and unregisters in onDestroy.
 */
package com.vallafen.lawyer.activity.order.fragment;

import android.Manifest;
import android.app.Activity;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.letter.LetterCheckLogisticActivity;
import com.vallafen.lawyer.activity.letter.LetterDetailActivity;
import com.vallafen.lawyer.activity.letter.adapter.NewLetterItemAdapter;
import com.vallafen.lawyer.activity.order.presenter.LetterListlPresenterImpl;
import com.vallafen.lawyer.activity.order.view.LetterListlView;
import com.vallafen.lawyer.bean.LetterDetailBean;
import com.vallafen.lawyer.bean.LogisticsBean;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.bean.Page;
import com.vallafen.lawyer.bean.Refresh;
import com.vallafen.lawyer.bean.Result;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.dialog.DialogInterface;
import com.vallafen.lawyer.dialog.NormalAlertDialog;
import com.vallafen.lawyer.easechat.ChatActivity;
import com.vallafen.lawyer.fragment.base.BaseListFragment;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.okhttp.ResultCallback;
import com.vallafen.lawyer.util.DatasUtil;
import com.vallafen.lawyer.util.LoadingUtil;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.EmptyLayout;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 函件管理 子列表
 */
public class LetterOrderFragment extends BaseListFragment implements LetterListlView{

    /**
     * Status filter sent with every list request. It is read from the "order_status" argument in
     * fetchData, so it stays 0 until then. The value 2 also controls whether the total is reported
     * to the host activity.
     */
    private int mStatus;
    /**
     * Set in onAttach from the "order_type" argument. requestData compares it to the string "5",
     * so a missing argument (null) picks the store endpoint.
     */
    private String mStoreType;//为5代表快速通道，其他为店铺订单

    //待回复消息数量
    public MessageCountListener mListener;
    /**
     * Created in initUIData and used by the row buttons and by the permission result.
     */
    private LetterListlPresenterImpl mLetterDetailPresenter;
    /**
     * Phone of the row whose call button was tapped. It is kept in a field so the permission
     * callback can still use it after the system prompt returns.
     */
    private String mUserPhone;
    /**
     * One tracking page address per shipment, reused for every tracking request.
     */
    private ArrayList<String> mLogisticList = new ArrayList<>();

    @Override
    public void showLoading() {
        LoadingUtil.showLoading(getActivity(), false);

    }

    @Override
    public void hideLoading() {
        LoadingUtil.dismiss();
    }

    @Override
    public void showError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void successDetailData(LetterDetailBean.DataBean item) {

    }

    @Override
    public void showLogisticList(ArrayList<LogisticsBean.Wuliu> list) {
        // Cleared first so repeated taps don't pile up entries. A null or empty list leaves it
        // empty and opens nothing, with no message.
        mLogisticList.clear();
        if (list != null && list.size() > 0) {
            for (LogisticsBean.Wuliu item : list) {
                // Puts the shipment's company code and tracking number into the query string of
                // the tracking page.
                mLogisticList.add("https://m.kuaidi100.com/index_all.html?type=" + item.getExpressCom() + "&postid=" + item.getExpressInfo());
            }
            showLogisticList();
        }
    }

    @Override
    public void gotoIM(String phone, String logo, String name) {
        // With an empty phone no chat opens; only a toast is shown.
        if (!StringUtils.isEmpty(phone)) {
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            // The chat user id is the phone passed through the same DatasUtil.entryString
            // transform used for the call dialog.
            intent.putExtra("userId", DatasUtil.entryString(phone));
            intent.putExtra("real_logo", logo);
            intent.putExtra("real_name", name);
            intent.putExtra("extra_is_paid", false);
            startActivity(intent);
        } else {
            showShortToast("服务异常，请稍后再试");
        }
    }

    @Override
    public void callPhone(String phone) {
        // ACTION_CALL dials straight away, so it needs the CALL_PHONE permission. A missing
        // handler is caught and only logged.
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void showLogisticList() {
        if (mLogisticList != null && mLogisticList.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", mLogisticList);
            startActivity(LetterCheckLogisticActivity.class, bundle);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtils.i("================onAttach");
        // The host activity may leave this interface out; then counts are never reported.
        if (activity instanceof MessageCountListener) {
            mListener = (MessageCountListener) activity;
        }
        Bundle extras = getArguments();
        if (extras != null) {
            mStoreType = extras.getString("order_type");
        }
    }

    @Override
    protected void initUIData() {
        mLetterDetailPresenter = new LetterListlPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Registering the same subscriber twice makes EventBus throw, so the check guards against
        // initView running again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void fetchData() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        // A plain tap opens the detail screen. Button taps branch on the row's status code.
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MixBean item = (MixBean) adapter.getItem(position);
                //函件详情其实要用
                item.setReleaseId(item.getId());
                LetterDetailActivity.startAction(getActivity(),item);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                final MixBean item = (MixBean) adapter.getItem(position);
                // The first button acts only for status 2. It opens the call dialog.
                if (view.getId() == R.id.btn_one) {
                    switch (item.getStatus()) {
                        case 2:
                            //打电话
                            mUserPhone = DatasUtil.entryString(item.getUserMobile());
                            showPhoneDialog(mUserPhone);
                            break;
                        default:
                            break;
                    }
                } else if (view.getId() == R.id.btn_two) {
                    // On the second button, statuses 0, 3, 5 and 8 request tracking, status 2
                    // starts a chat, and every other status does nothing.
                    switch (item.getStatus()) {
                        //打开物流追踪
                        case 0:
                            mLetterDetailPresenter.requestOrderLogistics(item.getId());
                            break;
                        //开始与用户聊天
                        case 2:
                            mLetterDetailPresenter.requestLaywerChat("" + item.getId());
                            break;
                        //打开物流追踪
                        case 3:
                        case 5:
                        case 8:
                            mLetterDetailPresenter.requestOrderLogistics(item.getId());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Stays visible until the first response sets its type.
        mErrorLayout.setVisibility(View.VISIBLE);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Read here, right before the first request, so the first page already uses the tab's
            // status.
            mStatus = arguments.getInt("order_status");
        }
        requestData();
    }

    /**
     * 函件列表【快速通道+律师函件】
     */
    public void requestData() {
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        // Comparing with "5".equals is null-safe. The store type picks both the URL and the tag,
        // 17 or 11.
        if ("5".equals(mStoreType)) {
            request.setUrl("https://user.lawservice.example/api/lawyer/release/firstPageOrder.do");
            request.put("tag", 17);
            LogUtils.d("abc", "快捷通道 律师函件");
        } else {
            request.setUrl("https://user.lawservice.example/api/lawyer/lawyerStoreOrderInfo.do");
            request.put("tag", 11);
            LogUtils.d("abc", "店铺订单 律师函件");
        }
        request.put("pageIndex", mPageIndex);
        // The page size of 10 matches the threshold checked in onLoadMoreRequested.
        request.put("pageSize", 10);
        request.put("status", mStatus);


        post(request, new ResultCallback<MixBean>() {
            @Override
            public void onResponse(boolean isFromCache, Result result, okhttp3.Request request, @Nullable Response response) {
                // A code of 0 means success. Any other code shows the server's message.
                if (result.code == 0) {
                    List<MixBean> list = (List<MixBean>) result.data;
                    final Page page = result.page;
                    // The server's total across all pages, not this page's length. Both the empty
                    // view and the end-of-list check depend on it.
                    mTotalSize = page.getTotalSize();

                    // An empty total selects NODATA, any other total selects HIDE_LAYOUT.
                    if (mTotalSize == 0)
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    else
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    // Only the status-2 tab reports its total to the host activity.
                    if (mStatus == 2 && mListener != null) {
                        mListener.setMessageCount(mTotalSize);
                    }

                    processData(list);
                } else {
                    showShortToast(result.message);
                    // On a server error the base class handles the page index, and the adapter
                    // marks the load-more as failed.
                    restorePageOnFailure();
                    mAdapter.loadMoreFail();
                }
                // Runs on both the success and the error-code paths, so the spinner always stops.
                setSwipeRefreshLoadedState();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                // On a network error the empty view is hidden, so rows already loaded stay
                // visible.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                loadMoreFailed();
                setSwipeRefreshLoadedState();
            }
        });
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new NewLetterItemAdapter();
    }

    private void processData(List<MixBean> list) {
        // isLoadMore is set only by onLoadMoreRequested. For example, with a total of 23 in pages
        // of 10, page 2 leaves 20 rows, which is under 23, so paging continues; page 3 brings 23,
        // which is at least 23, so loadMoreEnd is called.
        if (isLoadMore) {
            mAdapter.addData(list);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                //数据全部加载完毕
                mAdapter.loadMoreEnd();
            }
        } else {
            // A refresh, or the first load, replaces all rows.
            mAdapter.setNewData(list);
            //刷新状态还处于正在加载状态
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh always starts again from page 1.
        mPageIndex = 1;
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        // With a total of 10 or less, the whole list fits on the first page. For example, a total
        // of 8 ends paging with no request, and the footer shows the end message.
        if (mTotalSize > 10) {
            requestData();
        } else {
            // 显示加载到底的提示
            mAdapter.loadMoreEnd(true);
            // Cleared so the next response doesn't append.
            isLoadMore = false;
        }
    }

    /**
     * Runs on the main thread. It shows the spinner and reloads from page 1 when the event asks
     * for a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIUpdataEvent(Refresh refresh) {
        if (refresh != null && refresh.isRefresh()) {
            mRefreshSwipe.setRefreshing(true);
            mPageIndex = 1;
            requestData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    protected void showPhoneDialog(String phone) {
        // The left button only closes the dialog. The right button dials now, or asks for the call
        // permission first.
        new NormalAlertDialog.Builder(getActivity())
                .setTitleVisible(true)
                .setTitleText("联系用户")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText(getString(R.string.call_lawyer_phone))
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        if (ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // Request code 0 is matched in onRequestPermissionsResult. No call is
                            // made here; that path waits for the result and uses mUserPhone.
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                    0);
                        } else {
                            callPhone(phone);
                        }
                        dialog.dismiss();
                    }
                }).build().show();
    }

     //请求电话
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // The length check covers an empty result array, as when the prompt is
                // interrupted. After a grant the presenter is asked to place the call, not
                // callPhone directly.
                if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mLetterDetailPresenter.sendCallRequestData(mUserPhone);
                } else {
                    showShortToast("请允许通话权限");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the host activity to receive the status-2 total after each successful load.
     */
    public interface MessageCountListener {
        void setMessageCount(int count);
    }
}
