// Stands in for the okhttputils library (com.lzy.okhttputils.callback.AbsCallback): parses the response off the main thread, reports on it.
package com.lzy.okhttputils.callback;

import android.support.annotation.Nullable;

import com.lzy.okhttputils.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** On the calling thread, before the request is sent. */
    public void onBefore(BaseRequest request) {
    }

    /** On the network thread. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    /** On the main thread. */
    public abstract void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response);

    /** On the main thread: no answer, an HTTP error status, or a failed parse. */
    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
        if (e != null) e.printStackTrace();
    }
}
