/*
 * Base fragment for a scrolling screen with pull-to-refresh: initView binds the SwipeRefreshLayout
 * from rootView and sets its colors, and the loading helpers switch the spinner together with
 * mState, 1 while loading and 0 when done.
 */
package com.vallafen.lawyer.fragment.base;

import android.support.v4.widget.SwipeRefreshLayout;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseFragment;

public abstract class BaseScrollViewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    protected SwipeRefreshLayout mRefreshSwipe;
    @Override
    protected void initView() {
        mRefreshSwipe = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_swipe);
        mRefreshSwipe.setOnRefreshListener(this);
        mRefreshSwipe.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
    }
    @Override
    public void onRefresh() {
        // A pull while mState is 1 is ignored, and no request is sent here in either case.
        if (mState == 1) {
        } else {
            setSwipeRefreshLoadingState();
        }

    }
    protected void setSwipeRefreshLoadingState() {
        if (mRefreshSwipe != null) {
            mRefreshSwipe.setRefreshing(true);
            // 1：加载中
            mState = 1;
        }
    }

    protected void setSwipeRefreshLoadedState() {
        if (mRefreshSwipe != null) {
            // mState returns to 0 only after the 100 ms delay, together with hiding the spinner
            // and enabling pulls again.
            mRefreshSwipe.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshSwipe.setRefreshing(false);
                    mRefreshSwipe.setEnabled(true);
                    mState = 0;
                }
            }, 100);
        }
    }
}
