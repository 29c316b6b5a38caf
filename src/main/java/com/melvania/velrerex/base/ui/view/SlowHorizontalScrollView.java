/*
 * A HorizontalScrollView that flings at half the requested velocity and keeps its horizontal
 * scroll position across layout passes. It also drives its own Scroller from computeScroll.
 */
package com.melvania.velrerex.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.Scroller;

public class SlowHorizontalScrollView extends HorizontalScrollView {
	public Scroller scroller;

	public SlowHorizontalScrollView(Context context) {
		super(context);
		scroller = new Scroller(context);
	}

	public SlowHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
	}

	public SlowHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	@Override
	public void computeScroll() {
		// While this scroller is still animating, each frame jumps to its current position and
		// requests another frame.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void fling(int velocityX) {
		// Halving the velocity, for example from 4000 to 2000 px/s, makes each fling shorter and
		// slower.
		super.fling(velocityX / 2);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		// The offset is captured before the base layout runs and restored if layout changed it;
		// the vertical offset is passed as 0.
		int x = getScrollX();
		super.onLayout(changed, l, t, r, b);
		if (x != getScrollX()) {
			scrollTo(x, 0);
		}
	}
}
