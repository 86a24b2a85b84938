package com.bralevex.edu.module.base.view.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;

/**
 * Shows the web page of the "url" extra; links open in the same view, back goes back through the
 * pages, and the toolbar shows the page's title unless a title is set.
 */
public class WebViewActivity extends BaseActivity {

    String url;
    String title;
    WebView mWebView;

    @Override
    public void initParams() {
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initView() {
        Toolbar toolbar = initToolbar(StringUtil.isEmpty(title) ? "" : title);
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (StringUtil.isEmpty(title)) {
                    ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(pageTitle);
                }
            }
        });
    }

    @Override
    public void initData() {
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }
}
