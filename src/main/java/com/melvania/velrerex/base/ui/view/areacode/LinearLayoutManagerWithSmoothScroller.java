/*
 * Replaces the default smooth scroll with a LinearSmoothScroller that snaps to start. At the end
 * of the scroll, the target row's top edge lines up with the list's top edge, whether the row
 * comes from above or below.
 */
package com.melvania.velrerex.base.ui.view.areacode;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout manager whose smooth scroll brings the target item to the top of the list (not
 * just into view), so a section picked on the index bar starts at the top.
 */
public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        // Always vertical and never reversed; the snap preference below acts on the vertical axis
        // only.
        super(context, VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller scroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Gives the scroller the direction toward a target that is not laid out yet, taken
            // from this layout manager.
            return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}
