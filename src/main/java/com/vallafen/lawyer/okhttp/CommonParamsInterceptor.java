/*
 * OkHttp interceptor that logs each request URL, passes the request on, and checks HTTP 400
 * replies for the relogin code in their JSON. On that code it calls finishAllActivity and opens
 * the login screen. The rebuilt request keeps the old method, body, scheme and host, so what goes
 * out matches what came in.
 */
package com.vallafen.lawyer.okhttp;

import android.content.Intent;

import com.google.gson.JsonSyntaxException;
import com.vallafen.lawyer.activity.NewLoginActivity;
import com.vallafen.lawyer.bean.Code;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.common.baseapp.AppManager;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

public class CommonParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        okhttp3.Request oldRequest = chain.request();
        HttpUrl.Builder authorizedUrlBuilder = oldRequest.url()
                .newBuilder()
                .scheme(oldRequest.url().scheme())
                .host(oldRequest.url().host());

        //新的请求
        okhttp3.Request newRequest = oldRequest.newBuilder()
                .method(oldRequest.method(), oldRequest.body())
                .url(authorizedUrlBuilder.build())
                .build();
        HttpUrl url = oldRequest.url();
        LogUtils.i("============="+url);
        Response response = chain.proceed(newRequest);
        // Only status 400 is inspected; every other response is returned as it came.
        if(response != null && response.code() == 400){
            String res = response.body().string();
            OutBean outBean = null;
            // A body that is not JSON leaves outBean null, so no relogin is started.
            try {
                outBean = GsonTools.changeGsonToBean(res, OutBean.class);
            } catch (JsonSyntaxException e) {
                // not a JSON reply: it carries no code
            }
            // code 15 sends the user back to the login screen
            if(outBean != null && outBean.getCode() == Code.RELOGIN){
                AppManager.getAppManager().finishAllActivity();
                Intent i = new Intent();
                // NEW_TASK is needed because the activity is started from the application context
                // and not from an activity.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setClass(BaseApplication.getAppContext(), NewLoginActivity.class);
                BaseApplication.getAppContext().startActivity(i);
            }
        }
        return response;
    }
}
