package app.headbanner.coverflow;

import com.melvania.velrerex.rn.ui.headbanner.HeaderBanner;

/**
 * Runs three steps on the banner in order: it calls setSelection(0, false), then setSelection(1,
 * true), and then starts auto-scroll.
 */
public final class BannerInitTask implements Runnable {
    public final HeaderBanner banner;

    public BannerInitTask(HeaderBanner banner) {
        this.banner = banner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.banner.coverFlowView.setSelection(0, false);
        this.banner.coverFlowView.setSelection(1, true);
        this.banner.startAutoScroll();
    }
}
