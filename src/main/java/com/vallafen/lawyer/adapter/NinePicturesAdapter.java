/*
 * Backs a grid of picked pictures, local paths or URLs, followed by an add cell while fewer than
 * maxSize are held. getCount and getItem treat the position just past the pictures as the add
 * cell. getView builds a square cell holding an image and a "+" label and shows one or the other.
 * Adding and replacing both go through addData, which enforces the limit, and every change
 * refreshes the grid.
 */
package com.vallafen.lawyer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures (local paths or URLs) with an add cell after them while fewer than
 * maxSize are held; a tap on the add cell asks the listener to pick more.
 */
public class NinePicturesAdapter extends BaseAdapter {
    private final Context mContext;
    private final int mMaxSize;
    private final OnClickAddListener mOnClickAddListener;
    /**
     * Filled only through addData, which keeps its size at most mMaxSize.
     */
    private final List<String> mPhotos = new ArrayList<>();

    public interface OnClickAddListener {
        void onClickAdd(int position);
    }

    public NinePicturesAdapter(Context context, int maxSize, OnClickAddListener onClickAddListener) {
        mContext = context;
        mMaxSize = maxSize;
        mOnClickAddListener = onClickAddListener;
    }

    /**
     * Cells shown: the pictures and, below maxSize, the add cell.
     */
    @Override
    public int getCount() {
        // With maxSize 9, 3 pictures give 4 cells, the last of them the add cell; 9 pictures give
        // 9 cells and no add cell.
        return mPhotos.size() < mMaxSize ? mPhotos.size() + 1 : mMaxSize;
    }

    public int getPhotoCount() {
        return mPhotos.size();
    }

    public List<String> getData() {
        // A copy, so callers cannot change the held pictures through it.
        return new ArrayList<>(mPhotos);
    }

    /**
     * Adds pictures after those held, up to maxSize.
     */
    public void addData(List<String> photos) {
        if (photos != null) {
            for (String photo : photos) {
                // Pictures past the limit are dropped silently: with 8 held and maxSize 9, adding
                // 3 keeps only the first.
                if (mPhotos.size() < mMaxSize) {
                    mPhotos.add(photo);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the pictures held.
     */
    public void setData(List<String> photos) {
        mPhotos.clear();
        addData(photos);
    }

    /**
     * Shows the grid again, with its add cell after the pictures.
     */
    public void showAdd() {
        // Only refreshes the grid; whether the add cell shows depends on getCount, not on this
        // call.
        notifyDataSetChanged();
    }

    @Override
    public String getItem(int position) {
        // Null marks the add cell, and getView keys on it.
        return position < mPhotos.size() ? mPhotos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its two children: the image at index 0 and the "+" label at 1.
        FrameLayout cell = (FrameLayout) convertView;
        if (cell == null) {
            cell = new FrameLayout(mContext) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // Passes the width spec as the height spec, so each cell is as tall as it is
                    // wide.
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            cell.setBackgroundColor(Color.parseColor("#EEEEEE"));
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            TextView add = new TextView(mContext);
            add.setText("+");
            add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
            add.setTextColor(Color.parseColor("#999999"));
            add.setGravity(Gravity.CENTER);
            cell.addView(add, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        ImageView imageView = (ImageView) cell.getChildAt(0);
        View add = cell.getChildAt(1);
        String photo = getItem(position);
        if (photo != null) {
            add.setVisibility(View.GONE);
            Glide.with(mContext).load(photo).centerCrop().into(imageView);
            // Clears any add listener left over from when this recycled cell was the add cell.
            cell.setOnClickListener(null);
        } else {
            // Cancels a load still pending for this view, so an old picture cannot appear later in
            // the add cell.
            Glide.clear(imageView);
            imageView.setImageDrawable(null);
            add.setVisibility(View.VISIBLE);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickAddListener != null) {
                        // The position passed is the add cell's index, which equals the number of
                        // pictures held.
                        mOnClickAddListener.onClickAdd(position);
                    }
                }
            });
        }
        return cell;
    }
}
