// Stand-in for the image-edit library's zoomable image view (com.xinlan.imageeditlibrary.editimage.view.imagezoom.
// ImageViewTouchBase): fit-to-screen or original-size display, pinch zoom when scaling is enabled.
package com.xinlan.imageeditlibrary.editimage.view.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewTouchBase extends AppCompatImageView {
    public enum DisplayType { NONE, FIT_TO_SCREEN, FIT_IF_BIGGER }

    private final ScaleGestureDetector scaleDetector;
    private boolean scaleEnabled = true;
    private float scale = 1f;

    public ImageViewTouchBase(Context context) {
        super(context);
        setDisplayType(DisplayType.FIT_IF_BIGGER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Zoom here scales the whole view, from 1 to 4 times, with no panning, whereas the
                // library's view zooms the picture inside its bounds through the image matrix.
                scale = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public void setDisplayType(DisplayType type) {
        setScaleType(type == DisplayType.NONE ? ScaleType.CENTER : type == DisplayType.FIT_TO_SCREEN
                ? ScaleType.FIT_CENTER : ScaleType.CENTER_INSIDE);
        resetZoom();
    }

    /** Off also resets any zoom. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
        if (!enabled) resetZoom();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scaleEnabled) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        return true;
    }

    private void resetZoom() {
        scale = 1f;
        setScaleX(1f);
        setScaleY(1f);
    }
}
