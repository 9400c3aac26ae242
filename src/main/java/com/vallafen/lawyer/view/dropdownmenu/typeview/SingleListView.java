package com.vallafen.lawyer.view.dropdownmenu.typeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vallafen.lawyer.view.dropdownmenu.adapter.SimpleTextAdapter;
import com.vallafen.lawyer.view.dropdownmenu.interfaces.OnFilterItemClickListener;

import java.util.List;

/**
 * A single-choice filter list: the clicked item is checked and handed to the item click listener.
 */
public class SingleListView<T> extends ListView implements AdapterView.OnItemClickListener {
    private SimpleTextAdapter<T> mAdapter;
    private OnFilterItemClickListener<T> mOnItemClickListener;

    public SingleListView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setDivider(new ColorDrawable(Color.parseColor("#EEEEEE")));
        setDividerHeight(1);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(this);
    }

    /**
     * Sets the adapter; the list takes the adapter's item type, so that it can follow
     * {@code new SingleListView<>(context)}.
     */
    @SuppressWarnings("unchecked")
    public <D> SingleListView<D> adapter(SimpleTextAdapter<D> adapter) {
        SingleListView<D> self = (SingleListView<D>) (SingleListView) this;
        self.mAdapter = adapter;
        setAdapter(adapter);
        return self;
    }

    public SingleListView<T> onItemClick(OnFilterItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * Shows the list with the item at checkedPosition checked (none for a position outside it).
     */
    public void setList(List<T> list, int checkedPosition) {
        mAdapter.setList(list);
        clearChoices();
        if (checkedPosition >= 0 && checkedPosition < mAdapter.getCount()) {
            setItemChecked(checkedPosition, true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mAdapter.getItem(position));
        }
    }
}
