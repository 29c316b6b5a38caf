package h5.web;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;

import org.apache.http.util.EncodingUtils;

public class BannerWebViewClient extends WebViewClient {
    public final CCMBannerWebViewActivity activity;

    public final String postData;

    public BannerWebViewClient(CCMBannerWebViewActivity paramActivity, String paramPostData) {
        this.activity = paramActivity;
        this.postData = paramPostData;
    }

    public void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError) {
        paramSslErrorHandler.cancel();
    }

    public boolean shouldOverrideUrlLoading(WebView paramWebView, WebResourceRequest paramWebResourceRequest) {
        String url = paramWebResourceRequest.getUrl().toString();
        if (url.startsWith("http:") || url.startsWith("https:")) {
            if (this.activity.isGetRequest) {
                this.activity.webView.loadUrl(url);
            } else {
                this.activity.webView.postUrl(url, EncodingUtils.getBytes(this.postData, "UTF-8"));
            }
            return false;
        }
        return false;
    }
}
