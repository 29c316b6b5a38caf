/*
 * A RecyclerView decoration for a grid of spanCount columns. Every item gets fixed top and bottom
 * gaps. The horizontal spacing is split between each item's left and right edges so that every
 * column loses the same width. Sizes are given in dp and converted to pixels once, in the
 * constructor.
 */
package app.dating.card;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public int topSpacing;
    public int bottomSpacing;
    public Paint paint;

    /**
     * @param spanCount  要分割的列数
     * @param spacingDpi 间隔大小, in dp
     */
    public GridSpacingItemDecoration (int spanCount, int topDpi, int bottomDpi, int spacingDpi) {
        this.spanCount = spanCount;
        paint = new Paint();
        paint.setColor(android.graphics.Color.BLUE);
        topSpacing = ScreenUtil.dip2px(topDpi);
        bottomSpacing = ScreenUtil.dip2px(bottomDpi);
        spacing = ScreenUtil.dip2px(spacingDpi);

    }

    @Override
    public void getItemOffsets (Rect outRect, View view,
                                RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The column comes from the adapter position, which holds only while every item takes
        // exactly one span.
        int column = parent.getChildAdapterPosition(view) % spanCount;
        outRect.top = topSpacing;
        outRect.bottom = bottomSpacing;
        // Left plus right equals spacing*(n-1)/n in every column. For example, spanCount 3 and
        // spacing 30px give columns 0, 1 and 2 offsets of 0/20, 10/10 and 20/0. That makes 30px
        // between neighbours and nothing at the outer edges.
        outRect.left = spacing * column / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
    }
}
