/*
 * Home screen built on the paged list base, with three header views (banner, function entries,
 * categories) above a paged list of mixed items. The presenter reports back through the HomeView
 * callbacks. Entering the screen runs the presenter's setup, an update check and a token refresh,
 * and only a successful refresh triggers the status, unread count, lawyer info and order count
 * requests. Pull-to-refresh resets paging and reloads the list, unread count and order counts, and
 * load-more appends pages until the server's total is reached. The shop entry is gated on the
 * stored or fetched certification status.
 */
package com.vallafen.lawyer.fragment.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.ContractualServiceDetailActivity;
import com.vallafen.lawyer.activity.EventTypeActivity;
import com.vallafen.lawyer.activity.HomeTypeActivity;
import com.vallafen.lawyer.activity.LaywerShopActivity;
import com.vallafen.lawyer.activity.LegalFeesActivity;
import com.vallafen.lawyer.activity.LetterDetailActivity;
import com.vallafen.lawyer.activity.MessageCenterActivity;
import com.vallafen.lawyer.activity.consult.ConsultDetailActivity;
import com.vallafen.lawyer.adapter.HomeAdapter;
import com.vallafen.lawyer.api.Constants;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.bean.OrderCountBean;
import com.vallafen.lawyer.bean.Result;
import com.vallafen.lawyer.bean.UpdateBean;
import com.vallafen.lawyer.dialog.CommonDialog;
import com.vallafen.lawyer.dialog.ProjectDialog;
import com.vallafen.lawyer.fragment.base.BaseListFragment;
import com.vallafen.lawyer.mvp.presenter.impl.HomePresenterImpl;
import com.vallafen.lawyer.mvp.view.HomeView;
import com.vallafen.lawyer.util.DatasUtil;
import com.vallafen.lawyer.util.DialogUtil;
import com.vallafen.lawyer.util.SharePrefUtil;
import com.vallafen.lawyer.util.UpdateManager;
import com.vallafen.lawyer.view.BannerView;
import com.vallafen.lawyer.view.CategroyHeaderView;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.FunctionView;
import com.vallafen.lawyer.view.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：轮播图、功能入口（带新订单数）、案件分类与费用计算、悬赏订单列表；
 * 进入时检查新版本、刷新令牌后获取认证状态、未读消息数、新付费订单数和擅长领域
 */
public class HomeFragment extends BaseListFragment implements HomeView, BannerView.IBannerViewListern,
        FunctionView.IFunctionListern, CategroyHeaderView.ICategroyListern {
    private HomePresenterImpl mPresenter;
    private BannerView mBannerView;
    private FunctionView mFunctionView;
    //律师认证状态：0 未认证、1 已认证、3 审核中、4 认证失败
    private int mLawyerStatus = SharePrefUtil.getInt("lawyer_status", 0);

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // initUIData and sendRequestData both call the presenter, so it is created together with
        // the views.
        super.initView();
        mPresenter = new HomePresenterImpl(this);
    }

    @Override
    protected void initUIData() {
        NormalTitleBar titleBar = (NormalTitleBar) rootView.findViewById(R.id.title_ntb);
        titleBar.setTitleText(getString(R.string.main_navigation_home_title));
        titleBar.setBackVisibility(false);

        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // mAdapter is already set here, because the base initData assigns it before calling
        // initUIData.
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);

        mBannerView = new BannerView(getContext(), new ArrayList<String>(), new ArrayList<String>());
        mBannerView.setOnClickBannerViewListern(this);
        mFunctionView = new FunctionView(getContext());
        mFunctionView.setOnClickFunctionListern(this);
        CategroyHeaderView categroyView = new CategroyHeaderView(getContext());
        categroyView.setOnClickCategroyListern(this);
        // Headers appear in the order they are added: banner, then function entries, then
        // categories.
        mAdapter.addHeaderView(mBannerView);
        mAdapter.addHeaderView(mFunctionView);
        mAdapter.addHeaderView(categroyView);

        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MixBean mixBean = (MixBean) adapter.getItem(position);
                // Tags 1 and 2 open a consult detail, tag 4 opens a letter detail, and tags 5, 6,
                // 10 and 14 open an order detail keyed by the id as a string. Any other tag does
                // nothing.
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

        mPresenter.initialized();
        mPresenter.requestUpdateAPK();
        //先刷新令牌，成功后再用新令牌请求其他数据（successToken）
        mPresenter.refreshToken();
    }

    @Override
    protected void sendRequestData() {
        // Requests the page in mPageIndex, and the reply arrives in successData or showError.
        mPresenter.requestData(mPageIndex, 0);
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new HomeAdapter();
    }

    @Override
    public void onRefresh() {
        // The base shows the spinner only when no load is already running, but the reset and the
        // requests below run on every pull.
        super.onRefresh();
        // Paging restarts at 1 and load-more is cleared, so successData replaces the list instead
        // of appending to it.
        mPageIndex = 1;
        isLoadMore = false;
        sendRequestData();
        mPresenter.requestMessageData();
        mPresenter.requestOrderAmount();
    }

    @Override
    public void onLoadMoreRequested() {
        // More pages exist while fewer items are shown than the server's total. With 25 in total
        // and 20 shown, the next page is requested; with 25 shown, the footer shows its end state.
        if (mAdapter.getData().size() < mTotalSize) {
            isLoadMore = true;
            mPageIndex++;
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void successData(Result result) {
        List<MixBean> list = result.data;
        // Every reply updates the total, whether it is a first page or a later one, and
        // onLoadMoreRequested compares against it.
        mTotalSize = result.page.getTotalSize();
        if (isLoadMore) {
            mAdapter.addData(list);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            // Once the appended items reach the total, the footer switches to its end state. For
            // example, 20 shown plus 5 new against a total of 25.
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            // A first load or refresh replaces the whole list with the returned page.
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void showLoading() {
        setSwipeRefreshLoadingState();
    }

    @Override
    public void hideLoading() {
        setSwipeRefreshLoadedState();
    }

    @Override
    public void showError(String msg) {
        showShortToast(msg);
        // A failed load-more gives back its page and marks the footer failed so it can be retried,
        // while a failed first load or refresh only shows the toast.
        loadMoreFailed();
    }

    @Override
    public void showError() {
        showError(getString(R.string.no_net));
    }

    @Override
    public void successMessageCount(int count) {
        mBannerView.setUnreadMsgNumber(count);
    }

    @Override
    public void successApk(UpdateBean.DataBean dataBean) {
        // The version data is saved to preferences before checkUpdate runs with false.
        SharePrefUtil.saveString(Constants.VERSION_CODE, dataBean.getVersionCode());
        SharePrefUtil.saveString(Constants.VERSION_DES, dataBean.getVersionDes());
        SharePrefUtil.saveString(Constants.VERSION_DOWNLOAD_URL, dataBean.getDownloadUrl());
        new UpdateManager(getActivity()).checkUpdate(false);
    }

    @Override
    public void successToken() {
        mPresenter.requestLawyerStatus();
        mPresenter.requestMessageData();
        mPresenter.requestLawyerInfo();
        mPresenter.requestOrderAmount();
    }

    /**
     * 还没有设置擅长领域：选择一个领域并设置服务价格
     */
    @Override
    public void successEditor() {
        // There are thirteen fields, each named by DatasUtil.getType with a 1-based code, so row i
        // passes code i+1 (the first row passes 1).
        final String[] types = new String[13];
        for (int i = 0; i < types.length; i++) {
            types[i] = DatasUtil.getType(i + 1);
        }
        final CommonDialog typeDialog = new CommonDialog(getActivity());
        typeDialog.setItems(types, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                typeDialog.dismiss();
                // The list dialog closes before the price dialog opens for the chosen field.
                showProjectDialog(i + 1, types[i]);
            }
        });
        typeDialog.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                typeDialog.dismiss();
            }
        });
        typeDialog.show();
    }

    private void showProjectDialog(int type, String typeName) {
        final ProjectDialog dialog = new ProjectDialog(getActivity());
        dialog.show();
        dialog.setTip("擅长领域：" + typeName);
        dialog.setDes("请设置该领域的服务价格（元）");
        dialog.setTag(type);
        dialog.setNegativeButton(null);
        dialog.setPositiveButton(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                // Confirming sends the price request through the dialog itself and then closes it.
                dialog.requestData();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void successOrderCount(OrderCountBean.DataBean dataBean) {
        mFunctionView.initData(dataBean);
    }

    @Override
    public void successStatus(int status) {
        // Replaces the value read from preferences when the fragment was created, and openShop
        // uses the latest value.
        mLawyerStatus = status;
    }

    @Override
    public void onClickBannerView(int resID) {
        if (resID == R.id.iv_message) {
            startActivity(MessageCenterActivity.class);
        }
    }

    @Override
    public void onClickFunction(int id) {
        // Several ids share a tag; for example, free_consult_ll and toolbar1_ll both open type 1.
        // Ids not listed do nothing.
        switch (id) {
            case R.id.store_ll:
                openShop();
                break;
            case R.id.square_ll:
                startHomeType(0);
                break;
            case R.id.free_consult_ll:
            case R.id.toolbar1_ll:
                startHomeType(1);
                break;
            case R.id.best_consult_ll:
            case R.id.toolbar2_ll:
                startHomeType(2);
                break;
            case R.id.letter_ll:
            case R.id.toolbar3_ll:
                startHomeType(4);
                break;
            case R.id.review_contract_ll:
                startHomeType(8);
                break;
            case R.id.toolbar4_ll:
                startHomeType(6);
                break;
            case R.id.toolbar5_ll:
                startHomeType(5);
                break;
        }
    }

    private void startHomeType(int tag) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.FUNCTION_HOME, tag);
        startActivity(HomeTypeActivity.class, bundle);
    }

    private void openShop() {
        // Status 1 opens the shop, 3 and 4 explain a pending or failed review, and 0 or any other
        // value asks the user to get certified.
        if (mLawyerStatus == 1) {
            startActivity(LaywerShopActivity.class);
        } else if (mLawyerStatus == 3) {
            DialogUtil.showStatusDialog("您的账号正在审核中,审核通过后才能开通店铺", mLawyerStatus, getActivity());
        } else if (mLawyerStatus == 4) {
            DialogUtil.showStatusDialog("您的账号认证失败,请重新认证", mLawyerStatus, getActivity());
        } else {
            DialogUtil.showStatusDialog("您还没有进行律师认证,认证后才能开通店铺", mLawyerStatus, getActivity());
        }
    }

    @Override
    public void onClickCategroy(int resID) {
        // Both fee calculator entries open the same calculator, and any other category opens the
        // event type screen.
        if (resID == R.id.calc_lvfei_ll || resID == R.id.calc_zhongcai_ll) {
            startActivity(LegalFeesActivity.class);
        } else {
            startActivity(EventTypeActivity.class);
        }
    }
}
