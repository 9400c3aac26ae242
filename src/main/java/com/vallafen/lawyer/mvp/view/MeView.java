/*
 * Callbacks that MePresenterImpl reports to; it does not extend BaseView, so it declares its own
 * hideLoading and showError.
 */
package com.vallafen.lawyer.mvp.view;

import com.vallafen.lawyer.bean.StoreList;

public interface MeView {

    void successData(StoreList.DataBean data);

    void newMessage(boolean b);

    void hideLoading();

    void showError();

    void successData(int tag,String wallet);
}
