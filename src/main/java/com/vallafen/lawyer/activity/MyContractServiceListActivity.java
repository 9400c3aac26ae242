/*
 * Shows the current lawyer's bid records in three ViewPager tabs: in bidding, bid succeeded and
 * bid failed. initUIData fetches one page of up to 100 quotes, and the callback sorts them into
 * list1, list2 and list3 through parseListData. Every outcome then calls initViewpagerUI to build
 * the three fragments and the tab strip, including errors and non-zero codes. The tabs are
 * therefore created only after the request ends, and getList(int) hands out each bucket by tab
 * position.
 */
package com.vallafen.lawyer.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.bean.Result;
import com.vallafen.lawyer.common.base.BaseFragmentAdapter;
import com.vallafen.lawyer.common.base.BaseViewPagerActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.fragment.order.ConsultOrderFragment;
import com.vallafen.lawyer.fragment.order.MyContractListFragment;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.okhttp.ResultCallback;
import com.vallafen.lawyer.view.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的签约服务
 */
public class MyContractServiceListActivity extends BaseViewPagerActivity implements ConsultOrderFragment.MessageCountListener {

	@Bind(R.id.title_ntb)
	NormalTitleBar mTitleNtb;

	/**
	 * Raw quote list from the last successful response; it stays null until one arrives.
	 */
	private List<MixBean> mList;
	/**
	 * Buckets filled by parseListData: list1 holds quotes still in bidding, list2 quotes won by
	 * this lawyer, and list3 quotes won by someone else.
	 */
	List<MixBean> list1 = new ArrayList<>();
	List<MixBean> list2 = new ArrayList<>();
	List<MixBean> list3 = new ArrayList<>();


	@Override
	public int getLayoutId() {
		return R.layout.activity_my_contract_service_list;
	}

	@Override
	protected void initUIData() {
		mTitleNtb.setTitleText("竞价记录");
		mTitleNtb.setOnBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		requestLaywerData();
	}

	/**
	 * Does nothing; the adapter is created in initTabStrip instead.
	 */
	@Override
	protected void onSetupTabAdapter(BaseFragmentAdapter adapter) {

	}

	public void initViewpagerUI() {
		String[] titleTab = {"竞价中", "竞价成功", "竞价失败"};
		mTitleList = getList(titleTab);
		for (int i = 0; i < titleTab.length; i++) {
			MyContractListFragment mServicesListFragment = new MyContractListFragment();
			Bundle bundle = new Bundle();
			// Each fragment gets order_status equal to its tab index, 0 to 2, which lines up with
			// the positions used by getList(int).
			if (i == 0) {
				bundle.putInt("order_status", 0);
			} else if (i == 1) {
				bundle.putInt("order_status", 1);
			} else if (i == 2) {
				bundle.putInt("order_status", 2);
			}
			mServicesListFragment.setArguments(bundle);
			mFragmentList.add(mServicesListFragment);
		}
		initTabStrip();
	}

	@Override
	public void setMessageCount(int totalCount) {

	}


	/**
	 * 初始化TabStrip
	 */
	private void initTabStrip() {
		// The same color value, -1, is passed for all three tabs.
		int color = -1;
		mTabsAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitleList, new int[]{color, color, color});
		mTabStrip.setTabPaddingLeftRight(8);
		mTabStrip.setTextSize(15);
		mTabStrip.setSelectTextSize(16);
		mTabStrip.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		mViewPager.setAdapter(mTabsAdapter);
		mTabStrip.setViewPager(mViewPager);
		// A limit of 2 with three pages keeps every page alive, whichever tab is selected.
		mViewPager.setOffscreenPageLimit(2);
	}

	/**
	 * 获取律师
	 */
	private void requestLaywerData() {
		Request request = new Request();
		request.setUrl("https://user.lawfirm.example/api/lawyer/quotePage.do");
		request.put("pageIndex", 1);
		request.put("pageSize", 100);
		request.put("accessToken", BaseApplication.getAccessToken());
		request.setCallback(new ResultCallback<MixBean>() {

			@Override
			public void onResponse(boolean isFromCache, Result result, okhttp3.Request request, @Nullable Response response) {
				// A non-zero code still builds the tabs, with all three buckets empty.
				if (result.code == 0) {
					mList = (List<MixBean>) result.data;
					parseListData();
				} else {
					initViewpagerUI();
				}
			}

			@Override
			public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
				super.onError(isFromCache, call, response, e);
				initViewpagerUI();
			}
		});
		HttpUtils.post(request);
	}

	private void parseListData() {
		if (mList != null && mList.size() != 0) {
			int size = mList.size();
			for (int i = 0; i < size; i++) {
				MixBean mixBean = mList.get(i);
				// Status 5 means still bidding; any other status is split by whose lawyer id is on
				// the quote. For example, status 3 with a lawyerId equal to the logged-in lawyer's
				// goes to list2, and status 3 with another id goes to list3.
				int status = mixBean.getStatus();
				int orderLawyerId = mixBean.getLawyerId(); //哪个律师竞价了
				int myLawyerId = BaseApplication.getUserInfo().getLawyerId();//当前登录的 自己的律师ID
				if (status == 5) { //竞价中
					list1.add(mixBean);
				} else {
					if (orderLawyerId == myLawyerId) { //竞价成功
						list2.add(mixBean);
					} else { //竞价失败
						list3.add(mixBean);
					}
				}
			}
		}
		initViewpagerUI();
	}

	/**
	 * Position 0 returns list1 and 1 returns list2; any other value, including negatives, returns
	 * list3.
	 */
	public List<MixBean> getList(int pos) {
		if (pos == 0) {
			return list1;
		} else if (pos == 1) {
			return list2;
		} else {
			return list3;
		}
	}

}
