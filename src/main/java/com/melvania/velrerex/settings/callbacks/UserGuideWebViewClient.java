/*
 * WebView client for the new-user guide. It turns every navigation into a POST of the stored
 * string to the requested url, and closes the progress dialog when a page finishes.
 */
package com.melvania.velrerex.settings.callbacks;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvania.velrerex.settings.activity.CCMNewUserGuideActivity;

/**
 * 新手引导页WebViewClient
 */
public class UserGuideWebViewClient extends WebViewClient {

  public final CCMNewUserGuideActivity activity;
  public final String url;

  public UserGuideWebViewClient(CCMNewUserGuideActivity activity, String url) {
    this.activity = activity;
    this.url = url;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, final String url) {
    // The POST is queued on the view rather than run inside this callback. Returning true stops
    // the WebView from loading the url itself.
    activity.webView.post(new UrlLoadRunnable(this, url, this.url));
    return true;
  }

  @Override
  public void onPageFinished(WebView view, final String url) {
    activity.dismissProgerssDialog();
  }
}
