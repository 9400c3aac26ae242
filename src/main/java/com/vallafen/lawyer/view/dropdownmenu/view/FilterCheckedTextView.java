package com.vallafen.lawyer.view.dropdownmenu.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.CheckedTextView;

/**
 * One entry of a filter list; the checked entry shows in the accent colour.
 */
public class FilterCheckedTextView extends CheckedTextView {

    public FilterCheckedTextView(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{Color.parseColor("#46B1E9"), Color.parseColor("#333333")}));
    }
}
