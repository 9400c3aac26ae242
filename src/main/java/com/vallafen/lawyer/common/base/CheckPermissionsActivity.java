/*
 * Base for screens that need runtime permissions. Each onResume checks four permissions and
 * requests whichever are not granted. Once a result arrives, checking stops for the life of this
 * instance. If any permission was denied, a dialog offers to open this app's system settings page.
 * Subclasses must also supply addContact.
 */
package com.vallafen.lawyer.common.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.dialog.DialogInterface;
import com.vallafen.lawyer.dialog.NormalAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 进入界面时申请应用所需的运行时权限（通讯录、电话、录音、存储），被拒绝时提示去设置中打开。
 */
public abstract class CheckPermissionsActivity extends BaseActivity {
    /**
     * The request code used to match the permission result back to this class.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * Contacts writing, phone calls, audio recording and external storage, all requested together.
     */
    private static final String[] needPermissions = {
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * 只检查一次，拒绝后不再反复申请
     */
    private boolean isNeedCheck = true;

    /**
     * onResume runs every time the screen comes to the front. Until a result has come back, each
     * return here can trigger the request again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedCheck) {
            // Only the missing permissions are collected, so a user who granted some is asked only
            // for the rest.
            List<String> denied = new ArrayList<>();
            for (String permission : needPermissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            // No request is made when all four are already granted.
            if (!denied.isEmpty()) {
                ActivityCompat.requestPermissions(this, denied.toArray(new String[denied.size()]), PERMISSON_REQUESTCODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored.
        if (requestCode == PERMISSON_REQUESTCODE) {
            // This is cleared on any result, even a partial grant, so later resumes do not ask
            // again.
            isNeedCheck = false;
            // The dialog appears at most once per result, on the first denial. An empty
            // grantResults array shows nothing.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    showMissingPermissionDialog();
                    return;
                }
            }
        }
    }

    private void showMissingPermissionDialog() {
        new NormalAlertDialog.Builder(this)
                .setTitleVisible(true).setTitleText("提示")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText("当前应用缺少必要权限，部分功能无法使用。请点击“设置”-“权限”打开所需权限。")
                .setLeftButtonText("取消")
                .setRightButtonText("设置")
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                        // Opens the system page for this app's own details, where the user can
                        // turn permissions on.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package:" URI scheme is what selects which app's details page
                        // opens.
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                }).build().show();
    }

    /**
     * 把一个联系人写入通讯录（需WRITE_CONTACTS权限）
     */
    protected abstract void addContact(String name, String phoneNumber);
}
