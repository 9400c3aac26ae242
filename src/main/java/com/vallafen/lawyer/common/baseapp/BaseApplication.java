package com.vallafen.lawyer.common.baseapp;

import android.app.Application;
import android.content.Context;

import com.lzy.okhttputils.OkHttpUtils;
import com.vallafen.lawyer.common.commonutil.SPUtil;
import com.vallafen.lawyer.common.constants.SPKey;

/**
 * 应用入口：全局Context、登录用户信息（SharedPreferences），以及网络库的初始化。
 */
public class BaseApplication extends Application {
    /**
     * 请求参数签名用的密钥（HttpUtils.getParams）
     */
    public static final String requestSignKey = "vallafen_lawyer_sign";

    private static BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
        OkHttpUtils.init(this);
    }

    public static Context getAppContext() {
        return baseApplication;
    }

    public static String getAccessToken() {
        return SPUtil.getString(baseApplication, SPKey.USER_INFO_ACCESS_TOKEN, "");
    }

    public static String getRefreshToken() {
        return SPUtil.getString(baseApplication, SPKey.USER_INFO_REFRESH_TOKEN, "");
    }

    /**
     * 推送设备号，未注册推送时为空
     */
    public static String getDeviceToken() {
        return SPUtil.getString(baseApplication, SPKey.UMENG_DEVICE_TOKEN, "");
    }

    public static String getSystemName() {
        return "ANDROID";
    }

    /**
     * 是否坐席律师
     */
    public static boolean isZUOXIlaywer() {
        return SPUtil.getBoolean(baseApplication, SPKey.USER_INFO_IS_ZUOXI_LAYWER, false);
    }

    public static void setIsZUOXIlaywer(boolean isZuoxi) {
        SPUtil.put(baseApplication, SPKey.USER_INFO_IS_ZUOXI_LAYWER, isZuoxi);
    }
}
