/*
 * Passes each download started by the banner activity's web view to LinkRouter under the
 * download_file route, along with the URL. The activity goes to the router wrapped in a
 * WeakReference. The user agent, content disposition, mime type and length are not passed on.
 */
package h5.web;

import android.webkit.DownloadListener;

import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;

import app.install.ui.LinkRouter;
import app.support.Logger;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class BannerDownloadListener implements DownloadListener {
    public final CCMBannerWebViewActivity activity;

    public BannerDownloadListener(CCMBannerWebViewActivity activity) {
        this.activity = activity;
    }

    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Objects.requireNonNull(Logger.instance);
        Objects.requireNonNull(Logger.instance);
        Objects.requireNonNull(Logger.instance);
        Objects.requireNonNull(Logger.instance);
        Objects.requireNonNull(Logger.instance);
        LinkRouter.routeByName(new WeakReference(this.activity), "download_file", url);
    }
}
