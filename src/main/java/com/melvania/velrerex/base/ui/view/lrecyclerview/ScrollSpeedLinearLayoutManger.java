/*
 * Overrides smoothScrollToPosition with a LinearSmoothScroller whose pace comes from speedSlow.
 * The direction to an off-screen target still comes from this layout manager.
 */
package com.melvania.velrerex.base.ui.view.lrecyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager whose smooth scrolls run at a set pace: speedSlow is the time in ms to
 * scroll one inch (the larger, the slower). The room's message list uses it so new messages glide
 * into view.
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    /**
     * Read each time a scroll starts, so a change takes effect on the next scroll.
     */
    public float speedSlow = 25f;

    public ScrollSpeedLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: 25 / 480 dpi ≈ 0.052 ms, so one inch (480 px) takes 25
                // ms to scroll.
                return speedSlow / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
