/*
 * Shows JavaScript alert messages from the guide page as toasts instead of dialogs.
 */
package com.melvania.velrerex.settings.callbacks;

import android.webkit.JsResult;
import android.webkit.WebView;

import com.melvania.velrerex.base.ui.view.ProgressWebView;
import com.melvania.velrerex.settings.activity.CCMNewUserGuideActivity;

import app.util.ToastUtil;

/**
 * 浏览页弹窗监听
 */
public class WebViewAlertListener implements ProgressWebView.JsDialogListener {

  public WebViewAlertListener(CCMNewUserGuideActivity activity) {
  }

  @Override
  public boolean onJsAlert2(WebView view, String url, String message, JsResult result) {
    ToastUtil.showToast(message);
    // Confirming the result lets the page's script continue, and returning true marks the alert as
    // handled.
    result.confirm();
    return true;
  }
}
