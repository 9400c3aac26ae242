/*
 * Shows short toasts through the application context, so callers need no Activity; both text and
 * string resource ids are accepted.
 */
package com.vallafen.lawyer.common.commonutil;

import android.widget.Toast;

import com.vallafen.lawyer.common.baseapp.BaseApplication;

/**
 * 短时间Toast
 */
public class ToastUitl {

    public static void showShort(CharSequence message) {
        Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int strResId) {
        Toast.makeText(BaseApplication.getAppContext(), strResId, Toast.LENGTH_SHORT).show();
    }
}
