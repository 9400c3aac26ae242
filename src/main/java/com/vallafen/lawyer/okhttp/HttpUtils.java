/*
 * Sends Request objects through okhttputils and turns each request's sorted parameters into
 * HttpParams plus an MD5 "sign" built with a shared key. get also adds CommonParamsInterceptor.
 * post adds the file parameters and the cache key. repost adds the access token for backend URLs
 * and sends no cache key. doRefresh posts the refresh token, then either stores the new access
 * token or clears the user on the relogin code.
 */
package com.vallafen.lawyer.okhttp;

import android.support.annotation.Nullable;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.vallafen.lawyer.bean.Code;
import com.vallafen.lawyer.bean.TokenBean;
import com.vallafen.lawyer.bean.User;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;

import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {
    public static void get(Request mRequest) {
        GetRequest getRequest = OkHttpUtils.get(mRequest.getUrl())
                .params(getParams(mRequest.getParams()))
                .addInterceptor(new CommonParamsInterceptor());
        getRequest.execute(mRequest.getCallback());
    }

    public static void post(Request mRequest) {
        HttpParams params = getParams(mRequest.getParams());
        // File parameters are added after signing, so they are not part of the sign.
        params.put(mRequest.getFileParams());
        PostRequest postRequest =
                OkHttpUtils
                        .post(mRequest.getUrl())
                        .params(params)
                        .cacheKey(mRequest.getCacheKey());
        postRequest.execute(mRequest.getCallback());
    }

    public static void repost(Request request){
        // Any URL that contains the API prefix gets the current access token; a token already set
        // is replaced, because the map keeps one value per key.
        if (request.getUrl().contains("https://api.backend.example/api")){
            request.put("accessToken",BaseApplication.getAccessToken());
        }
        HttpParams params = getParams(request.getParams());
        params.put(request.getFileParams());
        PostRequest postRequest =
                OkHttpUtils
                        .post(request.getUrl())
                        .params(params);
        postRequest.execute(request.getCallback());
    }

    public static void doRefresh(){
        PostRequest stringPostRequest = OkHttpUtils.post("https://api.backend.example/api/token/lawyerRefresh.do").params(getRefreshParams());
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    jsonObject.getString("code");
                    // On code 0 the new access token is saved on the stored user, and the relogin
                    // code clears the user; other codes change nothing. A reply that is not JSON
                    // or has no "code" is caught and only printed.
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        TokenBean tokenBean = GsonTools.changeGsonToBean(s, TokenBean.class);
                        User user = BaseApplication.getUserInfo();
                        user.setAccessToken(tokenBean.getData().getAccessToken());
                        BaseApplication.saveUserInfo(user);
                    } else if (code == Code.RELOGIN) {
                        BaseApplication.clearUserInfo();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The refresh parameters go through the same signing as every other request.
     */
    private static HttpParams getRefreshParams() {
        SortedMap<String, Object> refreshParams = new TreeMap<>();
        refreshParams.put("refreshToken", BaseApplication.getRefreshToken());
        refreshParams.put("deviceToken", BaseApplication.getDeviceToken());
        refreshParams.put("systemName", "ANDROID");
        return getParams(refreshParams);

    }

    /**
     * Entries are walked in key order, and null values are left out of both the parameters and the
     * signed text; each kept pair adds "key=value&". For {accessToken=abc, shareType=1} the text
     * is "accessToken=abc&shareType=1&key=" followed by the shared key. With no entries, only the
     * key part remains.
     */
    public static HttpParams getParams(SortedMap<String, Object> params) {
        HttpParams httpParams = new HttpParams();
        StringBuilder result = new StringBuilder();
        Set<Map.Entry<String, Object>> set = params.entrySet();
        for (Map.Entry<String, Object> entry : set) {
            if (entry.getValue() != null) {
                httpParams.put(entry.getKey(), entry.getValue()
                        .toString());
                result.append(entry.getKey()).append("=")
                        .append(entry.getValue().toString()).append("&");
            }

        }
        // sign the sorted parameters together with the shared key
        result.append("key=" + BaseApplication.requestSignKey);

        // The MD5 hex is lowercased and added as "sign" after the text is built, so sign never
        // signs itself.
        String sign = MD5Util.getMD5(result.toString()).toLowerCase();
        httpParams.put("sign", sign);
        return httpParams;
    }
}
