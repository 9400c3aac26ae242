package com.vallafen.lawyer.view.lawyer_shop;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shows the middle page of the photo strip full size and shrinks the pages beside it.
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale = MIN_SCALE + (1 - MIN_SCALE) * Math.max(0, 1 - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
