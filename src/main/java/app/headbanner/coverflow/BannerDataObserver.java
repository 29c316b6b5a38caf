/*
 * Stops a HeaderBanner's automatic scrolling whenever a value is emitted. It clears every pending
 * callback and message on the banner's handler, then disposes the banner's current subscription if
 * there is one.
 */
package app.headbanner.coverflow;

import com.melvania.velrerex.rn.ui.headbanner.HeaderBanner;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class BannerDataObserver implements Consumer {
    public final HeaderBanner banner;

    public BannerDataObserver(HeaderBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void accept(Object obj) {
        Boolean bool = (Boolean) obj;
        this.banner.handler.removeCallbacksAndMessages(null);
        Disposable disposable = this.banner.subscription;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
