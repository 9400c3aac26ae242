/*
 * Reads and writes string, int and boolean values through SPUtil using BaseApplication's
 * application context, so code without a Context can use them. DownLoadService, for example, reads
 * the saved download address this way.
 */
package com.vallafen.lawyer.util;

import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.SPUtil;

/**
 * 不需传 Context 的 SharedPreferences 读写（与 SPUtil 同一个文件）
 */
public class SharePrefUtil {

    public static void saveString(String key, String value) {
        SPUtil.put(BaseApplication.getAppContext(), key, value);
    }

    /**
     * The caller's defValue is passed on to SPUtil.getString; DownLoadService uses "" as the
     * default for the download address.
     */
    public static String getString(String key, String defValue) {
        return SPUtil.getString(BaseApplication.getAppContext(), key, defValue);
    }

    public static void saveInt(String key, int value) {
        SPUtil.put(BaseApplication.getAppContext(), key, value);
    }

    public static int getInt(String key, int defValue) {
        return SPUtil.getInt(BaseApplication.getAppContext(), key, defValue);
    }

    public static void saveBoolean(String key, boolean value) {
        SPUtil.put(BaseApplication.getAppContext(), key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return SPUtil.getBoolean(BaseApplication.getAppContext(), key, defValue);
    }
}
