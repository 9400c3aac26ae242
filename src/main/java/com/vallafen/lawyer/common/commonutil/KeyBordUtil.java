/*
 * Shows or hides the soft keyboard for a view through the InputMethodManager, and decides from a
 * touch position whether the keyboard should be hidden.
 */
package com.vallafen.lawyer.common.commonutil;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘显示与隐藏
 */
public class KeyBordUtil {

    public static void showSoftKeyboard(View view) {
        // Focus is requested first because showSoftInput only acts on a view that currently has
        // input focus.
        view.requestFocus();
        imm(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftKeyboard(View view) {
        imm(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 点击位置不在当前获得焦点的输入框内时返回true（应隐藏键盘）
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Any view other than an EditText returns false, so a touch while a non-text view has
        // focus never hides the keyboard.
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            // The bounds test uses strict inequalities, so a touch exactly on an edge counts as
            // outside and returns true.
            return !(event.getX() > left && event.getX() < left + v.getWidth()
                    && event.getY() > top && event.getY() < top + v.getHeight());
        }
        return false;
    }

    private static InputMethodManager imm(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
