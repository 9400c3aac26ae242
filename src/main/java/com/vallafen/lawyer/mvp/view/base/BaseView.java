/*
 * Loading and error hooks shared by the view interfaces that extend it.
 */
package com.vallafen.lawyer.mvp.view.base;

public interface BaseView {
    void showLoading();

    void hideLoading();

    void showError(String msg);
}
