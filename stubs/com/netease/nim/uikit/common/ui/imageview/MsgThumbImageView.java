// Stand-in for the NIM UI kit (com.netease.nim.uikit): message thumbnail view: loads a picture with Glide and
// clips it to the shape of a mask drawable (the bubble outline).
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

public class MsgThumbImageView extends ImageView {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maskResId;
    private Bitmap mask;

    public MsgThumbImageView(Context context) {
        super(context);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /** Loads the local picture at path, cropped to width x height; a "gif" extension keeps it animated. */
    public void loadAsPath(String path, int width, int height, int maskResId, String extension) {
        setMask(maskResId);
        RequestManager glide = Glide.with(getContext());
        File file = new File(path);
        if ("gif".equalsIgnoreCase(extension)) glide.asGif().load(file).override(width, height).centerCrop().into(this);
        else glide.asBitmap().load(file).override(width, height).centerCrop().into(this);
    }

    public void loadAsResource(int resId, int maskResId) {
        setMask(maskResId);
        Glide.with(getContext()).clear(this);
        setImageResource(resId);
    }

    private void setMask(int resId) {
        if (resId != maskResId) mask = null;
        maskResId = resId;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (maskResId == 0 || w == 0 || h == 0) {
            super.onDraw(canvas);
            return;
        }
        int layer = canvas.saveLayer(0, 0, w, h, null);
        super.onDraw(canvas);
        canvas.drawBitmap(mask(w, h), 0, 0, maskPaint);
        canvas.restoreToCount(layer);
    }

    private Bitmap mask(int w, int h) {
        if (mask == null || mask.getWidth() != w || mask.getHeight() != h) {
            mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Drawable d = getResources().getDrawable(maskResId, getContext().getTheme());
            d.setBounds(0, 0, w, h);
            d.draw(new Canvas(mask));
        }
        return mask;
    }
}
