/*
 * Switches fragments by tab. setup must run first: it gives the host its tab views if needed, the
 * fragment manager and the container id, and it takes the host's tab-change callback for itself.
 * addTab records each tab's fragment class and arguments. onTabChanged hides the fragment of the
 * previous tab, then shows the fragment of the new tab or creates it there. Afterwards it passes
 * the tab id on to the listener the app set.
 */
package com.vallafen.lawyer.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.ArrayList;

/**
 * TabHost whose tabs are fragments shown in the container given to setup. Unlike FragmentTabHost
 * it hides the fragment of the tab left and shows it again when its tab comes back, so each tab
 * keeps its fragment, views and state.
 */
public class MyFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    private final ArrayList<TabInfo> mTabs = new ArrayList<>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private OnTabChangeListener mOnTabChangeListener;
    /**
     * Holds the tab whose fragment is currently shown; it is null until the first switch.
     */
    private TabInfo mLastTab;

    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        /**
         * Stays null until the tab is first chosen, unless the manager had kept a fragment under
         * this tag.
         */
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        // TabHost.setup needs views with the ids tabs and tabcontent, so they are made here if the
        // layout lacks them.
        if (findViewById(android.R.id.tabs) == null) {
            // The layout gave no tab row: make one under an empty tab content frame.
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            FrameLayout tabContent = new FrameLayout(context);
            tabContent.setId(android.R.id.tabcontent);
            // The tab content frame is 0 by 0 because the fragments go into the container given to
            // setup, not into this frame.
            layout.addView(tabContent, new LinearLayout.LayoutParams(0, 0));
            TabWidget tabWidget = new TabWidget(context);
            tabWidget.setId(android.R.id.tabs);
            layout.addView(tabWidget, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // Called only after the views above exist, because setup looks them up by id.
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        // super is called directly, so the override below keeps the host itself as TabHost's
        // listener.
        super.setOnTabChangedListener(this);
    }

    /**
     * Stores the app's listener without replacing this host; onTabChanged calls it after
     * switching.
     */
    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        mOnTabChangeListener = listener;
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                // TabHost needs content for each tab. An empty view serves, since the fragments
                // live elsewhere.
                return new View(mContext);
            }
        });
        TabInfo info = new TabInfo(tabSpec.getTag(), clss, args);
        // A fragment the manager restored after the activity was recreated is used again.
        info.fragment = mFragmentManager.findFragmentByTag(info.tag);
        // mTabs is filled before addTab(tabSpec), because adding a tab may select it and call
        // onTabChanged, which searches mTabs.
        mTabs.add(info);
        addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = null;
        // There is no break, so if two tabs share a tag, the last one added wins.
        for (TabInfo tab : mTabs) {
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        // Reselecting the current tab changes no fragment, but the app's listener is still told.
        if (newTab != null && newTab != mLastTab) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            if (mLastTab != null && mLastTab.fragment != null) {
                // The old fragment is hidden rather than removed, so its views and state remain
                // for when its tab returns.
                ft.hide(mLastTab.fragment);
            }
            if (newTab.fragment == null) {
                newTab.fragment = Fragment.instantiate(mContext, newTab.clss.getName(), newTab.args);
                // The fragment is added under the tab's tag, which is the tag addTab looks up
                // after a recreation.
                ft.add(mContainerId, newTab.fragment, newTab.tag);
            } else {
                ft.show(newTab.fragment);
            }
            // commit is carried out later on the main thread, not before this method returns.
            ft.commit();
            mLastTab = newTab;
        }
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }
}
