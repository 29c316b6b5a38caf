/*
 * Animates a white bar whose width and opacity both come from one fraction. A repeating 800 ms
 * linear animator moves the fraction from 0 to 1, and each step triggers a redraw. Visibility
 * changes start and stop the animator, and detaching stops it, so it runs only while the view can
 * be seen.
 */
package com.melvania.velrerex.base.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Thin loading line: while the view is shown, a bar grows from the centre to the full width and
 * fades, over and over.
 */
public class HorizontalLoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public HorizontalLoadingView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    public HorizontalLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At fraction 0.5 on a 400 px view, the bar spans 100..300 px at alpha 127. At fraction 1
        // it fills the width and is fully transparent.
        float half = getWidth() * fraction / 2f;
        float centre = getWidth() / 2f;
        paint.setAlpha((int) (255 * (1f - fraction)));
        canvas.drawRect(centre - half, 0, centre + half, getHeight(), paint);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also needs every parent to be visible, so hiding a parent stops the animation
        // too.
        if (isShown()) {
            start();
        } else {
            stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private void start() {
        // Stops repeated visibility callbacks from stacking up several animators.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is the boxed float from ofFloat, always between 0 and 1 here.
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void stop() {
        if (animator != null) {
            animator.cancel();
            // Clearing the field lets the next start build a fresh animator.
            animator = null;
        }
    }
}
