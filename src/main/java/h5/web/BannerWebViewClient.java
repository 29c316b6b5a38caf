/*
 * Web view client for the banner activity. Any SSL error cancels that load. Every http or https
 * navigation is taken over and loaded again in the activity's web view, either as a GET or as a
 * POST of postData, as the activity's isGetRequest flag decides. Links with other schemes return
 * false, so the WebView handles them itself.
 */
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

    public BannerWebViewClient(CCMBannerWebViewActivity activity, String postData) {
        this.activity = activity;
        this.postData = postData;
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (url.startsWith("http:") || url.startsWith("https:")) {
            if (this.activity.isGetRequest) {
                this.activity.webView.loadUrl(url);
            } else {
                // postData is sent as UTF-8 bytes, and it goes with every followed link, not just
                // the first page.
                this.activity.webView.postUrl(url, EncodingUtils.getBytes(this.postData, "UTF-8"));
            }
            // Returning true stops the WebView's own load, because the load above takes its place.
            return true;
        }
        return false;
    }
}
