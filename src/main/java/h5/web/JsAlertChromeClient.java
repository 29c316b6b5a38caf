package h5.web;

import android.webkit.JsResult;
import android.webkit.WebView;

import com.melvania.velrerex.base.ui.view.ProgressWebView;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;

import app.util.ToastUtil;

public class JsAlertChromeClient implements ProgressWebView.JsDialogListener {
    public JsAlertChromeClient(CCMBannerWebViewActivity param1CCMBannerWebViewActivity) {
    }

    @Override
    public boolean onJsAlert2(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult) {
        ToastUtil.showToast(paramString2);
        paramJsResult.confirm();
        return true;
    }
}
