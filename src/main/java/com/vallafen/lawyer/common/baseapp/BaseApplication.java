/*
 * Sets up the process at start: it stores the application as the global Context, initializes
 * OkHttpUtils, and creates the IMHelper singleton. It also stores the logged-in lawyer in
 * SharedPreferences through SPUtil, one key from SPKey per field. getUserInfo rebuilds a User from
 * those keys as JSON, and clearUserInfo removes them. Every static method reads baseApplication,
 * so none of them may be called before onCreate has run.
 */
package com.vallafen.lawyer.common.baseapp;

import android.app.Application;
import android.content.Context;

import com.google.gson.JsonObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.vallafen.lawyer.api.Constants;
import com.vallafen.lawyer.bean.User;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.SPUtil;
import com.vallafen.lawyer.common.constants.SPKey;
import com.vallafen.lawyer.easechat.IMHelper;

/**
 * 应用入口：全局Context、登录用户信息（SharedPreferences），以及网络库和环信的初始化。
 */
public class BaseApplication extends Application {
    /**
     * 请求参数签名用的密钥（HttpUtils.getParams）
     */
    public static final String requestSignKey = "vallafen_lawyer_sign";

    /**
     * Set in onCreate and never cleared. Calls made before that point pass a null context to
     * SPUtil.
     */
    private static BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
        OkHttpUtils.init(this);
        // 初始化环信（EaseUI、消息监听）
        IMHelper.getInstance();
    }

    public static Context getAppContext() {
        return baseApplication;
    }

    /**
     * 登录成功（或刷新token）后保存用户信息，各字段存在SPKey对应的键下
     */
    public static void saveUserInfo(User user) {
        // The user must be non-null. lawyerId is stored as an int, and every other field as a
        // string.
        SPUtil.put(baseApplication, SPKey.USER_INFO_USERID, user.getLawyerId());
        SPUtil.put(baseApplication, SPKey.USER_INFO_USERNAME, user.getUsername());
        SPUtil.put(baseApplication, SPKey.USER_INFO_NAME, user.getName());
        SPUtil.put(baseApplication, SPKey.USER_INFO_LOGO, user.getLogo());
        SPUtil.put(baseApplication, SPKey.USER_INFO_LAWYER_LEVEL, user.getLawyerLevel());
        // The access and refresh tokens are stored alongside the profile fields, so getAccessToken
        // and getRefreshToken read from these same keys.
        SPUtil.put(baseApplication, SPKey.USER_INFO_ACCESS_TOKEN, user.getAccessToken());
        SPUtil.put(baseApplication, SPKey.USER_INFO_REFRESH_TOKEN, user.getRefreshToken());
    }

    /**
     * 当前登录用户；未登录时lawyerId为-1
     */
    public static User getUserInfo() {
        // The stored values are turned back into a User by writing JSON whose property names match
        // User's field names and converting it with GsonTools.
        JsonObject json = new JsonObject();
        // A missing id yields -1, which matches User's own default for the no-login case.
        json.addProperty("lawyerId", SPUtil.getInt(baseApplication, SPKey.USER_INFO_USERID, -1));
        json.addProperty("username", SPUtil.getString(baseApplication, SPKey.USER_INFO_USERNAME, null));
        json.addProperty("name", SPUtil.getString(baseApplication, SPKey.USER_INFO_NAME, null));
        json.addProperty("logo", SPUtil.getString(baseApplication, SPKey.USER_INFO_LOGO, null));
        json.addProperty("lawyerLevel", SPUtil.getString(baseApplication, SPKey.USER_INFO_LAWYER_LEVEL, null));
        // A missing token becomes null here, whereas getAccessToken falls back to its empty
        // default instead.
        json.addProperty("accessToken", SPUtil.getString(baseApplication, SPKey.USER_INFO_ACCESS_TOKEN, null));
        json.addProperty("refreshToken", SPUtil.getString(baseApplication, SPKey.USER_INFO_REFRESH_TOKEN, null));
        return GsonTools.changeGsonToBean(json.toString(), User.class);
    }

    /**
     * 退出登录或token失效时清除用户信息
     */
    public static void clearUserInfo() {
        // The seat-lawyer flag is cleared too. The push device token and the openid are stored
        // under other keys and survive the clear.
        String[] keys = {SPKey.USER_INFO_USERID, SPKey.USER_INFO_USERNAME, SPKey.USER_INFO_NAME,
                SPKey.USER_INFO_LOGO, SPKey.USER_INFO_LAWYER_LEVEL, SPKey.USER_INFO_ACCESS_TOKEN,
                SPKey.USER_INFO_REFRESH_TOKEN, SPKey.USER_INFO_IS_ZUOXI_LAYWER};
        for (String key : keys) {
            SPUtil.remove(baseApplication, key);
        }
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

    /**
     * 微信openid（登录、注册时保存）
     */
    public static String getOpenId() {
        // This key comes from Constants, not SPKey, so clearUserInfo leaves the openid in place.
        return SPUtil.getString(baseApplication, Constants.USER_OPEN_ID, "");
    }

    public static String getSystemName() {
        return "ANDROID";
    }

    /**
     * 是否坐席律师
     */
    public static boolean isZUOXIlaywer() {
        // Returns false when the flag was never set, or after clearUserInfo has removed it.
        return SPUtil.getBoolean(baseApplication, SPKey.USER_INFO_IS_ZUOXI_LAYWER, false);
    }

    public static void setIsZUOXIlaywer(boolean isZuoxi) {
        SPUtil.put(baseApplication, SPKey.USER_INFO_IS_ZUOXI_LAYWER, isZuoxi);
    }
}
