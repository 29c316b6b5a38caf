/*
 * Loads every URL that a page navigates to back into the same WebView and returns true, so the
 * load is handled here.
 */
package app.ui.misc;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class InnerWebViewClient extends WebViewClient {
    public InnerWebViewClient(ShareDialog dialog) {}

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        view.loadUrl(url);
        return true;
    }
}
