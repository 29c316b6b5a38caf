/*
 * play and stop post their work, so start, the animator callbacks and stop all run in order on the
 * UI thread. start cancels any earlier animator and builds a 0-to-1 ValueAnimator whose updates
 * move offset leftward, and onDraw paints currentText at offset. A cancelled run marks its own
 * listener so END is skipped, while a run that ends by itself clears the text and reports END.
 * destroyed blocks new starts; stop only ends the current run.
 */
package com.melvania.velrerex.biz.anim.flash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import gift.flash.FlashAnimParams;

/**
 * Plays a flash: its text slides across the view from the right edge to beyond the left edge,
 * repeatCount times. Events go to the callback on the main thread: START, then END (type 3) when
 * the run is over. play() may be called from any thread.
 */
public class FlashView extends View {
    /**
     * Only repeatCount is read here, and a value below 1 is raised to 1.
     */
    public final FlashAnimParams animParams = new FlashAnimParams();
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public FlashAnimParams.EventCallback eventCallback;
    public ValueAnimator animator;
    public String currentText;
    public float offset;
    public boolean destroyed;

    public FlashView(Context context) {
        super(context);
        init();
    }

    public FlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        textPaint.setColor(0xFFFFEB45);
        // Measured in scaled pixels, so the text follows the user's font size setting.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setEventCallback(FlashAnimParams.EventCallback callback) {
        this.eventCallback = callback;
    }

    /**
     * Plays text from the given frame (each frame is 1/60 s of the run); x and y move where the
     * text is drawn.
     */
    public void play(final String text, final int x, final int y, final int startFrame) {
        // Posting moves the work onto the UI thread, which the animator and invalidate need.
        post(new Runnable() {
            @Override
            public void run() {
                start(text, x, y, startFrame);
            }
        });
    }

    private void start(String text, final int x, final int y, int startFrame) {
        if (destroyed) {
            return;
        }
        // Cancelling fires the old listener's cancel and then its end, so the old run clears
        // currentText and sends no END before the new text is set here.
        cancelAnimator();
        currentText = text;
        final float textWidth = textPaint.measureText(text == null ? "" : text);
        // A repeatCount of 0 or less still plays once; for example, 3 gives setRepeatCount(2),
        // which is three passes of 3 s each.
        final int repeat = Math.max(1, animParams.repeatCount);
        long duration = 3000L;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(repeat - 1);
        // startFrame becomes milliseconds at 60 frames per second, clamped to 0 to 3000: frame 90
        // gives 1500 ms, and frame 300 gives 3000.
        animator.setCurrentPlayTime(Math.min(duration, Math.max(0, startFrame) * 1000L / 60));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                // At f 0 the text starts x past the right edge; by f 1 it has moved the view width
                // plus its own width. For example, width 1000, text 200 and x 0 make offset run
                // from 1000 to -200.
                offset = x + getWidth() - f * (getWidth() + textWidth);
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Held per run, so cancelling one animator cannot silence the END of the next one.
            boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared on both cancel and natural end, so nothing stays drawn after a run
                // stops.
                currentText = null;
                invalidate();
                if (!cancelled) {
                    dispatch(FlashAnimParams.FlashEvent.END);
                }
            }
        });
        // y shifts the whole view, not only the text, and stays applied after the run ends.
        setTranslationY(y);
        // START is sent before animator.start, so the callback hears of the run before its first
        // frame.
        dispatch(FlashAnimParams.FlashEvent.START);
        animator.start();
    }

    private void dispatch(int type) {
        // Copied to a local so that destroy, which may run on another thread, cannot null it
        // between the check and the call.
        FlashAnimParams.EventCallback callback = eventCallback;
        if (callback != null) {
            callback.onFlashEvent(type, new FlashAnimParams.FlashEvent(type, currentText));
        }
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /** Stops the running flash without an END event; may be called from any thread. */
    public void stop() {
        // Posted like play, so a stop issued after a play from the same thread cancels that run
        // and not an earlier one.
        post(new Runnable() {
            @Override
            public void run() {
                cancelAnimator();
                currentText = null;
                invalidate();
            }
        });
    }

    /** Whether a flash is running now. */
    public boolean isPlaying() {
        // Read once into a local because start and stop replace the field on the UI thread while
        // this may be called from elsewhere.
        ValueAnimator running = animator;
        return running != null && running.isRunning();
    }

    /** Clears the view when the room changes: the running flash stops and nothing is drawn. */
    public void clear() {
        stop();
    }

    /** Stops for good: later play() calls do nothing. */
    public void destroy() {
        // The flag is set at once but stop is only posted: a play already posted still runs start,
        // which sees destroyed and returns.
        destroyed = true;
        stop();
        // Cleared right away, so a run that ends by itself before the posted stop runs reports
        // nothing.
        eventCallback = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentText != null) {
            // Centres the text vertically: ascent is negative, so height minus ascent minus
            // descent, halved, puts the middle of the glyphs at the middle of the view.
            float baseline = (getHeight() - textPaint.ascent() - textPaint.descent()) / 2f;
            canvas.drawText(currentText, offset, baseline, textPaint);
        }
    }
}
