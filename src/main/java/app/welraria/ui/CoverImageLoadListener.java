/*
 * Glide listener that, when a cover image loads, resizes the card's screenshot view so its height
 * matches the image's aspect ratio at the view's current width. Both callbacks return false, so
 * Glide still delivers the image to its target as usual.
 */
package app.welraria.ui;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.melvania.velrerex.biz.speed.CCMNewWelraRiaActivity;

public class CoverImageLoadListener implements RequestListener {
    public final CCMNewWelraRiaActivity.SpeedItemHolder viewHolder;

    public CoverImageLoadListener(CCMNewWelraRiaActivity.SpeedPagerAdapter speedPagerAdapter, CCMNewWelraRiaActivity.SpeedItemHolder speedItemHolder) {
        viewHolder = speedItemHolder;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        if (viewHolder.screenshot != null) {
            // FIT_XY stretches the image to the view bounds, which keeps the proportions only
            // because the height is recomputed below.
            if (viewHolder.screenshot.getScaleType() != ImageView.ScaleType.FIT_XY) {
                viewHolder.screenshot.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            // Scale the view height to keep the image's aspect ratio at the current width
            ViewGroup.LayoutParams layoutParams = viewHolder.screenshot.getLayoutParams();
            // Content width is multiplied by intrinsic height over intrinsic width, then vertical
            // padding is added back; e.g. width 400 with no padding and an 800x1200 image gives
            // 400 / 800 * 1200 = 600.
            layoutParams.height = Math.round((((float) ((viewHolder.screenshot.getWidth() - viewHolder.screenshot.getPaddingLeft()) - viewHolder.screenshot.getPaddingRight())) / drawable.getIntrinsicWidth()) * ((float) drawable.getIntrinsicHeight())) + viewHolder.screenshot.getPaddingTop() + viewHolder.screenshot.getPaddingBottom();
            viewHolder.screenshot.setLayoutParams(layoutParams);
            return false;
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        return false;
    }
}
