/*
 * Post holder variant for a single image, or a video when isVideo is set. inflateStub stores the
 * image and play-icon views. bindImage then sizes the image from the source's aspect ratio, loads
 * it with Glide and routes taps to an ImagesSelectListener.
 */
package app.fensaria.holder;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.ColorFilterImageView;
import com.melvania.velrerex.bean.fensaria.FensaRiaImg;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.core.async.ScreenMetrics;
import app.fensaria.ImagesSelectListener;
import app.util.ToastUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class SingleImageViewHolder extends FensaRiaViewHolder {
    public ColorFilterImageView image;
    public ImageView playIcon;
    /**
     * A value of 0 means not yet computed; bindImage fills both caps on its first non-null call
     * and reuses them afterwards.
     */
    public int maxWidth = 0;
    public int maxHeight = 0;

    public SingleImageViewHolder(View view, int viewType) {
        super(view, viewType);
    }

    @Override
    public void inflateStub(int viewType, ViewStub viewStub) {
        if (viewStub != null) {
            viewStub.setLayoutResource(R.layout.sweet_circle_list_item_image_single);
            View inflate = viewStub.inflate();
            ColorFilterImageView imageView = inflate.findViewById(R.id.sweet_circle_list_item_image_single_img);
            ImageView playImage = inflate.findViewById(R.id.sweet_circle_list_item_image_single_play);
            if (imageView != null) {
                image = imageView;
            }
            if (playImage != null) {
                playIcon = playImage;
            }
        } else {
            throw new IllegalArgumentException("viewStub is null...");
        }
    }

    /**
     * A null img hides both views and returns without touching the size or the click listener.
     */
    public void bindImage(final FensaRiaImg img, final boolean isVideo, final ImagesSelectListener listener) {
        if (img == null) {
            image.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
            return;
        }
        if (maxWidth == 0) {
            maxWidth = (int) (ScreenMetrics.screenWidth - ScreenUtil.dip2px(80));
            // The height cap is 150 dp scaled by 16/9; at density 3 that is 450 * 16 / 9 = 800 px.
            maxHeight = ScreenUtil.dip2px(150) * 16 / 9;
        }
        image.setVisibility(View.VISIBLE);
        playIcon.setVisibility(View.VISIBLE);
        //update imageview layout params
        int width = img.getWidth();
        int height = img.getHeight();
        int realW;
        int realH;
        // Landscape: height is fixed at 150 dp and width scales with the ratio. For 1200x600 at
        // density 3, the width is 450 * 2 = 900 px, then capped to maxWidth (840 px on a 1080-px
        // screen).
        if (width > height) {
            realH = ScreenUtil.dip2px(150);
            realW = (int) (realH * ((float) width / height));
            realW = realW >= maxWidth ? maxWidth : realW;
        } else if (width < height) {
            realW = ScreenUtil.dip2px(150);
            realH = (int) (realW * ((float) height / width));
            realH = realH >= maxHeight ? maxHeight : realH;
        } else {
            realW = ScreenUtil.dip2px(150);
            realH = ScreenUtil.dip2px(150);
        }
        // The cast requires the image's parent to be a FrameLayout; the new size is written into
        // its existing params object.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) image.getLayoutParams();
        layoutParams.width = realW;
        layoutParams.height = realH;
        String url;
        if (isVideo) {
            url = img.getPost();
            playIcon.setVisibility(View.VISIBLE);
        } else {
            url = img.getUrl();
            playIcon.setVisibility(View.GONE);
        }
        // Glide caches only the decoded, transformed resource on disk and shows
        // default_newblogface if loading fails.
        ToastUtil.glideWith(ContextApplication.appContext)
                .load(url)
                .error(R.drawable.default_newblogface)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(image);
        // Each bind replaces the previous listener. A tap sends a one-element list with this
        // bind's img at index 0, along with the isVideo flag.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    ArrayList<FensaRiaImg> results = new ArrayList<>();
                    results.add(img);
                    listener.onImagesSelected(results, 0, isVideo);
                }
            }
        });
    }
}
