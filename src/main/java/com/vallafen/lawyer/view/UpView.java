/*
 * Shows a set of views one at a time as a vertical ticker. The constructor fixes the interval and
 * the slide animations. setViews replaces the children and starts automatic flipping only when
 * there is more than one view.
 */
package com.vallafen.lawyer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Vertical news ticker: shows the given views one after another, each sliding up out of sight as
 * the next comes in from below.
 */
public class UpView extends ViewFlipper {
    /**
     * Time in milliseconds that each view stays shown before the next flip.
     */
    private static final int INTERVAL = 3000;
    /**
     * Length of each slide animation, in milliseconds.
     */
    private static final int DURATION = 500;

    public UpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The incoming view starts one full height below its place and slides up into it.
        setInAnimation(slide(1f, 0f));
        // The outgoing view moves up by its own height, out of sight.
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Values are fractions of the view's own height, so the slide follows the view's size.
     */
    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    public void setViews(List<View> views) {
        // Flipping is stopped before the children are replaced.
        stopFlipping();
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
        // A single view stays still, and an empty list shows nothing; earlier flipping stays
        // stopped in both cases.
        if (views.size() > 1) {
            startFlipping();
        }
    }
}
