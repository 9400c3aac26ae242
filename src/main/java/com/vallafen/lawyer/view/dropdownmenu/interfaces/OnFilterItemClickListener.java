package com.vallafen.lawyer.view.dropdownmenu.interfaces;

/**
 * Told which item of a filter list was clicked.
 */
public interface OnFilterItemClickListener<T> {
    void onItemClick(T item);
}
