/*
 * Shows a paged list of mixed items under a drop-down filter menu, and opens a detail screen for
 * most tapped items. initUIData reads the starting category, builds the filter headers and wires
 * paging and clicks. sendRequestData posts the current page and filter codes, and its callback
 * hands the rows to processData, which replaces or appends them. Refresh, load-more and each
 * filter choice change the shared fields mPageIndex, mTag, mType or mSort before requesting again.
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
import com.vallafen.lawyer.activity.consult.ConsultDetailActivity;
import com.vallafen.lawyer.activity.letter.LetterDetailActivity;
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

public class HomeTypeActivity extends BaseListActivity implements OnFilterDoneListener {
    /**
     * Category sent as the tag parameter; it starts from the intent's function_home extra and can
     * be changed by the filter menu.
     */
    private int mTag;

    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    /**
     * Sort code sent with each request, set from the sort titles in onFilterDone; 0 until a choice
     * is made.
     */
    private int mSort;
    /**
     * Question-type code sent with each request; 0 is both the default and the value chosen by the
     * 问题类型 entry.
     */
    private int mType;
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;

    @Override
    protected void initUIData() {
        // getExtras is used directly, so the activity must be started with an extras bundle
        // carrying function_home.
        mTag = getIntent().getExtras().getInt("function_home");
        mTitleNtb.setTitleText("接单广场");
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecycler.setLayoutManager(new LinearLayoutManager(OkHttpUtils.getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Registers this activity, so the adapter calls onLoadMoreRequested below when more rows
        // are wanted.
        mAdapter.setOnLoadMoreListener(this, mRecycler);

        // Must come after mTag is read, because the menu headers and adapter argument depend on
        // it.
        initFilterDropDownView();


        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MixBean mixBean = (MixBean) adapter.getItem(position);

                // The item tag picks the detail screen: 1 or 2 open a consultation, 4 a letter,
                // and 5 or 6 a contract page with the id passed as an orderId string; 3 and other
                // values open nothing, yet the transition below still runs.
                if (mixBean.getTag() == 1 || mixBean.getTag() == 2) {
                    ConsultDetailActivity.startAction(OkHttpUtils.getContext(), mixBean);
                } else if (mixBean.getTag() == 3) {

                } else if (mixBean.getTag() == 4) {
                    LetterDetailActivity.startAction(HomeTypeActivity.this, mixBean);
                } else if (mixBean.getTag() == 5 || mixBean.getTag() == 6) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", mixBean.getId() + "");
                    startActivity(ContractualServiceDetailActivity.class, bundle);
                }
                overridePendingTransition(R.anim.activity_in, R.anim.staystill);
            }
        });


        mDialog = new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
    }

    @Override
    protected void sendRequestData() {
        // Page size is fixed at 10 and status at 99; onLoadMoreRequested relies on the same 10
        // when deciding whether another page can exist.
        Request request = new Request<>();
        request.setUrl("https://user.lawyerapp.example/api/release/page.do");
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);

        request.put("status", 99);
        request.put("sort", mSort);
        request.put("tag", mTag);
        request.put("type", mType);

        post(request, new ResultCallback<MixBean>() {
            @Override
            public void onResponse(boolean isFromCache, Result response,
                                   okhttp3.Request request, @Nullable Response responses) {

                // A code of 0 is success: the total count from the page object decides between the
                // empty view and the list, then the rows go to processData.
                if (response.code == 0) {
                    List<MixBean> datas = response.data;
                    Page page = response.page;
                    mTotalSize = page.getTotalSize();
                    // 3: no data, 4: hide the error layout
                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    processData(datas);
                    mDialog.dismiss();

                } else {
                    // On a server-side failure the dialog closes, the server message is shown, and
                    // load-more is marked failed before restorePageOnFailure is called.
                    mDialog.dismiss();
                    showShortToast(response.message);
                    mAdapter.loadMoreFail();
                    restorePageOnFailure();
                }
            }


            @Override
            public void onError(boolean isFromCache, Call call,
                                @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);

                showShortToast(getString(R.string.no_net));
                loadMoreFailed();
                mDialog.dismiss();
            }

        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Set after the base refresh so the request fetches the first page again.
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;

        // Only totals above one page of 10 fetch more. For example, with 8 rows the adapter is
        // told loading has ended and the flag is cleared, while mPageIndex keeps its increment;
        // later pages are stopped by the size check in processData.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }


    private void processData(List<MixBean> datas) {

        // Appending: once the adapter holds at least mTotalSize rows, loading is ended. For a
        // total of 25, the third page brings the count to 25 and ends it.
        if (isLoadMore) {
            mAdapter.addData(datas);
            isLoadMore = false;
            mAdapter.loadMoreComplete();

            List loadData = mAdapter.getData();
            if (loadData.size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            // First page or refresh: the data replaces the list, and the swipe spinner is reset
            // only if it is showing.
            mAdapter.setNewData(datas);
            if (mRefreshSwipe.isRefreshing())
                setSwipeRefreshLoadedState();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_freeconsult;
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new NewHomeAdapter();
    }

    private void initFilterDropDownView() {
        String headers[] = new String[]{"咨询类别", "问题类型", "智能排序"};
        // Tags 4 and 8 pass 3 and 4 as the adapter's last argument, while every other tag passes
        // itself; tags other than 1, 2 and 5 keep the 咨询类别 header.
        if (mTag == 4) {
            headers[0] = "律师函件";
            mDropDownMenu.setMenuAdapter(new QuickDropMenuAdapter(this, headers, this, 3));
        } else if (mTag == 8) {
            headers[0] = "合同服务";
            mDropDownMenu.setMenuAdapter(new QuickDropMenuAdapter(this, headers, this, 4));
        } else {
            if (mTag == 1) {
                headers[0] = "免费咨询";
            } else if (mTag == 2) {
                headers[0] = "专业咨询";
            } else if (mTag == 5) {
                headers[0] = "合同服务";
            }

            mDropDownMenu.setMenuAdapter(new QuickDropMenuAdapter(this, headers, this, mTag));
        }
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        mDropDownMenu.setPositionIndicatorText(position, positionTitle);
        mDropDownMenu.close();

        // Maps the chosen title to a code in one of mType, mTag or mSort and leaves the other two
        // unchanged. Both 合同服务 and 合同审核 give tag 8, and an unmatched title changes nothing but
        // still triggers a reload.
        if (positionTitle.equals("问题类型")) {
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

        } else if (positionTitle.equals("订单类别")) {
            mTag = 0;

        } else if (positionTitle.equals("免费咨询")) {
            mTag = 1;

        } else if (positionTitle.equals("专业咨询")) {
            mTag = 2;

        } else if (positionTitle.equals("律师函件")) {
            mTag = 4;

        } else if (positionTitle.equals("合同服务")) {
            mTag = 8;

        } else if (positionTitle.equals("合同审核")) {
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
        // Any filter change restarts at page 1 and requests again with the updated codes.
        mPageIndex = 1;
        sendRequestData();

    }
}
