package com.vallafen.lawyer.view.dropdownmenu.adapter;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Fills a DropDownMenu: one title and one drop-down view per column.
 */
public interface MenuAdapter {
    int getMenuCount();

    String getMenuTitle(int position);

    /**
     * Space in pixels left free below the opened view of this column.
     */
    int getBottomMargin(int position);

    /**
     * The view shown when the column opens; parentContainer is the frame it is added to.
     */
    View getView(int position, FrameLayout parentContainer);
}
