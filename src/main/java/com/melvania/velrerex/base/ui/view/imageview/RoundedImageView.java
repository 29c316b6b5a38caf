/*
 * Draws its drawable into an offscreen layer and blends a mask bitmap over it with DST_IN, so only
 * image pixels under the mask's rounded rectangle remain. onMeasure builds the mask for each new
 * measured size from the corner radii, which come from styled attributes or setRoundValue, and
 * onDraw draws nothing until a mask exists.
 */
package com.melvania.velrerex.base.ui.view.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.melvania.velrerex.R;
import app.support.Logger;

import java.util.Objects;

/**
 * 圆角图
 */
public class RoundedImageView extends AppCompatImageView {
    /**圆角大小 x方向*/
    public int cornerRadiusX;
    /**圆角大小 y方向*/
    public int cornerRadiusY;
    public Paint paint = new Paint();
    /**
     * DST_IN keeps the image where the mask is opaque and clears it elsewhere.
     */
    public Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);//设置去除图的模式
    public Bitmap maskBitmap = null;//遮罩层
    public RectF viewRect = new RectF();//当前view的矩形

    public int cachedWidth;
    public int cachedHeight;

    /**
     * @param context 上下文
     */
    public RoundedImageView(Context context) {
        // Both radii stay 0 with this constructor.
        super(context);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
    }


    @Override
    public void onDraw(Canvas canvas) {

        //准备绘制的是什么图形
        Drawable drawable = getDrawable();
        if(drawable == null) return;//无图则无参可绘
        if (drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
            return;
        }
        // The mask exists only after a measure with positive size, and not at all if creating it
        // ran out of memory; the view stays blank until then.
        if (maskBitmap == null) return;
        //记录canvas
        int saveCount = Build.VERSION.SDK_INT>=Build.VERSION_CODES.P ?
                Canvas.ALL_SAVE_FLAG : 0;
        // The offscreen layer confines DST_IN to the image, so whatever was drawn behind the view
        // is not cleared.
        int saved = canvas.saveLayer(0, 0,
                getWidth(), getHeight(),
                null, saveCount);
        canvas.save();
        // 如果缩放，则进行缩放
        final Matrix imageViewMatrix = getImageMatrix();
        if (imageViewMatrix != null) {
            canvas.concat(imageViewMatrix);
        }

        // 绘制图片到画布
        drawable.draw(canvas);


        // Restoring before the mask drops the image matrix, so the mask lands on viewRect in view
        // coordinates.
        canvas.restore();

        // 设置去除图片的模式
        paint.setXfermode(xfermode);

        // 绘制蒙版图片
        canvas.drawBitmap(maskBitmap, null, viewRect, paint);

        // 将模式重置
        paint.setXfermode(null);


        canvas.restoreToCount(saved);
    }



    //记录当前view的矩形大小
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // viewRect follows every measure, even when the mask is reused.
        viewRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());

        // The mask is rebuilt only when the measured size differs from the cached one, which
        // setRoundValue clears.
        if (cachedWidth == getMeasuredWidth() && cachedHeight == getMeasuredHeight()){
            return;
        }
        cachedWidth = getMeasuredWidth();
        cachedHeight = getMeasuredHeight();

        // A zero size is still cached, so a repeat measure at that size returns early above.
        if (cachedWidth <= 0 || cachedHeight <= 0) {
            return;
        }
        // The old mask is freed before the new one is allocated.
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        try {
            // 根据当前控件的大小，生成一张蒙版bitmap
            maskBitmap = Bitmap.createBitmap(cachedWidth, cachedHeight, Bitmap.Config.ARGB_8888);
            Canvas maskCanvas = new Canvas(maskBitmap);
            Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            maskPaint.setColor(0x00000000);
            RectF rectF = new RectF(0.0f, 0.0f, cachedWidth, cachedHeight);// 在蒙版图中绘制一个圆角矩形
            maskCanvas.drawRoundRect(rectF, cornerRadiusX, cornerRadiusY, paint);
        } catch (OutOfMemoryError e) {
            Objects.requireNonNull(Logger.instance);
        }
    }

    /**
     * 设置圆角大小
     * @param roundValue x y 方向是相同的大小 简化外部实现
     */
    public void setRoundValue(int roundValue){
        cornerRadiusX = roundValue;
        cornerRadiusY = roundValue;
        // Clearing the cached size makes the next measure rebuild the mask with the new radius.
        cachedWidth = 0;
        // requestLayout leads to a new measure, which rebuilds the mask; invalidate redraws the
        // image.
        requestLayout();
        invalidate();
    }


    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyleAttr, 0);
        // 下标3为x方向圆角，下标1为y方向圆角
        cornerRadiusX = a.getDimensionPixelSize(
                3,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics())
        );

        // Each radius defaults to 10 dp in pixels, truncated to int: at density 2.0 that is 20 px.
        cornerRadiusY = a.getDimensionPixelSize(
                1,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics())
        );


        a.recycle();
    }
}
