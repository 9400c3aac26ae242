package com.vallafen.lawyer.view.dropdownmenu.interfaces;

/**
 * Told when an entry of a filter column was picked: the column, the picked text and the value the
 * menu adapter attaches to it.
 */
public interface OnFilterDoneListener {
    void onFilterDone(int position, String positionTitle, String urlValue);
}
