/*
 * Sends a POST from the owner activity's WebView: the given url receives params encoded as UTF-8
 * bytes as the body. UserGuideWebViewClient queues it.
 */
package com.melvania.velrerex.settings.callbacks;

import org.apache.http.util.EncodingUtils;

/**
 * URL加载
 */
public final class UrlLoadRunnable implements Runnable {

  public final UserGuideWebViewClient owner;
  public final String url;

  public final String params;

  public UrlLoadRunnable(UserGuideWebViewClient owner, String url, String params) {
    this.owner = owner;
    this.url = url;
    this.params = params;
  }

  @Override
  public void run() {
    owner.activity.webView.postUrl(url, EncodingUtils.getBytes(params, "UTF-8"));
  }
}
