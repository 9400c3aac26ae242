/*
 * Base for screens with pull-to-refresh. It wires the refresh_swipe layout to itself, tracks
 * loading through the shared static BaseFragment.mState, and offers delayed helpers to end the
 * refresh spinner and to close mDialog.
 */
package com.vallafen.lawyer.common.base;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.dialog.LoadingDialog;

/**
 * 带下拉刷新（布局中的refresh_swipe）的界面基类。BaseFragment.mState为1时正在加载，0时空闲。
 */
public abstract class BaseScrollViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    protected SwipeRefreshLayout mRefreshSwipe;
    protected LoadingDialog mDialog;
    private final Handler mHandler = new Handler();

    @Override
    public void initView() {
        // This replaces BaseActivity's empty initView. A subclass that overrides it must call
        // super, or mRefreshSwipe stays null and the refresh helpers do nothing.
        mRefreshSwipe = (SwipeRefreshLayout) findViewById(R.id.refresh_swipe);
        mRefreshSwipe.setOnRefreshListener(this);
        mRefreshSwipe.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
    }

    /**
     * This only switches into the loading state; subclasses that want to reload data must override
     * it and start their request.
     */
    @Override
    public void onRefresh() {
        // 加载中再次下拉不重复加载
        if (BaseFragment.mState != 1) {
            setSwipeRefreshLoadingState();
        }
    }

    protected void setSwipeRefreshLoadingState() {
        if (mRefreshSwipe != null) {
            mRefreshSwipe.setRefreshing(true);
            // The flag is static, so while it is 1, other pull-to-refresh screens also ignore new
            // pulls until something sets it back to 0.
            BaseFragment.mState = 1;
        }
    }

    protected void setSwipeRefreshLoadedState() {
        if (mRefreshSwipe != null) {
            // The spinner is cleared 100 ms later, not at once, and the flag returns to 0 at the
            // same moment.
            mRefreshSwipe.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshSwipe.setRefreshing(false);
                    mRefreshSwipe.setEnabled(true);
                    BaseFragment.mState = 0;
                }
            }, 100);
        }
    }

    // 销毁dialog（mDialog须已创建），100毫秒后关闭
    protected void dismiss() {
        // Posted through mHandler, so onDestroy can cancel it before it runs.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDialog.dismiss();
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        // Pending dismiss calls are dropped before the activity is torn down, so no dialog is
        // dismissed after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
