/*
 * Shows a paged list of letter items that the user narrows with two drop-down filter menus. Setup
 * reads an optional letter flag from the intent and wires the title bar, list, load-more and
 * menus, then shows a loading dialog. sendRequestData posts the page index and every filter field;
 * refresh, load-more and each menu choice call it. onFilterDone maps the chosen title to one
 * filter field and restarts at page one. Each response either replaces or extends the adapter's
 * data, and the server's total count decides when paging ends.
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
import com.vallafen.lawyer.adapter.LetterDropMenuAdapter;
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

/**
 * description：法信列表
 */
public class LetterActivity extends BaseListActivity implements OnFilterDoneListener {


    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @Bind(R.id.dropDownMenu2)
    DropDownMenu mDropDownMenu2;
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;

    /**
     * Filter fields sent with every request. For each, 0 means no filter, because onFilterDone
     * sets 0 when a menu's own header title is chosen.
     */
    private int mType;
    /**
     * Starts at 2, the value the "悬赏中" choice sets, so the first load is already filtered by that
     * status.
     */
    private int mStuatus = 2;
    private int mLawyerLevel;
    private int mAttention;
    private int mPrice;
    /**
     * Initial value comes from the "letter_flag" extra; getType also uses it to title the third
     * header of the first menu.
     */
    private int mFlag;
    /**
     * Stays null until a region is picked in the first menu.
     */
    private String mCity;
    private int mSort;

    @Override
    public int getLayoutId() {
        return R.layout.activity_letter;
    }

    @Override
    public void initView() {
        super.initView();
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Bundle.getInt returns 0 when the key is absent, so a missing extra leaves mFlag at
            // 0.
            mFlag = bundle.getInt("letter_flag");
        }
    }

    @Override
    protected void initUIData() {
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleNtb.setTitleText(getString(R.string.letter_title));
        mRecycler.setLayoutManager(new LinearLayoutManager(OkHttpUtils.getContext()));
        // Load-more is routed to this activity; onLoadMoreRequested decides whether another page
        // is actually fetched.
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        //初始化列表菜单选项
        initFilterDropDownView();
        // A tap opens the detail screen for that row's item, which is cast to MixBean because the
        // adapter is only filled with MixBean lists from the response.
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, final View view, int position) {
                MixBean item = (MixBean) adapter.getItem(position);
                LetterDetailActivity.startAction(OkHttpUtils.getContext(), item);
                overridePendingTransition(R.anim.activity_in, R.anim.staystill);
            }
        });
        // sendRequestData's callbacks dismiss this dialog on success, server failure and network
        // error.
        mDialog = new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
    }

    /**
     * The "1"/"2" tag passed to each adapter comes back as urlValue in onFilterDone to tell the
     * menus apart. The first menu's third header shows the current flag, e.g. mFlag 2 shows "起诉状",
     * so mFlag must be set before this runs.
     */
    private void initFilterDropDownView() {
        String headers[] = {"区域", "类别", getType(mFlag), "律师级别"};
        String headers2[] = {"状态", "价格", "关注度", "智能排序"};
        mDropDownMenu.setMenuAdapter(new LetterDropMenuAdapter(this, headers, this, "1"));
        mDropDownMenu2.setMenuAdapter(new LetterDropMenuAdapter(this, headers2, this, "2"));
    }

    /**
     * Flags 1 to 5 get their own name. Any other value, including 0, keeps "函件类型", the title
     * onFilterDone maps back to flag 0.
     */
    private String getType(int typePosition) {
        String type = "函件类型";
        switch (typePosition) {
            case 1:
                type = "律师函";
                break;
            case 2:
                type = "起诉状";
                break;
            case 3:
                type = "答辩状";
                break;
            case 4:
                type = "担保状";
                break;
            case 5:
                type = "履约保函";
                break;
        }
        return type;
    }

    @Override
    protected void sendRequestData() {
        // Page size is fixed at 10, the same threshold onLoadMoreRequested compares the total
        // against.
        Request request = new Request();
        request.setUrl("https://api.letters.example/api/letter/page.do");
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        request.put("type", mType);
        request.put("price", mPrice);
        request.put("status", mStuatus);
        request.put("lawyerLevel", mLawyerLevel);
        request.put("attention", mAttention);
        request.put("flag", mFlag);
        request.put("sort", mSort);
        request.put("city", mCity);
        post(request, new ResultCallback<MixBean>() {

            @Override
            public void onResponse(boolean isFromCache, Result resultPacket, okhttp3.Request request, @Nullable Response response) {
                // Code 0 is success. The page's total is kept in mTotalSize for the paging checks
                // in processData and onLoadMoreRequested.
                if (resultPacket.code == 0) {
                    List<MixBean> dataList = (List<MixBean>) resultPacket.data;
                    Page page = resultPacket.page;
                    mTotalSize = page.getTotalSize();
                    // A zero total shows the no-data layout; any other total hides it.
                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    processData(dataList);
                    mDialog.dismiss();
                } else {
                    // On a non-zero code the server's message is shown, the page index is restored
                    // and load-more is marked failed so it can be retried.
                    showShortToast(resultPacket.message);
                    restorePageOnFailure();
                    mAdapter.loadMoreFail();
                    mDialog.dismiss();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // On a network failure load-more is marked failed and any running swipe refresh is
                // stopped.
                showShortToast(getString(R.string.no_net));
                loadMoreFailed();
                if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
                }
                mDialog.dismiss();
            }
        });
    }

    private void processData(List<MixBean> dataList) {
        // Load-more appends the page and ends paging once the adapter holds the total. For
        // example, with a total of 25, pages of 10, 10 and 5 give 25 items and loadMoreEnd stops
        // further requests. Otherwise, after a refresh or filter change, the list is replaced.
        if (isLoadMore) {
            mAdapter.addData(dataList);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.setNewData(dataList);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new NewHomeAdapter();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Restarts at page one. isLoadMore is not set here, so processData replaces the list.
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page index is advanced before the request. A fetch happens only when the total
        // exceeds one page of 10; with a total of 8, paging ends at once and the flag is reset.
        isLoadMore = true;
        mPageIndex++;
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // urlValue "1" is the first menu, "2" the second. For position 0 of the first menu, the
        // region is read from the shared FilterUrl instance rather than from positionTitle, and
        // "全部地区" clears the city. All other choices are shown as that menu's indicator text.
        if (urlValue.equals("1")) {
            if (position == 0) {
                if (FilterUrl.instance().doubleListRight.equals("全部地区")) {
                    mCity = "";
                } else {
                    mCity = FilterUrl.instance().doubleListRight;
                }
            } else {
                mDropDownMenu.setPositionIndicatorText(position, positionTitle);
            }
        } else if (urlValue.equals("2")) {
            mDropDownMenu2.setPositionIndicatorText(position, positionTitle);
        }
        // Both menus are closed whichever one fired.
        mDropDownMenu.close();
        mDropDownMenu2.close();
        // The title text alone picks the field and the first match wins. A title that matches none
        // leaves every filter unchanged but still triggers a re-fetch.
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
        } else if (positionTitle.equals("服务中")) {
            mStuatus = 5;
        } else if (positionTitle.equals("已完成")) {
            mStuatus = 6;
        } else if (positionTitle.equals("悬赏中")) {
            mStuatus = 2;
        } else if (positionTitle.equals("智能排序")) {
            mSort = 0;
        } else if (positionTitle.equals("阅读数（从高到低）")) {
            mSort = 1;
        } else if (positionTitle.equals("阅读数（从低到高）")) {
            mSort = 2;
        } else if (positionTitle.equals("评论数（从高到低）")) {
            mSort = 3;
        } else if (positionTitle.equals("评论数（从低到高）")) {
            mSort = 4;
        } else if (positionTitle.equals("解答数（从高到低）")) {
            mSort = 5;
        } else if (positionTitle.equals("解答数（从低到高）")) {
            mSort = 6;
        } else if (positionTitle.equals("律师级别")) {
            mLawyerLevel = 0;
        } else if (positionTitle.equals("钻石律师")) {
            mLawyerLevel = 1;
        } else if (positionTitle.equals("金牌律师")) {
            mLawyerLevel = 2;
        } else if (positionTitle.equals("银牌律师")) {
            mLawyerLevel = 3;
        } else if (positionTitle.equals("关注度") && position == 2) {
            mAttention = 0;
        } else if (positionTitle.equals("从高到低") && position == 2) {
            mAttention = 1;
        } else if (positionTitle.equals("从低到高") && position == 2) {
            mAttention = 2;
        } else if (positionTitle.equals("函件类型")) {
            mFlag = 0;
        } else if (positionTitle.equals("律师函")) {
            mFlag = 1;
        } else if (positionTitle.equals("起诉状")) {
            mFlag = 2;
        } else if (positionTitle.equals("答辩状")) {
            mFlag = 3;
        } else if (positionTitle.equals("担保状")) {
            mFlag = 4;
        } else if (positionTitle.equals("履约保函")) {
            mFlag = 5;
        } else if (positionTitle.equals("价格") && position == 1) {
            mPrice = 0;
        } else if (positionTitle.equals("从高到低")) {
            mPrice = 1;
        } else if (positionTitle.equals("从低到高")) {
            mPrice = 2;
        }
        // Any filter choice restarts the list at page one and reloads it.
        mPageIndex = 1;
        sendRequestData();
    }
}
