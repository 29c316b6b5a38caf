/*
 * Draws a round check box in three layers on every frame: a coloured floor circle, a white centre
 * circle scaled by scaleVal, and a tick made of two line segments. The checked look is the white
 * centre shrunk to nothing, so only the floor colour shows. setChecked jumps straight to the end
 * state through reset(), while startCheckedAnimation and startUncheckedAnimation move scaleVal,
 * floorColor and floorScale with value animators. The tick grows inside onDraw itself: each drawn
 * frame adds to tickProgress and posts another redraw until the full length is reached. Tick
 * geometry and stroke width are only set in onLayout, so they hold no useful values before the
 * first layout.
 */
package com.melvania.velrerex.base.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import app.dating.card.SmoothCheckBoxCheckedRunnable;
import app.dating.card.SmoothCheckBoxClickListener;
import app.dating.card.SmoothCheckBoxRedrawRunnable;

/**
 * A round check box: when checked its ring fills with colour and a tick is drawn stroke by stroke.
 */
public class SmoothCheckBox extends View implements Checkable {

    /** Called when the checked state changes, by a tap or by {@link #setChecked(boolean)}. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    /**
     * Full animation length in ms. The centre shrink on checking uses two thirds of it, 300 / 3 *
     * 2 = 200 ms, while the ring pulse uses all of it.
     */
    private static final int ANIM_DURATION = 300;
    private static final int DEF_SIZE_DP = 25;
    private static final int COLOR_TICK = Color.WHITE;
    private static final int COLOR_CHECKED = Color.parseColor("#FB4846");
    private static final int COLOR_UNCHECKED = Color.WHITE;
    private static final int COLOR_FLOOR_UNCHECKED = Color.parseColor("#DFDFDF");

    /** Whether the tick is drawn; set once the fill animation has finished. */
    public boolean tickDrawing;
    /** Length of the tick already drawn, grown a little each frame until the whole tick shows. */
    public float tickProgress;

    /**
     * Paints the centre circle; drawCenter sets its colour before every draw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint floorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The tick's three corners (start, bottom corner, end) on a 30 by 30 grid scaled to the view
     * size; onLayout fills them in.
     */
    private final Point[] tickPoints = {new Point(), new Point(), new Point()};
    private final Path tickPath = new Path();
    private final Point centerPoint = new Point();

    /**
     * Pixel lengths of the tick's first and second stroke. Their sum is the tickProgress at which
     * the tick is complete, and both stay 0 until onLayout runs.
     */
    private float leftLineDistance;
    private float rightLineDistance;
    /**
     * Scale of the white centre circle: 1 gives the unchecked look, and 0 hides the centre so the
     * floor colour fills the whole box.
     */
    private float scaleVal = 1.0f;
    /**
     * Scale of the floor circle, dipped to 0.8 and back during either animation to make a short
     * pulse.
     */
    private float floorScale = 1.0f;
    private int width;
    /**
     * Starts at 1 dp and is clamped to the view size in onLayout. It is also the width of the
     * floor ring left showing around the centre.
     */
    private int strokeWidth;
    private int floorColor = COLOR_FLOOR_UNCHECKED;
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = dp(1);
        floorPaint.setColor(floorColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COLOR_CHECKED);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setColor(COLOR_TICK);
        setOnClickListener(new SmoothCheckBoxClickListener(this));
    }

    private int dp(float value) {
        // Converts dp to whole pixels, rounding to the nearest: 25 dp at density 2.75 is 68.75 +
        // 0.5 = 69.25, cast to 69.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    /** Sets the state at once, without animation, and tells the listener. */
    @Override
    public void setChecked(boolean checked) {
        // reset() sets every drawn value to its end state for the new value. The listener is then
        // called even when the value did not change.
        this.checked = checked;
        reset();
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, this.checked);
        }
    }

    private void reset() {
        // tickDrawing is set true for both states; drawTick still draws only while checked.
        tickDrawing = true;
        floorScale = 1.0f;
        // Checked gives centre scale 0, the checked floor colour and a full-length tick, so no
        // tick animation runs. Unchecked gives centre scale 1, the unchecked floor colour and tick
        // length 0. Before the first layout both distances are 0, so onLayout fills in the full
        // length later.
        scaleVal = isChecked() ? 0f : 1.0f;
        floorColor = isChecked() ? COLOR_CHECKED : COLOR_FLOOR_UNCHECKED;
        tickProgress = isChecked() ? (leftLineDistance + rightLineDistance) : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes 25 dp unless the parent says otherwise. resolveSize returns the spec size for
        // EXACTLY, the smaller of 25 dp and the spec for AT_MOST, and 25 dp for UNSPECIFIED.
        int def = dp(DEF_SIZE_DP);
        int w = resolveSize(def, widthMeasureSpec);
        int h = resolveSize(def, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        width = getMeasuredWidth();
        // The stroke ends up between a tenth and a fifth of the width and never under 3 px. At
        // width 75 px and density 3: start 3, max(3, 7) = 7, min(7, 15) = 7, max(7, 3) = 7.
        strokeWidth = strokeWidth == 0 ? getMeasuredWidth() / 10 : strokeWidth;
        strokeWidth = Math.max(strokeWidth, width / 10);
        strokeWidth = Math.min(strokeWidth, width / 5);
        strokeWidth = Math.max(strokeWidth, 3);
        tickPaint.setStrokeWidth(strokeWidth);

        // The tick corners sit at grid points (7,14), (13,20) and (22,10) out of 30. At 75 by 75
        // px each grid step is 2.5 px, giving (18,35), (33,50) and (55,25) after rounding.
        tickPoints[0].x = Math.round((float) getMeasuredWidth() / 30 * 7);
        tickPoints[0].y = Math.round((float) getMeasuredHeight() / 30 * 14);
        tickPoints[1].x = Math.round((float) getMeasuredWidth() / 30 * 13);
        tickPoints[1].y = Math.round((float) getMeasuredHeight() / 30 * 20);
        tickPoints[2].x = Math.round((float) getMeasuredWidth() / 30 * 22);
        tickPoints[2].y = Math.round((float) getMeasuredHeight() / 30 * 10);

        // With the corners above, the strokes are hypot(15, 15) ≈ 21.2 px and hypot(22, -25) ≈
        // 33.3 px long.
        leftLineDistance = (float) Math.hypot(tickPoints[1].x - tickPoints[0].x,
                tickPoints[1].y - tickPoints[0].y);
        rightLineDistance = (float) Math.hypot(tickPoints[2].x - tickPoints[1].x,
                tickPoints[2].y - tickPoints[1].y);
        centerPoint.x = getMeasuredWidth() / 2;
        centerPoint.y = getMeasuredHeight() / 2;
        // A box checked before its first layout got tickProgress 0 from reset(). This line
        // restores the full length, so the tick appears complete instead of animating.
        if (tickDrawing && isChecked()) {
            tickProgress = leftLineDistance + rightLineDistance;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the white centre is painted over the floor, leaving only a ring, and the
        // tick goes on top of both.
        drawBorder(canvas);
        drawCenter(canvas);
        drawTick(canvas);
    }

    private void drawCenter(Canvas canvas) {
        paint.setColor(COLOR_UNCHECKED);
        // The radius is half the width minus the stroke width, times scaleVal. At 0 nothing is
        // covered and the box shows solid floor colour.
        float radius = (centerPoint.x - strokeWidth) * scaleVal;
        canvas.drawCircle(centerPoint.x, centerPoint.y, radius, paint);
    }

    private void drawBorder(Canvas canvas) {
        floorPaint.setColor(floorColor);
        // The floor radius is half the measured width, scaled by floorScale for the pulse.
        int radius = centerPoint.x;
        canvas.drawCircle(centerPoint.x, centerPoint.y, radius * floorScale, floorPaint);
    }

    private void drawTick(Canvas canvas) {
        if (tickDrawing && isChecked()) {
            drawTickPath(canvas);
        }
    }

    private void drawTickPath(Canvas canvas) {
        // Draws up to tickProgress and moves it forward one step per call, so the tick's speed is
        // tied to how often the view redraws. It draws only the first stroke while tickProgress is
        // inside it; otherwise it draws the whole first stroke plus part of the second.
        tickPath.reset();
        if (tickProgress < leftLineDistance) {
            // Each step is a twentieth of the width, at least 3 px. At width 75 that is 3.75 px,
            // so the 21.2 px first stroke takes 6 frames and the 33.3 px second stroke about 9
            // more.
            float step = Math.max(width / 20f, 3f);
            tickProgress = Math.min(tickProgress + step, leftLineDistance);
            // Linear interpolation: the end point lies the fraction tickProgress /
            // leftLineDistance of the way from corner 0 to corner 1.
            float stopX = tickPoints[0].x + (tickPoints[1].x - tickPoints[0].x) * tickProgress / leftLineDistance;
            float stopY = tickPoints[0].y + (tickPoints[1].y - tickPoints[0].y) * tickProgress / leftLineDistance;
            tickPath.moveTo(tickPoints[0].x, tickPoints[0].y);
            tickPath.lineTo(stopX, stopY);
            canvas.drawPath(tickPath, tickPaint);
        } else {
            tickPath.moveTo(tickPoints[0].x, tickPoints[0].y);
            tickPath.lineTo(tickPoints[1].x, tickPoints[1].y);
            canvas.drawPath(tickPath, tickPaint);

            if (tickProgress < leftLineDistance + rightLineDistance) {
                float step = Math.max(width / 20f, 3f);
                tickProgress = Math.min(tickProgress + step, leftLineDistance + rightLineDistance);
            }
            // part is the distance already drawn along the second stroke. stopY uses a subtracted
            // form that gives the same point as adding the y difference.
            float part = tickProgress - leftLineDistance;
            float stopX = tickPoints[1].x + (tickPoints[2].x - tickPoints[1].x) * part / rightLineDistance;
            float stopY = tickPoints[1].y - (tickPoints[1].y - tickPoints[2].y) * part / rightLineDistance;
            tickPath.reset();
            tickPath.moveTo(tickPoints[1].x, tickPoints[1].y);
            tickPath.lineTo(stopX, stopY);
            canvas.drawPath(tickPath, tickPaint);
        }
        // Keeps redrawing until the whole tick is drawn.
        if (tickProgress < leftLineDistance + rightLineDistance) {
            postDelayed(new SmoothCheckBoxRedrawRunnable(this), 10);
        }
    }

    /** Fills the ring with the checked colour, then has the tick drawn. */
    public void startCheckedAnimation() {
        // The centre shrinks from 1 to 0 in 200 ms while the floor colour blends by 1 - scaleVal
        // from the unchecked floor colour to the checked one. The colour change therefore
        // completes just as the centre disappears.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0f);
        animator.setDuration(ANIM_DURATION / 3 * 2);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scaleVal = (float) animation.getAnimatedValue();
                floorColor = blend(COLOR_FLOOR_UNCHECKED, COLOR_CHECKED, 1 - scaleVal);
                postInvalidate();
            }
        });
        animator.start();

        ValueAnimator floorAnimator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f);
        floorAnimator.setDuration(ANIM_DURATION);
        floorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                floorScale = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        floorAnimator.start();

        // Posted at the full 300 ms, after both animators have ended.
        postDelayed(new SmoothCheckBoxCheckedRunnable(this), ANIM_DURATION);
    }

    /** Empties the ring back to the unchecked colour; the tick is no longer drawn. */
    public void startUncheckedAnimation() {
        // The centre grows back from 0 to 1 over the full 300 ms, and the floor colour moves from
        // the checked colour to the unchecked floor colour with it. The checked state itself is
        // not changed here.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1.0f);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scaleVal = (float) animation.getAnimatedValue();
                floorColor = blend(COLOR_CHECKED, COLOR_FLOOR_UNCHECKED, scaleVal);
                postInvalidate();
            }
        });
        animator.start();

        ValueAnimator floorAnimator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f);
        floorAnimator.setDuration(ANIM_DURATION);
        floorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                floorScale = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        floorAnimator.start();
    }

    /**
     * Mixes two colours channel by channel, alpha included: ratio 0 gives from and ratio 1 gives
     * to. A channel of 100 in from and 200 in to at ratio 0.25 gives 200 * 0.25 + 100 * 0.75 =
     * 125; results are truncated to int.
     */
    private static int blend(int from, int to, float ratio) {
        final float inverse = 1 - ratio;
        float a = Color.alpha(to) * ratio + Color.alpha(from) * inverse;
        float r = Color.red(to) * ratio + Color.red(from) * inverse;
        float g = Color.green(to) * ratio + Color.green(from) * inverse;
        float b = Color.blue(to) * ratio + Color.blue(from) * inverse;
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }
}
