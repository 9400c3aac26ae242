/*
 * Wraps one shared Gson instance that turns objects into JSON and turns JSON back into a single
 * object or a typed list.
 */
package com.vallafen.lawyer.common.commonutil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson解析工具
 */
public class GsonTools {
    private static final Gson gson = new Gson();

    public static String createGsonString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T changeGsonToBean(String gsonString, Class<T> cls) {
        return gson.fromJson(gsonString, cls);
    }

    public static <T> List<T> changeGsonToList(String gsonString, Class<T> cls) {
        // TypeToken.getParameterized builds the runtime type List<cls>, so the elements come back
        // as cls rather than as generic maps.
        return gson.fromJson(gsonString, TypeToken.getParameterized(List.class, cls).getType());
    }
}
