package app.headbanner.coverflow;

import android.view.View;

import com.melvania.velrerex.rn.ui.headbanner.HeaderBanner;

/**
 * Forces a HeaderBanner to measure and lay out again without changing its size or place. Its
 * current width and height are used as EXACTLY specs and its current edges as layout bounds, so
 * only its children are redone.
 */
public final class BannerLayoutTask implements Runnable {
    public final HeaderBanner banner;

    public BannerLayoutTask(HeaderBanner banner) {
        this.banner = banner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.banner.measure(View.MeasureSpec.makeMeasureSpec(this.banner.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(this.banner.getHeight(), View.MeasureSpec.EXACTLY));
        this.banner.layout(this.banner.getLeft(), this.banner.getTop(), this.banner.getRight(), this.banner.getBottom());
    }
}
