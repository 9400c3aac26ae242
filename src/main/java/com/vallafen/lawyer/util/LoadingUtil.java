/*
 * Keeps at most one ProgressDialog in a static field. Each show dismisses the previous dialog
 * first. The overloads default to a loading message and to not cancelable.
 */
package com.vallafen.lawyer.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局加载框：同一时间只显示一个，showLoading 显示，dismiss 关闭
 */
public class LoadingUtil {

    /**
     * This static reference holds the dialog, and with it its Activity, until dismiss is called.
     */
    private static ProgressDialog sDialog;

    public static void showLoading(Context context) {
        showLoading(context, "正在加载…", false);
    }

    public static void showLoading(Context context, boolean cancelable) {
        showLoading(context, "正在加载…", cancelable);
    }

    public static void showLoading(Context context, String message) {
        showLoading(context, message, false);
    }

    public static void showLoading(Context context, String message, boolean cancelable) {
        dismiss();
        // No dialog is shown for a null context or a finishing Activity; any older dialog was
        // already dismissed above. && binds tighter than ||, so the cast only runs for Activities.
        if (context == null || context instanceof Activity && ((Activity) context).isFinishing()) return;
        sDialog = new ProgressDialog(context);
        sDialog.setMessage(message);
        sDialog.setCancelable(cancelable);
        // Outside taps never close the dialog, even when cancelable lets the back key close it.
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
    }

    public static void dismiss() {
        if (sDialog != null) {
            if (sDialog.isShowing()) sDialog.dismiss();
            sDialog = null;
        }
    }
}
