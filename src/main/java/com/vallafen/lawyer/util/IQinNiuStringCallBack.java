/*
 * ServiceImageManager calls exactly one of these two methods for each upload.
 */
package com.vallafen.lawyer.util;

/**
 * 七牛上传结果：成功时给出文件的 key，失败时给出错误信息
 */
public interface IQinNiuStringCallBack {

    void onSuccess(String result);

    void onFailure(String error);
}
