/*
 * A RelativeLayout that shows pulsing circles. init reads colour, size, timing, count, scale and
 * fill style from the RippleBackground styleable and adds that many equal-sized circle views in
 * the centre. It then builds one AnimatorSet that scales each circle from 1 to maxScale while
 * fading it out, repeating forever. Start delays are staggered so the circles pulse one after
 * another. The circles stay invisible until start() makes them visible and runs the set. Only the
 * two constructors that take attributes call init.
 */
package com.melvania.velrerex.base.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.melvania.velrerex.R;

import app.res.ids.ScalingStyleable;

import java.util.ArrayList;

public class RippleBackground extends RelativeLayout {

	public int rippleColor;
	public float strokeWidth;
	public float radius;
	public int duration;
	public int delay;
	public int rippleCount;
	public Paint paint;
	public float maxScale;
	/**
	 * Nothing here resets this flag, so start() only starts the set the first time it is called.
	 */
	public boolean running = false;
	public int style;

	public AnimatorSet animatorSet;
	public ArrayList<Animator> animators;
	/**
	 * Holds every circle so that start() can make them visible.
	 */
	public ArrayList<RippleView> ripples = new ArrayList<RippleView>();
	public LayoutParams layoutParams;

	public RippleBackground(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public RippleBackground(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public RippleBackground(Context context) {
		super(context);
	}

	public final void init(Context context, AttributeSet attrs) {
		// In layout-editor previews, init stops here and leaves no circles and no animator set.
		if (isInEditMode()) {
			return;
		}
		// Every setting is read from the attributes, so a missing attribute set throws instead of
		// falling back to defaults.
		if (attrs == null) {
			throw new IllegalArgumentException(
					"Attributes should be provided to this view,");
		}

		// Indices 0 to 6 below are positions in the styleable array. Each read falls back to a
		// resource or literal default when that attribute is absent.
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				ScalingStyleable.RippleBackground);
		rippleColor = typedArray.getColor(
				0, getResources()
						.getColor(R.color.rippelColor));
		strokeWidth = typedArray.getDimension(
				5, getResources()
						.getDimension(R.dimen.rippleStrokeWidth));
		radius = typedArray.getDimension(
				2, getResources()
						.getDimension(R.dimen.rippleRadius));
		duration = typedArray
				.getInt(1, 3000);
		rippleCount = typedArray.getInt(
				3, 6);
		maxScale = typedArray.getFloat(
				4, 6.0f);
		style = typedArray.getInt(
				6, 0);
		typedArray.recycle();

		// Spreads the start offsets over one cycle. The defaults of 3000 ms and 6 ripples give 500
		// ms, so circle i starts at i*500 ms. A rippleCount of 0 throws ArithmeticException here.
		delay = duration / rippleCount;
		paint = new Paint();
		paint.setAntiAlias(true);
		// Style 0 means filled discs, so the stroke width is set to zero and adds nothing to the
		// size or the inset. Any other value draws outlined rings.
		if (style == 0) {
			strokeWidth = 0;
			paint.setStyle(Paint.Style.FILL);
		} else
			paint.setStyle(Paint.Style.STROKE);
		paint.setColor(rippleColor);

		// Each circle's box holds the radius plus the stroke on each side. For example, radius 20
		// and stroke 2 give a 44-pixel square.
		int rippleWidth = (int) (2 * (radius + strokeWidth));
		int rippleHeight = (int) (2 * (radius + strokeWidth));

		layoutParams = new LayoutParams(rippleWidth, rippleHeight);
		// All circles share these params, so they stack in the centre and differ only in animation
		// phase.
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, TRUE);

		animatorSet = new AnimatorSet();
		animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

		animators = new ArrayList<Animator>();

		for (int i = 0; i < rippleCount; i++) {
			RippleView rippleView = new RippleView(getContext());
			addView(rippleView, layoutParams);
			ripples.add(rippleView);
			final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(
					rippleView, "ScaleX", 1.0f, maxScale);
			scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
			scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
			// Giving the X, Y and alpha animators the same delay, duration and repeat settings
			// keeps each circle's growth and fade in step.
			scaleXAnimator.setStartDelay(i * delay);
			scaleXAnimator.setDuration(duration);
			animators.add(scaleXAnimator);
			final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(
					rippleView, "ScaleY", 1.0f, maxScale);
			scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
			scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
			scaleYAnimator.setStartDelay(i * delay);
			scaleYAnimator.setDuration(duration);
			animators.add(scaleYAnimator);
			final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(
					rippleView, "Alpha", 1.0f, 0f);
			alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
			alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
			alphaAnimator.setStartDelay(i * delay);
			alphaAnimator.setDuration(duration);
			animators.add(alphaAnimator);
		}

		// playTogether starts every animator at once; their individual start delays create the
		// stagger.
		animatorSet.playTogether(animators);
	}

	public void start() {
		if (!running) {

			for (RippleView rippleView : ripples) {
				rippleView.setVisibility(VISIBLE);
			}
			animatorSet.start();
			running = true;
		}
	}

	public class RippleView extends View {

		public RippleView(Context context) {
			super(context);
			// Hidden until start(), so nothing shows before the animation begins.
			this.setVisibility(View.INVISIBLE);
		}

		@Override
		public void onDraw(Canvas canvas) {
			int radius = (int) (Math.min(getWidth(), getHeight()) / 2);
			// Inset by strokeWidth so a stroked ring stays inside its box; with style 0 the inset
			// is 0 and the disc fills the box.
			canvas.drawCircle(radius, radius, radius - strokeWidth, paint);
		}
	}
}
