/*
 * Carries two mutable values, an int position defaulting to 0 and a boolean flag defaulting to
 * false, each with its own getter and setter.
 */
package com.vallafen.lawyer.bean;

public class Refresh {

    private int currentPosition;
    private boolean isRefresh;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
