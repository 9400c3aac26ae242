/*
 * Uploads a local image to Qiniu storage and then records its address on the lawyer's profile on
 * the server. uploadImage puts the file under a random key; after a successful upload the
 * completion handler reads the stored key from the response and calls sendRequest. sendRequest
 * posts the access token together with the field name and the image address. A server code of 0
 * counts as success, and for the logo field the address is also cached in shared preferences.
 */
package com.vallafen.lawyer.util;

import android.support.annotation.Nullable;
import android.util.Log;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.SPUtil;
import com.vallafen.lawyer.common.commonutil.ToastUitl;
import com.vallafen.lawyer.common.constants.SPKey;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.io.File;
import java.util.UUID;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpLoadImageUtil {

    /**
     * fieldName names the server field to update and token authorizes the storage upload; both are
     * passed through unchanged.
     */
    public void uploadImage(String imgPath, String token, final String fieldName) {
        LogUtils.i(imgPath + token + fieldName + "====");
        File file = new File(imgPath);
        // A random prefix on the file name makes the storage key unique, so two files with the same
        // name upload under different keys.
        String key = UUID.randomUUID().toString() + "_" + file.getName();

        Configuration config = ServiceImageManager.configBuilder()
                .chunkSize(256 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(512 * 1024)    // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时（秒）
                .responseTimeout(60)          // 服务器响应超时（秒）
                .build();

        UploadManager uploadManager = new UploadManager(config);
        uploadManager.put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // Upload failures are only logged; no toast and no server request follow.
                if (info.isOK()) {
                    Log.i("qiniu", "Upload Success");
                    try {
                        // The key sent on is the one in the response, not the local one; a missing
                        // key field throws JSONException, which is printed and stops the update.
                        sendRequest(res.getString("key"), fieldName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.i("qiniu", "Upload Fail");
                }
                LogUtils.i("qiniu", info);
            }

        }, null);
    }

    private void sendRequest(final String key, final String fieldName) {
        Request request = new Request<>();
        request.setUrl("https://user.legalapp.example/api/lawyer/updateLawyer.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        // The field value is the fixed image host prefix followed by the key, so key "k_a.png"
        // yields that prefix plus "k_a.png".
        request.put(fieldName, "http://pic.legalapp.example/"+key);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                // Only code 0 is success; any other code shows the server's message instead.
                if (outBean.getCode() == 0){
                    // Only the logo field is also cached locally, under USER_INFO_LOGO, with the
                    // same address that was sent to the server.
                    if (fieldName.equals("lawyerLogo")){
                        SPUtil.put(BaseApplication.getAppContext(), SPKey.USER_INFO_LOGO,"http://pic.legalapp.example/"+key);
                    }
                    ToastUitl.showShort("上传成功");
                }else {
                    ToastUitl.showShort(outBean.getMessage());
                }
            }
        });
        HttpUtils.post(request);
    }
}
