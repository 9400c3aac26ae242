/*
 * Adds to the BaseView hooks one that passes the screen a phone number to call.
 */
package com.vallafen.lawyer.mvp.view;

import com.vallafen.lawyer.mvp.view.base.BaseView;

public interface EngageLawsuitDetailView extends BaseView{

    void callPhone(String phone);
}
