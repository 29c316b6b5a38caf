/*
 * Shows JavaScript alerts from the banner page as toasts instead of dialogs.
 */
package h5.web;

import android.webkit.JsResult;
import android.webkit.WebView;

import com.melvania.velrerex.base.ui.view.ProgressWebView;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;

import app.util.ToastUtil;

public class JsAlertChromeClient implements ProgressWebView.JsDialogListener {
    public JsAlertChromeClient(CCMBannerWebViewActivity activity) {
    }

    @Override
    public boolean onJsAlert2(WebView view, String url, String message, JsResult result) {
        ToastUtil.showToast(message);
        // confirm() lets the page's alert call return, and returning true tells the web view the
        // alert was handled.
        result.confirm();
        return true;
    }
}
