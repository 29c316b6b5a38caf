/*
 * Factory the banner view calls to create page holders. It keeps no state, so the single INSTANCE
 * is shared.
 */
package app.live.room;

import app.adapter.BannerViewHolder;

import com.melvania.velrerex.biz.live.CCMLiveApplyActivity;
import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

public final class BannerHolderCreator implements HolderCreator {
    public static final BannerHolderCreator INSTANCE = new BannerHolderCreator();

    @Override
    public final ViewHolder createViewHolder() {
        int defaultFlag = CCMLiveApplyActivity.DEFAULT_FLAG;
        // Each call returns a new holder; none are cached or reused.
        return new BannerViewHolder();
    }
}
