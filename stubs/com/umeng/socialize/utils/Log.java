// Stands in for the Umeng share SDK (com.umeng.socialize.utils.Log): the SDK's log lines, to Android's log.
package com.umeng.socialize.utils;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }
}
