/*
 * Finds child views of a list row by id and caches them in a SparseArray kept as the row's tag, so
 * repeated lookups skip findViewById.
 */
package com.vallafen.lawyer.common.commonutil;

import android.util.SparseArray;
import android.view.View;

/**
 * ListView条目的ViewHolder：子View缓存在convertView的tag里
 */
public class ViewHolderUtil {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        // The first call for a row stores the SparseArray as its tag, so the tag must not hold
        // anything else or the cast fails.
        if (holder == null) {
            holder = new SparseArray<>();
            convertView.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            // A missing id caches null, so later calls for that id repeat the lookup.
            holder.put(id, child);
        }
        return (T) child;
    }
}
