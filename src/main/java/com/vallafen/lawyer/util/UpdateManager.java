/*
 * Decides whether a newer app version exists by comparing the installed version code with one
 * stored in preferences, and if so shows a dialog with fixed release notes. Confirming the dialog
 * starts DownLoadService, while cancelling or touching outside only dismisses it. The context
 * given to the constructor is used for the toast, for the dialog and for starting the service.
 */
package com.vallafen.lawyer.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.dialog.DialogInterface;
import com.vallafen.lawyer.dialog.NormalAlertDialog;
import com.vallafen.lawyer.service.DownLoadService;
import com.yuyh.library.imgsel.utils.LogUtils;

public class UpdateManager {

    private Context mContext;

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    /**
     * Compares the installed version code with the stored "version_code", which defaults to "1".
     * Only a stored code higher than the installed one opens the dialog: installed 5 against
     * stored 6 prompts, against stored 4 or 5 it does not. isToast only matters when no dialog opens.
     */
    public void checkUpdate(boolean isToast) {
        // The release notes are fixed text, shown the same whichever stored version triggered the
        // dialog.
        String version_info = "1.更新内容:优化应用的体验\n2.修复用户反馈的错误.";
        String mVersion_code = String.valueOf(TDevice.getVersionCode());
        String nVersion_code = SharePrefUtil.getString("version_code", "1");
        LogUtils.i(TDevice.getVersionCode() + "=====");
        // A stored value that is not an integer makes parseInt throw NumberFormatException.
        if (Integer.parseInt(nVersion_code) > Integer.parseInt(mVersion_code)) {
            showNoticeDialog(version_info);
        } else {
            if (isToast) {
                Toast.makeText(mContext, "已经是最新版本", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void showNoticeDialog(String version_info) {
        new NormalAlertDialog.Builder(mContext)
                .setTitleVisible(true).setTitleText("新版本更新")
                .setWidth(0.75f)
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText(version_info)
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消")
                .setCanceledOnTouchOutside(true)
                .setLeftButtonTextColor(R.color.black_light)
                .setRightButtonText("确定")
                .setRightButtonTextColor(R.color.black)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        // The dialog is dismissed first, then the download service is started from
                        // the constructor's context.
                        dialog.dismiss();
                        mContext.startService(new Intent(mContext, DownLoadService.class));
                    }
                })
                .build()
                .show();
    }
}
