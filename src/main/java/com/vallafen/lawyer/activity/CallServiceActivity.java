/*
 * Contact and about screen: a titled page with six rows, each handled in onClick by view id. Two
 * rows open web links from string resources, three open the phone dialer with a number from
 * resources, and one runs the update check. The update row first asks for storage permission when
 * it is missing, and the permission result always leads back to the same update check.
 */
package com.vallafen.lawyer.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.util.UpdateManager;
import com.vallafen.lawyer.view.NormalTitleBar;

public class CallServiceActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_service;
    }


    @Override
    public void initData() {
        mTitleNtb.setTitleText(getString(R.string.call_service));
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View view) {
                                            finish();
                                        }
                                    }
        );

    }

    @OnClick({R.id.net_ll, R.id.service_ll, R.id.update_service_ll,
            R.id.mark_ll, R.id.talent_recruitment_ll, R.id.weibo_ll})
    @Override
    public void onClick(View view) {
        // An id outside these six cases falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.net_ll://网址
                String url = getString(R.string.www_vallafen_com);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                break;
            case R.id.service_ll:
                // ACTION_DIAL only fills the number into the dialer without calling, so no call
                // permission is needed.
                Intent serviceIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + getString(R.string.service_phone)));
                startActivity(serviceIntent);
                break;
            case R.id.update_service_ll://检测更新
                // The permission check runs only from API 16 up; on older versions the update
                // check starts at once.
                if (Build.VERSION.SDK_INT >= 16) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // When the permission is missing, this click ends after the request, and
                        // the update check resumes in onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
                        return;
                    }
                }
                new UpdateManager(this).checkUpdate(true);
                break;
            case R.id.mark_ll://合作热线
                Intent markIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + getString(R.string.mark_teamwork_phone)));
                startActivity(markIntent);
                break;
            case R.id.talent_recruitment_ll://人才招聘
                // This row uses the same mark_teamwork_phone string as the mark_ll row, so both
                // dial the same number.
                Intent talentIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + getString(R.string.mark_teamwork_phone)));
                startActivity(talentIntent);
                break;
            case R.id.weibo_ll:
                String weiboUrl = getString(R.string.my_weibo);
                Intent weiboIntent = new Intent(Intent.ACTION_VIEW);
                weiboIntent.setData(Uri.parse(weiboUrl));
                startActivity(weiboIntent);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // checkUpdate runs whatever the request code or grant result, so a denied permission still
        // starts the update check.
        new UpdateManager(this).checkUpdate(true);
    }
}
