/*
 * Chrome client for the pay activity. It turns load progress into the width of a progress bar and
 * sets the title bar's text.
 */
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

    public PayWebChromeClient(WebPayActivity activity) {
        this.activity = activity;
    }

    /**
     * The bar's width is the progress as a share of the screen width: at 40 on a 1080px screen the
     * bar is 432px wide. At 100 it is hidden. Nothing happens when the activity has no progress
     * view.
     */
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (this.activity.progressView == null)
            return;
        this.activity.progressView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = this.activity.progressView.getLayoutParams();
        layoutParams.width = ScreenUtil.screenWidth * newProgress / 100;
        this.activity.progressView.setLayoutParams(layoutParams);
        if (newProgress == 100)
            this.activity.progressView.setVisibility(View.GONE);
    }

    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A title set on the activity wins; the page's title is used only when that title is null
        // or empty.
        if (TextUtils.isEmpty(this.activity.title)) {
            this.activity.titleView.setText(title);
            return;
        }
        this.activity.titleView.setText(this.activity.title);
    }
}
