/*
 * Draws a divider drawable under the visible rows of a RecyclerView in onDraw, so it is painted
 * beneath item content. getItemOffsets and onDrawOver add nothing beyond the defaults, so the line
 * overlaps the bottom of each row instead of taking space of its own.
 */
package app.ui.areacode;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class AreaDividerDecoration extends RecyclerView.ItemDecoration
{
    public final int paddingLeft;
    public final int paddingRight;
    public final Drawable divider;

    public AreaDividerDecoration(Drawable d, int l, int r)
    {
        this.divider = d;
        this.paddingLeft = l;
        this.paddingRight = r;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        int childCount = parent.getChildCount();
        int bottom = 0;

        // The loop stops before the last visible child, so no line follows it; with zero or one
        // child nothing is drawn.
        for (int i = 0; i < childCount - 1; i++)
        {
            View view = parent.getChildAt(i);

            bottom = view.getBottom();

            // The line runs horizontally from the fixed paddingLeft to the row's right minus
            // paddingRight. It is dip2px(1.0F) pixels tall and ends at the row's bottom; for
            // example, bottom 300 and a height of 3 span 297 to 300.
            this.divider.setBounds(this.paddingLeft, bottom - ScreenUtil.dip2px(1.0F), view.getRight() - paddingRight,
                    bottom);
            this.divider.draw(c);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        super.onDrawOver(c, parent, state);
    }
}
