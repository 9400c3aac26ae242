/*
 * Shows a web page in an in-app WebView under a title bar with a back button. The URL and the
 * title come from the WEB_URL and TITLE intent extras. Without extras, the title stays as the
 * user-protocol string and no page loads.
 */
package com.vallafen.lawyer.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.view.NormalTitleBar;

public class WebViewActivity extends BaseActivity {

    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.webview)
    WebView mWebview;
    public static final String WEB_URL = "web_url";
    public static final String TITLE = "TITLE";

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // This default title is replaced below whenever extras are present.
        mTitleNtb.setTitleText(getString(R.string.user_protocol));
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        WebSettings settings = mWebview.getSettings();
        settings.setDefaultFontSize(15);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);

        // Installing a client keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebview.setWebViewClient(getWebViewClient());

        if (extras != null) {
            String url = extras.getString(WEB_URL);
            mTitleNtb.setTitleText(extras.getString(TITLE));
            mWebview.loadUrl(url);
        }
    }

    public WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true tells the WebView the navigation was handled here, after loadUrl
                // has loaded the target in the same view.
                return true;
            }
        };
    }

    @Override
    protected void onDestroy() {
        if (mWebview != null) {
            mWebview.setVisibility(View.GONE);
            // The WebView is hidden and destroyed before super.onDestroy, so its page stops along
            // with the screen.
            mWebview.destroy();
        }
        super.onDestroy();
    }
}
