/*
 * Shows the lawyer's letter orders as four tabbed pages, one LetterOrderFragment per order status,
 * under a title bar whose back button closes the screen. initUIData reads the order type from the
 * launching intent; it must already be set when onSetupTabAdapter runs, because each fragment
 * copies it into its arguments. onSetupTabAdapter builds the fragments and then fires a count
 * request. The pager and tab strip are attached only when that request answers, so the tabs appear
 * after the network round trip. The second tab's badge takes mCount at that moment and can later
 * be replaced through setMessageCount.
 */
package com.vallafen.lawyer.activity.order;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.order.fragment.LetterOrderFragment;
import com.vallafen.lawyer.bean.StoreList;
import com.vallafen.lawyer.common.base.BaseFragmentAdapter;
import com.vallafen.lawyer.common.base.BaseViewPagerActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.fragment.order.ContractOrderFragment;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.view.NormalTitleBar;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能:    代写函订单页面
 */
public class LetterOrderActivity extends BaseViewPagerActivity implements ContractOrderFragment.MessageCountListener {
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    /**
     * Badge value for the second tab; it stays -1, the same value the other tab slots get, unless
     * the server reports a positive count.
     */
    private int mCount = -1;
    private String mOrderType;

    @Override
    protected void initUIData() {
        mTitleNtb.setTitleText(getString(R.string.lawyer_letter_order));
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LetterOrderActivity.this.finish();
            }
        });
        mTitleNtb.setBackVisibility(true);
        Bundle extras = getIntent().getExtras();
        if (extras != null)
            mOrderType = extras.getString("order_type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_order;
    }

    @Override
    protected void onSetupTabAdapter(BaseFragmentAdapter adapter) {
        String[] titleTab = {"全部", "服务中", "已寄出", "待评价"};
        mTitleList = getList(titleTab);
        for (int i = 0; i < titleTab.length; i++) {
            LetterOrderFragment fragment = new LetterOrderFragment();
            Bundle bundle = new Bundle();
            // Tab index maps to order_status as 0→0, 1→2, 2→3, 3→5, so statuses 1 and 4 have no
            // tab of their own.
            if (i == 0) {
                bundle.putInt("order_status", 0);
            } else if (i == 1) {
                bundle.putInt("order_status", 2);
            } else if (i == 2) {
                bundle.putInt("order_status", 3);
            } else if (i == 3) {
                bundle.putInt("order_status", 5);
            }
            bundle.putString("order_type", mOrderType);
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
        }
        //获取数量
        requestData();
    }

    /**
     * Every branch of both callbacks ends in initTabStrip, so the pager is set up whether the
     * request succeeds, returns a non-zero code or fails with an error.
     */
    private void requestData() {
        Request<String> request = new Request<>();
        request.setUrl("https://user.service.example/api/lawyer/lawyerStoreList.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                StoreList storeList = GsonTools.changeGsonToBean(s, StoreList.class);
                if (storeList.getCode() == 0) {
                    StoreList.DataBean data = storeList.getData();
                    // Only a positive count replaces mCount: "3" gives a badge of 3, while "0"
                    // leaves -1.
                    if (Integer.parseInt(data.getRewardLetter()) > 0)
                        mCount = Integer.parseInt(data.getRewardLetter());
                    initTabStrip();
                } else {
                    initTabStrip();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                initTabStrip();
            }
        });
        HttpUtils.post(request);
    }

    private void initTabStrip() {
        // One entry per tab in tab order; only index 1 carries the count.
        int[] icons = {-1, mCount, -1, -1};
        mTabsAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitleList, icons);
        mTabStrip.setTabPaddingLeftRight(8);
        mTabStrip.setTextSize(13);
        mTabStrip.setSelectTextSize(14);
        mTabStrip.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        mViewPager.setAdapter(mTabsAdapter);
        mTabStrip.setViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(2);
    }


    @Override
    public void setMessageCount(int count) {
        // A count that arrives before initTabStrip has created the adapter is dropped.
        if (mTabsAdapter != null && mTabStrip != null) {
            int[] icons = {-1, count, -1, -1};
            mTabsAdapter.setIcons(icons);
            mTabStrip.notifyDataSetChanged();
        }
    }
}
