/*
 * Copies a string to the system clipboard as a plain-text clip and then confirms the copy with a
 * short toast.
 */
package com.vallafen.lawyer.common.commonutil;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipBoardUtil {

    /**
     * 复制文本到粘贴板
     * @param context
     * @param text 需要复制的文本
     */
    public static void putTextIntoClip(Context context, String text) {
        //getSystemService(String name)根据系统服务名字返回一个具体的Service，其中剪切板系统服务的名字为：CLIPBOARD_SERVICE（直接返回ClipboardManager对象）
        ClipboardManager myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        //ClipData类是用于处理内容复制粘贴的类
        ClipData myClip = ClipData.newPlainText( "simple text copy", text );
        //设置剪贴板数据内容
        myClipboard.setPrimaryClip(myClip);
        // The toast only appears once setPrimaryClip has returned, so an exception from that call
        // skips the confirmation.
        ToastUitl.showShort("已成功复制到粘贴板");
    }
}
