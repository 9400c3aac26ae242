/*
 * Draws a row of step dots joined by lines, with titles and optional times beneath. setProgress
 * stores the step data, then asks for a new layout and a redraw. onMeasure sizes the height from
 * the dot area plus one or two text lines. onDraw splits the width into equal slots and colours
 * each dot, segment and label by whether its step is reached.
 */
package com.vallafen.lawyer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal step bar of an order: one dot per step joined by a line, each with its title (and
 * time, when given) below; the steps up to the current one are coloured.
 */
public class FlowViewHorizontal extends View {
    private static final int COLOR_DONE = Color.parseColor("#46B1E9");
    private static final int COLOR_TODO = Color.parseColor("#CCCCCC");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    /**
     * One-based: steps with index below mProgress count as reached, so 0 marks none and mTotal
     * marks all.
     */
    private int mProgress;
    private int mTotal;
    private String[] mTitles;
    private String[] mTimes;

    public FlowViewHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the 12sp text follow the user's font size setting.
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Shows step progress (from 1) of total; titles and times hold one text per step, times may be
     * null.
     */
    public void setProgress(int progress, int total, String[] titles, String[] times) {
        mProgress = progress;
        mTotal = total;
        mTitles = titles;
        mTimes = times;
        // The height depends on whether times are given, so a new layout is asked for as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float line = mPaint.getFontSpacing();
        // The height is 24dp for the dots and gaps, plus one line of text, or two when times are
        // set, plus vertical padding.
        int height = (int) (24 * mDensity + line * (mTimes == null ? 1 : 2)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before setProgress, or with a total of 0 or less, nothing is drawn; this also avoids
        // dividing by zero below.
        if (mTotal <= 0) {
            return;
        }
        // Each step gets an equal slot, and its dot sits in the slot's centre. For example, 300px
        // of width and 3 steps give step 100, with dots at 50, 150 and 250.
        float step = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) mTotal;
        float radius = 5 * mDensity;
        float cy = getPaddingTop() + 8 * mDensity;
        // ascent() is negative, so subtracting it puts the baseline far enough down that the top
        // of the text sits 6dp below the dot.
        float textY = cy + radius + 6 * mDensity - mPaint.ascent();
        for (int i = 0; i < mTotal; i++) {
            float cx = getPaddingLeft() + step * (i + 0.5f);
            int color = i < mProgress ? COLOR_DONE : COLOR_TODO;
            // The segment to the next dot is coloured only when both ends are reached. With
            // progress 2 of 3, segment 0 is blue, segment 1 is grey, dots 0 and 1 are blue and dot
            // 2 is grey.
            mPaint.setColor(i < mProgress - 1 ? COLOR_DONE : COLOR_TODO);
            mPaint.setStrokeWidth(2 * mDensity);
            if (i < mTotal - 1) {
                // The line is drawn before the circle, so the dot covers the line's end. The last
                // dot has no line after it.
                canvas.drawLine(cx, cy, cx + step, cy, mPaint);
            }
            mPaint.setColor(color);
            canvas.drawCircle(cx, cy, radius, mPaint);
            // Labels of unreached steps use a grey darker than the unreached dots.
            mPaint.setColor(i < mProgress ? COLOR_DONE : Color.parseColor("#999999"));
            if (mTitles != null && i < mTitles.length) {
                canvas.drawText(mTitles[i], cx, textY, mPaint);
            }
            // Arrays shorter than mTotal, or null entries, simply leave those labels out.
            if (mTimes != null && i < mTimes.length && mTimes[i] != null) {
                canvas.drawText(mTimes[i], cx, textY + mPaint.getFontSpacing(), mPaint);
            }
        }
    }
}
