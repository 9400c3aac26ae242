/*
 * Base for every screen. It ties each activity into AppManager's stack for as long as it lives and
 * lets subclasses supply their layout and setup hooks. It also adds shortcuts for starting
 * activities by class with optional extras, and for showing short toasts through ToastUitl.
 */
package com.vallafen.lawyer.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.vallafen.lawyer.common.baseapp.AppManager;
import com.vallafen.lawyer.common.commonutil.ToastUitl;
import com.vallafen.lawyer.common.commonwidget.StatusBarCompat;

import butterknife.ButterKnife;

/**
 * 所有界面的基类：布局取自getLayoutId()，绑定ButterKnife后依次调用initView()、initData()，
 * 创建时加入AppManager，销毁时移除。
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering first means the activity is already on the stack while its setup hooks run.
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        // Binding must come after setContentView, because ButterKnife looks the annotated views up
        // in the content that was just set.
        ButterKnife.bind(this);
        // Subclass hooks run only once binding is done, so views injected by ButterKnife are ready
        // to use here.
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    public abstract void initData();

    /**
     * 沉浸式（透明）状态栏
     */
    public void SetTranslanteBar() {
        StatusBarCompat.translucentStatusBar(this);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * A null bundle starts the target with no extras.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 跳转后是否结束当前界面
     */
    public void startActivity(Class<?> cls, boolean finish) {
        // The new screen is started before this one finishes, so the user never sees an empty back
        // stack in between.
        startActivity(cls);
        if (finish) {
            finish();
        }
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    /**
     * The requestCode comes back in onActivityResult, which is how the caller tells its own
     * results apart.
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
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

    /**
     * 网络不可用提示
     */
    public void showNetErrorTip() {
        // This always shows the fixed text; the overload below shows a caller-supplied message
        // instead.
        showShortToast("网络不可用，请检查网络设置");
    }

    public void showNetErrorTip(String error) {
        showShortToast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding releases the view references held by ButterKnife, and removing the activity
        // keeps AppManager from holding a screen that has been destroyed.
        ButterKnife.unbind(this);
        AppManager.getAppManager().removeActivity(this);
    }
}
