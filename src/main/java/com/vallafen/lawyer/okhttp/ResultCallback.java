/*
 * Callback base that turns a JSON reply into a Result by reading it as a HomeBean and copying its
 * message, code, page and data. A non-success HTTP status gives a Result with code 1 and nothing
 * else set.
 */
package com.vallafen.lawyer.okhttp;

import com.lzy.okhttputils.callback.AbsCallback;
import com.vallafen.lawyer.bean.HomeBean;
import com.vallafen.lawyer.bean.Result;
import com.vallafen.lawyer.common.commonutil.GsonTools;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class ResultCallback<T> extends AbsCallback<Result<T>> {
    private Class<T> entityClass;

    /**
     * The type argument is read from the generic superclass, so an instance must come from a
     * subclass that names a concrete type, as in new ResultCallback<Foo>() {}; otherwise a cast
     * here throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public ResultCallback() {
        Type genType = getClass().getGenericSuperclass();
        entityClass = (Class<T>) ((ParameterizedType) genType)
                .getActualTypeArguments()[0];
    }

    @Override
    public Result parseNetworkResponse(Response response) throws Exception {
        String resultJson ;
        Result result = new Result();
        // isSuccessful means a 2xx status, and the body is read only in that case.
        if (response.isSuccessful()) {
            resultJson = response.body().string();
            HomeBean homeBean = GsonTools.changeGsonToBean(resultJson, HomeBean.class);
            result.message = homeBean.getMessage();
            result.code = homeBean.getCode();
            result.page = homeBean.getPage();
            result.data = homeBean.getData();
        } else {
            result.code = 1;
        }

        return result;
    }
}
