/*
 * Builds one bottom bar tab in code. A 50dp column holds an icon over a title, and a red badge
 * floats above it. setTabSelected swaps both the icon and the title colour between normal and
 * selected. setImageIcon must be called for icons to show. setMsgVisibility shows the badge as a
 * bare dot, and setMsgVisibilityAndText shows it as a padded pill with text.
 */
package com.vallafen.lawyer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of the main screen's bottom bar: icon over title, each in its normal or selected look,
 * and a red badge at the top right (a dot, or the unread count).
 */
public class TabIndicatorView extends FrameLayout {
    private final ImageView mIcon;
    private final TextView mTitle;
    private final TextView mBadge;
    /**
     * Drawable resource ids. 0 means none set yet, and setTabSelected skips the icon swap while it
     * is 0.
     */
    private int mNormalIcon;
    private int mSelectedIcon;

    public TabIndicatorView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        mIcon = new ImageView(context);
        content.addView(mIcon, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        content.addView(mTitle);
        // The 50dp height fixes the tab's height whatever the parent offers.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * density)));

        mBadge = new TextView(context);
        mBadge.setTextColor(Color.WHITE);
        mBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        mBadge.setGravity(Gravity.CENTER);
        // The 8dp minimum makes the badge an 8dp dot when it has no text and no padding.
        mBadge.setMinWidth((int) (8 * density));
        mBadge.setMinHeight((int) (8 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // A radius of 8dp rounds the 8dp dot into a circle and turns a wider badge with text into
        // a pill.
        background.setCornerRadius(8 * density);
        mBadge.setBackground(background);
        mBadge.setVisibility(GONE);
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // The badge is centred at the top, and the 16dp left margin then moves its centre right of
        // the 24dp icon's middle, towards the icon's upper right.
        badgeParams.leftMargin = (int) (16 * density);
        badgeParams.topMargin = (int) (3 * density);
        addView(mBadge, badgeParams);
        // This sets the unselected title colour. The icon is left empty, because no ids are set
        // yet.
        setTabSelected(false);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setImageIcon(int normalIcon, int selectedIcon) {
        mNormalIcon = normalIcon;
        mSelectedIcon = selectedIcon;
        // The icon matches the current selection, so calling this before or after setTabSelected
        // gives the same result.
        mIcon.setImageResource(isSelected() ? selectedIcon : normalIcon);
    }

    public void setTabSelected(boolean selected) {
        setSelected(selected);
        if (mNormalIcon != 0) {
            mIcon.setImageResource(selected ? mSelectedIcon : mNormalIcon);
        }
        mTitle.setTextColor(Color.parseColor(selected ? "#46B1E9" : "#999999"));
    }

    /**
     * Shows or hides the badge as a dot without text.
     */
    public void setMsgVisibility(int visibility) {
        // Clearing the text and padding takes the badge back to the 8dp dot, even after text was
        // shown.
        mBadge.setText("");
        mBadge.setPadding(0, 0, 0, 0);
        mBadge.setVisibility(visibility);
    }

    public void setMsgVisibilityAndText(int visibility, String text) {
        // 4dp of padding on each side keeps a count such as "12" off the rounded ends.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        mBadge.setPadding(padding, 0, padding, 0);
        mBadge.setText(text);
        mBadge.setVisibility(visibility);
    }
}
