/*
 * Shows the order-centre list, a paged list fetched from the server and filtered by three
 * drop-down columns: order category, problem type and sort. A choice in onFilterDone sets mTag,
 * mType, mSort and notTag, resets to page 1 and refetches. Pull-to-refresh refetches page 1 with
 * the current filters. Reaching the list end calls onLoadMoreRequested, which advances mPageIndex
 * so that processData appends the next page. Tapping a row opens a detail screen chosen by the
 * row's tag. The paging state (mPageIndex, isLoadMore, mTotalSize) and the recycler, adapter,
 * swipe and empty layout are inherited from BaseListFragment.
 */
package com.vallafen.lawyer.fragment.center;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.ContractualServiceDetailActivity;
import com.vallafen.lawyer.activity.LetterDetailActivity;
import com.vallafen.lawyer.activity.consult.ConsultDetailActivity;
import com.vallafen.lawyer.adapter.NewHomeAdapter;
import com.vallafen.lawyer.adapter.QuickDropMenuAdapter;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.bean.Page;
import com.vallafen.lawyer.bean.Result;
import com.vallafen.lawyer.fragment.base.BaseListFragment;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.okhttp.ResultCallback;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.EmptyLayout;
import com.vallafen.lawyer.view.NormalTitleBar;
import com.vallafen.lawyer.view.dropdownmenu.DropDownMenu;
import com.vallafen.lawyer.view.dropdownmenu.interfaces.OnFilterDoneListener;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 订单中心
 *
 */
public class CenterFragment extends BaseListFragment implements OnFilterDoneListener {
    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;

    /**
     * Problem-type filter, sent as "type". It is 0 when the category column is reset, and 1 to 13
     * from the problem-type titles matched in onFilterDone.
     */
    private int mType = 0;
    /**
     * It is 1 only while the category column shows its "订单类别" title, and 0 after any other
     * selection. sendRequestData adds the notTag parameter only when it is 1.
     */
    private int notTag = 1;

    /**
     * Sort order, sent as "sort". It is 0 by default, and 1 to 6 for the ascending and descending
     * read, comment and answer counts chosen in onFilterDone.
     */
    private int mSort;
    /**
     * Category filter, sent as "tag". It is 0 when no category is picked, else 1, 2, 4 or 8 from
     * the category menu titles.
     */
    private int mTag = 0;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_center;
    }

    @Override
    protected void initUIData() {
        mTitleNtb.setTitleText(getString(R.string.main_bottom_bar_order_core));

        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // This fragment is registered as the load-more listener against mRecycler, so reaching the
        // end of the list calls onLoadMoreRequested.
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);

        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MixBean mixBean = (MixBean) adapter.getItem(position);
                // Routes by tag. Tags 1 or 2 open the consult detail and 4 opens the letter
                // detail. Tags 5, 6, 10 or 14 open the contract service detail, with the id passed
                // as a string under "orderId". Any other tag does nothing.
                if (mixBean.getTag() == 1 || mixBean.getTag() == 2) {
                    ConsultDetailActivity.startAction(getContext(), mixBean);
                } else if (mixBean.getTag() == 4) {
                    LetterDetailActivity.startAction(getContext(), mixBean);
                } else if (mixBean.getTag() == 5 || mixBean.getTag() == 6 || mixBean.getTag() == 10 || mixBean.getTag() == 14) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", "" + mixBean.getId());
                    startActivity(ContractualServiceDetailActivity.class, bundle);
                }
            }
        });
        // The drop-down is set up after the recycler and adapter. Its adapter reports each
        // selection back to onFilterDone on this fragment.
        initFilterDropDownView();
    }

    @Override
    protected void sendRequestData() {
        // Builds one page request from the current filter fields. pageSize 10 matches the
        // threshold in onLoadMoreRequested, and status is always 99.
        Request paramsRequest = new Request<MixBean>();
        paramsRequest.setUrl("https://user.lawapp.example/api/release/page.do");
        paramsRequest.put("pageIndex", mPageIndex);
        paramsRequest.put("pageSize", 10);
        paramsRequest.put("status", 99);
        //排序
        paramsRequest.put("sort", mSort);
        paramsRequest.put("tag", mTag);
        //问题类型
        paramsRequest.put("type", mType);
        // When notTag is 0 the key is left out of the request entirely rather than sent as 0.
        if (notTag == 1) {
            paramsRequest.put("notTag", notTag);
        }


        LogUtils.d("saadds", "mTag" + mTag + "==mType==" + mType + "==mSort==" + mSort + "==notTag==" + notTag);
        post(paramsRequest, new ResultCallback<MixBean>() {
            @Override
            public void onResponse(boolean isFromCache, Result result, okhttp3.Request request, @Nullable Response response) {
                // Code 0 is success. The page's total size drives both the empty view below and
                // the end-of-list check in processData.
                if (result.code == 0) {
                    List<MixBean> list = result.data;
                    Page page = result.page;
                    //获取总数
                    mTotalSize = page.getTotalSize();

                    // A zero total shows the no-order message. Otherwise the empty layout is
                    // hidden, so a no-data state left by an earlier filter does not stay over a
                    // non-empty result.
                    if (mTotalSize == 0) {
                        mErrorLayout.setNoDataContent(getString(R.string.no_order_data));
                        // 3: 无数据
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        // 4: 隐藏错误布局
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    processData(list);
                } else {
                    // Server-side failure takes the same recovery steps as onError: the footer
                    // goes to its fail state, restorePageOnFailure runs and any refresh spinner
                    // stops. The server's own message is shown as the toast.
                    mAdapter.loadMoreFail();
                    restorePageOnFailure();
                    showShortToast(result.message);
                    if (mRefreshSwipe.isRefreshing()) {
                        setSwipeRefreshLoadedState();
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // The no-network toast is only for first loads and refreshes. A failed load-more
                // shows through the footer's fail state instead.
                if (!isLoadMore) {
                    showShortToast(getString(R.string.no_net));
                }
                mAdapter.loadMoreFail();
                restorePageOnFailure();

                if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
                }

            }
        });
    }

    /**
     * A load-more page is appended and the footer completed, and any other response replaces the
     * whole list. Example with mTotalSize 25: pages of 10, 10 and 5 bring the size to 25, and
     * since 25 >= 25 the footer switches to its end state.
     */
    private void processData(List<MixBean> data) {
        if (isLoadMore) {
            mAdapter.addData(data);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();//true is gone,false is visible
            }
        } else {
            // Refreshes and filter changes arrive here with isLoadMore false, so a new filter's
            // results replace the old list rather than extend it.
            mAdapter.setNewData(data);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // This list uses NewHomeAdapter constructed with 2, while the consult and letter lists use
        // the no-argument form.
        return new NewHomeAdapter(2);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPageIndex = 1;//最新重刷赋值为1(清空数据)
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // isLoadMore is set before the request so processData takes the append path. mPageIndex is
        // advanced first, so the request asks for the next page.
        isLoadMore = true;
        mPageIndex++;
        // Another page is fetched only when both the server total and the adapter's item count
        // exceed the page size of 10. A total of 8, for example, ends loading at once with the
        // footer hidden by loadMoreEnd(true). isLoadMore is cleared here because no response will
        // come to clear it.
        if (mTotalSize > 10 && mAdapter.getItemCount() > 10) {
            sendRequestData();
        } else {
            //是否显示加载全部
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    /**
     * 初始布局切换style
     * 筛选样式
     */
    private void initFilterDropDownView() {

        // These are the three column titles. "订单类别" and "智能排序" are also titles that onFilterDone
        // maps to the reset and default values.
        String filterInitText[] = {"订单类别", "问题类型", "智能排序"};

        mDropDownMenu.setMenuAdapter(new QuickDropMenuAdapter(getActivity(), filterInitText, this));
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // The chosen title becomes the column's label, and the menu closes before the filter
        // fields change.
        mDropDownMenu.setPositionIndicatorText(position, positionTitle);
        mDropDownMenu.close();
        // Matching is on the displayed title, not the position. "订单类别" clears type, sort and tag
        // together, while every other title sets one field and leaves the others. A title that
        // matches nothing changes no filter field but still triggers a refetch.
        if (positionTitle.equals("订单类别")) {
            mType = 0;
            mSort = 0;
            mTag = 0;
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
        } else if (positionTitle.equals("咨询类别")) {
            mTag = 0;
        } else if (positionTitle.equals("免费咨询")) {
            mTag = 1;
        } else if (positionTitle.equals("专业咨询")) {
            mTag = 2;
        } else if (positionTitle.equals("律师函件")) {
            mTag = 4;
        } else if (positionTitle.equals("合同服务")) {
            mTag = 8;
        } else if (positionTitle.equals("合同服务")) {
            mTag = 8;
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
        // A filter change always restarts from page 1 of the new result set.
        mPageIndex = 1;
        //仅在选择全部订单类别时带上notTag
        if (positionTitle.equals("订单类别")) {
            notTag = 1;
        } else {
            notTag = 0;
        }
        sendRequestData();
    }
}
