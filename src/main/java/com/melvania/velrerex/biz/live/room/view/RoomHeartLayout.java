/*
 * Holds the shared pieces for hearts that float upward. On construction it loads 17 heart
 * drawables into an array and builds one bottom-centered layout params object, sized at two-thirds
 * of the first drawable. It also fills an array of four interpolators. onMeasure caches the view's
 * size for randomPosition, which picks points inside it. HeartPositionListener moves a view along
 * animated PointF values while fading it, and ViewRemoveListener removes that view from this
 * layout when its animator ends.
 */
package com.melvania.velrerex.biz.live.room.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.melvania.velrerex.R;

import java.util.Random;

public class RoomHeartLayout extends RelativeLayout {

    /**
     * Both are 0 until the first measure pass. randomPosition needs each above 100, since
     * Random.nextInt throws IllegalArgumentException for a bound of zero or less.
     */
    public int measuredHeight, measuredWidth;
    public Random random = new Random();

    public Interpolator linearInterpolator = new LinearInterpolator();
    public Interpolator accelerateInterpolator = new AccelerateInterpolator();
    public Interpolator decelerateInterpolator = new DecelerateInterpolator();
    public Interpolator accelerateDecelerateInterpolator =
            new AccelerateDecelerateInterpolator();
    public Drawable[] heartDrawables;
    public RelativeLayout.LayoutParams heartParams;
    public Interpolator[] interpolators;
    public int heartWidth;
    public int heartHeight;

    public RoomHeartLayout(Context context) {
        super(context);
        initHearts();
    }

    public RoomHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHearts();
    }

    public RoomHeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHearts();
    }

    /**
     * For a 720x1280 view and portion 2, x falls in 0..619 and y in 0..589, since 1179/2 is 589 in
     * integer division. A larger portion keeps points nearer the top, and portion 0 throws
     * ArithmeticException.
     */
    public final PointF randomPosition(int portion) {
        PointF pf = new PointF();
        pf.x = random.nextInt(measuredWidth - 100);
        pf.y = (random.nextInt(measuredHeight - 100)/portion);
        return pf;
    }

    public final void initHearts() {
        // Index i holds room_heart(i+1), so index 0 is room_heart1.
        heartDrawables = new Drawable[17];
        Drawable heart_a = getResources().getDrawable(R.drawable.room_heart1);
        Drawable heart_1 = getResources().getDrawable(R.drawable.room_heart2);
        Drawable heart_2 = getResources().getDrawable(R.drawable.room_heart3);
        Drawable heart_3 = getResources().getDrawable(R.drawable.room_heart4);
        Drawable heart_4 = getResources().getDrawable(R.drawable.room_heart5);
        Drawable heart_5 = getResources().getDrawable(R.drawable.room_heart6);
        Drawable heart_6 = getResources().getDrawable(R.drawable.room_heart7);
        Drawable heart_7 = getResources().getDrawable(R.drawable.room_heart8);
        Drawable heart_8 = getResources().getDrawable(R.drawable.room_heart9);
        Drawable heart_9 = getResources().getDrawable(R.drawable.room_heart10);
        Drawable heart_10 = getResources().getDrawable(R.drawable.room_heart11);
        Drawable heart_11 = getResources().getDrawable(R.drawable.room_heart12);
        Drawable heart_12 = getResources().getDrawable(R.drawable.room_heart13);
        Drawable heart_13 = getResources().getDrawable(R.drawable.room_heart14);
        Drawable heart_14 = getResources().getDrawable(R.drawable.room_heart15);
        Drawable heart_15 = getResources().getDrawable(R.drawable.room_heart16);
        Drawable heart_16 = getResources().getDrawable(R.drawable.room_heart17);

        heartDrawables[0] = heart_a;
        heartDrawables[1] = heart_1;
        heartDrawables[2] = heart_2;
        heartDrawables[3] = heart_3;
        heartDrawables[4] = heart_4;
        heartDrawables[5] = heart_5;
        heartDrawables[6] = heart_6;
        heartDrawables[7] = heart_7;
        heartDrawables[8] = heart_8;
        heartDrawables[9] = heart_9;
        heartDrawables[10] = heart_10;
        heartDrawables[11] = heart_11;
        heartDrawables[12] = heart_12;
        heartDrawables[13] = heart_13;
        heartDrawables[14] = heart_14;
        heartDrawables[15] = heart_15;
        heartDrawables[16] = heart_16;

        // Integer math on the first drawable's size; a 90x96 drawable gives 60 wide by 64 tall.
        // All 17 drawables are given this one size, and every view using heartParams shares this
        // single object.
        heartHeight = heart_a.getIntrinsicHeight() * 2 / 3;
        heartWidth = heart_a.getIntrinsicWidth() * 2 / 3;
        heartParams = new RelativeLayout.LayoutParams(heartWidth, heartHeight);
        // Hearts start at the horizontal center of the bottom edge.
        heartParams.addRule(CENTER_HORIZONTAL, TRUE);
        heartParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);

        // Index order is linear, accelerate, decelerate, then accelerate-decelerate.
        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = decelerateInterpolator;
        interpolators[3] = accelerateDecelerateInterpolator;
    }

    /**
     * The animator must produce PointF values, for example ValueAnimator.ofObject with a PointF
     * evaluator; any other value type makes the cast throw ClassCastException.
     */
    public class HeartPositionListener implements ValueAnimator.AnimatorUpdateListener {

        public View v;

        public HeartPositionListener(View target) {
            this.v = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF p = (PointF) animation.getAnimatedValue();
            v.setX(p.x);
            v.setY(p.y);
            // The animated fraction already has the interpolator applied, so the fade follows the
            // same curve as the motion; at fraction 0.25 alpha is 0.75.
            v.setAlpha(1 - animation.getAnimatedFraction());
        }
    }

    /**
     * Calls removeView on the enclosing RoomHeartLayout, so it only detaches views that are
     * children of this layout.
     */
    public class ViewRemoveListener extends AnimatorListenerAdapter {

        public View v;

        public ViewRemoveListener(View v) {
            this.v = v;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            removeView(v);
        }
    }

    /**
     * Caches the measured size on every pass, so randomPosition uses the latest dimensions.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }
}
