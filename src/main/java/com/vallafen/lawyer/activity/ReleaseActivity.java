/*
 * Lists published items for one status at a time, with paging, pull-to-refresh and tap-through to
 * a detail screen. The status comes from the release_status extra (default 5). Each button click
 * stores a new status, updates the two button rows and reloads page 1 through sendRequestData.
 * Successful responses go to processData, which either replaces the list or appends a page,
 * depending on the isLoadMore flag that onLoadMoreRequested sets. mPageIndex, mTotalSize,
 * isLoadMore and mDialog are shared with the inherited list callbacks and must stay in step for
 * paging to stop at the right place.
 */
package com.vallafen.lawyer.activity;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.OkHttpUtils;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.consult.ConsultDetailActivity;
import com.vallafen.lawyer.activity.letter.LetterDetailActivity;
import com.vallafen.lawyer.adapter.NewHomeAdapter;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.bean.Page;
import com.vallafen.lawyer.bean.Result;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.dialog.LoadingDialog;
import com.vallafen.lawyer.fragment.base.BaseListActivity;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.okhttp.ResultCallback;
import com.vallafen.lawyer.util.DialogUtil;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.EmptyLayout;
import com.vallafen.lawyer.view.NormalTitleBar;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的发布
 */
public class ReleaseActivity extends BaseListActivity {
    /**
     * The status value sent with every request; onClick sets it to a value from 3 to 8.
     */
    private int mStuatus = 5;
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.release_type2_ll)
    LinearLayout mReleaseType2Ll;
    @Bind(R.id.release_type1_ll)
    LinearLayout mReleaseType1Ll;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_release;
    }

    @Override
    protected void initUIData() {
        if (getIntent().getExtras() != null) {
            mStuatus = getIntent().getExtras().getInt("release_status", 5);
        }
        // Same selection state as the button matching the status (default status 5)
        setSelected(mStuatus <= 5 ? mStuatus - 3 : 4);
        // For example, status 7 gives setSelected(4) and setSelected1(1), the same pair onClick
        // uses for release_7_btn. A status below 3 gives the first row a negative index, so none
        // of its children is selected.
        setSelected1(mStuatus >= 6 ? mStuatus - 6 : 4);
        mTitleNtb.setTitleText(R.string.my_order);
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(OkHttpUtils.getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MixBean item = (MixBean) adapter.getItem(position);
                infoStatus(item);
            }
        });
        // The dialog is dismissed in both onResponse branches and in onError of sendRequestData.
        mDialog = new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new NewHomeAdapter();
    }

    private void infoStatus(MixBean entity) {
        // Tags 1 and 2 open the consult detail, 5 and 6 the contract detail, and 4 the letter
        // detail. Tag 3 and any unlisted tag do nothing.
        int tag = entity.getTag();
        switch (tag) {
            case 1:
            case 2:
                ConsultDetailActivity.startAction(this, entity);
                break;
            case 5:
            case 6:
                ContractDetailActivity.startAction(this, entity);
                break;
            case 4:
                LetterDetailActivity.startAction(this, entity);
                break;
            case 3:
                break;
        }
    }

    @Override
    protected void sendRequestData() {
        Request<MixBean> request = new Request<>();
        request.setUrl("https://user.service.example/api/lawyer/release/page.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        // The page size is fixed at 10, and onLoadMoreRequested compares mTotalSize with the same
        // 10, so both must change together.
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        request.put("status", mStuatus);
        post(request, new ResultCallback<MixBean>() {

            @Override
            public void onResponse(boolean isFromCache, Result result, okhttp3.Request request, @Nullable Response response) {
                // Code 0 means success. A total of 0 shows the empty state (NODATA), and any other
                // total hides the error layout (HIDE_LAYOUT).
                if (result.code == 0) {
                    List<MixBean> data = result.data;
                    Page page = result.page;
                    // mTotalSize is the total across all pages; processData and
                    // onLoadMoreRequested use it to decide when paging ends.
                    mTotalSize = page.getTotalSize();
                    if (mTotalSize == 0) {
                        // empty state
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        // hide the error layout
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    processData(data);
                    mDialog.dismiss();
                } else {
                    mDialog.dismiss();
                    showShortToast(result.message);
                    restorePageOnFailure();
                    // Reporting the failure to the adapter makes its load-more footer show the
                    // failed state instead of loading.
                    mAdapter.loadMoreFail();
                    DialogUtil.initNormalDialog(ReleaseActivity.this);
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                mDialog.dismiss();
                loadMoreFailed();
                // A failed pull-to-refresh would otherwise keep the refresh indicator spinning,
                // because processData is never reached.
                if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
                }
            }
        });
    }

    /**
     * Switches the status filter and reloads the first page.
     */
    @OnClick({R.id.release_3_btn, R.id.release_4_btn, R.id.release_5_btn, R.id.release_6_btn, R.id.release_7_btn, R.id.release_8_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.release_3_btn:
                mStuatus = 3;
                setSelected(0);
                setSelected1(4);
                break;
            case R.id.release_4_btn:
                mStuatus = 4;
                setSelected(1);
                setSelected1(4);
                break;
            case R.id.release_5_btn:
                mStuatus = 5;
                setSelected(2);
                setSelected1(4);
                break;
            case R.id.release_6_btn:
                setSelected1(0);
                setSelected(4);
                mStuatus = 6;
                break;
            case R.id.release_7_btn:
                mStuatus = 7;
                setSelected1(1);
                setSelected(4);
                break;
            case R.id.release_8_btn:
                mStuatus = 8;
                setSelected1(2);
                setSelected(4);
                break;
        }
        // A new status restarts paging at page 1. The response replaces the list through
        // processData as long as no load-more is pending.
        mPageIndex = 1;
        sendRequestData();
    }

    /**
     * Selects the child of the first row at index releaseStatus and deselects every other child.
     * onClick maps statuses 3, 4 and 5 to indexes 0, 1 and 2, and passes 4 when the chosen status
     * belongs to the other row. An index with no child, such as a negative one, leaves every child
     * deselected.
     */
    public void setSelected(int releaseStatus) {
        for (int i = 0; i < mReleaseType1Ll.getChildCount(); i++) {
            if (i == releaseStatus) {
                mReleaseType1Ll.getChildAt(i).setSelected(true);
            } else {
                mReleaseType1Ll.getChildAt(i).setSelected(false);
            }
        }
    }

    /**
     * Works the same way as setSelected for the second row, where statuses 6, 7 and 8 map to
     * indexes 0, 1 and 2.
     */
    public void setSelected1(int releaseStatus) {
        for (int i = 0; i < mReleaseType2Ll.getChildCount(); i++) {
            if (i == releaseStatus) {
                mReleaseType2Ll.getChildAt(i).setSelected(true);
            } else {
                mReleaseType2Ll.getChildAt(i).setSelected(false);
            }
        }
    }

    private void processData(List<MixBean> data) {
        if (isLoadMore) {
            mAdapter.addData(data);
            // 重置加载更多标记
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            // For example, with a total of 25 and 10 items per page the list holds 10, then 20,
            // then 25 items. After the third page 25 >= 25, so loadMoreEnd stops further load-more
            // calls.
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
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        ++mPageIndex;
        // With 10 or fewer items the first page already holds everything. The footer is ended with
        // true, which hides its end view, and the flag is cleared here because no response will
        // clear it.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }
}
