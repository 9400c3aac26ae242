/*
 * On each touch release the pager finds the page under the finger, matched by the Integer position
 * in its tag, and makes it current, then lets ViewPager handle the event as usual.
 * setSpeedScroller swaps ViewPager's internal scroller by reflection for one with a fixed
 * duration.
 */
package com.vallafen.lawyer.view.lawyer_shop;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ViewPager of the photo strip, narrower than its container so the pages beside the current one
 * show; a tap on one of those brings it to the middle. Its scroll speed can be set.
 */
public class ClipViewPager extends ViewPager {

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            int[] location = new int[2];
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.getLocationOnScreen(location);
                // Only Integer-tagged children count as pages; the hit box starts at the child's
                // screen location and spans its size times its scale, so shrunk side pages match
                // their drawn size.
                if (child.getTag() instanceof Integer
                        && ev.getRawX() >= location[0] && ev.getRawX() < location[0] + child.getWidth() * child.getScaleX()
                        && ev.getRawY() >= location[1] && ev.getRawY() < location[1] + child.getHeight() * child.getScaleY()) {
                    int position = (Integer) child.getTag();
                    if (position != getCurrentItem()) {
                        setCurrentItem(position);
                    }
                    break;
                }
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Every page change scrolls for duration milliseconds.
     */
    public void setSpeedScroller(final int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            // Quintic ease-out: (t-1)^5+1 maps 0 to 0 and 1 to 1, and t=0.5 gives 0.96875, so most
            // of the move happens early.
            field.set(this, new Scroller(getContext(), new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            }) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    // The duration ViewPager passes is ignored in favour of the one given to
                    // setSpeedScroller.
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // If the field cannot be found or set, the stack trace is printed and the default
            // scroller stays.
            e.printStackTrace();
        }
    }
}
