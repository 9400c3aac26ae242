/*
 * Uploads a local file with a token through the Qiniu SDK and reports the returned key or an error
 * through IQinNiuStringCallBack. The lazily created singleton holds no state. Each upload builds a
 * new UploadManager from configBuilder, so a change to the rewritten address applies to the next
 * upload.
 */
package com.vallafen.lawyer.util;

import com.lzy.okhttputils.OkHttpUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.io.File;

import okhttp3.HttpUrl;

/**
 * 七牛图片上传：用 /fileManager/getQiNiuCloudToken.do 取得的 token 上传本地图片，
 * 成功后通过 IQinNiuStringCallBack 回调七牛返回的 key（未指定 key，由七牛按文件内容命名）
 */
public class ServiceImageManager {

    private static final String UP_HOST = "https://upload.qiniup.com";
    /**
     * volatile makes the double-checked locking in getSingleton publish a fully built instance.
     */
    private static volatile ServiceImageManager sSingleton;

    private ServiceImageManager() {
    }

    public static ServiceImageManager getSingleton() {
        if (sSingleton == null) {
            synchronized (ServiceImageManager.class) {
                if (sSingleton == null) sSingleton = new ServiceImageManager();
            }
        }
        return sSingleton;
    }

    /**
     * 七牛的配置：设置了接口地址（OkHttpUtils.rebase 同一设置）时，上传也发往该地址，否则按七牛自动选区
     */
    static Configuration.Builder configBuilder() {
        Configuration.Builder builder = new Configuration.Builder();
        // When rebase changes the default upload host, a fixed zone at the rewritten host and port
        // is used, with HTTPS following the new scheme, and the SDK's upload flag is switched off.
        // Otherwise the default builder is returned unchanged.
        String up = OkHttpUtils.rebase(UP_HOST);
        if (!UP_HOST.equals(up)) {
            HttpUrl url = HttpUrl.parse(up);
            builder.zone(new FixedZone(new String[]{url.host() + ":" + url.port()})).useHttps(url.isHttps());
            com.qiniu.android.collect.Config.isUpload = false;
        }
        return builder;
    }

    public void setUploadImage(String path, String token, final IQinNiuStringCallBack callBack) {
        // 每次按当前设置建立，接口地址改变后上传也随之改变
        new UploadManager(configBuilder().build()).put(new File(path), null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // Success needs an OK status and a "key" field in the response. Otherwise the
                // SDK's error text is passed on, or the status code when there is no error text.
                if (info.isOK() && res != null && res.optString("key", null) != null) {
                    callBack.onSuccess(res.optString("key"));
                } else {
                    callBack.onFailure(info.error != null ? info.error : String.valueOf(info.statusCode));
                }
            }
        }, null);
    }
}
