// Stands in for the okhttputils library (com.lzy.okhttputils): a small HTTP client handed on to okhttp3.
package com.lzy.okhttputils;

import android.app.Application;
import android.content.Context;

import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkHttpUtils {
    /** System property naming the base address (scheme://host:port) that every request is sent to. */
    public static final String BASE_PROPERTY = "lawyer.api.base";
    /** Environment variable read when the system property is unset. */
    public static final String BASE_ENV = "LAWYER_API_BASE";

    private static Application context;
    private static OkHttpUtils instance;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static void init(Application app) {
        context = app;
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) instance = new OkHttpUtils();
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** The url with scheme, host and port replaced by the configured base address (path and query kept); unset, the url itself. */
    public static String rebase(String url) {
        String base = System.getProperty(BASE_PROPERTY);
        if (base == null || base.isEmpty()) base = System.getenv(BASE_ENV);
        HttpUrl target = url == null || base == null || base.isEmpty() ? null : HttpUrl.parse(url);
        HttpUrl to = target == null ? null : HttpUrl.parse(base);
        if (to == null) return url;
        return target.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
