/*
 * Base for screens with a tab strip over a ViewPager. It finds both views, lets the subclass
 * prepare the title bar, then creates a BaseFragmentAdapter over the shared fragment and title
 * lists. Finally it hands that adapter to the subclass, which fills the lists and attaches the
 * adapter.
 */
package com.vallafen.lawyer.common.base;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.commonwidget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 标签栏（布局中的tab_strip）+ ViewPager（view_pager）的界面基类。子类在initUIData()里设置标题栏，
 * 在onSetupTabAdapter()里填充mFragmentList、mTitleList并设置mTabsAdapter。
 */
public abstract class BaseViewPagerActivity extends BaseActivity {
    protected ViewPager mViewPager;
    protected PagerSlidingTabStrip mTabStrip;
    protected BaseFragmentAdapter mTabsAdapter;
    protected List<Fragment> mFragmentList = new ArrayList<>();
    protected List<String> mTitleList = new ArrayList<>();

    @Override
    public void initView() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_strip);
    }

    @Override
    public void initData() {
        initUIData();
        // The adapter holds mFragmentList and mTitleList by reference, so entries the subclass
        // adds in onSetupTabAdapter show up in it.
        mTabsAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        onSetupTabAdapter(mTabsAdapter);
    }

    protected abstract void initUIData();

    protected abstract void onSetupTabAdapter(BaseFragmentAdapter adapter);

    /**
     * This returns a modifiable copy. A bare Arrays.asList would be fixed-size, and adding or
     * removing a title would throw.
     */
    protected List<String> getList(String[] titles) {
        return new ArrayList<>(Arrays.asList(titles));
    }
}
