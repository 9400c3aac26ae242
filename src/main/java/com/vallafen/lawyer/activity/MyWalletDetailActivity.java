/*
 * Shows wallet details as three tabbed pages. initUIData reads the three amounts from the
 * launching intent and replaces any missing one with "0". onSetupTabAdapter builds one fragment
 * per tab name through createFragment, which gives each fragment its amount as an argument.
 * initTabStrip then attaches the fragments and titles to the view pager and tab strip.
 */
package com.vallafen.lawyer.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseFragment;
import com.vallafen.lawyer.common.base.BaseFragmentAdapter;
import com.vallafen.lawyer.common.base.BaseViewPagerActivity;
import com.vallafen.lawyer.fragment.wallet.ArrivedFragment;
import com.vallafen.lawyer.fragment.wallet.GetMoneyFragment;
import com.vallafen.lawyer.fragment.wallet.OutStandingFragment;
import com.vallafen.lawyer.view.NormalTitleBar;

public class MyWalletDetailActivity extends BaseViewPagerActivity {
    /**
     * pagerAdapter的缓存fragment起始位置
     */
    public static final int ARRIVED_ACCOUNT_FRAGMENT    = 0;          //已到账
    /**
     * The three position constants are 0, 1 and 2 and follow the order of the tab names in
     * onSetupTabAdapter.
     */
    public static final int OUTSTANDING_ACCOUNT_FRAGMENT = ARRIVED_ACCOUNT_FRAGMENT + 1;    //未到账
    public static final int GET_ACCOUNT_FRAGMENT   =  OUTSTANDING_ACCOUNT_FRAGMENT+1;      //提现记录
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    private String getMoney;
    private String outstandingMoney;
    private String arrivedMoney;
    /**
     * Keys used both for the incoming extras and for the fragment arguments; the arrived and
     * outstanding keys match what the wallet page puts into its bundle.
     */
    public static final String GET_MONEY="get_money";
    public static final String ARRIVED_MONEY="arrived_money";
    public static final String OUTSTANDING_MONEY="outstanding_money";

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void initUIData() {
        mTitleNtb.setTitleText(getString(R.string.my_wallet_detail_title));
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle bundle=getIntent().getExtras();
        // Without extras the three fields stay null, and createFragment then passes null amounts
        // to the fragments.
        if(bundle!=null){
            getMoney=bundle.getString(GET_MONEY);
            arrivedMoney = bundle.getString(ARRIVED_MONEY);
            outstandingMoney = bundle.getString(OUTSTANDING_MONEY);
            arrivedMoney= arrivedMoney==null?"0":arrivedMoney;
            outstandingMoney= outstandingMoney==null?"0":outstandingMoney;
            getMoney=getMoney==null?"0":getMoney;
        }
    }



    @Override
    protected void onSetupTabAdapter(BaseFragmentAdapter adapter) {
        final String[] tabNames = {"已结算", "未结算", "提现记录"};
        mTitleList = getList(tabNames);
        for (int i = 0; i < tabNames.length; i++) {
            // Fragment i is created for tab name i, so index 0 gives the arrived fragment under
            // the first title.
            mFragmentList.add(createFragment(i));
        }
        initTabStrip();
    }

    /**
     * Each fragment's bundle carries only its own amount under its own key; positions outside 0 to
     * 2 return null and get no arguments.
     */
    public BaseFragment createFragment(int position) {
        BaseFragment fragment = null;
        Bundle bundle=new Bundle();
        switch (position) {
            case ARRIVED_ACCOUNT_FRAGMENT:
                bundle.putString(ARRIVED_MONEY,arrivedMoney);
                fragment = new ArrivedFragment();
                break;
            case OUTSTANDING_ACCOUNT_FRAGMENT:
                bundle.putString(OUTSTANDING_MONEY,outstandingMoney);
                fragment = new OutStandingFragment();
                break;
            case GET_ACCOUNT_FRAGMENT:
                bundle.putString(GET_MONEY,getMoney);
                fragment = new GetMoneyFragment();
                break;
        }
        if(fragment != null){
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    private void initTabStrip() {
        // This must run after mFragmentList and mTitleList are filled, because the adapter is
        // built from both lists.
        mTabsAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mTabStrip.setTabPaddingLeftRight(8);
        mTabStrip.setTextSize(15);
        mTabStrip.setSelectTextSize(16);
        mTabStrip.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        mViewPager.setAdapter(mTabsAdapter);
        mTabStrip.setViewPager(mViewPager);
        // With three pages, a limit of 2 keeps every page alive from any selected tab; for
        // example, from the first tab the second and third stay loaded.
        mViewPager.setOffscreenPageLimit(2);
    }

}
