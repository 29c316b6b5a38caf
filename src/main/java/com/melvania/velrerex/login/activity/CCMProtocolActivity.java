/*
 * Builds its WebView in code and uses it as the whole content view. The title and the page come
 * from the intent, and an empty or absent value leaves the default title or a blank page. Back
 * goes through the WebView's history first.
 */
package com.melvania.velrerex.login.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.melvania.velrerex.base.ui.activity.BaseActivity;

import app.ui.profile.ProtocolWebViewClient;

/**
 * Shows an agreement page (user agreement, privacy policy) in a WebView: the page's address comes
 * in the "url" extra, its title in "title"; every link opens inside the same view.
 */
public class CCMProtocolActivity extends BaseActivity {

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // The client is set before loadUrl, so the first page and its links already go through it.
        webView.setWebViewClient(new ProtocolWebViewClient(this));
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages opened inside the view before it leaves the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
