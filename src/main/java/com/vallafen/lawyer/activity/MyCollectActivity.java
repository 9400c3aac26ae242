/*
 * Lists the user's collected items in a paged, filterable list. The drop-down menu sets two
 * filters, mType and mCatetroy, from the chosen title. A filter change, a pull-to-refresh or a
 * scroll to the end each posts a page request carrying those filters, the page index and the
 * access token. A response with code 0 updates the total count and the empty view, then either
 * replaces the list or appends to it depending on isLoadMore. The paging state (mPageIndex,
 * mTotalSize, isLoadMore) and the mRecycler and mAdapter fields come from BaseListActivity and are
 * shared across all these paths.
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
import com.vallafen.lawyer.activity.letter.LetterDetailActivity;
import com.vallafen.lawyer.adapter.CollectDropMenuAdapter;
import com.vallafen.lawyer.adapter.NewHomeAdapter;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.bean.Page;
import com.vallafen.lawyer.bean.Result;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.fragment.base.BaseListActivity;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.okhttp.ResultCallback;
import com.vallafen.lawyer.util.DialogUtil;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.EmptyLayout;
import com.vallafen.lawyer.view.NormalTitleBar;
import com.vallafen.lawyer.view.dropdownmenu.DropDownMenu;
import com.vallafen.lawyer.view.dropdownmenu.interfaces.OnFilterDoneListener;

import java.util.List;

import okhttp3.Response;

public class MyCollectActivity extends BaseListActivity  implements View.OnClickListener, OnFilterDoneListener {

    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    /**
     * mType is the legal-area filter and mCatetroy the service-kind filter, sent as the type and
     * tag parameters. Both start at 0, the same value onFilterDone sets for the 类别 and 全部类型
     * headings.
     */
    private int mType,mCatetroy;

    @Override
    public int getLayoutId() {
        return R.layout.activity_freeconsult;
    }

    @Override
    protected void initUIData() {
        mTitleNtb.setTitleText(getString(R.string.my_collect));
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCollectActivity.this.finish();
            }
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(OkHttpUtils.getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Passing this registers the activity as the load-more listener, so reaching the end of
        // the list calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        initFilterDropDownView();
    // 点击事件
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item's tag picks the target: 1 or 2 opens the consult detail, 4 the letter
                // detail, and 5 or 6 the contract detail. Any other tag does nothing.
                MixBean itemData = (MixBean) adapter.getItem(position);
                if ( itemData.getTag()==1  ||  itemData.getTag()==2) {
                    ConsultDetailActivity.startAction(OkHttpUtils.getContext(), itemData);
                }
                else if (itemData.getTag()==3) {
                }
                else if (itemData.getTag()==4) {
                    LetterDetailActivity.startAction(MyCollectActivity.this, itemData);
                }
                else if (itemData.getTag()==5 || itemData.getTag() == 6) {
                    ContractDetailActivity.startAction(OkHttpUtils.getContext(), itemData);
                }
            }
        });
    }

    @Override
    protected void sendRequestData() {
        Request<MixBean> request= new Request<>();
        request.setUrl("https://user.example/api/lawyer/collect/getCollectPage.do");
        request.put("pageIndex",mPageIndex);
        // The page size is fixed at 10, the same number onLoadMoreRequested compares against
        // mTotalSize.
        request.put("pageSize",10);
        request.put("type",mType);
        request.put("tag",mCatetroy);
        request.put("accessToken", BaseApplication.getAccessToken());
        post(request, new ResultCallback<MixBean>() {

            @Override
            public void onResponse(boolean isFromCache, Result<MixBean> result, okhttp3.Request request, @Nullable Response response) {
                // Code 0 means success. The page's total size then decides both the empty view and
                // when loading more stops.
                if (result.code == 0) {
                    List<MixBean> datas = result.data;
                    Page page = result.page;
                    mTotalSize=page.getTotalSize();
                    // 3: 无数据, 4: 成功
                    if(mTotalSize ==0){
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }else{
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    processData(datas);
                } else {
                    // On failure the page index is restored and the list footer switches to its
                    // failed-load state.
                    DialogUtil.initNormalDialog(MyCollectActivity.this);
                    showShortToast(result.message);
                    restorePageOnFailure();
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    private void processData(List<MixBean> datas) {
        // isLoadMore separates an appended page from a first page or a refresh. It is reset here
        // so the next response replaces the list unless load-more sets it again.
        if (isLoadMore) {
            mAdapter.addData(datas);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            // Once the rows held reach the server total, e.g. 20 of 20, loadMoreEnd stops further
            // load-more requests.
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.setNewData(datas);
            // Stops the pull-to-refresh spinner only when this response answers a swipe.
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
            // 加载更多就没下一页了
            if (mAdapter.getData().size() >= mTotalSize) mAdapter.loadMoreEnd();
        }
    }

    private void initFilterDropDownView() {
        // These header titles match the reset branches in onFilterDone: choosing 类别 sets mType to
        // 0, and choosing 全部类型 sets mCatetroy to 0.
        String headers[] =  new String[]{"类别","全部类型"};
        mDropDownMenu.setMenuAdapter(new CollectDropMenuAdapter(this,headers,this));
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new NewHomeAdapter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // The header text is updated and the menu closed before the list reloads with the new
        // filter.
        mDropDownMenu.setPositionIndicatorText(position, positionTitle);
        mDropDownMenu.close();
        // Titles are matched as exact strings. The first group maps legal areas to mType 0–13 and
        // the second maps service kinds to mCatetroy 0–6, so one filter changes and the other
        // keeps its value. For example, 婚姻家庭 sets mType to 2 and leaves mCatetroy as it was. An
        // unmatched title changes neither filter but still reloads.
        if (positionTitle.equals("类别")) {
            mType=0;
        }else if (positionTitle.equals("劳动人事")) {
            mType=1;
        }else if (positionTitle.equals("婚姻家庭")) {
            mType=2;
        }else if (positionTitle.equals("债权债务")) {
            mType=3;
        }else if (positionTitle.equals("房产土地")) {
            mType=4;
        }else if (positionTitle.equals("行政纠纷")) {
            mType=5;
        }else if (positionTitle.equals("刑事纠纷")) {
            mType=6;
        }else if (positionTitle.equals("交通事故")) {
            mType=7;
        }else if (positionTitle.equals("医疗纠纷")) {
            mType=8;
        }else if (positionTitle.equals("知识产权")) {
            mType=9;
        }else if (positionTitle.equals("合同纠纷")) {
            mType=10;
        }else if (positionTitle.equals("公司法务")) {
            mType=11;
        }else if (positionTitle.equals("个人维权")) {
            mType=12;
        }else if (positionTitle.equals("其他")) {
            mType=13;
        }else if (positionTitle.equals("全部类型")) {
            mCatetroy =0;
        }else if (positionTitle.equals("免费咨询")) {
            mCatetroy =1;
        } else if (positionTitle.equals("专业咨询")) {
            mCatetroy =2;
        } else if (positionTitle.equals("在线快答")) {
            mCatetroy =3;
        } else if (positionTitle.equals("合同审核")) {
            mCatetroy =4;
        } else if (positionTitle.equals("合同订制")) {
            mCatetroy =5;
        }else if (positionTitle.equals("律师函件")) {
            mCatetroy =6;
        }
        // A new filter restarts paging at page 1.
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onRefresh() {
        // The base refresh runs first, then paging restarts at page 1 with the current filters.
        super.onRefresh();
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // isLoadMore is set and the page advanced before deciding whether to request.
        isLoadMore = true;
        mPageIndex++;
        // A total of 10 or fewer fits in the first page of 10, so no request is made and loading
        // more ends. For example, mTotalSize 7 stops here, while 25 requests page 2.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            // 如果是已加载全部,就弹出没有更多数据,像加载更多加载不出来的情况
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }
}
