/*
 * Callbacks that deliver home-screen results, message and order counts, update info, and token,
 * editor and status outcomes, on top of BaseView's loading and error hooks.
 */
package com.vallafen.lawyer.mvp.view;

import com.vallafen.lawyer.bean.OrderCountBean;
import com.vallafen.lawyer.bean.Result;
import com.vallafen.lawyer.bean.UpdateBean;
import com.vallafen.lawyer.mvp.view.base.BaseView;

public interface HomeView extends BaseView{
    void successData(Result result);

    void successMessageCount(int count);

    void showError();

    void successApk(UpdateBean.DataBean dataBean);

    void successToken();

    void successEditor();

    void successOrderCount(OrderCountBean.DataBean dataBean);

    void successStatus(int status);
}
