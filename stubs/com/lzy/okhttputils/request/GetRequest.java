// Stands in for the okhttputils library (com.lzy.okhttputils.request.GetRequest): GET with the parameters as query.
package com.lzy.okhttputils.request;

import com.lzy.okhttputils.OkHttpUtils;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest() {
        // Unlike the library, the configured base address replaces the url's scheme, host and
        // port.
        HttpUrl.Builder builder = HttpUrl.get(OkHttpUtils.rebase(url)).newBuilder();
        for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(builder.build()).get().build();
    }
}
