/*
 * Web view client for the pay activity. It sends .apk links, and links that URLUtil does not count
 * as network URLs, to an outside app through a browsable VIEW intent, then closes the activity. In
 * both cases the method still returns the superclass default.
 */
package h5.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvania.velrerex.biz.h5.WebPayActivity;

public class PayWebViewClient extends WebViewClient {
    public final WebPayActivity activity;

    public PayWebViewClient(WebPayActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes every request on unchanged, so no request is intercepted here.
     */
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent intent;
        // The .apk test comes first, so even an https link to an apk leaves the web view.
        if (url.endsWith(".apk")) {
            intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and selector keeps the intent implicit, so it resolves only
            // through the VIEW action, the browsable category and the URI.
            intent.setComponent(null);
            intent.setSelector(null);
            this.activity.startActivity(intent);
            // The pay screen closes as soon as the outside app has been started.
            this.activity.finish();
        } else if (!URLUtil.isNetworkUrl(url)) {
            // Only app links (such as a pay app's scheme) go outside; http and https links and
            // redirects stay in this web view, so the pay page can go on.
            intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
