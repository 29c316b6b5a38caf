/*
 * Loads the URL from the intent's url extra in a plain WebView for payment, with
 * PayWebChromeClient and PayWebViewClient handling page events. The WebView is set up for scripts,
 * fit-to-screen layout, pinch zoom without on-screen buttons, DOM storage and no caching. The
 * title-bar back button and the system back key step back through page history before closing.
 * onDestroy tears the WebView down.
 */
package com.melvania.velrerex.biz.h5;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;

import h5.web.PayWebChromeClient;
import h5.web.PayWebViewClient;

/**
 * 在webView中进行支付
 */

public class WebPayActivity extends BaseActivity implements View.OnClickListener
{

    public WebView webView;

    public String title = "支付";
    public String url;

    public View progressView;

    public RelativeLayout backView;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_webview_layout);

        url = getIntent().getStringExtra("url");

        webView = findViewById(R.id.webView);
        progressView = findViewById(R.id.view_progress);
        titleView = (TextView) findViewById(R.id.top_title);
        backView = (RelativeLayout) findViewById(R.id.top_back);

        backView.setOnClickListener(this);

        webView.setWebChromeClient(new PayWebChromeClient(this));
        webView.setWebViewClient(new PayWebViewClient(this));
        webView.loadUrl(url);

        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setJavaScriptEnabled(true);//设置支持JavaScript
        // 是否允许加载图片
        webSettings.setBlockNetworkImage(false);
        //设置适应屏幕
        webSettings.setUseWideViewPort(true);
        // Together with the wide viewport, this opens pages zoomed out so they fit the screen
        // width.
        webSettings.setLoadWithOverviewMode(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        //启用内置缩放
        webSettings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式

        // Parses the fixed hex color into an ARGB int for the page background.
        webView.setBackgroundColor(Color.parseColor("#f8f8f8"));/*自主浏览器背景添加*/
        // Needed by pages that use localStorage or sessionStorage.
        webSettings.setDomStorageEnabled(true);


        /*不允许https页面加载http内容*/
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

    }

    @Override
    public void onClick(View view)
    {

        switch (view.getId())
        {
            case R.id.top_back:
                if (webView.canGoBack())
                {
                    webView.goBack();
                }
                else
                {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Consumes the back key only while there is history to return to; otherwise the superclass
     * handles it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
        {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears the cache and history, destroys the WebView and drops the reference; the null check
     * skips all of this if the field was never set.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (webView != null)
        {
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }

}
