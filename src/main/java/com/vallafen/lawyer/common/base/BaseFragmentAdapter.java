/*
 * Feeds a ViewPager from a list of fragments, with optional tab titles and per-tab badge numbers.
 * Positions past the end of the titles or badges fall back to an empty title or -1 instead of
 * throwing.
 */
package com.vallafen.lawyer.common.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的Fragment适配器：每页一个Fragment，可带标题和每个标签的数字角标（-1或0不显示）。
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list is held by reference, not copied. Later changes to that list change the
     * pages once notifyDataSetChanged is called.
     */
    private final List<Fragment> mFragmentList;
    private List<String> mTitles;
    private int[] mIcons;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        this(fm, fragmentList);
        mTitles = titles;
    }

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titles, int[] icons) {
        this(fm, fragmentList, titles);
        mIcons = icons;
    }

    /**
     * Replaces the badge numbers. The tab strip has to redraw before the new values show.
     */
    public void setIcons(int[] icons) {
        mIcons = icons;
    }

    /**
     * 第position个标签的角标数，没有时为-1
     */
    public int getIcon(int position) {
        // Example: with icons {2, 0, 5}, position 2 returns 5, position 3 returns -1, and a null
        // array returns -1 for every position.
        return mIcons != null && position < mIcons.length ? mIcons[position] : -1;
    }

    @Override
    public Fragment getItem(int position) {
        // An out-of-range position throws IndexOutOfBoundsException, because the list is indexed
        // directly.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A tab without a title gets an empty string rather than null.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : "";
    }
}
