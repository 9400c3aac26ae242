// Stands in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base.listener.SimpleClickListener): turns taps on a list's rows into item / child clicks.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Only taps on a row and on its marked children reach a subclass here, while the library's
 * listener also reports long presses through onItemLongClick and onItemChildLongClick.
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    private View mPressedView;
    private float mDownX, mDownY;

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPressedView = rv.findChildViewUnder(e.getX(), e.getY());
                mDownX = e.getX();
                mDownY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
                if (Math.abs(e.getX() - mDownX) > slop || Math.abs(e.getY() - mDownY) > slop) mPressedView = null;
                break;
            case MotionEvent.ACTION_UP:
                if (mPressedView != null && mPressedView == rv.findChildViewUnder(e.getX(), e.getY())) {
                    tap(rv, mPressedView, e);
                }
                mPressedView = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                mPressedView = null;
                break;
        }
        return false;
    }

    private void tap(RecyclerView rv, View row, MotionEvent e) {
        if (!(rv.getAdapter() instanceof BaseQuickAdapter)) return;
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        RecyclerView.ViewHolder vh = rv.getChildViewHolder(row);
        if (!(vh instanceof BaseViewHolder) || vh.getItemViewType() != 0) return;
        int position = vh.getAdapterPosition() - adapter.getHeaderLayoutCount();
        if (position < 0) return;
        BaseViewHolder holder = (BaseViewHolder) vh;
        for (int id : holder.getChildClickViewIds()) {
            View child = holder.getView(id);
            if (child != null && child.isShown() && contains(child, e)) {
                onItemChildClick(adapter, child, position);
                return;
            }
        }
        onItemClick(adapter, row, position);
    }

    private static boolean contains(View view, MotionEvent e) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = e.getRawX(), y = e.getRawY();
        return x >= location[0] && x < location[0] + view.getWidth() && y >= location[1] && y < location[1] + view.getHeight();
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
