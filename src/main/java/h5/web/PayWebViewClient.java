package h5.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvania.velrerex.biz.h5.WebPayActivity;

public class PayWebViewClient extends WebViewClient {
    public final WebPayActivity activity;

    public PayWebViewClient(WebPayActivity param1WebPayActivity) {
        this.activity = param1WebPayActivity;
    }

    public WebResourceResponse shouldInterceptRequest(WebView paramWebView, WebResourceRequest paramWebResourceRequest) {
        return super.shouldInterceptRequest(paramWebView, paramWebResourceRequest);
    }

    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        Intent intent;
        if (paramString.endsWith(".apk")) {
            intent = new Intent("android.intent.action.VIEW", Uri.parse(paramString));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            this.activity.startActivity(intent);
            this.activity.finish();
        } else {
            intent = new Intent("android.intent.action.VIEW", Uri.parse(paramString));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
        return super.shouldOverrideUrlLoading(paramWebView, paramString);
    }
}
