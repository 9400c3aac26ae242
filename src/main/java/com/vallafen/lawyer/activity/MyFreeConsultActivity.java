/*
 * Lists the lawyer's free consultations in a paged RecyclerView with pull-to-refresh and
 * load-more. requestData posts the current mPageIndex with page size 10, status 0 and tag 1. A
 * success sets mTotalSize from the page info and hands the items to processData, which appends
 * them during load-more or replaces the list otherwise. onRefresh and onLoadMoreRequested set
 * mPageIndex and isLoadMore before calling requestData, so processData relies on that flag to
 * choose between appending and replacing.
 */
package com.vallafen.lawyer.activity;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.consult.ConsultDetailActivity;
import com.vallafen.lawyer.activity.home.ConsultOrderAdapter;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.bean.Page;
import com.vallafen.lawyer.bean.Result;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.fragment.base.BaseListActivity;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.okhttp.ResultCallback;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.EmptyLayout;
import com.vallafen.lawyer.view.NormalTitleBar;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyFreeConsultActivity extends BaseListActivity {

	@Bind(R.id.title_ntb)
	NormalTitleBar mTitleNtb;

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_free_consult;
	}

	@Override
	protected void initUIData() {
		mTitleNtb.setTitleText("免费咨询");
		mTitleNtb.setOnBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mRecycler.setLayoutManager(new LinearLayoutManager(this));
		mAdapter.setLoadMoreView(new CustomLoadMoreView());
		mAdapter.setOnLoadMoreListener(this, mRecycler);
		// Only tags 1 and 2 open ConsultDetailActivity, flagged as a free consultation; tag 3 and
		// any other tag do nothing.
		mRecycler.addOnItemTouchListener(new OnItemClickListener() {
			@Override
			public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
				MixBean mixBean = (MixBean) adapter.getItem(position);
				if (mixBean.getTag() == 1 || mixBean.getTag() == 2) {
					boolean isFreeConsult = true;
					ConsultDetailActivity.startAction(MyFreeConsultActivity.this, mixBean, isFreeConsult);
				} else if (mixBean.getTag() == 3) {
				}
			}
		});
		// The error layout is visible before the first request. A response sets NODATA when
		// totalSize is 0, otherwise HIDE_LAYOUT.
		mErrorLayout.setVisibility(View.VISIBLE);
		requestData();
	}

	@Override
	protected BaseQuickAdapter getListAdapter() {
		return new ConsultOrderAdapter(1);
	}

	private void requestData() {
		Request request = new Request();
		request.setUrl("https://user.lawfirm.example/api/lawyer/release/page.do");
		request.put("accessToken", BaseApplication.getAccessToken());
		request.put("pageIndex", mPageIndex);
		request.put("pageSize", 10);
		request.put("status", 0);
		request.put("tag", 1);

		post(request, new ResultCallback<MixBean>() {
			@Override
			public void onResponse(boolean isFromCache, Result result, okhttp3.Request request, @Nullable Response response) {
				int code = result.code;
				if (code == 0) {
					List<MixBean> mixBean = (List<MixBean>) result.data;
					Page page = result.page;
					// mTotalSize drives both the load-more end check in processData and the guard
					// in onLoadMoreRequested.
					mTotalSize = page.getTotalSize();
					if (mTotalSize == 0) {
						mErrorLayout.setErrorType(EmptyLayout.NODATA);
					} else {
						mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
					}
					processData(mixBean);
				} else {
					// A non-zero code shows the server message and marks the load-more footer as
					// failed.
					showShortToast(result.message);
					restorePageOnFailure();
					mAdapter.loadMoreFail();
				}
			}

			@Override
			public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
				super.onError(isFromCache, call, response, e);
				showShortToast(getString(R.string.no_net));
				// Stops the refresh spinner when the failed request came from a pull-to-refresh.
				if (mRefreshSwipe.isRefreshing()) {
					setSwipeRefreshLoadedState();
				}
				loadMoreFailed();
				// A network failure over a blank list shows the network error (NETWORK_ERROR); a list with
				// items hides the layout (HIDE_LAYOUT).
				mErrorLayout.setErrorType(mAdapter.getData().isEmpty() ? EmptyLayout.NETWORK_ERROR : EmptyLayout.HIDE_LAYOUT);
			}
		});
	}

	private void processData(List<MixBean> list) {
		if (isLoadMore) {
			mAdapter.addData(list);
			isLoadMore = false;
			mAdapter.loadMoreComplete();
			//全部加载完成
			if (mAdapter.getData().size() >= mTotalSize) {
				mAdapter.loadMoreEnd();
			}
		} else {
			mAdapter.setNewData(list);
			// A first load or a refresh replaces the data and stops the spinner if it was showing.
			if (mRefreshSwipe.isRefreshing()) {
				setSwipeRefreshLoadedState();
			}
		}
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		// A refresh always restarts from page 1.
		mPageIndex = 1;
		requestData();
	}

	@Override
	public void onLoadMoreRequested() {
		isLoadMore = true;
		mPageIndex++;
		// A total of 10 or fewer fits on the first page, so no request is sent. The footer is
		// ended with true, which hides it, and isLoadMore is cleared because no response will
		// arrive to clear it.
		if (mTotalSize > 10) {
			requestData();
		} else {
			mAdapter.loadMoreEnd(true);
			isLoadMore = false;
		}
	}


}
