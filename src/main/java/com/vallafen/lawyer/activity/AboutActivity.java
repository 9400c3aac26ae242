/*
 * Shows the about screen. initData titles the bar and makes its back button finish the activity.
 * It also gives two text views click listeners that each open WebViewActivity with a page title
 * and the web address of the service agreement or privacy policy page.
 */
package com.vallafen.lawyer.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.view.NormalTitleBar;

/**
 * description：关于我们
 */

public class AboutActivity extends BaseActivity{

    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText(getString(R.string.about_vallafen));
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back only closes this screen.
                finish();
            }
        });

        //服务协议
        findViewById(R.id.protocol_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TITLE and web_url are the extra keys WebViewActivity is handed; the privacy
                // listener below builds the same pair with its own values.
                Bundle bundle = new Bundle();
                bundle.putString("TITLE", "服务协议");
                bundle.putString("web_url","https://user.lawapp.example/html/server.html");
                startActivity(WebViewActivity.class, bundle);
            }
        });

        //隐私政策
        findViewById(R.id.secret_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("TITLE", "隐私政策");
                bundle.putString("web_url","https://user.lawapp.example/html/privacy.html");
                startActivity(WebViewActivity.class, bundle);
            }
        });
    }
}
