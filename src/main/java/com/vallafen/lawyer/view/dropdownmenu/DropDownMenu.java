/*
 * Builds a vertical stack of a 44dp title row, a 1px divider and a content frame holding the page
 * content, a dimming mask and a frame of drop-down views. setMenuAdapter fills the row with
 * equal-width title cells and the frame with one hidden view per column, both indexed by column.
 * open and close change title colour and view visibility through mCurrentPosition, so switching
 * columns should go through them rather than toggle the views directly.
 */
package com.vallafen.lawyer.view.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallafen.lawyer.view.dropdownmenu.adapter.MenuAdapter;
import com.vallafen.lawyer.view.dropdownmenu.util.UIUtil;

/**
 * Filter bar: a row of column titles; tapping one drops its view (from the MenuAdapter) down over
 * the content below, with a dimmed mask that closes it. Views the layout puts inside this one are
 * the content it lies over.
 */
public class DropDownMenu extends LinearLayout implements View.OnClickListener {
    /**
     * Title colour of closed columns; the open column's title uses COLOR_SELECTED, the same accent
     * FilterCheckedTextView gives checked entries.
     */
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#46B1E9");

    private final LinearLayout mTitleBar;
    private final FrameLayout mContent;
    private final View mMask;
    private final FrameLayout mContainer;
    /**
     * Index of the open column, or -1 when none is open; it indexes both the title cells and the
     * children of mContainer.
     */
    private int mCurrentPosition = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleBar = new LinearLayout(context);
        mTitleBar.setBackgroundColor(Color.WHITE);
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, UIUtil.dp(context, 44)));
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        mContent = new FrameLayout(context);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mMask = new View(context);
        mMask.setBackgroundColor(Color.parseColor("#88000000"));
        mMask.setVisibility(GONE);
        mMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // The mask is added before mContainer, so the drop-down views draw above it, and taps on
        // the dimmed area outside a view reach the mask and close the menu.
        mContent.addView(mMask, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mContainer = new FrameLayout(context);
        mContainer.setVisibility(GONE);
        mContent.addView(mContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Moves the children given in the layout under the drop-down views.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int index = 0;
        // The constructor already added three children, so any child from index 3 on came from the
        // layout; each moves into mContent at 0, 1, 2 and so on, keeping its order and lying under
        // the mask and drop-down frame.
        while (getChildCount() > 3) {
            View child = getChildAt(3);
            removeViewAt(3);
            mContent.addView(child, index++);
        }
    }

    public void setMenuAdapter(MenuAdapter adapter) {
        // Closing first resets the open column while its title cell and view still exist, before
        // both are cleared.
        close();
        mTitleBar.removeAllViews();
        mContainer.removeAllViews();
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            TextView title = new TextView(getContext());
            title.setSingleLine();
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setTextColor(COLOR_NORMAL);
            title.setText(adapter.getMenuTitle(i));
            title.setCompoundDrawablePadding(UIUtil.dp(getContext(), 4));
            title.setCompoundDrawables(null, null, arrow(), null);
            LinearLayout cell = new LinearLayout(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTag(i);
            cell.setOnClickListener(this);
            cell.addView(title);
            mTitleBar.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

            View view = adapter.getView(i, mContainer);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The bottom margin leaves a strip of the mask showing below the opened view.
            params.bottomMargin = adapter.getBottomMargin(i);
            view.setVisibility(GONE);
            if (view.getParent() == null) {
                mContainer.addView(view, params);
            }
        }
    }

    private ShapeDrawable arrow() {
        int size = UIUtil.dp(getContext(), 8);
        Path path = new Path();
        path.lineTo(size, 0);
        path.lineTo(size / 2f, size / 2f);
        path.close();
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, size, size));
        drawable.getPaint().setColor(Color.parseColor("#999999"));
        // setCompoundDrawables uses the bounds already set; the path is a downward triangle, e.g.
        // at density 2 size is 16, giving 16px wide and 8px tall.
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    @Override
    public void onClick(View v) {
        // Tapping the open column closes it; tapping any other column switches to it.
        int position = (Integer) v.getTag();
        if (position == mCurrentPosition) {
            close();
        } else {
            open(position);
        }
    }

    private void open(int position) {
        // Closing first restores the previous column's title colour and hides its view, so one
        // column at most is shown.
        close();
        mCurrentPosition = position;
        title(position).setTextColor(COLOR_SELECTED);
        mContainer.getChildAt(position).setVisibility(VISIBLE);
        mContainer.setVisibility(VISIBLE);
        mMask.setVisibility(VISIBLE);
    }

    private TextView title(int position) {
        return (TextView) ((LinearLayout) mTitleBar.getChildAt(position)).getChildAt(0);
    }

    public void setPositionIndicatorText(int position, String text) {
        title(position).setText(text);
    }

    /**
     * With no column open only the frame and mask are hidden again, so repeated calls change
     * nothing further.
     */
    public void close() {
        if (mCurrentPosition >= 0) {
            title(mCurrentPosition).setTextColor(COLOR_NORMAL);
            mContainer.getChildAt(mCurrentPosition).setVisibility(GONE);
        }
        mCurrentPosition = -1;
        mContainer.setVisibility(GONE);
        mMask.setVisibility(GONE);
    }
}
