/*
 * Shows a splash layout for 1.5 seconds and then routes the user by a stored flag. The first run
 * opens the guide and sets the flag. Later runs open the main screen if the user is logged in, or
 * the login screen otherwise.
 */
package com.vallafen.lawyer.activity;

import android.os.Handler;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.SPUtil;
import com.vallafen.lawyer.util.DatasUtil;

public class SplashActivity extends BaseActivity {

    private Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        //沉浸式状态栏
        SetTranslanteBar();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                enterActivity();
            }
        }, 1500);
    }

    @Override
    protected void onDestroy() {
        // Removing all posted callbacks keeps enterActivity from starting another screen after
        // this one is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void enterActivity() {
        // The flag defaults to false, so it is true only after the guide has been opened once.
        boolean isFirst = SPUtil.getBoolean(BaseApplication.getAppContext(), "first_enter", false);
        if (isFirst) {
            if (DatasUtil.isLogin()) {
                startActivity(MainActivity.class, true);
            } else {
                startActivity(NewLoginActivity.class, true);
            }
        } else {
            startActivity(GuideActivity.class, true);
            SPUtil.put(BaseApplication.getAppContext(), "first_enter", true);
        }
    }
}
