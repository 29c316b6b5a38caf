package h5.web;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.melvania.velrerex.biz.h5.WebPayActivity;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class PayWebChromeClient extends WebChromeClient {
    public final WebPayActivity activity;

    public PayWebChromeClient(WebPayActivity param1WebPayActivity) {
        this.activity = param1WebPayActivity;
    }

    public void onProgressChanged(WebView paramWebView, int paramInt) {
        super.onProgressChanged(paramWebView, paramInt);
        if (this.activity.progressView == null)
            return;
        this.activity.progressView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = this.activity.progressView.getLayoutParams();
        layoutParams.width = ScreenUtil.screenWidth * paramInt / 100;
        this.activity.progressView.setLayoutParams(layoutParams);
        if (paramInt == 100)
            this.activity.progressView.setVisibility(View.GONE);
    }

    public void onReceivedTitle(WebView paramWebView, String paramString) {
        super.onReceivedTitle(paramWebView, paramString);
        if (TextUtils.isEmpty(this.activity.title)) {
            this.activity.titleView.setText(paramString);
            return;
        }
        this.activity.titleView.setText(this.activity.title);
    }
}
