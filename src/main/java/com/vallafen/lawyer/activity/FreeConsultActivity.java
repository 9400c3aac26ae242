/*
 * Shows a paged, filterable list of consultations. A kind of 1, 2 or 3, read from the launching
 * intent, picks the title, the endpoint and the filter menu adapter. initUIData sets up the list,
 * its load-more hook and a loading dialog, using the adapter, RecyclerView and paging fields that
 * come from BaseListActivity. sendRequestData posts the current page index, type and sort, and its
 * callback feeds processData, which replaces the list or appends a page depending on the shared
 * isLoadMore flag. Refresh, load-more and every filter change adjust mPageIndex or the filter
 * fields before calling sendRequestData again.
 */
package com.vallafen.lawyer.activity;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.OkHttpUtils;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.consult.ConsultDetailActivity;
import com.vallafen.lawyer.adapter.FreeDropMenuAdapter;
import com.vallafen.lawyer.adapter.NewHomeAdapter;
import com.vallafen.lawyer.adapter.QuickDropMenuAdapter;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.bean.Page;
import com.vallafen.lawyer.bean.Result;
import com.vallafen.lawyer.dialog.LoadingDialog;
import com.vallafen.lawyer.fragment.base.BaseListActivity;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.okhttp.ResultCallback;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.EmptyLayout;
import com.vallafen.lawyer.view.NormalTitleBar;
import com.vallafen.lawyer.view.dropdownmenu.DropDownMenu;
import com.vallafen.lawyer.view.dropdownmenu.interfaces.OnFilterDoneListener;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能描述：免费/抢答
 */

public class FreeConsultActivity extends BaseListActivity implements OnFilterDoneListener {
    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    /**
     * These filter values are set in onFilterDone. mType and mSort are sent as request parameters,
     * and each stays 0 until a filter is picked.
     */
    private int mType;
    private int mSort;
    private int mStuatus;
    /**
     * The consultation kind from the intent extra: 1, 2 and 3 each select a title in setTitle and
     * an endpoint in sendRequestData, and 3 also selects the quick filter adapter.
     */
    private int mCatetroy;

    @Override
    public int getLayoutId() {
        return R.layout.activity_freeconsult;
    }

    @Override
    protected void initUIData() {
        // The kind is read before setTitle and initFilterDropDownView because both branch on
        // mCatetroy.
        mCatetroy = getIntent().getExtras().getInt("function_home");
        setTitle();
        mRecycler.setLayoutManager(new LinearLayoutManager(OkHttpUtils.getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Registering this activity as the load-more listener makes scrolling to the end of the
        // list call onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        initFilterDropDownView();
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter item is cast to MixBean. Tags 1 and 2 open the detail screen, and
                // the slide-in transition after the branch runs for every tag.
                MixBean item = (MixBean) adapter.getItem(position);
                if (item.getTag() == 1 || item.getTag() == 2) {
                    //普通
                    ConsultDetailActivity.startAction(OkHttpUtils.getContext(),item);
                } else if (item.getTag() == 3) {
                    //快速解答
                }
                FreeConsultActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.staystill);
            }
        });
        // This dialog is dismissed in each branch of the request callbacks in sendRequestData: on
        // success, on a server error code and on a network error.
        mDialog = new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
    }

    private void setTitle() {
        // The title follows the same 1/2/3 mapping as the endpoint chosen in sendRequestData.
        if (mCatetroy == 1) {
            mTitleNtb.setTitleText(getString(R.string.consult_free_title));
        } else if (mCatetroy == 2) {
            mTitleNtb.setTitleText(getString(R.string.consult_best_title));
        } else if (mCatetroy == 3) {
            mTitleNtb.setTitleText(getString(R.string.consult_fast_title));
        }
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // NewHomeAdapter renders the MixBean items that processData hands it.
        return new NewHomeAdapter();
    }

    @Override
    protected void sendRequestData() {
        Request request = new Request();
        if (mCatetroy == 1) {
            request.setUrl("https://user.lawconsult.example/api/consult/free/page.do");
        } else if (mCatetroy == 2) {
            request.setUrl("https://user.lawconsult.example/api/consult/optimal/page.do");
        } else if (mCatetroy == 3) {
            request.setUrl("https://user.lawconsult.example/api/consult/fast/page.do");
        }
        // The page size of 10 here is what the mTotalSize > 10 check in onLoadMoreRequested relies
        // on.
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        request.put("type", mType);
        request.put("sort", mSort);
        request.put("status", 3);
        post(request, new ResultCallback<MixBean>() {
            @Override
            public void onResponse(boolean isFromCache, Result result, okhttp3.Request request, @Nullable Response response) {
                // Code 0 means success. result.data is cast to a MixBean list, and result.page
                // supplies the total count that decides the empty state and when load-more ends.
                if (result.code == 0) {
                    List<MixBean> list = (List<MixBean>) result.data;
                    Page page = result.page;
                    mTotalSize = page.getTotalSize();
                    // 3: empty data, 4: hide the error layout
                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    processData(list);
                    mDialog.dismiss();
                } else {
                    mDialog.dismiss();
                    showShortToast(result.message);
                    // On a server error the load-more footer is marked failed and isLoadMore is
                    // cleared, so a later scroll can ask again.
                    mAdapter.loadMoreFail();
                    isLoadMore = false;
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                mDialog.dismiss();
                // Only a load-more request has a footer to fail. For a refresh or the first page,
                // only the toast and the dialog dismissal apply.
                if (isLoadMore) {
                    mAdapter.loadMoreFail();
                    isLoadMore = false;
                }
            }
        });
    }

    /**
     * 处理数据
     *
     * @param list
     */
    private void processData(List<MixBean> list) {
        // Appending a page: with mTotalSize 25 and pages of 10, the list grows to 10, 20, then 25
        // items. After the third page, size >= 25, so loadMoreEnd stops further requests.
        if (isLoadMore) {
            mAdapter.addData(list);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            // A first page or a refresh replaces the data, and the swipe spinner is stopped only
            // if a pull-to-refresh started it.
            mAdapter.setNewData(list);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting to page 1 restarts paging from the first page before reloading.
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // This flag tells processData to append instead of replace.
        isLoadMore = true;
        ++mPageIndex;
        // With pageSize 10, a total of 10 or fewer means the first page already held everything,
        // so loadMoreEnd(true) ends paging and isLoadMore is cleared because no request is sent.
        // For example, a total of 8 ends here, while a total of 25 sends the next page.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    private void initFilterDropDownView() {
        // These two headers are the default column titles, and onFilterDone maps the same strings
        // back to 0 when the user picks a column's default entry.
        String headers[] = {"类别", "智能排序"};
        if (mCatetroy == 3) {
            // Kind 3 uses the quick adapter and the other kinds use the free adapter. Both report
            // choices back through this activity's onFilterDone.
            mDropDownMenu.setMenuAdapter(new QuickDropMenuAdapter(this, headers, this));
        } else {
            mDropDownMenu.setMenuAdapter(new FreeDropMenuAdapter(this, headers, this));
        }
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // The indicator shows the picked title, and the menu closes before the list reloads.
        mDropDownMenu.setPositionIndicatorText(position, positionTitle);
        mDropDownMenu.close();
        // Matching is by the displayed title text, so a title string changed in an adapter must
        // also change here, or the choice is ignored and the previous value kept. Category titles
        // set mType 0–13, status titles set mStuatus, and sort titles set mSort 0–6.
        if (positionTitle.equals("类别")) {
            mType = 0;
        } else if (positionTitle.equals("劳动人事")) {
            mType = 1;
        } else if (positionTitle.equals("婚姻家庭")) {
            mType = 2;
        } else if (positionTitle.equals("债权债务")) {
            mType = 3;
        } else if (positionTitle.equals("房产土地")) {
            mType = 4;
        } else if (positionTitle.equals("行政纠纷")) {
            mType = 5;
        } else if (positionTitle.equals("刑事纠纷")) {
            mType = 6;
        } else if (positionTitle.equals("交通事故")) {
            mType = 7;
        } else if (positionTitle.equals("医疗纠纷")) {
            mType = 8;
        } else if (positionTitle.equals("知识产权")) {
            mType = 9;
        } else if (positionTitle.equals("合同纠纷")) {
            mType = 10;
        } else if (positionTitle.equals("公司法务")) {
            mType = 11;
        } else if (positionTitle.equals("个人维权")) {
            mType = 12;
        } else if (positionTitle.equals("其他")) {
            mType = 13;
        } else if (positionTitle.equals("状态")) {
            mStuatus = 0;
        } else if (positionTitle.equals("咨询中")) {
            mStuatus = 3;
        } else if (positionTitle.equals("已评价")) {
            mStuatus = 6;
        } else if (positionTitle.equals("悬赏中")) {
            mStuatus = 2;
        } else if (positionTitle.equals("智能排序")) {
            mSort = 0;
        } else if (positionTitle.equals("阅读数 ↑")) {
            mSort = 1;
        } else if (positionTitle.equals("阅读数 ↓")) {
            mSort = 2;
        } else if (positionTitle.equals("评论数 ↑")) {
            mSort = 3;
        } else if (positionTitle.equals("评论数 ↓")) {
            mSort = 4;
        } else if (positionTitle.equals("解答数 ↑")) {
            mSort = 5;
        } else if (positionTitle.equals("解答数 ↓")) {
            mSort = 6;
        }
        // Any filter choice, even an unmatched title, restarts from page 1 and reloads.
        mPageIndex = 1;
        sendRequestData();
    }
}
