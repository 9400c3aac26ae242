/*
 * Builds a grid of picture thumbnails from a list of URLs. setList discards any earlier rows and
 * adds a horizontal row for every three pictures. Each cell is a square ImageView that Glide fills
 * and that reports taps through the listener. The last row is padded with empty cells so its
 * pictures keep the same width as the others.
 */
package com.vallafen.lawyer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows pictures from their URLs as square thumbnails, three to a row; a tap on one is reported
 * with its position.
 */
public class MultiImageView extends LinearLayout {
    private static final int COLUMNS = 3;
    /**
     * Read at tap time, so a listener set after setList still receives taps.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setList(List<String> urls) {
        // Each call rebuilds the whole grid from the new list.
        removeAllViews();
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < urls.size(); i++) {
            // A new row starts at every third picture, at indices 0, 3, 6, and so on.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // Rows after the first are spaced by the 4dp gap; the first row has no top margin.
                rowParams.topMargin = i == 0 ? 0 : gap;
                addView(row, rowParams);
            }
            // A final copy of the index is captured, so each click listener reports its own
            // position.
            final int position = i;
            ImageView imageView = new ImageView(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // The width spec is passed as the height spec, so each cell is as tall as it
                    // is wide.
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(Color.parseColor("#EEEEEE"));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
            // Zero width with weight 1 shares the row equally among three cells. Every cell, the
            // last one included, keeps a right margin of one gap.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.rightMargin = gap;
            row.addView(imageView, params);
            // Glide loads each picture asynchronously, with center crop, into its cell.
            Glide.with(getContext()).load(urls.get(i)).centerCrop().into(imageView);
        }
        // Empty cells keep the last row's pictures as wide as the others.
        while (row != null && row.getChildCount() < COLUMNS) {
            // For example, 4 URLs leave the second row with 1 picture, so 2 fillers are added.
            // With no URLs, row stays null and nothing is added.
            LayoutParams filler = new LayoutParams(0, 0, 1);
            filler.rightMargin = gap;
            row.addView(new View(getContext()), filler);
        }
    }
}
