package h5.web;

import android.webkit.DownloadListener;

import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;

import app.install.ui.LinkRouter;
import app.support.Logger;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class BannerDownloadListener implements DownloadListener {
    public final CCMBannerWebViewActivity activity;

    public BannerDownloadListener(CCMBannerWebViewActivity param1CCMBannerWebViewActivity) {
        this.activity = param1CCMBannerWebViewActivity;
    }

    public void onDownloadStart(String paramString1, String paramString2, String paramString3, String paramString4, long paramLong) {
        Objects.requireNonNull(Logger.instance);
        Objects.requireNonNull(Logger.instance);
        Objects.requireNonNull(Logger.instance);
        Objects.requireNonNull(Logger.instance);
        Objects.requireNonNull(Logger.instance);
        LinkRouter.routeByName(new WeakReference(this.activity), "download_file", paramString1);
    }
}
