/*
 * Shows a paged list of contract postings that can be filtered by region, category, status and
 * price. initUIData reads the category extra, sets the title, and wires paging, item clicks and
 * the drop-down filter before showing a loading dialog. sendRequestData builds a POST from the
 * current filter fields and mPageIndex, and its callback hands the rows to processData or reports
 * the failure. onRefresh, onLoadMoreRequested and onFilterDone all change mPageIndex and then call
 * sendRequestData. isLoadMore tells processData whether to append the rows or replace them.
 */
package com.vallafen.lawyer.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.OkHttpUtils;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.adapter.ContractDropMenuAdapter;
import com.vallafen.lawyer.adapter.NewHomeAdapter;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.bean.Page;
import com.vallafen.lawyer.bean.Result;
import com.vallafen.lawyer.dialog.LoadingDialog;
import com.vallafen.lawyer.entity.FilterUrl;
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

public class ContractActivity extends BaseListActivity implements OnFilterDoneListener {

    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;

    /**
     * Category from the launching intent; 5 and 6 each pick both the title and the tag sent with
     * every request.
     */
    private int mCatetroy;
    private int mType; //案件类型
    private int mStuatus = 2; //发布状态
    private int mSort;  //排序
    private String mCity;//城市

    @Override
    public int getLayoutId() {
        return R.layout.activity_freeconsult;
    }

    @Override
    protected void initUIData() {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Missing extras leave mCatetroy at 0, so no branch in setTitle or sendRequestData is
            // taken.
            mCatetroy = extras.getInt("function_home");
        }

        setTitle();

        mRecycler.setLayoutManager(new LinearLayoutManager(OkHttpUtils.getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more callbacks arrive at onLoadMoreRequested, which raises the page and sets
        // isLoadMore.
        mAdapter.setOnLoadMoreListener(this, mRecycler);

        initFilterDropDownView();

        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MixBean item = (MixBean) adapter.getItem(position);
                // Opens the detail screen with the tapped row's MixBean, passing the OkHttpUtils
                // context rather than this activity, so the transition is applied on this activity
                // afterwards.
                ContractDetailActivity.startAction(OkHttpUtils.getContext(), item);
                ContractActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.staystill);
            }
        });

        // Each success and error callback in sendRequestData dismisses this dialog.
        mDialog = new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
    }

    private void setTitle() {
        if (mCatetroy == 5) {
            mTitleNtb.setTitleText(getString(R.string.contract_review_title));
        } else if (mCatetroy == 6) {
            mTitleNtb.setTitleText(getString(R.string.contract_custom_title));
        }
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new NewHomeAdapter();
    }

    @Override
    protected void sendRequestData() {
        Request<MixBean> request = new Request<>();
        // Category 5 asks for tag 6 and category 6 for tag 5. ContractDetailActivity shows the
        // review title for tag 6 and the custom title for tag 5, which matches the list titles set
        // in setTitle.
        if (mCatetroy == 5) {
            request.setUrl("https://user.sample-host.example/api/contracts/page.do");
            request.put("tag", 6);
        } else if (mCatetroy == 6) {
            request.put("tag", 5);
            request.setUrl("https://user.sample-host.example/api/contracts/page.do");
        }

        // Page size is fixed at 10, and onLoadMoreRequested relies on this when it compares
        // mTotalSize with 10. mCity is null until a region is picked and empty after the
        // all-regions entry.
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        request.put("type", mType);
        request.put("amount", mSort);
        request.put("status", mStuatus);
        request.put("area", mCity);

        post(request, new ResultCallback<MixBean>() {
            @Override
            public void onResponse(boolean isFromCache, Result<MixBean> result, okhttp3.Request request, @Nullable Response response) {
                // Code 0 is success: the page total chooses between the no-data and hidden error
                // layouts before the rows are applied. Any other code shows the server message,
                // marks a pending load-more as failed and stops the refresh spinner.
                if (result.code == 0) {
                    List<MixBean> data = result.data;
                    Page page = result.page;
                    mTotalSize = page.getTotalSize();
                    // 3: empty list, 4: hide the error layout
                    if (mTotalSize == 0)
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    else mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

                    processData(data);
                } else {
                    showShortToast(result.message);
                    mAdapter.loadMoreFail();
                    isLoadMore = false;
                    if (mRefreshSwipe.isRefreshing())
                        setSwipeRefreshLoadedState();
                }
                mDialog.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
               showShortToast(getString(R.string.no_net));
                // Only a load-more attempt is marked failed; a first load or refresh just stops
                // the spinner.
                if (isLoadMore) {
                    mAdapter.loadMoreFail();
                    isLoadMore = false;
                }
                if (mRefreshSwipe.isRefreshing())
                    setSwipeRefreshLoadedState();
                mDialog.dismiss();
            }
        });
    }

    private void processData(List<MixBean> list) {
        // Appended pages stop loading once the adapter holds the whole total. With mTotalSize 25
        // and pages of 10, the third page brings the count to 25 and loadMoreEnd is called.
        // Otherwise the page replaces the list, as after a refresh or filter change.
        if (isLoadMore) {
            mAdapter.addData(list);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize)
                mAdapter.loadMoreEnd();
        } else {
            mAdapter.setNewData(list);
            if (mRefreshSwipe.isRefreshing())
                setSwipeRefreshLoadedState();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Restarting at page 1 makes processData replace the rows rather than append, as long as
        // no load-more is pending.
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        // The page index is raised before the check. When the total fits in one page of 10, say 8
        // rows, no request is sent and loading ends at once with loadMoreEnd(true).
        ++mPageIndex;
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }


    private void initFilterDropDownView() {
        // Tab titles for the drop-down; this activity is passed in as the listener that receives
        // onFilterDone.
        String[] titleList = {"区域", "类别", "状态", "价格"};
        mDropDownMenu.setMenuAdapter(new ContractDropMenuAdapter(this, titleList, ContractActivity.this));
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // Position 0 takes the city from the shared FilterUrl selection and clears it for the
        // all-regions entry. Other positions show the chosen label on their tab.
        if (position == 0) {
            if (FilterUrl.instance().doubleListRight.equals("全部地区"))
                mCity = "";
            else
                mCity = FilterUrl.instance().doubleListRight;
        } else
            mDropDownMenu.setPositionIndicatorText(position, positionTitle);

        mDropDownMenu.close();

        // The chosen label is matched against one flat chain. The tab titles reset their own field
        // to 0, category labels give mType 1 to 13, status labels set mStuatus and price labels
        // set mSort. A label that matches none of them changes nothing.
        if (positionTitle.equals("类别"))
            mType = 0;
        else if (positionTitle.equals("劳动人事"))
            mType = 1;
        else if (positionTitle.equals("婚姻家庭"))
            mType = 2;
        else if (positionTitle.equals("债权债务"))
            mType = 3;
        else if (positionTitle.equals("房产土地"))
            mType = 4;
        else if (positionTitle.equals("行政纠纷"))
            mType = 5;
        else if (positionTitle.equals("刑事纠纷"))
            mType = 6;
        else if (positionTitle.equals("交通事故"))
            mType = 7;
        else if (positionTitle.equals("医疗纠纷"))
            mType = 8;
        else if (positionTitle.equals("知识产权"))
            mType = 9;
        else if (positionTitle.equals("合同纠纷"))
            mType = 10;
        else if (positionTitle.equals("公司法务"))
            mType = 11;
        else if (positionTitle.equals("个人维权"))
            mType = 12;
        else if (positionTitle.equals("其他"))
            mType = 13;

        else if (positionTitle.equals("状态"))
            mStuatus = 0;
        else if (positionTitle.equals("服务中"))
            mStuatus = 5;
        else if (positionTitle.equals("已完成"))
            mStuatus = 6;
        else if (positionTitle.equals("悬赏中"))
            mStuatus = 2;

        else if (positionTitle.equals("智能排序"))
            mSort = 0;
        else if (positionTitle.equals("从高到低"))
            mSort = 1;
        else if (positionTitle.equals("从低到高"))
            mSort = 2;

        // Any filter change restarts from the first page before reloading.
        mPageIndex = 1;

        sendRequestData();
    }
}
