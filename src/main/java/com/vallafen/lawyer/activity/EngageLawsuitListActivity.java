/*
 * Hosts a three-tab pager of EngageLawsuitOrderFragment lists, and tells each fragment through its
 * arguments which order status to load. The base activity supplies the fragment and title lists,
 * the tab strip and the pager. onSetupTabAdapter fills the lists, then initTabStrip wires them to
 * a new adapter. Fragments report a count back through setMessageCount, which rebuilds the icon
 * array and redraws the tabs.
 */
package com.vallafen.lawyer.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseFragmentAdapter;
import com.vallafen.lawyer.common.base.BaseViewPagerActivity;
import com.vallafen.lawyer.fragment.order.ContractOrderFragment;
import com.vallafen.lawyer.fragment.order.EngageLawsuitOrderFragment;
import com.vallafen.lawyer.view.NormalTitleBar;

/**
 * 授案列表
 */
public class EngageLawsuitListActivity extends BaseViewPagerActivity implements ContractOrderFragment.MessageCountListener {
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;

    /**
     * Holds the latest count for the second icon slot; its starting value of -1 is the same value
     * every other slot uses.
     */
    private int mCount = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_consult_order;
    }

    @Override
    protected void initUIData() {
        mTitleNtb.setTitleText(getString(R.string.engage_lawsuit_title_order));
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onSetupTabAdapter(BaseFragmentAdapter baseFragmentAdapter) {
        String[] titleTab = {"全部", "服务中", "待评价"};
        mTitleList = getList(titleTab);
        EngageLawsuitOrderFragment fragment;
        Bundle bundle;
        for (int i = 0; i < titleTab.length; i++) {
            fragment = new EngageLawsuitOrderFragment();
            bundle = new Bundle();
            // The tab index maps to order_status: index 0 sends 4, index 1 sends 1 and index 2
            // sends 2.
            if (i == 0) {
                bundle.putInt("order_status", 4);
            }
            else if (i == 1) {
                bundle.putInt("order_status", 1);
            }
            else if (i == 2) {
                bundle.putInt("order_status", 2); // 待评价
            }
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
        }

        // This has to run after the loop so the adapter receives the filled fragment and title
        // lists.
        initTabStrip();
    }

    private void initTabStrip() {
        int[] icons = new int[]{-1, mCount, -1, -1};
        mTabsAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitleList, icons);
        mTabStrip.setTabPaddingLeftRight(8);
        mTabStrip.setTextSize(13);
        mTabStrip.setSelectTextSize(14);
        mTabStrip.setTypeface(Typeface.DEFAULT, 0);
        mViewPager.setAdapter(mTabsAdapter);
        mTabStrip.setViewPager(mViewPager);
        // With three pages, a limit of 2 keeps every tab's fragment alive whichever tab is shown.
        mViewPager.setOffscreenPageLimit(2);
    }


    @Override
    public void setMessageCount(int count) {
        // A count that arrives before initTabStrip has built the adapter is dropped, and mCount
        // keeps its old value.
        if (mTabsAdapter != null && mTabStrip != null) {
            mCount = count;
            int[] icons = new int[]{-1, mCount, -1, -1};
            mTabsAdapter.setIcons(icons);
            mTabStrip.notifyDataSetChanged();
        }
    }
}
