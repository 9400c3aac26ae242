// Stands in for the Hyphenate IM SDK: activity helpers.
package com.hyphenate.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class EasyUtils {
    /** True when the given activity is the only one in its task. */
    public static boolean isSingleActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return false;
        }
        ActivityManager.RunningTaskInfo task = tasks.get(0);
        return task.numActivities == 1 && task.topActivity.getClassName().equals(context.getClass().getName());
    }
}
