/*
 * Shows a paged, filterable list of released items and opens a detail screen for a tapped item
 * according to its tag. Filter choices from the drop-down menu arrive in onFilterDone as display
 * titles. They are turned into the tag, sort and type request fields, and loading restarts from
 * page 1. sendRequestData posts those fields together with mPageIndex. processData then either
 * replaces the list or appends a page, depending on isLoadMore, which onLoadMoreRequested sets.
 * The loading dialog shown at the end of initUIData is dismissed on every response and error path.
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
import com.vallafen.lawyer.activity.home.FreeConsultAdapter;
import com.vallafen.lawyer.activity.letter.LetterDetailActivity;
import com.vallafen.lawyer.adapter.EventTypeDropMenuAdapter;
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

public class EventTypeActivity extends BaseListActivity implements OnFilterDoneListener {
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    /**
     * Selects the title text in setTitle; the initial value 1 gives the title 推荐案例.
     */
    private int mCatetroy = 1;
    /**
     * Sent as the tag parameter; 7 is also the value restored when the 类别 header is chosen again.
     */
    private int mTag = 7;

    private int mStatus;
    /**
     * mLawyerLevel, mType and mSort start at Java's default of 0 and go out with every request;
     * onFilterDone changes mType and mSort.
     */
    private int mLawyerLevel;
    private int mType;
    private int mSort;

    @Override
    protected void initUIData() {
        setTitle();
        mRecycler.setLayoutManager(new LinearLayoutManager(OkHttpUtils.getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Registers this activity as the load-more listener, so scrolling to the end of the list
        // calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        initFilterDropDownView();

        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MixBean mixBean = (MixBean) adapter.getItem(position);
                // Tags 1 and 2 open the consult detail, tag 4 the letter detail, and tags 5 and 6
                // the contract detail. Tag 3 opens nothing. The transition call below runs
                // whatever the tag.
                if (mixBean.getTag() == 1 || mixBean.getTag() == 2) {
                    ConsultDetailActivity.startAction(OkHttpUtils.getContext(), mixBean);
                }else if (mixBean.getTag() == 3){
                    // 标签3没有详情页
                }
                else if (mixBean.getTag() == 4){
                    LetterDetailActivity.startAction(EventTypeActivity.this, mixBean);
                }
                else if (mixBean.getTag() == 5 || mixBean .getTag() == 6){
                    ContractDetailActivity.startAction(OkHttpUtils.getContext(), mixBean);
                }
                overridePendingTransition(R.anim.activity_in, R.anim.staystill);
            }
        });

        // The dialog is created here and dismissed in sendRequestData's callbacks, so it stays
        // visible until a request finishes.
        mDialog = new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
    }

    private void setTitle() {
        // A value outside 1 to 13 leaves the title text unset; the back button is wired in every
        // case.
        if (mCatetroy == 1) {
            mTitleNtb.setTitleText("推荐案例");
        } else if (mCatetroy == 2) {
            mTitleNtb.setTitleText(getString(R.string.common_string_category_01_hunyinjiating));
        } else if (mCatetroy == 3) {
            mTitleNtb.setTitleText(getString(R.string.common_string_category_05_zhaiquanzhaiwu));
        } else if (mCatetroy == 4) {
            mTitleNtb.setTitleText(getString(R.string.common_string_category_04_fangchantudi));
        } else if (mCatetroy == 5) {
            mTitleNtb.setTitleText(getString(R.string.common_string_category_10_xingzheng));
        } else if (mCatetroy == 6) {
            mTitleNtb.setTitleText(getString(R.string.common_string_category_10_xingshijiufen));
        } else if (mCatetroy == 7) {
            mTitleNtb.setTitleText(getString(R.string.common_string_category_03_jiaotongshigu));
        } else if (mCatetroy == 8) {
            mTitleNtb.setTitleText(getString(R.string.common_string_category_11_yiliaojiufen));
        } else if (mCatetroy == 9) {
            mTitleNtb.setTitleText(getString(R.string.common_string_category_09_zhishichanquan));
        } else if (mCatetroy == 10) {
            mTitleNtb.setTitleText(getString(R.string.common_string_category_02_hetongjiufen));
        } else if (mCatetroy == 11) {
            mTitleNtb.setTitleText(getString(R.string.common_string_category_08_gongsifawu));
        } else if (mCatetroy == 12) {
            mTitleNtb.setTitleText(getString(R.string.common_string_category_07_gerenweiquan));
        }else if (mCatetroy == 13){
            mTitleNtb.setTitleText(getString(R.string.common_string_category_12_qita));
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
    protected void sendRequestData() {
        final com.vallafen.lawyer.okhttp.Request<MixBean> request = new com.vallafen.lawyer.okhttp.Request<>();
        request.setUrl("https://user.lawapp.example/api/release/page.do");
        request.put("pageIndex", mPageIndex);
        // The page size of 10 is also the threshold onLoadMoreRequested uses to decide whether
        // more than one page exists.
        request.put("pageSize", 10);
        // status is fixed at 98; the fields below change through onFilterDone.
        request.put("status", 98);
        request.put("sort", mSort);
        request.put("tag", mTag);
        request.put("type", mType);
        request.put("lawyerLevel", mLawyerLevel);
        post(request, new ResultCallback<MixBean>() {
            @Override
            public void onResponse(boolean isFromCache, Result result, okhttp3.Request request, @Nullable Response response) {
                if (result.code == 0) {
                    List<MixBean> data = (List<MixBean>) result.data;
                    Page page = result.page;
                    mTotalSize = page.getTotalSize();
                    // A total of zero shows the no-data layout, and processData still runs with
                    // whatever data came back.
                    if (mTotalSize == 0){
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    processData(data);
                    mDialog.dismiss();
                } else {
                    mDialog.dismiss();
                    showShortToast(result.message);
                    // On a non-zero code the dialog is dismissed and the server message is shown
                    // before the page state and the adapter are told the load failed.
                    restorePageOnFailure();
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                // Network errors go through loadMoreFailed instead of the calls used on the code
                // path above, then dismiss the dialog.
                loadMoreFailed();
                mDialog.dismiss();
            }
        });
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resets to the first page. processData then replaces the list, because isLoadMore is
        // false unless a load-more is pending.
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        // The index advances before the check. Example: with mTotalSize 8 no request is sent and
        // loading ends with loadMoreEnd(true); with 25, page 2 is requested.
        mPageIndex++;
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    private void processData(List<MixBean> data) {

        if (isLoadMore) {
            mAdapter.addData(data);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            // Stops further loading once every item is in. With a total of 25 and pages of 10, the
            // third page brings the size to 25 and ends loading.
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.setNewData(data);
            // Stops the swipe spinner only when a pull-to-refresh is in progress.
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_freeconsult;
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new FreeConsultAdapter();
    }

    private void initFilterDropDownView() {
        String headerOne [] = {"类别", "案件类别", "智能排序"};
        // These three strings are the header titles that onFilterDone treats as resets of tag,
        // type and sort to their defaults.
        mDropDownMenu.setMenuAdapter(new EventTypeDropMenuAdapter(this, headerOne, this));
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // The chosen title is shown on the header at that position before any values are derived
        // from it.
        mDropDownMenu.setPositionIndicatorText(position, positionTitle);
        mDropDownMenu.close();

        // Matching is on the display text. 类别 resets mTag to 7, 智能排序 resets mSort to 0 and 案件类别
        // resets mType to 0, and every other listed title sets one field. A title not listed here
        // changes nothing but still triggers a reload.
        if (positionTitle.equals("类别")) {
            mTag = 7;
        }else if (positionTitle.equals("免费咨询")) {
            mTag = 1;
        } else if (positionTitle.equals("专业咨询")) {
            mTag = 2;
        } else if (positionTitle.equals("智能排序")) {
            mSort = 0;
        } else if (positionTitle.equals("阅读数（从低到高）")) {
            mSort = 1;
        } else if (positionTitle.equals("阅读数（从高到低）")) {
            mSort = 2;
        } else if (positionTitle.equals("评论数（从低到高）")) {
            mSort = 3;
        } else if (positionTitle.equals("评论数（从高到低）")) {
            mSort = 4;
        } else if (positionTitle.equals("解答数（从低到高）")) {
            mSort = 5;
        } else if (positionTitle.equals("解答数（从高到低）")) {
            mSort = 6;
        } else if (positionTitle.equals("案件类别")){
            mType = 0;
        } else if (positionTitle.equals("劳动人事")){
            mType = 1;
        } else if (positionTitle.equals("婚姻家庭")){
            mType = 2;
        } else if (positionTitle.equals("债权债务")){
            mType = 3;
        } else if (positionTitle.equals("房产土地")){
            mType = 4;
        } else if (positionTitle.equals("行政纠纷")){
            mType = 5;
        } else if (positionTitle.equals("刑事纠纷")){
            mType = 6;
        } else if (positionTitle.equals("交通事故")){
            mType = 7;
        } else if (positionTitle.equals("医疗纠纷")){
            mType = 8;
        } else if (positionTitle.equals("知识产权")){
            mType = 9;
        }else if (positionTitle.equals("合同纠纷")){
            mType = 10;
        } else if (positionTitle.equals("公司法务")){
            mType = 11;
        } else if (positionTitle.equals("个人维权")){
            mType = 12;
        } else if (positionTitle.equals("其他")){
            mType = 13;
        }
        // Any filter change restarts at page 1, sending the current tag, sort and type together.
        mPageIndex = 1;
        sendRequestData();
    }


}
