/*
 * Looks up drawable, color and string resources through the application context from
 * BaseApplication, so callers need no Context of their own.
 */
package com.vallafen.lawyer.common.commonutil;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import com.vallafen.lawyer.common.baseapp.BaseApplication;

public class RescourseUtils {

    /**
     * ContextCompat chooses the loading call that suits the running API level.
     */
    public static Drawable getDrawble(@DrawableRes int drawable){
      return ContextCompat.getDrawable(BaseApplication.getAppContext(),drawable);
    }

    public static int getColor(@ColorRes int color){
        return ContextCompat.getColor(BaseApplication.getAppContext(),color);
    }

    public static String getString(@StringRes int stringid){
        // An id that does not exist makes Resources throw instead of returning null.
        return BaseApplication.getAppContext().getResources().getString(stringid);
    }
}
