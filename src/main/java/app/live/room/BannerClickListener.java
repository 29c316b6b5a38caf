/*
 * Routes a tap on a banner page to LinkRouter, passing the banner entry at that position and its
 * type. The activity is wrapped in a WeakReference, so the router's reference alone does not keep
 * it reachable.
 */
package app.live.room;

import app.install.ui.LinkRouter;

import com.melvania.velrerex.biz.live.CCMLiveApplyActivity;
import com.zhpan.bannerview.BannerViewPager;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class BannerClickListener implements BannerViewPager.OnPageClickListener {
    public final CCMLiveApplyActivity activity;

    @Override
    public final void onPageClick(int position) {
        CCMLiveApplyActivity applyActivity = this.activity;
        Objects.requireNonNull(applyActivity);
        // position indexes bannerList directly, so it must match the list the banner view was
        // filled from.
        LinkRouter.onBannerClick(new WeakReference<>(applyActivity), applyActivity.bannerList.get(position), applyActivity.bannerList.get(position).getType());
    }

    public BannerClickListener(CCMLiveApplyActivity activity) {
        this.activity = activity;
    }
}
