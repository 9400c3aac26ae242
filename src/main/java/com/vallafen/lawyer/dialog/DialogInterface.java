/*
 * Groups generic callback interfaces for dialogs: an item click with its position, a single-button
 * click, and a left/right button pair. Each callback receives the item and the view that was
 * clicked.
 */
package com.vallafen.lawyer.dialog;

import android.view.View;

public interface DialogInterface {

    interface OnItemClickListener<T> {
        void onItemClick(T t, View itemView, int position);
    }

    interface OnSingleClickListener<T> {
       void clickSingleButton(T item,View itemView);
    }

    interface  OnLeftAndRightClickListener<T>{
        void clickLeftButton(T item,View itemView);
        void clickRightButton(T item,View itemView);
    }

}
