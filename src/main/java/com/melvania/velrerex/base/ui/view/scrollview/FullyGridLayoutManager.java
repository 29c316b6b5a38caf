/*
 * Makes a RecyclerView grid that refuses to scroll on either axis, so drags pass to the enclosing
 * scrolling parent. Spans and orientation behave as in GridLayoutManager.
 */
package com.melvania.velrerex.base.ui.view.scrollview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager for a RecyclerView placed inside a scrolling page: the grid never scrolls
 * itself, so with wrap_content height it lays out every row and the page scrolls instead.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Because both axes return false, the RecyclerView never consumes a drag itself.
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
