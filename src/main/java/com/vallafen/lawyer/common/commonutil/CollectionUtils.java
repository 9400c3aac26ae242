/*
 * Null-and-empty checks for any Collection: a boolean test that treats null and empty alike, and a
 * three-way state code that tells them apart.
 */
package com.vallafen.lawyer.common.commonutil;

import java.util.Collection;

public class CollectionUtils {
    /**
     * Values returned by collectionState: 0 for a null reference, 1 for an empty collection, 2 for
     * a collection with elements.
     */
    public static final int COLLECTION_NULL = 0;
    public static final int COLLECTION_SIZE_0 = 1;
    public static final int COLLECTION_UNEMPTY = 2;


    /**
     * 判断集合对象是否为空集合，包括null和size 为0 两种情况。
     *
     * @param collection
     * @return 是否空集合
     */
    public static boolean isNullOrEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 获得集合状态
     *
     * @param collection
     * @return
     */
    public static int collectionState(Collection collection) {
        if (collection == null) {
            return COLLECTION_NULL;
        } else {
            // For example, an empty ArrayList gives COLLECTION_SIZE_0 (1), and a list of three
            // items gives COLLECTION_UNEMPTY (2).
            return collection.size() == 0 ? COLLECTION_SIZE_0 : COLLECTION_UNEMPTY;
        }
    }
}
