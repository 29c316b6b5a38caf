/*
 * A WebView client for the protocol screen that loads every requested link in the same WebView.
 */
package app.ui.profile;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvania.velrerex.login.activity.CCMProtocolActivity;

public class ProtocolWebViewClient extends WebViewClient {

    public ProtocolWebViewClient(CCMProtocolActivity ccmProtocolActivity) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(
	    WebView webView,
	    String url) {

	// Returning true after loading marks the link as handled, so it stays in this WebView and is
	// not passed to another app.
	webView.loadUrl(url);
	return true;
    }
}
