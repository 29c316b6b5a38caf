package app.headbanner.coverflow;

import android.view.View;

import com.melvania.velrerex.rn.ui.headbanner.HeaderBanner;

public final class BannerLayoutTask implements Runnable {
    public final HeaderBanner banner;

    public BannerLayoutTask(HeaderBanner banner) {
        this.banner = banner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HeaderBanner headerBanner = this.banner;
        headerBanner.measure(View.MeasureSpec.makeMeasureSpec(headerBanner.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(this.banner.getHeight(), View.MeasureSpec.EXACTLY));
        HeaderBanner headerBanner2 = this.banner;
        headerBanner2.layout(headerBanner2.getLeft(), this.banner.getTop(), this.banner.getRight(), this.banner.getBottom());
    }
}
