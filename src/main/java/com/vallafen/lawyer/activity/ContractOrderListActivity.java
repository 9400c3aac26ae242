/*
 * Shows contract orders in four tabbed pages, each a ContractBidPriceOrderFragment with its own
 * order_status and the fixed order_type 8. onSetupTabAdapter fills mFragmentList and then fires
 * requestData, which posts the access token to the store-list endpoint. Both the response and
 * error callbacks end in initTabStrip, so the pager adapter and tab strip are built only after
 * that request returns. The reward-letter count from the response is kept in mCount and placed in
 * the second tab's icon slot, and setMessageCount lets a fragment replace that slot later.
 */
package com.vallafen.lawyer.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.StoreList;
import com.vallafen.lawyer.common.base.BaseFragmentAdapter;
import com.vallafen.lawyer.common.base.BaseViewPagerActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.fragment.order.ContractBidPriceOrderFragment;
import com.vallafen.lawyer.fragment.order.ContractOrderFragment;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.view.NormalTitleBar;

import okhttp3.Call;
import okhttp3.Response;

public class ContractOrderListActivity extends BaseViewPagerActivity implements ContractOrderFragment.MessageCountListener {

    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;

    /**
     * Count for the second tab's icon slot; stays -1 unless the server returns a reward-letter
     * count above zero.
     */
    private int mCount = -1;

    private String mOrderType = "8";//订单类型 : 8:合同

    public int getLayoutId() {
        return R.layout.activity_contract_order_list;
    }

    @Override
    protected void initUIData() {
        //设置顶部图片文字
        mTitleNtb.setTitleText("合同服务");
        mTitleNtb.setOnBackListener(view -> {
            finish();
        });
    }

    private void requestData() {//请求数量
        Request request = new Request();
        request.setUrl("https://user.lawservice.example/api/lawyer/lawyerStoreList.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new com.lzy.okhttputils.callback.StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                StoreList storeList = GsonTools.changeGsonToBean(s, StoreList.class);
                // A non-zero code skips the count but still builds the tabs, with mCount left
                // unchanged.
                if (storeList.getCode() == 0) {
                    StoreList.DataBean data = storeList.getData();
                    // The same string is parsed again below; a non-numeric value throws
                    // NumberFormatException here. Example: "5" sets mCount to 5, while "0" keeps
                    // it at -1.
                    if (Integer.parseInt(data.getRewardLetter()) > 0) {
                        int rewardLetter = Integer.parseInt(data.getRewardLetter());
                        mCount = rewardLetter;
                    }
                    initTabStrip();
                } else {
                    initTabStrip();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A network failure still builds the tabs, using whatever mCount holds at that
                // point.
                initTabStrip();
            }
        });
        HttpUtils.post(request);
    }

    @Override
    protected void onSetupTabAdapter(BaseFragmentAdapter adapter) {
        // Index i selects both the tab title and the order_status set below, so the two must stay
        // in the same order.
        String[] items = new String[]{"全部", "服务中", "待确认", "待评价",};
        mTitleList = getList(items);
        for (int i = 0; i < items.length; i++) {
            ContractBidPriceOrderFragment fragment = new ContractBidPriceOrderFragment();
            Bundle bundle = new Bundle();
            // Tab index maps to order_status as 0→0, 1→2, 2→3, 3→4; no tab carries status 1.
            if (i == 0) {
                bundle.putInt("order_status", 0);
            } else if (i == 1) {
                bundle.putInt("order_status", 2);
            } else if (i == 2) {
                bundle.putInt("order_status", 3);
            } else if (i == 3) {
                bundle.putInt("order_status", 4);
            }

            bundle.putString("order_type", mOrderType);
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
        }
        // Started last so the fragment list is complete before initTabStrip, run from the
        // callback, hands it to the adapter.
        requestData();
    }

    private void initTabStrip() {
        // One icon value per tab, in the same order as mTitleList; only the second tab (服务中) gets
        // the count, e.g. mCount 5 gives {-1, 5, -1, -1}.
        int[] icons = new int[]{-1, mCount, -1, -1};
        // A new adapter is created on each call and replaces any earlier mTabsAdapter.
        mTabsAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitleList, icons);
        mTabStrip.setTabPaddingLeftRight(8);
        mTabStrip.setTextSize(13);
        mTabStrip.setSelectTextSize(14);
        mTabStrip.setTypeface(Typeface.DEFAULT, 0);
        mViewPager.setAdapter(mTabsAdapter);
        mTabStrip.setViewPager(mViewPager);
        // Keeps pages within two positions of the current one loaded, so from the first tab the
        // first three stay attached.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void setMessageCount(int count) {
        // Skips the update while either the adapter or the strip is still null; otherwise swaps in
        // a fresh icon array and redraws the strip, e.g. count 3 gives {-1, 3, -1, -1}.
        if (mTabsAdapter != null && mTabStrip != null) {
            int[] icons = new int[]{-1, count, -1, -1};
            mTabsAdapter.setIcons(icons);
            mTabStrip.notifyDataSetChanged();
        }
    }
}
