/*
 * Converts dp to pixels, rounding: 15dp at density 1.5 is 22.5, plus 0.5 truncates to 23.
 */
package com.vallafen.lawyer.view.dropdownmenu.util;

import android.content.Context;

public class UIUtil {

    /**
     * dp to pixels, rounded.
     */
    public static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
