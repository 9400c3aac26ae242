package com.vallafen.lawyer.entity;

/**
 * The region picked last in a filter menu's two-level region list (province, then city); the
 * lists that filter by region read it when that column reports a pick.
 */
public class FilterUrl {
    private static final FilterUrl sInstance = new FilterUrl();

    /**
     * The picked city, or "全部地区" for no region.
     */
    public String doubleListRight = "全部地区";

    public static FilterUrl instance() {
        return sInstance;
    }
}
