/*
 * Stores and reads simple values in the private preferences file named by FILE_NAME, opening that
 * file through one helper on every call. Writes use apply(), so they reach disk asynchronously,
 * while reads in the same process see the new value at once.
 */
package com.vallafen.lawyer.common.commonutil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences读写（与util.SharePrefUtil同一个文件）
 */
public class SPUtil {
    public static final String FILE_NAME = "lawyer_config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型保存（Integer、Boolean，其余存为String）
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // Anything other than Integer or Boolean is saved through toString(), so a saved Long
            // or Float must later be read with getString rather than a typed getter; a null object
            // is passed on as a null string.
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
