/*
 * Shows a banner page in a progress WebView, loaded either by GET or by POSTing the login query
 * string. It exposes a JavaScript object that lets the page set the header title and route to
 * other app screens. onCreate reads the title, URL and get flag from the intent, wires the views
 * in initView, configures the WebView and then loads the page. The title-bar back button and the
 * system back both walk the WebView history before finishing.
 */
package com.melvania.velrerex.biz.h5;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.ProgressWebView;

import app.install.ui.LinkRouter;
import app.login.LoginManager;
import app.chat.model.ChatHelper;
import h5.web.BannerDownloadListener;
import h5.web.BannerWebViewClient;
import h5.web.JsAlertChromeClient;

import java.lang.ref.WeakReference;

import org.apache.http.util.EncodingUtils;

/**
 * Banner 详情页
 */
public class CCMBannerWebViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The page's scripts reach pageTitle and pageJump through the object registered under this
     * name.
     */
    public String jsInterfaceName = "clientToHtml";

    public String title;

    public RelativeLayout backView;
    public TextView titleView;

    public ProgressWebView webView;
    public boolean isGetRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_banner_webview_layout);

        title = getIntent().getStringExtra("title");

        // Defaults to false, so without this extra the page is loaded by POST.
        isGetRequest = getIntent().getBooleanExtra("get", false);

        // Must run before any view is touched below, since it assigns backView, titleView and
        // webView.
        initView();

        String url = getIntent().getStringExtra("hall_master_data");

        // The same string goes both to BannerWebViewClient and into the POST body, so both use the
        // same parameters.
        String postData = LoginManager.getInstance().buildQueryParams();

        backView.setOnClickListener(this);

        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // 设置允许访问文件
        webSettings.setAllowFileAccess(true);
        // 设置网页解析需要的JS
        webSettings.setJavaScriptEnabled(true);
        if (ChatHelper.isNetworkAvailable(this))
        {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        else
        {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webView.setWebChromeClientListener(new JsAlertChromeClient(this));
        webView.addJavascriptInterface(this, jsInterfaceName);

        webView.setWebViewClient(new BannerWebViewClient(this, postData));

        // 不使用缓存获取加载页面
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.requestFocusFromTouch();

        webView.setDownloadListener(new BannerDownloadListener(this));

        if (isGetRequest)
        {
            webView.loadUrl(url);
        }
        else
        {
            // The query string is sent as the UTF-8 encoded request body.
            webView.postUrl(url, EncodingUtils.getBytes(postData, "UTF-8"));
        }
    }

    /**
     * JavaScript interface methods run off the UI thread, so the header change is posted to the
     * WebView; an empty title shows the app name instead.
     */
    @SuppressWarnings("unused")
    @android.webkit.JavascriptInterface
    public void pageTitle(String title) {
        final String titlePage = title;

        webView.post(new Runnable() {

            @Override
            public void run() {

                if (TextUtils.isEmpty(titlePage)) {
                    titleView.setText(R.string.app_name);
                } else {
                    CCMBannerWebViewActivity.this.title = titlePage;
                    titleView.setText(CCMBannerWebViewActivity.this.title);
                }
            }
        });
    }

    @SuppressWarnings("unused")
    @android.webkit.JavascriptInterface
    public void pageJump(String itemType, String path)
    {
        // Hands LinkRouter only a weak reference to this activity, together with the type and path
        // supplied by the page.
        LinkRouter.routeByName(new WeakReference<>(this), itemType, path);
    }

    public void initView() {
        titleView = (TextView) findViewById(R.id.top_title);
        backView = (RelativeLayout) findViewById(R.id.top_back);
        webView = (ProgressWebView) findViewById(R.id.webviewabout);

        if (TextUtils.isEmpty(title)) {
            titleView.setText("详情");
        } else {
            titleView.setText(title);
        }

        backView.setOnClickListener(this);
    }

    /**
     * The title-bar back button behaves like system back: it steps back a page while history
     * exists and otherwise finishes.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
