package com.vallafen.lawyer.bean;

/**
 * The page part of a list reply; only totalSize is read.
 */
public class Page {

    private int totalSize;

    public int getTotalSize() {
        return totalSize;
    }
}
