/*
 * Two NormalAlertDialog prompts. The login-expired prompt, on confirm, clears the saved user,
 * finishes every activity tracked by AppManager and starts the login page from the application
 * context. The certification prompt shows the given message and may open the certification page,
 * depending on the status. Both return at once for a null or finishing activity, so no dialog is
 * attached to a closing window.
 */
package com.vallafen.lawyer.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.NewLawyerCertificationActivity;
import com.vallafen.lawyer.activity.NewLoginActivity;
import com.vallafen.lawyer.common.baseapp.AppManager;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.dialog.DialogInterface;
import com.vallafen.lawyer.dialog.NormalAlertDialog;

/**
 * 常用提示框
 */
public class DialogUtil {

    /**
     * 登录失效（服务端返回 15 等）：提示重新登录，确定后清除保存的用户并回到登录页
     */
    public static void initNormalDialog(final Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        new NormalAlertDialog.Builder(activity)
                .setTitleVisible(true).setTitleText("提示")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText("您的登录已失效，请重新登录")
                .setWidth(0.75f)
                .setLeftButtonText("取消")
                .setRightButtonText("重新登录")
                .setCanceledOnTouchOutside(false)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                        // The user is cleared before the activities close. The login page is
                        // started from the application context with NEW_TASK because every
                        // activity, including this one, is being finished.
                        BaseApplication.clearUserInfo();
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(BaseApplication.getAppContext(), NewLoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseApplication.getAppContext().startActivity(intent);
                    }
                })
                .build()
                .show();
    }

    /**
     * 律师认证状态提示：0 未认证、4 认证失败时可去认证，3 审核中只作提示
     */
    public static void showStatusDialog(String message, final int lawyerStatus, final Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        // Every status other than 3 gets the certify button, including values other than 0 and 4.
        final boolean canCertify = lawyerStatus != 3;
        new NormalAlertDialog.Builder(activity)
                .setTitleVisible(true).setTitleText("律师认证")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText(message)
                .setWidth(0.75f)
                .setLeftButtonText("取消")
                .setRightButtonText(canCertify ? "去认证" : "知道了")
                .setCanceledOnTouchOutside(true)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                        // For status 3 the right button only closes the dialog.
                        if (canCertify) {
                            activity.startActivity(new Intent(activity, NewLawyerCertificationActivity.class));
                        }
                    }
                })
                .build()
                .show();
    }
}
