/*
 * Replaces the default smooth scroll with a LinearSmoothScroller that sets its own speed and snap.
 * Each call builds a fresh scroller aimed at the position and hands it to startSmoothScroll.
 */
package com.melvania.velrerex.base.ui.view.scrollview;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smooth scrolls glide at a slower, even pace (a quarter of the
 * framework's speed) and stop with the target item at the start of the list.
 */
public class SmoothLinearLayoutManager extends LinearLayoutManager {

    /** Milliseconds it takes to scroll one inch. The framework default is 25. */
    private static final float MILLISECONDS_PER_INCH = 100f;

    public SmoothLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Gives milliseconds per pixel: at 480 dpi this is 100 / 480, about 0.21 ms, so
                // 1000 px takes about 208 ms instead of about 52 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }

            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START lines up the target's start edge with the list's start edge on
                // whichever axis the list scrolls.
                return SNAP_TO_START;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        // The target position must be set before startSmoothScroll, since the scroller searches
        // for that position while running.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
