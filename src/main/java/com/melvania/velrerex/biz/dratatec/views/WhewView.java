/*
 * Draws white 1dp rings centred in the view that fade toward transparent as their radius nears
 * half the width. The first onDraw starts an endless, linear, 500 ms ValueAnimator that spans one
 * ring spacing and hands this view to its update listener; later draws place the rings using
 * ringOffset. Detaching cancels the animator, so the next draw after reattaching starts a fresh
 * one.
 */
package com.melvania.velrerex.biz.dratatec.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.pay.recharge.dialog.WhewAnimatorListener;

public class WhewView extends View {
    public ValueAnimator animator;
    public boolean animating = false;
    public float ringOffset = 0;

    public Paint paint;
    public volatile boolean initialized = false;
    public int viewWidth;
    public int viewHeight;

    public WhewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WhewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WhewView(Context context) {
        super(context);
        init();
    }

    public final void init() {
        // Guard so the paint is built only once per instance, even if init is reached again.
        if (initialized) return;
        initialized = true;
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ScreenUtil.dip2px(1));
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animating) {
            animator.cancel();
            animator = null;
        }
        // Cleared so that the next onDraw, for instance after reattaching, starts a new animator.
        animating = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animating) {
            float radius = ringOffset;
            // Integer half-width, with a quarter of it as the spacing; width 200 gives total 100
            // and step 25, and ringOffset 10 then draws radii 35, 60 and 85 with alpha 165, 102
            // and 38.
            float total = viewWidth / 2;
            float step = total / 4;
            radius += step;
            int count = canvas.save();
            while (radius <= total) {
                paint.setAlpha((int) ((1 - radius / total) * 255));
                canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, paint);
                radius += step;
            }
            canvas.restoreToCount(count);
        } else {
            setBackgroundColor(Color.TRANSPARENT);
            try {
                animating = true;
                // The range covers exactly one ring spacing and is fixed from the width at the
                // first draw; width 200 gives 0 to 25.
                animator = ValueAnimator.ofFloat(0, (viewWidth / 2) / 4).setDuration(500);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new WhewAnimatorListener(this));
                animator.setRepeatMode(ObjectAnimator.RESTART);
                animator.setRepeatCount(ObjectAnimator.INFINITE);
                animator.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Kept for onDraw's centre, radius limit and animator range.
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

}
