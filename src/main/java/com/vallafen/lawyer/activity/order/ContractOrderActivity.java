/*
 * Shows a four-tab pager of fee-contract and lawyer-letter orders for category 4, 5 or 6 taken
 * from the launching intent, with a count on the second tab. onSetupTabAdapter gives each
 * ContractOrderFragment a status and the category, then fetches the store summary. Success, a bad
 * code and a network error all end in initTabStrip, so the tabs are built only after that request.
 * Fragments update the count afterwards through setMessageCount.
 */
package com.vallafen.lawyer.activity.order;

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
import com.vallafen.lawyer.fragment.order.ContractOrderFragment;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.view.NormalTitleBar;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 服务费合同
 */

public class ContractOrderActivity extends BaseViewPagerActivity implements ContractOrderFragment.MessageCountListener {

    /**
     * The key used to read the intent extra. The fragment arguments below use the same text as a
     * literal, so both must stay in step.
     */
    public static final String ORDER_CATEGORY = "order_category";
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    private int mCategory;
    private int mCount = -1; //待接收订单数量

    @Override
    protected void initUIData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCategory = bundle.getInt(ORDER_CATEGORY);
            // Any category other than 4, 5 or 6 keeps the layout's default title, but it is still
            // passed on to the fragments.
            if (mCategory == 5) { //进入合同待约见 order_category = 5; 如果是合同待审核 order_category = 6
                mTitleNtb.setTitleText(getString(R.string.contract_order_order));
            } else if (mCategory == 6) {
                mTitleNtb.setTitleText(getString(R.string.contract_audit_order));
            } else if (mCategory == 4) {
                mTitleNtb.setTitleText(getString(R.string.lawyer_letter_order));
            }
        }
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_order;
    }

    @Override
    protected void onSetupTabAdapter(BaseFragmentAdapter adapter) {
        String[] title = {"全部", "服务中", "待评价", "已完成"};
        mTitleList = getList(title);
        for (int i = 0; i < title.length; i++) {
            ContractOrderFragment contractOrderFragment = new ContractOrderFragment();
            Bundle bundle = new Bundle();
            // Tab index to order_status: 0→0, 1→2, 2→4, 3→10, in the same order as the titles.
            if (i == 0) {
                bundle.putInt("order_status", 0);
            } else if (i == 1) {
                bundle.putInt("order_status", 2);
            } else if (i == 2) {
                bundle.putInt("order_status", 4);
            } else if (i == 3) {
                bundle.putInt("order_status", 10);
            }
            bundle.putInt("order_category", mCategory);
            contractOrderFragment.setArguments(bundle);
            mFragmentList.add(contractOrderFragment);
        }
        // The tabs are built from this request's callbacks, not here.
        requestData();


    }


    private void requestData() {
        Request<String> request = new Request<>();
        request.setUrl("https://user.lawservice.example/api/lawyer/lawyerStoreList.do"); //律师->店铺->律师信息列表
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                StoreList storeList = GsonTools.changeGsonToBean(s, StoreList.class);
                if (storeList != null && storeList.getCode() == 0) {
                    StoreList.DataBean dataBean = storeList.getData();
                    // The category picks the count field: 6 uses rewardAduit, 5 uses rewardOrder
                    // and 4 uses rewardLetter. Only a positive value replaces -1; for example, "2"
                    // for category 5 gives 2.
                    if (mCategory == 6) { //合同待审核
                        if (Integer.parseInt(dataBean.getRewardAduit()) > 0) {
                            mCount = Integer.parseInt(dataBean.getRewardAduit());
                        }
                    } else if (mCategory == 5) { //合同待约见
                        if (Integer.parseInt(dataBean.getRewardOrder()) > 0) {
                            mCount = Integer.parseInt(dataBean.getRewardOrder());
                        }
                    } else if (mCategory == 4) { //律师函
                        if (Integer.parseInt(dataBean.getRewardLetter()) > 0) {
                            mCount = Integer.parseInt(dataBean.getRewardLetter());
                        }
                    }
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
        // Four icon values, one per tab; only index 1, the 服务中 tab, gets the count and the rest
        // get -1.
        int[] icons = new int[4];
        icons[1] = mCount;
        icons[0] = icons[2] = icons[3] = -1;
        mTabsAdapter = new BaseFragmentAdapter(getSupportFragmentManager(),
                mFragmentList, mTitleList, icons);
        mTabStrip.setTabPaddingLeftRight(8);
        mTabStrip.setTextSize(14);
        mTabStrip.setSelectTextSize(15);
        mTabStrip.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        mViewPager.setAdapter(mTabsAdapter);
        mTabStrip.setViewPager(mViewPager);
        // With four tabs, a limit of 2 lets the page three steps from the current one be released,
        // for example the last tab while the first is showing.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void setMessageCount(int count) {
        // Ignored until initTabStrip has created the adapter; after that the count goes to index 1
        // and the strip is redrawn.
        if (mTabsAdapter != null && mTabStrip != null) {
            int[] icons = new int[4];
            icons[1] = count;
            icons[0] = icons[2] = icons[3] = -1;
            mTabsAdapter.setIcons(icons);
            mTabStrip.notifyDataSetChanged();
        }
    }
}
