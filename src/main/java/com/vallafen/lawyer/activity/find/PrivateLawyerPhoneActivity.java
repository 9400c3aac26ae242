/*
 * Shows a paged list of private-lawyer call records for the mobile number passed in the launching
 * intent. initUIData sets up the title bar, list and loading dialog. sendRequestData posts the
 * current page, and its callback hands the rows to processData, which either replaces or extends
 * the adapter's data. onRefresh and onLoadMoreRequested share mPageIndex, mTotalSize and
 * isLoadMore with that path: a refresh restarts at page 1, and each load-more moves one page
 * forward.
 */
package com.vallafen.lawyer.activity.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.adapter.PrivateLawyerPhoneAdapter;
import com.vallafen.lawyer.bean.PrivateLawyerPhoneBean;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.dialog.LoadingDialog;
import com.vallafen.lawyer.fragment.base.BaseListActivity;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.NormalTitleBar;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PrivateLawyerPhoneActivity extends BaseListActivity {
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    /**
     * Mobile number the records are filtered by; stays null when the intent has no extras.
     */
    private String mUserMobile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_lawyer_phone;
    }

    @Override
    protected void initUIData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mUserMobile = extras.getString("userMobile");
        }
        mTitleNtb.setTitleText(getString(R.string.private_lawyer_phone));
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Registers this activity as the load-more listener, so onLoadMoreRequested runs when the
        // list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, mRecycler);

        mDialog = new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new PrivateLawyerPhoneAdapter();
    }

    @Override
    protected void sendRequestData() {
        Request<PrivateLawyerPhoneBean> request = new Request<>();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setUrl("https://user.legalportal.example/api/lawyer/getPrivateLawyerRecordPage.do");
        request.put("callMobile", mUserMobile);
        request.put("pageIndex", mPageIndex);
        // The page size of 10 is the same threshold that onLoadMoreRequested compares mTotalSize
        // with.
        request.put("pageSize", 10);
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                PrivateLawyerPhoneBean jsonBean = GsonTools.changeGsonToBean(s, PrivateLawyerPhoneBean.class);
                // Code 0 means success; the page block supplies the total record count that
                // decides when paging stops.
                if (jsonBean.getCode() == 0) {
                    List<PrivateLawyerPhoneBean.DataBean> data = jsonBean.getData();
                    mTotalSize = jsonBean.getPage().getTotalSize();
                    processData(data);
                } else {
                    showShortToast(jsonBean.getMessage());
                    loadMoreFailed();
                }
                // Runs on both branches, so the loading dialog closes whatever code comes back.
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

    private void processData(List<PrivateLawyerPhoneBean.DataBean> data) {
        // Load-more appends the page and stops offering more once the adapter holds at least
        // mTotalSize rows. For example, with 25 in total, pages 1 to 3 give 10, 20 and 25 rows,
        // and the third page ends loading.
        if (isLoadMore) {
            mAdapter.addData(data);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            // A first load or a refresh replaces all rows and turns off the swipe spinner if it is
            // showing.
            mAdapter.setNewData(data);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        // The page is advanced before the check, so it also moves when no request is sent;
        // onRefresh puts it back to 1.
        mPageIndex++;
        // Only more than 10 records can fill a second page; with 8, for instance, load-more is
        // ended at once and no request goes out.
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
        mPageIndex = 1;
        sendRequestData();
    }
}
