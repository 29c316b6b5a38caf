/*
 * Glide listener that sizes videoCover to fit the loaded image. Both callbacks return false, so
 * Glide still delivers the result or the error to the target as usual.
 */
package app.mission.incoming;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melvania.velrerex.biz.mission.MissionIncomingView;

/**
 * 图片加载完成后，按图片比例调整 imageview 高度
 */
public class MissionImageLoadListener implements com.bumptech.glide.request.RequestListener {

    public final MissionIncomingView view;

    public MissionImageLoadListener(MissionIncomingView view) {
        this.view = view;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable)resource;
        // Without a videoCover, the load goes on with no resize.
        if(view.videoCover!=null){
            // FIT_XY stretches the image to fill the view, so the height worked out below keeps
            // its aspect ratio.
            if(view.videoCover.getScaleType()!= ImageView.ScaleType.FIT_XY)
                view.videoCover.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams params = view.videoCover.getLayoutParams();
            int w = view.videoCover.getWidth();
            w -= (view.videoCover.getPaddingLeft()+view.videoCover.getPaddingRight());
            // Example: a 720 px view with 10 px left and right padding has 700 px of room; a
            // 350×200 drawable gives ratio 2, so the height is 400 plus the top and bottom
            // padding. If the view is not yet laid out, the width is 0 and the height is padding
            // alone.
            float ratio = (float)w/(float)drawable.getIntrinsicWidth();
            int h = Math.round(ratio * (float)drawable.getIntrinsicHeight()) + view.videoCover.getPaddingTop()+view.videoCover.getPaddingBottom();
            params.height = h;
            view.videoCover.setLayoutParams(params);
        }
        return false;
    }
}
