/*
 * Shows a three-tab pager of consult orders for one category read from the launching intent, with
 * a count on the middle tab. onSetupTabAdapter gives each ConsultOrderFragment a status and the
 * category, then fetches the store summary. Every outcome of that fetch ends in initTabStrip,
 * which builds the adapter and attaches the pager, so the tabs appear only after the request
 * returns. Fragments later push new counts through setMessageCount.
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
import com.vallafen.lawyer.fragment.order.ConsultOrderFragment;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.view.NormalTitleBar;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 免费，优质咨询
 */
public class ConsultOrderActivity extends BaseViewPagerActivity implements ConsultOrderFragment.MessageCountListener {

    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;

    /**
     * Passed into every fragment's arguments and also picks which summary field supplies the
     * count.
     */
    private int mCategory;
    /**
     * Stays at -1 unless the summary gives a positive count; -1 is the same value used for the
     * other tabs' icons.
     */
    private int mCount = -1; //待接收订单数量

    @Override
    protected void initUIData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCategory = bundle.getInt("order_category");
            if (mCategory == 1) { //进入免费咨询待接收 order_category = 1 如果是付费咨询待接收 order_category = 2;
                mTitleNtb.setTitleText(getString(R.string.free_consult_order));
            } else if (mCategory == 2) {
                mTitleNtb.setTitleText(getString(R.string.best_consult_order));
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
        return R.layout.activity_consult_order;
    }

    @Override
    protected void onSetupTabAdapter(BaseFragmentAdapter adapter) {
        String[] title = {"全部", "待采纳", "已完成"};
        mTitleList = getList(title);
        for (int i = 0; i < title.length; i++) {
            ConsultOrderFragment consultOrderFragment = new ConsultOrderFragment();
            Bundle bundle = new Bundle();
            // Tab index to order_status: 0→0, 1→3, 2→5, in the same order as the titles above.
            if (i == 0) {
                bundle.putInt("order_status", 0);
            } else if (i == 1) {
                bundle.putInt("order_status", 3);
            } else if (i == 2) {
                bundle.putInt("order_status", 5);
            }
            bundle.putInt("order_category", mCategory);
            consultOrderFragment.setArguments(bundle);
            mFragmentList.add(consultOrderFragment);
        }
        // The pager is not attached here; that happens only in initTabStrip once this request
        // ends.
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
                    // Only a positive count replaces -1. For example, a free count of "3" gives 3
                    // and "0" leaves -1; a category other than 1 or 2 also leaves -1.
                    if (mCategory == 1) {
                        if (Integer.parseInt(dataBean.getFree()) > 0) {
                            mCount = Integer.parseInt(dataBean.getFree());
                        }
                    } else if (mCategory == 2) {
                        if (Integer.parseInt(dataBean.getMajor()) > 0) {
                            mCount = Integer.parseInt(dataBean.getMajor());
                        }
                    }
                    initTabStrip();
                } else {
                    // The failure branch and onError both build the tabs too, so the pager still
                    // appears, just without a count.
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
        // One icon value per tab; only index 1, the 待采纳 tab, carries the count.
        int[] icons = new int[3];
        icons[1] = mCount;
        icons[0] = icons[2] = -1;
        mTabsAdapter = new BaseFragmentAdapter(getSupportFragmentManager(),
                mFragmentList, mTitleList, icons);
        mTabStrip.setTabPaddingLeftRight(8);
        mTabStrip.setTextSize(15);
        mTabStrip.setSelectTextSize(16);
        mTabStrip.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        mViewPager.setAdapter(mTabsAdapter);
        mTabStrip.setViewPager(mViewPager);
        // With three tabs, a limit of 2 keeps every page alive whichever tab is showing.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void setMessageCount(int count) { //更新待接收数量
        // Calls that come before initTabStrip has run are dropped, because mTabsAdapter is still
        // null then. After that the whole icon array is rebuilt and the strip is redrawn.
        if (mTabsAdapter != null && mTabStrip != null) {
            int[] icons = new int[3];
            icons[1] = count;
            icons[0] = icons[2] = -1;
            mTabsAdapter.setIcons(icons);
            mTabStrip.notifyDataSetChanged();
        }
    }
}
