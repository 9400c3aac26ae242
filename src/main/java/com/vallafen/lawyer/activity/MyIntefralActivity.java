/*
 * Shows the lawyer's integral total, passed in by the launching intent, above a paged list of
 * integral details. sendRequestData posts mPageIndex with page size 10 and parses the raw JSON
 * into IntegralDetail with GsonTools. On code 0 it stores the total size and passes the rows to
 * processData, which appends them during load-more or replaces the list otherwise. onRefresh
 * resets to page 1, and onLoadMoreRequested advances the page before calling sendRequestData.
 */
package com.vallafen.lawyer.activity;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.adapter.IntegralDetailAdapter;
import com.vallafen.lawyer.bean.IntegralDetail;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.fragment.base.BaseListActivity;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.NormalTitleBar;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

//获取积分分数
public class MyIntefralActivity extends BaseListActivity {
	@Bind(R.id.title_ntb)
	NormalTitleBar mTitleNtb;
	@Bind(R.id.tv_integral)
	TextView mTvIntegral;

	/**
	 * Set from the "my_intefral" intent extra in initView and shown in initUIData.
	 */
	private String mIntefral;

	@Override
	public int getLayoutId() {
		return R.layout.activity_integral;
	}

	@Override
	protected void initUIData() {
		mTitleNtb.setTitleText(getString(R.string.my_integral_title));
		mTitleNtb.setBackVisibility(true);
		mTitleNtb.setOnBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Shows whatever initView stored, so initView must run first or the text is null.
		mTvIntegral.setText(mIntefral);

		mRecycler.setLayoutManager(new LinearLayoutManager(OkHttpUtils.getContext()));
		mAdapter.setLoadMoreView(new CustomLoadMoreView());
		mAdapter.setOnLoadMoreListener(this, mRecycler);
	}

	@Override
	protected BaseQuickAdapter getListAdapter() {
		return new IntegralDetailAdapter();
	}

	@Override
	protected void sendRequestData() {
		Request request = new Request();
		request.setUrl("https://user.lawfirm.example/api/lawyer/getIntegralDetail.do");
		request.put("accessToken", BaseApplication.getAccessToken());
		request.put("pageIndex", mPageIndex);
		request.put("pageSize", 10);

		post(request, new StringCallback() {
			@Override
			public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
				IntegralDetail integralDetail = GsonTools.changeGsonToBean(json, IntegralDetail.class);
				int code = integralDetail.getCode();
				if (code == 0) {
					List<IntegralDetail.DataBean> date = integralDetail.getData();
					mTotalSize = integralDetail.getPage().getTotalSize();
					processData(date);
				} else {
					// A non-zero code shows the server message, calls restorePageOnFailure and
					// marks the footer as failed.
					showShortToast(integralDetail.getMessage());
					restorePageOnFailure();
					mAdapter.loadMoreFail();
				}
			}

			@Override
			public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
				super.onError(isFromCache, call, response, e);
				showShortToast(getString(R.string.no_net));
				// A network error during load-more fails the footer; otherwise it only stops a
				// running refresh spinner.
				if (isLoadMore) {
					loadMoreFailed();
				} else if (mRefreshSwipe.isRefreshing()) {
					setSwipeRefreshLoadedState();
				}
			}
		});
	}

	private void processData(List<IntegralDetail.DataBean> list) {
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
			if (mRefreshSwipe.isRefreshing()) {
				setSwipeRefreshLoadedState();
			}
		}
	}

	@Override
	public void initView() {
		super.initView();
		// Expects the launching intent to carry extras; the value is null if the key is absent.
		mIntefral = getIntent().getExtras().getString("my_intefral");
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
		mPageIndex++;
		// With 10 or fewer items in total, the first page already holds all of them, so the footer
		// is ended and hidden and no request is sent.
		if (mTotalSize > 10) {
			sendRequestData();
		} else {
			mAdapter.loadMoreEnd(true);
			isLoadMore = false;
		}
	}


}
