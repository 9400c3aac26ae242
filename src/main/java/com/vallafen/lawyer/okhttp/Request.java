/*
 * Mutable holder for one call's URL, callback, cache key and parameters, which HttpUtils reads
 * when it sends the call. Plain values go into a sorted map so they can be signed in key order,
 * and files go into a separate HttpParams.
 */
package com.vallafen.lawyer.okhttp;

import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.model.HttpParams;

import java.io.File;
import java.io.Serializable;
import java.util.SortedMap;
import java.util.TreeMap;

public class Request<T> implements Serializable {
    private String url;
    private AbsCallback<T> callback;
    /**
     * TreeMap keeps the keys sorted, which fixes the order getParams signs them in; putting a key
     * again replaces its value.
     */
    private SortedMap<String, Object> params = new TreeMap<String, Object>();
    private HttpParams fileParams = new HttpParams();
    private String cacheKey;
    public void put(String key, Object object) {
        params.put(key, object);
    }

    /**
     * Java picks this overload over put(String, Object) when the argument's static type is File,
     * which keeps files out of the signed map.
     */
    public void put(String key, File file) {
        fileParams.put(key, file);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public AbsCallback<T> getCallback() {
        return callback;
    }

    public void setCallback(AbsCallback callback) {
        this.callback = callback;
    }

    public SortedMap<String, Object> getParams() {
        return params;
    }

    public HttpParams getFileParams() {
        return fileParams;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
