/*
 * Callbacks a presenter uses to show or hide a loading indicator and to report errors.
 */
package com.vallafen.lawyer.activity.order.view;

public interface BaseView {
    void  showLoading();
    void  hideLoading();
    void  showError(String message);
}
