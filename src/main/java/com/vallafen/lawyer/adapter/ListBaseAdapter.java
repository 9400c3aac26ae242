/*
 * Holds the items and an inflater for ListView adapters and answers count, item and id. Subclasses
 * supply only getRealView.
 */
package com.vallafen.lawyer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ListView adapters over a list of items: subclasses only build a row in getRealView.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {
    protected LayoutInflater mInflater;
    protected List<T> mDatas = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<T> data) {
        // A null list becomes empty, and the view is refreshed right after. The given list is kept
        // as it is, not copied.
        mDatas = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids move with items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Delegates unchanged, so subclasses can recycle convertView as usual.
        return getRealView(position, convertView, parent);
    }

    protected abstract View getRealView(int position, View convertView, ViewGroup parent);
}
