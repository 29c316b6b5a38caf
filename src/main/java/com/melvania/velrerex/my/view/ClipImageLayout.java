/*
 * Shows the picture for clipping under a fixed frame and shades everything outside that frame. The
 * frame's geometry lives in the child ClipZoomImageView's public fields. The setters here write
 * those fields and request a layout, and the child's onLayout then derives offsetY, the frame's
 * top. dispatchDraw reads the same fields after the child has drawn, so the mask and outline match
 * the region the child keeps covered.
 */
package com.melvania.velrerex.my.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * The photo clip screen's area: the movable picture (zoomImageView) under a frame; outside the
 * frame the picture is shaded.
 */
public class ClipImageLayout extends RelativeLayout {
    /** Longest side of the picture as loaded; larger pictures are loaded sub-sampled. */
    private static final int MAX_SIZE = 2048;

    /**
     * Public so callers can reach the picture, and because the frame's geometry (paddingX,
     * offsetY, aspect) is stored in its fields.
     */
    public final ClipZoomImageView zoomImageView;
    private final Paint shade = new Paint();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomImageView = new ClipZoomImageView(context);
        addView(zoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shade.setColor(Color.parseColor("#AA000000"));
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.WHITE);
        // The outline is 1dp, converted to pixels; at density 3 that is a 3px stroke.
        border.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        setWillNotDraw(false);
    }

    /** Distance of the frame from the left and right edges, in dp. */
    public void setHorizontalPadding(int dp) {
        // Converts to pixels, e.g. 20dp at density 2 gives 40px. requestLayout lets the child
        // recompute offsetY, and invalidate redraws the mask.
        zoomImageView.paddingX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        zoomImageView.requestLayout();
        invalidate();
    }

    /** The frame's aspect, width:height. */
    public void setProportion(int width, int height) {
        zoomImageView.aspectWidth = width;
        zoomImageView.aspectHeight = height;
        zoomImageView.requestLayout();
        invalidate();
    }

    /** Shows the picture of the file at path; nothing if it cannot be read. */
    public void setImageDrawable(String path) {
        // The first decode has inJustDecodeBounds set, so it reads only the size into
        // outWidth/outHeight and allocates no pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until both sides fit, so it is always a power of two. For a 5000x3000
        // file the values are 1, then 2 (2500 is still over 2048), then 4, giving about 1250x750.
        while (options.outWidth / sample > MAX_SIZE || options.outHeight / sample > MAX_SIZE) {
            sample <<= 1;
        }
        // A fresh Options clears inJustDecodeBounds, so this second decode returns real pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A null result (unreadable file) leaves the current picture shown.
        if (bitmap != null) {
            zoomImageView.setImageBitmap(bitmap);
        }
    }

    /** Turns the picture to degrees, clockwise. */
    public void setRotaingImageView(int degrees) {
        zoomImageView.rotateTo(degrees);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The picture is drawn first so the mask and outline land on top of it.
        super.dispatchDraw(canvas);
        float left = zoomImageView.paddingX;
        float right = getWidth() - zoomImageView.paddingX;
        float top = zoomImageView.offsetY;
        // This is the same height formula the child uses in frameHeight. For example, a width of
        // 1080 with paddingX 40 gives 1000, and at 3:4 that makes the frame 1333.3 tall.
        float bottom = top + (right - left) * zoomImageView.aspectHeight / zoomImageView.aspectWidth;
        // Four non-overlapping bands: full-width above and below, then left and right strips only
        // between top and bottom, so no area is shaded twice.
        canvas.drawRect(0, 0, getWidth(), top, shade);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, top, left, bottom, shade);
        canvas.drawRect(right, top, getWidth(), bottom, shade);
        canvas.drawRect(left, top, right, bottom, border);
    }
}
