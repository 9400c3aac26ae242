/*
 * Shows one lawyer-letter order. It reads the release, user, lawyer and status ids from the
 * starting intent, then asks the presenter for the letter detail and the receiver list. Each
 * detail result is handed to six helper objects that fill separate parts of the screen. A swipe
 * refresh, a successful service action or a Refresh event on the EventBus all repeat the same two
 * requests. initData relies on initView having already set mReleaseId. The last loaded detail is
 * kept in mData for the phone-call and evaluation paths.
 */
package com.vallafen.lawyer.activity.letter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.letter.base.BaseLetterDetailActivity;
import com.vallafen.lawyer.activity.letter.bean.ReceiverData;
import com.vallafen.lawyer.activity.order.presenter.LetterDetailPresenterImpl;
import com.vallafen.lawyer.activity.order.view.LetterDetailView;
import com.vallafen.lawyer.api.OrderStatus;
import com.vallafen.lawyer.bean.LetterDetailBean;
import com.vallafen.lawyer.bean.LogisticsBean;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.bean.Refresh;
import com.vallafen.lawyer.business.LetterEvaluateHelper;
import com.vallafen.lawyer.business.LetterInfoHelper;
import com.vallafen.lawyer.business.LetterLaywerInfoHelper;
import com.vallafen.lawyer.business.LetterOperationHelper;
import com.vallafen.lawyer.business.LetterOrderInfoHelper;
import com.vallafen.lawyer.business.LetterOrderStatusHelper;
import com.vallafen.lawyer.dialog.LoadingDialog;
import com.vallafen.lawyer.view.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LetterDetailActivity extends BaseLetterDetailActivity implements LetterDetailView {

    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;

    /**
     * These are intent extra keys: startAction writes them and initView reads them back,
     * defaulting to 0 when absent.
     */
    public static final String RELEASE_ID = "releaseId";// 需求id
    public static final String USER_ID = "userId";// 用户id
    public static final String LAWYER_ID = "lawyerId";// 律师id
    public static final String STATUS = "status";// 状态

    @Override
    public int getLayoutId() {
        return R.layout.activity_letter_detail_new;
    }

    private LetterOrderStatusHelper mLetterOrderStatusHelper;
    private LetterLaywerInfoHelper mLetterLaywerInfoHelper;
    private LetterInfoHelper mLetterInfoHelper;
    private LetterOrderInfoHelper mLetterOrderInfoHelper;
    private LetterEvaluateHelper mLetterEvaluateHelper;
    private LetterOperationHelper mLetterOperationHelper;
    private static final String LETTER_DETAIL_KEY = "letter_detail_key";

    @Override
    public void initView() {
        super.initView();
        mTitleNtb.setTitleText("律师函");
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleNtb.setBackVisibility(true);
        mLetterOrderStatusHelper = new LetterOrderStatusHelper(this);
        mLetterLaywerInfoHelper = new LetterLaywerInfoHelper(this);
        mLetterInfoHelper = new LetterInfoHelper(this);
        mLetterOrderInfoHelper = new LetterOrderInfoHelper(this);

        mLetterEvaluateHelper = new LetterEvaluateHelper(this);
        mLetterOperationHelper = new LetterOperationHelper(this);
        // Registration is paired with the unregister in onDestroy, so the bus does not keep
        // delivering Refresh events to a finished activity.
        EventBus.getDefault().register(this);
        // A missing extra leaves the id at 0, and that 0 is then sent to the presenter unchanged.
        mReleaseId = getIntent().getIntExtra(RELEASE_ID, 0);
        mUserId = getIntent().getIntExtra(USER_ID, 0);
        mLawyerId = getIntent().getIntExtra(LAWYER_ID, 0);
        mStatus = getIntent().getIntExtra(STATUS, 0);
    }

    private LetterDetailBean.DataBean mData;
    private LetterDetailPresenterImpl mLetterDetailPresenter;

    @Override
    public void initData() {
        // The presenter is built with this activity as its view, so its results come back through
        // successDetailData, showReceiverList and the other callbacks below.
        mLetterDetailPresenter = new LetterDetailPresenterImpl(this);
        mLetterDetailPresenter.initialized();
        mLetterDetailPresenter.requestLetterDetail(mReleaseId);
        // The receiver list request takes the id as a string, so an id of 42 is sent as "42".
        mLetterDetailPresenter.getReceiverList("" + mReleaseId);
    }

    private int mStatus;
    private int mUserId;

    /**
     * Copies the four ids from the MixBean into extras and starts the screen with request code 3,
     * which is the code the caller's onActivityResult will receive.
     */
    public static void startAction(Activity context, MixBean mixBean) {
        Intent intent = new Intent(context, LetterDetailActivity.class);
        intent.putExtra(RELEASE_ID, mixBean.getReleaseId());
        intent.putExtra(USER_ID, mixBean.getUserId());
        intent.putExtra(LAWYER_ID, mixBean.getLawyerId());
        intent.putExtra(STATUS, mixBean.getStatus());
        context.startActivityForResult(intent, 3);
    }

    /**
     * After the base class handles the swipe, both requests are reissued. The spinner is stopped
     * later in successDetailData or hideLoading.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        refresh();
    }

    /**
     * One handler serves all seven ids bound by the view binder. Logistics goes through the
     * presenter and ends in successLogistics, while the express-number case opens
     * LogisticListActivity with the id as a string.
     */
    @OnClick({R.id.sure_complete_tv, R.id.online_message_tv, R.id.online_phone_tv, R.id.check_logistics_tv, R.id.exchange_lawyer_tv, R.id.add_address_tv, R.id.tv_edit_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sure_complete_tv:
                // 确认完成
                break;
            case R.id.online_message_tv:
                // 在线交流
                requestLaywerChat();
                break;
            case R.id.online_phone_tv:
                // 联系电话
                if (null != mData) {
                    showPhoneDialog(mData.getUserMobile());
                }
                break;
            case R.id.check_logistics_tv:
                mLetterDetailPresenter.requestOrderLogistics(mReleaseId);// 查看物流
                break;
            case R.id.exchange_lawyer_tv:
                // 更换律师
                break;
            case R.id.add_address_tv:
                // 添加快递单号
                LogisticListActivity.startAction(this, "" + mReleaseId);
                break;
            case R.id.tv_edit_address:
                // 编辑地址
                break;
        }
    }

    @Override
    public void showLoading() {
        // Builds a new dialog on every call, so each showLoading needs a matching hideLoading.
        mDialog = new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
    }

    @Override
    public void hideLoading() {
        // Stops the swipe spinner here as well, so a failed refresh that never reaches
        // successDetailData does not leave it spinning.
        if (mRefreshSwipe.isRefreshing()) {
            setSwipeRefreshLoadedState();
        }
        dismiss();
    }

    @Override
    public void showError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void successLogistics(ArrayList<LogisticsBean.Wuliu> bean) {
        ArrayList<String> list = new ArrayList<>();
        if (null != bean && bean.size() > 0) {
            for (LogisticsBean.Wuliu item : bean
                    ) {
                list.add("https://m.kuaidi100.com/index_all.html?type=" + item.getExpressCom() + "&postid=" + item.getExpressInfo());
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", list);
            startActivity(LetterCheckLogisticActivity.class, bundle);
        }
    }

    @Override
    public void successDetailData(LetterDetailBean.DataBean item) {
        // mData is stored before the helpers run, so the phone button and showAppraiseContent use
        // the newest detail.
        mData = item;
        mLetterOrderStatusHelper.showInfo(item);
        mLetterLaywerInfoHelper.showInfo(item);
        mLetterInfoHelper.showInfo(item);
        mLetterOrderInfoHelper.showInfo(item);

        mLetterEvaluateHelper.showStauts(item);
        mLetterOperationHelper.showInfo(item);
        // The appraisal is fetched only for finished orders, and its result comes back in
        // showAppraiseContent.
        if (item.getStatus() == OrderStatus.STATUS_FINISHED) {
            // 订单完成时请求评价
            mLetterDetailPresenter.requestAppraiseData(mReleaseId);
        }
        if (mRefreshSwipe.isRefreshing()) {
            setSwipeRefreshLoadedState();
        }
    }

    @Override
    public void showAppraiseContent(String appraiseContent, int appraiseStar) {
        // Merges the appraisal text and star count with the detail held in mData, which
        // successDetailData set before it requested the appraisal.
        mLetterEvaluateHelper.show(appraiseContent, appraiseStar, mData);
    }

    @Override
    public void showAppraiseSuccess(String s) {
        showShortToast(s);
    }

    @Override
    public void showServiceSuccess(String s) {
        showShortToast(s);
        // Reloads after a successful service action, so the status and operation areas reflect the
        // change.
        refresh();
    }

    @Override
    public void showReceiverList(List<ReceiverData> list) {
        mLetterInfoHelper.updateList(list);
    }

    /**
     * Runs on the main thread because refresh leads to helper UI updates. Any non-null Refresh
     * posted to the default bus triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIUpdataEvent(Refresh refresh) {
        if (null != refresh) {
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Of the six helpers, only the status helper gets a destroy call here.
        mLetterOrderStatusHelper.destory();
        EventBus.getDefault().unregister(this);
    }

    private void refresh() {
        // The presenter is null before initData, so a Refresh event or swipe that arrives earlier
        // is ignored.
        if (null != mLetterDetailPresenter) {
            mLetterDetailPresenter.requestLetterDetail(mReleaseId);
            mLetterDetailPresenter.getReceiverList("" + mReleaseId);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled; any other code falls to the default case and is ignored.
        switch (requestCode) {
            case 0:
                if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    sendCallRequestData(mData.getUserMobile());
                } else {
                    showShortToast("请允许通话权限");
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void sendCallRequestData(String telPhone) {
        try {
            final Intent intent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + entryString(telPhone)));
            //检查通话权限
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {//已经拥有权限
                startActivity(intent);
            } else {//拒绝或者没有授权
                showShortToast("请打开电话权限");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
