// Stands in for the ImageSelector library (com.yuyh.library.imgsel.utils.LogUtils): log lines to Android's log.
package com.yuyh.library.imgsel.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
