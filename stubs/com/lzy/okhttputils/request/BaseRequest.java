// Stands in for the okhttputils library (com.lzy.okhttputils.request.BaseRequest): builds, sends and reports one request.
package com.lzy.okhttputils.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.model.HttpParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    private final List<Interceptor> interceptors = new ArrayList<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    /** The library's default cache mode caches nothing, so the key goes unused. */
    public R cacheKey(String cacheKey) {
        return (R) this;
    }

    public R addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return (R) this;
    }

    protected abstract Request generateRequest();

    /**
     * Never calls the callback's onAfter, unlike the library, which calls it once the request has
     * ended in success or in error.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (!interceptors.isEmpty()) {
            OkHttpClient.Builder builder = client.newBuilder();
            for (Interceptor interceptor : interceptors) builder.addInterceptor(interceptor);
            client = builder.build();
        }
        final Handler delivery = new Handler(Looper.getMainLooper());
        client.newCall(generateRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                delivery.post(() -> callback.onError(false, call, null, e));
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (response.code() >= 400) {
                    response.close();
                    delivery.post(() -> callback.onError(false, call, response, null));
                    return;
                }
                try {
                    final T data = callback.parseNetworkResponse(response);
                    delivery.post(() -> callback.onResponse(false, data, call.request(), response));
                } catch (final Exception e) {
                    delivery.post(() -> callback.onError(false, call, response, e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
