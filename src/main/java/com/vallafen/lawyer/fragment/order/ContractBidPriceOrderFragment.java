/*
 * Lists contract-quote releases for the status given in the arguments; the request always sends
 * tag "8". The fragment also acts as the view for a letter presenter that handles chat and calls.
 * initView registers the fragment with EventBus and reads order_type, initUIData creates the
 * presenter, and fetchData sets up the list clicks and makes the first request. onResume,
 * pull-to-refresh, a Refresh event and a successful delete each reload page 1 through requestData.
 * Row buttons branch on the item status: they dial a number, open the audit opinion screen, or ask
 * the presenter about chat. Calls pass through a confirm dialog and the CALL_PHONE permission, and
 * the number is kept in mUserPhone across the permission prompt.
 */
package com.vallafen.lawyer.fragment.order;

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
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.AuditOpinionActivity;
import com.vallafen.lawyer.activity.ContractualServiceDetailActivity;
import com.vallafen.lawyer.activity.letter.adapter.NewLetterItemAdapter;
import com.vallafen.lawyer.activity.order.presenter.LetterListlPresenterImpl;
import com.vallafen.lawyer.activity.order.view.LetterListlView;
import com.vallafen.lawyer.bean.LetterDetailBean;
import com.vallafen.lawyer.bean.LogisticsBean;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.bean.Page;
import com.vallafen.lawyer.bean.Refresh;
import com.vallafen.lawyer.bean.Result;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.common.commonutil.ToastUitl;
import com.vallafen.lawyer.dialog.DialogInterface;
import com.vallafen.lawyer.dialog.NormalAlertDialog;
import com.vallafen.lawyer.easechat.ChatActivity;
import com.vallafen.lawyer.fragment.base.BaseListFragment;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.okhttp.ResultCallback;
import com.vallafen.lawyer.util.DatasUtil;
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
 * Describe：合同报价
 *
 */
public class ContractBidPriceOrderFragment extends BaseListFragment implements LetterListlView {

    private String mAmount;
    private int mItemId;
    private String mStoreType;//订单类型
    private int mStatus;  //订单状态
    private LetterListlPresenterImpl mLetterDetailPresenter;// 受托函presenter
    /**
     * Set by the row-button handler before the dialog opens, so onRequestPermissionsResult can
     * still reach the number after the asynchronous permission prompt.
     */
    private String mUserPhone;
    private String phone;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Ignores msg and always shows the generic no-network text.
     */
    @Override
    public void showError(String msg) {
        showShortToast(getString(R.string.no_net));
    }

    @Override
    public void successDetailData(LetterDetailBean.DataBean dataBean) {

    }

    @Override
    public void showLogisticList(ArrayList<LogisticsBean.Wuliu> wuliuArray) {

    }

    /**
     * The mobile value goes through DatasUtil.entryString before it becomes the chat user id. An
     * empty mobile shows an error toast instead of opening the chat.
     */
    @Override
    public void gotoIM(String mobile, String realLogo, String realName) {
        if (!StringUtils.isEmpty(mobile)) {
            Intent mChatIntent = new Intent(getActivity(), ChatActivity.class);
            mChatIntent.putExtra("userId", DatasUtil.entryString(mobile));
            mChatIntent.putExtra("real_logo", realLogo);
            mChatIntent.putExtra("real_name", realName);
            mChatIntent.putExtra("extra_is_paid", false);
            startActivity(mChatIntent);
        } else {
            showShortToast("服务异常，请稍后再试");
        }
    }

    /**
     * ACTION_CALL dials at once with no confirmation, so callers first go through the dialog and
     * the CALL_PHONE check in showPhoneDialog. A missing handler is only logged.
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

    public ContractBidPriceOrderFragment() {
    }

    public interface MessageCountListener {
        void setMessageCount(int count);
    }

    public MessageCountListener mListener;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtils.i("================onAttach");
        if (activity instanceof MessageCountListener) {
            mListener = (MessageCountListener) activity;
        }
    }

    @Override
    protected void initUIData() {
        mLetterDetailPresenter = new LetterListlPresenterImpl(this);
    }

    /**
     * The isRegistered guard keeps a second initView from registering twice, which EventBus
     * rejects. The matching unregister is in onDestroy.
     */
    @Override
    protected void initView() {
        super.initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle extras = getArguments();
        if (extras != null) {
            mStoreType = extras.getString("order_type");
        }
    }

    @Override
    public void fetchData() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //查看详情
                MixBean bean = (MixBean) adapter.getItem(position);
                // The detail screen gets the release id as a string under "orderId".
                int releaseId = bean.getId();
                Bundle bundle = new Bundle();
                bundle.putString("orderId", releaseId + "");
                startActivity(ContractualServiceDetailActivity.class, bundle);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                MixBean dataBean = (MixBean) adapter.getItem(position);
                // btn_one passes the item id, as a string, to the presenter's chat request.
                if (view.getId() == R.id.btn_one) {
                    mLetterDetailPresenter.requestLaywerChat(dataBean.getId() + "");
                } else if (view.getId() == R.id.btn_two) {
                    int status = dataBean.getStatus();
                    // Statuses 1, 4, 6 and 10 dial a fixed number. Status 2 opens the audit
                    // opinion screen with the order id. Statuses 3 and 5 dial the user's mobile
                    // after it passes through entryString. Any other status does nothing.
                    switch (status) {
                        case 1:
                        case 4:
                        case 6:
                        case 10:
                            mUserPhone = "4001234567";
                            showPhoneDialog(mUserPhone);
                            break;
                        case 2:
                            Bundle bundel1 = new Bundle();
                            bundel1.putString("orderId", dataBean.getId() + "");
                            //合同审核意见
                            startActivity(AuditOpinionActivity.class, bundel1);
                            break;
                        case 3:
                        case 5:
                            mUserPhone = DatasUtil.entryString(dataBean.getUserMobile());
                            showPhoneDialog(mUserPhone);
                            break;
                    }
                }
            }
        });

        mErrorLayout.setVisibility(View.VISIBLE);
        if (getArguments() != null) {
            mStatus = getArguments().getInt("order_status");
        }
        requestData();
    }

    /**
     * 获取对应数据
     */
    public void requestData() {
        Request<MixBean> request = new Request<>();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setUrl("https://user.service.example/api/lawyer/release/page.do");
        // The tag is sent as the string "8", while status and paging go as ints.
        request.put("tag", "8");
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        request.put("status", mStatus);
        post(request, new ResultCallback<MixBean>() {
            @Override
            public void onResponse(boolean isFromCache, Result<MixBean> response, okhttp3.Request request, @Nullable Response raw) {
                if (response.code == 0) {
                    List<MixBean> beans = response.data;
                    Page page = response.page;
                    mTotalSize = page.getTotalSize();
                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    // Only the status-5 list reports its total to the host, and only if the host
                    // implements MessageCountListener.
                    if (mStatus == 5) {
                        if (null != mListener) {
                            mListener.setMessageCount(mTotalSize);
                        }
                    }
                    processData(beans);
                } else {
                    showShortToast(response.message);
                    // On an error code the adapter is put into its retry state, and the page index
                    // is handled by restorePageOnFailure.
                    restorePageOnFailure();
                    mAdapter.loadMoreFail();
                }
                // Runs after every response that carries a code, success or not, so the spinner
                // stops even when processData did not stop it.
                setSwipeRefreshLoadedState();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                // A network failure hides the empty view and leaves the load-more footer in its
                // failed state.
                loadMoreFailed();
            }
        });
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new NewLetterItemAdapter(2);
    }

    /**
     * 处理返回的数据
     *
     * @param beans
     */
    private void processData(List<MixBean> beans) {
        // Same append-or-replace rule as the consultation list. For example, with a total of 12,
        // the second page brings the rows to 12 and loadMoreEnd stops paging.
        if (isLoadMore) {
            mAdapter.addData(beans);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize)
                mAdapter.loadMoreEnd();
        } else {
            mAdapter.setNewData(beans);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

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
        // A total of 10 or less fits in one page, so the footer ends without a request and the
        // flag is cleared.
        if (mTotalSize > 10) {
            requestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }


    /**
     * 删除订单
     */
    public void sendDelOrderRequest(int releaseId) {
        // Marks the release with status 9. The reply is parsed from the raw string with Gson into
        // an OutBean rather than through the typed callback.
        Request request = new Request();
        request.setUrl("https://user.service.example/api/lawyer/userOperateRelease.do");
        request.put("releaseStatus", 9);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("releaseId", releaseId);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (outBean.getCode() == 0) {
                    ToastUitl.showShort("删除订单成功");
                    // After a successful delete, page 1 is reloaded with the spinner showing, so
                    // the deleted row is replaced by fresh data.
                    mPageIndex = 1;
                    mRefreshSwipe.setRefreshing(true);
                    requestData();
                } else {
                    ToastUitl.showShort(outBean.getMessage());
                }
            }
        });
        HttpUtils.post(request);
    }

    /**
     * 刷新界面
     *
     * @param refresh
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIUpdataEvent(Refresh refresh) {
        // A null event, or one whose refresh flag is false, is ignored; otherwise page 1 is
        // reloaded with the spinner shown.
        if (refresh != null && refresh.isRefresh()) {
            mRefreshSwipe.setRefreshing(true);
            mPageIndex = 1;
            requestData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private ArrayList<String> mLogisticList = new ArrayList();

    /**
     * The phone is compared with the same fixed number used for statuses 1, 4, 6 and 10 to choose
     * between two prompt texts. The right button either asks for CALL_PHONE or dials at once, and
     * the dialog closes in both cases.
     */
    protected void showPhoneDialog(final String phone) {
        new NormalAlertDialog.Builder(getActivity())
                .setTitleVisible(true)/*设置顶部标题可用*/
                .setTitleTextColor(R.color.colorPrimary)/*设置标题字体颜色*/
                .setContentText("4001234567".equals(phone) ? "是否拨打客服电话？" : getString(R.string.call_lawyer_phone))/*设置内容*/
                .setRightButtonTextColor(R.color.black)/*设置右侧按钮字体颜色，不设置默认统一样式*/
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        //申请拨打电话权限
                        if (ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // Request code 0 is the case handled in onRequestPermissionsResult.
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 0);
                        } else {
                            callPhone(phone);
                        }
                        dialog.dismiss();
                    }
                }).build().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled prompt gives an empty grantResults and counts as a denial. After a grant,
        // the call goes through the presenter with the stored mUserPhone rather than through
        // callPhone.
        switch (requestCode) {
            case 0:
                // 如果请求被取消，grantResults数组为空
                if (grantResults.length >= 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 请求通过
                    mLetterDetailPresenter.sendCallRequestData(mUserPhone);
                } else {
                    // 请求失败
                    showShortToast("请允许通话权限");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, so the list refreshes on each return to the fragment as
        // well as on the first request made in fetchData.
        onRefresh();
    }
}
