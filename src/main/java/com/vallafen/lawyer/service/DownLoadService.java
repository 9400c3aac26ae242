/*
 * On each start, reads the download address saved by the version check and downloads the file into
 * the app cache on a worker thread. Back on the main thread it either opens the system package
 * installer or shows a failure toast. Each start stops the service with its own startId when
 * finished. START_NOT_STICKY means a killed download is not restarted.
 */
package com.vallafen.lawyer.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.lzy.okhttputils.OkHttpUtils;
import com.vallafen.lawyer.api.Constants;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.common.commonutil.ToastUitl;
import com.vallafen.lawyer.util.SharePrefUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本安装包（地址为版本检查时保存的 Constants.VERSION_DOWNLOAD_URL），下载完成后打开系统安装界面
 */
public class DownLoadService extends Service {

    /**
     * Posts back to the main thread, because the install and the toasts must not run on the
     * download thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // An empty default makes a missing address take the "no download address" branch below.
        final String url = SharePrefUtil.getString(Constants.VERSION_DOWNLOAD_URL, "");
        if (StringUtils.isEmpty(url)) {
            ToastUitl.showShort("暂无新版本的下载地址");
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        ToastUitl.showShort("正在下载新版本…");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File apk = download(url);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (apk != null) {
                            install(apk);
                        } else {
                            ToastUitl.showShort("下载失败，请稍后重试");
                        }
                        // stopSelf with this start's id leaves the service running if a newer
                        // start arrived in the meantime.
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    private File download(String url) {
        // The file name is fixed, so each download overwrites the previous one.
        File apk = new File(getCacheDir(), "lawyer_update.apk");
        // The address first goes through OkHttpUtils.rebase. A malformed address makes the builder
        // throw IllegalArgumentException, which is caught below and returns null.
        Request request = new Request.Builder().url(OkHttpUtils.rebase(url)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A status outside 2xx returns null, which the caller reports as a failure.
            // try-with-resources closes the response on every path.
            if (!response.isSuccessful()) return null;
            InputStream in = response.body().byteStream();
            try (OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return apk;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private void install(File apk) {
        // The file is shared through the app's FileProvider authority, package name +
        // ".fileprovider". The read-grant flag lets the installer open it, and NEW_TASK is
        // required because a Service is not an Activity.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
