/*
 * Backs a list with a List of items and renders each as a FilterCheckedTextView whose text comes
 * from the subclass's provideText; setList swaps the data and refreshes the list.
 */
package com.vallafen.lawyer.view.dropdownmenu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.vallafen.lawyer.view.dropdownmenu.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter showing each item as one line of text.
 */
public abstract class SimpleTextAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private List<T> mList;

    public SimpleTextAdapter(List<T> list, Context context) {
        // A null list is replaced by an empty one, so getCount returns 0 instead of failing.
        mList = list == null ? new ArrayList<T>() : list;
        mContext = context;
    }

    public void setList(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public abstract String provideText(T t);

    /**
     * Lets the user of the adapter style a newly made row.
     */
    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only a new row gets full-width layout params and the
        // initCheckedTextView hook, so styling there runs once per row, while the text is set on
        // every call.
        FilterCheckedTextView textView = (FilterCheckedTextView) convertView;
        if (textView == null) {
            textView = new FilterCheckedTextView(mContext);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            initCheckedTextView(textView);
        }
        textView.setText(provideText(getItem(position)));
        return textView;
    }
}
