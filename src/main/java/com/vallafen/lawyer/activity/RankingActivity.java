/*
 * Shows four ranking lists as pages of a tabbed pager, under a title bar whose right-hand text
 * opens RegularActivity. onSetupTabAdapter reads the tab titles from a string array and creates
 * one fragment per title through createFragment. It then calls initTabStrip, which builds the
 * adapter over both lists and links the tab strip to the pager.
 */
package com.vallafen.lawyer.activity;

import android.graphics.Typeface;
import android.view.View;

import butterknife.Bind;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseFragment;
import com.vallafen.lawyer.common.base.BaseFragmentAdapter;
import com.vallafen.lawyer.common.base.BaseViewPagerActivity;
import com.vallafen.lawyer.fragment.rank.TotalInComeFragment;
import com.vallafen.lawyer.fragment.rank.TotalIntefralFragment;
import com.vallafen.lawyer.fragment.rank.WeekInComeFragment;
import com.vallafen.lawyer.fragment.rank.WeekIntefralFragment;
import com.vallafen.lawyer.view.NormalTitleBar;

public class RankingActivity extends BaseViewPagerActivity {

    /**
     * Page positions; they must follow the order of titles in rank_letter, since fragment i is
     * shown under title i.
     */
    private static final int TOTAL_INTEFRAL_FRAGMENT = 0;
    private static final int WEEK_INTEFRAL_FRAGMENT = 1;
    private static final int TOTAL_INCOME_FRAGMENT = 2;
    private static final int WEEK_INCOME_FRAGMENT = 3;


    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void initUIData() {
        mTitleNtb.setTitleText(getString(R.string.ranking_title));
       mTitleNtb.setRightTitle(getString(R.string.ranking_regular));
       mTitleNtb.setOnRightTextListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               startActivity(RegularActivity.class);
           }
       });
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onSetupTabAdapter(BaseFragmentAdapter adapter) {
        String[] titleTab = getResources().getStringArray(R.array.rank_letter);
        mTitleList = getList(titleTab);
        for (int i = 0; i < titleTab.length; i++) {
            mFragmentList.add(createFragment(i));
        }
        // Runs after the loop, so the adapter and the tab strip are built with every fragment
        // already in the list.
        initTabStrip();
    }

    /**
     * Any index outside 0 to 3 returns null, so rank_letter can hold at most four titles here.
     */
    public BaseFragment createFragment(int itab) {
        BaseFragment fragment = null;
        switch (itab) {
            case TOTAL_INTEFRAL_FRAGMENT:
                fragment = new TotalIntefralFragment();
                break;
            case WEEK_INTEFRAL_FRAGMENT:
                fragment = new WeekIntefralFragment();
                break;
            case TOTAL_INCOME_FRAGMENT:
                fragment = new TotalInComeFragment();
                break;
            case WEEK_INCOME_FRAGMENT:
                fragment = new WeekInComeFragment();
                break;
        }
        return fragment;
    }

    private void initTabStrip() {

        mTabsAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList,
                mTitleList);
        mTabStrip.setTabPaddingLeftRight(8);
        mTabStrip.setTypeface(Typeface.DEFAULT, 0);
        mViewPager.setAdapter(mTabsAdapter);

        mTabStrip.setViewPager(mViewPager);
        // With four pages, a limit of 3 keeps every page alive from any tab; from page 0, pages 1
        // to 3 are all within reach.
        mViewPager.setOffscreenPageLimit(3);//设置item缓存3个
    }

}
