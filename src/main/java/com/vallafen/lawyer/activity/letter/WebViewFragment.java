/*
 * Shows one web page in a tab. getInstance stores the address in the arguments, initData loads it,
 * and links are followed inside the same WebView.
 */
package com.vallafen.lawyer.activity.letter;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseFragment;

/**
 * 查看物流的一个标签页：在 WebView 中打开一个包裹的物流查询地址
 */
public class WebViewFragment extends BaseFragment {
    private static final String KEY_URL = "url";
    private WebView mWebView;

    /**
     * Arguments, unlike constructor parameters, are restored when the system recreates the
     * fragment.
     */
    public static WebViewFragment getInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void initData() {
        mWebView = (WebView) rootView.findViewById(R.id.webview);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl(getArguments().getString(KEY_URL));
    }

    @Override
    public void onDestroyView() {
        // Releases the WebView together with the fragment's view; it must not be used after this.
        mWebView.destroy();
        super.onDestroyView();
    }
}
