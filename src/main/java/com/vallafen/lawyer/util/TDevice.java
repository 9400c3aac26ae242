/*
 * Small device and app helpers: the installed version code, whether notifications are on, opening
 * the notification settings, and whether a given activity class is on top. Each helper is static
 * and keeps no state; only getVersionCode reads the application context, the others use the
 * context passed in.
 */
package com.vallafen.lawyer.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.vallafen.lawyer.common.baseapp.BaseApplication;

import java.util.List;

/**
 * 设备与应用信息
 */
public class TDevice {

    /**
     * 当前安装的版本号
     */
    public static int getVersionCode() {
        Context context = BaseApplication.getAppContext();
        try {
            // Flags 0 asks for the basic package info only. If the package manager cannot find
            // this package, the result is 0, so callers can treat 0 as unknown.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 本应用的通知是否打开
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置页（8.0 以下为应用详情页）
     */
    public static void goToSet(Context context) {
        Intent intent;
        // From Android 8.0 (API 26) the app's own notification page exists and is chosen by the
        // package extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            // Below 8.0 the app details page is opened instead; it is picked through a package:
            // URI built from the package name.
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        }
        context.startActivity(intent);
    }

    /**
     * 名为 className 的界面是否在最前台
     */
    public static boolean isForeground(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single most recent task is asked for, and its top activity is compared.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // A null or empty task list, or a null top activity, gives false rather than an exception.
        return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
                && className.equals(tasks.get(0).topActivity.getClassName());
    }
}
