// Stand-in for LRecyclerView's spacing decoration (com.github.jdsjlzx.ItemDecoration.SpacesItemDecoration): even gaps
// between the cells of a grid of spanCount columns (horizontal gap, vertical gap), with an optional background colour.
package com.github.jdsjlzx.ItemDecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;
    private final int spanCount;
    private final Paint paint;

    private SpacesItemDecoration(int horizontalSpace, int verticalSpace, int spanCount, int color) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.spanCount = Math.max(1, spanCount);
        this.paint = color == 0 ? null : new Paint();
        if (paint != null) paint.setColor(color);
    }

    public static SpacesItemDecoration newInstance(int horizontalSpace, int verticalSpace, int spanCount, int color) {
        return new SpacesItemDecoration(horizontalSpace, verticalSpace, spanCount, color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        int column = position % spanCount;
        outRect.left = column * horizontalSpace / spanCount;
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
        outRect.bottom = verticalSpace;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + verticalSpace, paint);
        }
    }
}
