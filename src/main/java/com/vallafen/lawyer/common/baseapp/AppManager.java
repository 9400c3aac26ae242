/*
 * Keeps a process-wide stack of live activities, so code can find the current one or finish
 * activities by class or all at once. Entries are added and removed by BaseActivity. Both the
 * stack and the singleton are static, and all callers share them.
 */
package com.vallafen.lawyer.common.baseapp;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 应用中所有Activity的栈：BaseActivity创建时入栈，销毁时出栈。
 */
public class AppManager {
    /**
     * The most recent entry is at the end, so lastElement is the newest activity.
     */
    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 当前（最后入栈的）Activity，栈空时为null
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // This iterates over a copy, because finish removes entries from activityStack, and
        // removing from the collection being looped over would throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // The class must match exactly; instances of a subclass of cls are not finished.
            if (activity.getClass().equals(cls)) {
                finish(activity);
            }
        }
    }

    public void finishAllActivity() {
        // The loop ends because each finish call removes the element it was given, shrinking the
        // stack by one each time.
        while (!activityStack.isEmpty()) {
            finish(activityStack.lastElement());
        }
    }

    private void finish(Activity activity) {
        activityStack.remove(activity);
        // An activity that is already finishing is only removed from the stack, and finish is not
        // called on it a second time.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
