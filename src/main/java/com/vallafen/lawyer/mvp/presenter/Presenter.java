/*
 * Common contract for the presenters below; each shown initialized() shows loading.
 */
package com.vallafen.lawyer.mvp.presenter;

public interface Presenter {
    //初始化
    void initialized();
}
