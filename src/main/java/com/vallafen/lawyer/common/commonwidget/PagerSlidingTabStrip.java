/*
 * Draws a row of text tabs above a ViewPager inside a horizontal scroller and keeps them in step
 * with paging. setViewPager registers a page listener and builds the tabs from the adapter. Scroll
 * callbacks store the current page and fraction, so onDraw can slide a 2 dp indicator between
 * tabs, while selection changes restyle the tabs and scroll the chosen one toward the center. The
 * style setters update the stored values and reapply them to the existing tabs, so they work
 * before or after a pager is attached.
 */
package com.vallafen.lawyer.common.commonwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallafen.lawyer.common.base.BaseFragmentAdapter;
import com.vallafen.lawyer.common.commonutil.DisplayUtil;

/**
 * ViewPager上方的标签栏：标题取自适配器，选中标签变色放大并有下划线，点击切换页面；
 * BaseFragmentAdapter的角标数大于0时显示在标题后。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFF1A78FF;
    private static final int COLOR_BADGE = Color.RED;

    /**
     * Holds one TextView per page; updateTabStyles casts every child to TextView.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    private ViewPager mPager;
    /**
     * mSelected is the highlighted tab, while mScrollPosition and mScrollOffset are the left page
     * and swipe fraction reported while scrolling, used only to place the indicator.
     */
    private int mSelected;
    private int mScrollPosition;
    private float mScrollOffset;
    /**
     * Kept in pixels, converted once from 12 dp; the two text sizes below are in sp.
     */
    private int mTabPadding = DisplayUtil.dip2px(12);
    private int mTextSize = 14;
    private int mSelectTextSize = 15;
    private Typeface mTypeface = Typeface.DEFAULT;
    private int mTypefaceStyle = Typeface.NORMAL;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport lets the weighted tabs stretch across the full width when they fit,
        // and setWillNotDraw(false) is required because a ViewGroup otherwise skips onDraw, which
        // would hide the indicator.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        setBackgroundColor(Color.WHITE);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(COLOR_SELECTED);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // Calling setViewPager again adds another listener rather than replacing this one.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mScrollPosition = position;
                mScrollOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                mSelected = position;
                updateTabStyles();
                View tab = mTabsContainer.getChildAt(position);
                if (tab != null) {
                    // Centers the tab: with a 1080 px strip and a 200 px tab whose left is 1500,
                    // the target x is 1500 - (1080 - 200) / 2 = 1060; smoothScrollTo clamps
                    // targets outside the scroll range.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        });
        // Tabs are built right away, so the pager needs its adapter before this call; otherwise
        // nothing appears until notifyDataSetChanged runs again.
        notifyDataSetChanged();
    }

    /**
     * 按适配器重建标签（标题或角标变化后调用）
     */
    public void notifyDataSetChanged() {
        if (mPager == null || mPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = mPager.getAdapter();
        // All tabs are rebuilt from scratch, so click listeners and styles are recreated for the
        // new page count.
        mTabsContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // String.valueOf turns a null title into the text "null".
            SpannableStringBuilder text = new SpannableStringBuilder(String.valueOf(adapter.getPageTitle(i)));
            // Only a BaseFragmentAdapter supplies badge counts; other adapters get -1, and any
            // count up to 0 shows no badge. A title A with count 3 becomes A(3), with "(3)" in
            // red.
            int badge = adapter instanceof BaseFragmentAdapter ? ((BaseFragmentAdapter) adapter).getIcon(i) : -1;
            if (badge > 0) {
                int start = text.length();
                text.append("(").append(String.valueOf(badge)).append(")");
                text.setSpan(new ForegroundColorSpan(COLOR_BADGE), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            TextView tab = new TextView(getContext());
            tab.setText(text);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            // WRAP_CONTENT with weight 1 lets the tabs share the leftover space when they fit, and
            // keep their own widths and scroll when they do not.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        // Resets the selection and indicator to the pager's current page, since the old positions
        // may not exist in the rebuilt list.
        mSelected = mScrollPosition = mPager.getCurrentItem();
        mScrollOffset = 0;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == mSelected;
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            // Sizes are set in sp, so they follow the user's font scale.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? mSelectTextSize : mTextSize);
            tab.setTypeface(mTypeface, mTypefaceStyle);
        }
        invalidate();
    }

    /**
     * 标签左右内边距（dp）
     */
    public void setTabPaddingLeftRight(int paddingDp) {
        // Only padding changes here, so no restyle is needed.
        mTabPadding = DisplayUtil.dip2px(paddingDp);
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            mTabsContainer.getChildAt(i).setPadding(mTabPadding, 0, mTabPadding, 0);
        }
    }

    /**
     * 未选中标签字号（sp）
     */
    public void setTextSize(int textSizeSp) {
        mTextSize = textSizeSp;
        updateTabStyles();
    }

    /**
     * 选中标签字号（sp）
     */
    public void setSelectTextSize(int textSizeSp) {
        mSelectTextSize = textSizeSp;
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        mTypeface = typeface;
        mTypefaceStyle = style;
        updateTabStyles();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no tab at the scrolled position, such as an empty adapter, no indicator is drawn.
        View current = mTabsContainer.getChildAt(mScrollPosition);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = mTabsContainer.getChildAt(mScrollPosition + 1);
        // Both edges move toward the next tab in proportion to the offset: a left of 0, a next
        // left of 200 and an offset of 0.25 give a left of 50.
        if (next != null && mScrollOffset > 0f) {
            left += (next.getLeft() - left) * mScrollOffset;
            right += (next.getRight() - right) * mScrollOffset;
        }
        // The bar is 2 dp tall and sits along the bottom edge of the strip.
        canvas.drawRect(left, getHeight() - DisplayUtil.dip2px(2), right, getHeight(), mIndicatorPaint);
    }
}
