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
        String str = paramWebResourceRequest.getUrl().toString();
        if (str.startsWith("http:") || str.startsWith("https:")) {
            if (this.activity.isGetRequest) {
                this.activity.webView.loadUrl(str);
            } else {
                this.activity.webView.postUrl(str, EncodingUtils.getBytes(this.postData, "UTF-8"));
            }
            return false;
        }
        return false;
    }
}
