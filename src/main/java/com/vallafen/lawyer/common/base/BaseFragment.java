/*
 * Base for every fragment. It inflates the layout, binds ButterKnife and runs the setup hooks in
 * onCreateView. It also loads data lazily: fetchData runs once, at the first moment the view
 * exists and the fragment is visible. That moment can be reached from either onCreateView or
 * setUserVisibleHint, whichever comes second. When the view is destroyed the flags reset, so a
 * recreated view fetches again.
 */
package com.vallafen.lawyer.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallafen.lawyer.common.commonutil.ToastUitl;

import butterknife.ButterKnife;

/**
 * 所有Fragment的基类：布局取自getLayoutResource()，绑定ButterKnife后依次调用initView()、initData()。
 */
public abstract class BaseFragment extends Fragment {
    /**
     * 刷新状态：0 空闲，1 加载中
     */
    public static int mState = 0;

    /**
     * The inflated layout, kept so that subclasses can find views outside ButterKnife.
     */
    protected View rootView;
    /**
     * fetchData()只在界面已创建且对用户可见时调用一次（ViewPager中的懒加载），界面重建后重新调用
     */
    private boolean isViewInitiated;
    /**
     * Set just before fetchData runs, and cleared in onDestroyView.
     */
    private boolean isDataInitiated;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework attaches the returned view itself.
        rootView = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        // This is marked only after initView and initData, so fetchData always finds the setup
        // already done.
        isViewInitiated = true;
        prepareFetchData();
        return rootView;
    }

    /**
     * ViewPager may call this before onCreateView. In that case isViewInitiated is still false,
     * and the fetch waits until the view is created.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        prepareFetchData();
    }

    private void prepareFetchData() {
        // All three conditions must hold: the fragment is visible, its view exists, and data has
        // not yet been fetched for this view.
        if (getUserVisibleHint() && isViewInitiated && !isDataInitiated) {
            // The flag is set before the call, so a visibility change triggered from inside
            // fetchData cannot start a second fetch.
            isDataInitiated = true;
            fetchData();
        }
    }

    /**
     * 懒加载：第一次对用户可见时加载数据
     */
    public void fetchData() {
    }

    protected abstract int getLayoutResource();

    protected void initView() {
    }

    public void initData() {
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showShortToast(String text) {
        ToastUitl.showShort(text);
    }

    public void showShortToast(int resId) {
        ToastUitl.showShort(resId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewInitiated = false;
        isDataInitiated = false;
        // mState is static, so resetting it here clears the loading flag for every fragment and
        // for BaseScrollViewActivity at the same time.
        mState = 0;
        ButterKnife.unbind(this);
    }
}
