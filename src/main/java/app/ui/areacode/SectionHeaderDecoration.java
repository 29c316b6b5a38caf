/*
 * Draws letter headers for the sectioned area code list. getItemOffsets reserves headerHeight
 * pixels above each section-head row, and onDraw paints a band with the letter into that gap.
 * onDrawOver pins a header with the first visible row's letter to the top and pushes it up as the
 * next section's head arrives. Every child's tag must be its AreaCodeItem, as AreaCodeAdapter sets
 * on bind, and the layout manager must be a LinearLayoutManager.
 */
package app.ui.areacode;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class SectionHeaderDecoration extends RecyclerView.ItemDecoration
{
    public Paint bgPaint;
    public Paint textPaint;
    public int headerHeight;


    public SectionHeaderDecoration(int headerHeight, int bgColor, int textSize, int textColor)
    {
        this.headerHeight = headerHeight;

        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);

        // Only section heads get the top gap; other rows keep the zero offsets left by super.
        AreaCodeItem item = (AreaCodeItem) view.getTag();

        if (item.isSectionHead)
        {
            outRect.set(0, headerHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++)
        {
            View view = parent.getChildAt(i);
            AreaCodeItem item = (AreaCodeItem) view.getTag();

            if (item.isSectionHead)
            {
                View itemView = parent.getChildAt(i);
                String letter = item.letter;

                //绘制分组块
                int top = itemView.getTop() - headerHeight;
                int left = 0;
                int right = itemView.getRight();
                int bottom = itemView.getTop();
                // The band fills the gap reserved by getItemOffsets, from headerHeight above the
                // row's top down to that top, and spans from x 0 to the row's right edge.
                c.drawRect(left, top, right, bottom, bgPaint);

                //绘制分组块文本
                Rect bounds = new Rect();
                // Section-head items need a non-null letter, since its length is read here.
                textPaint.getTextBounds(letter, 0, letter.length(), bounds);
                int baseX = ScreenUtil.dip2px(15);
                // The baseline sits half the text height below the band's middle, which centers
                // the letter vertically; with top 100, headerHeight 60 and a letter 20 pixels tall
                // it lands at 140.
                int baseY = top + headerHeight / 2 + bounds.height() / 2;
                c.drawText(letter, baseX, baseY, textPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        int pos = layoutManager.findFirstVisibleItemPosition();

        // A value of -1 means no item is laid out, so there is no letter to pin.
        if (-1 == pos)
        {
            return;
        }

        // The first visible position may have no holder before the next layout; nothing is drawn then.
        RecyclerView.ViewHolder vh = parent.findViewHolderForAdapterPosition(pos);

        if (vh == null)
        {
            return;
        }

        View itemView = vh.itemView;
        AreaCodeItem item = (AreaCodeItem) itemView.getTag();
        // This is null when the next position has no laid-out holder, and the header then stays at
        // the top.
        RecyclerView.ViewHolder next = parent.findViewHolderForAdapterPosition(pos + 1);

        View nview = next != null ? next.itemView : null;
        boolean needMoveDecor = false;

        if (nview != null)
        {
            AreaCodeItem nitem = (AreaCodeItem) nview.getTag();
            needMoveDecor = nitem.isSectionHead;
        }

        //分组块需要一些偏移量来实现推开的效果
        int offsetX = 0;
        int offsetY = 0;
        int poffset = ScreenUtil.dip2px(15);

        // The pinned letter comes from whatever row is first visible, so non-head rows also need a
        // non-null letter.
        String letter = item.letter;

        // When the next row opens a new section and the first row's bottom rises above
        // headerHeight, the header shifts up by the difference so its bottom meets the top of the
        // next section's band. For example, headerHeight 60 and bottom 40 give offsetY -20 and a
        // band from -20 to 40.
        if (needMoveDecor && itemView.getBottom() < headerHeight)
        {
            offsetY = itemView.getBottom() - headerHeight;
        }

        //绘制分组块
        int left = offsetX;
        int top = offsetY;
        int right = itemView.getRight();
        int bottom = offsetY + headerHeight;

        // Drawing in onDrawOver puts the band over the row content scrolled beneath it.
        c.drawRect(left, top, right, bottom, bgPaint);

        //绘制分组块文本
        Rect bounds = new Rect();
        textPaint.getTextBounds(letter, 0, letter.length(), bounds);

        int baseX = offsetX + poffset;
        int baseY = offsetY + headerHeight / 2 + bounds.height() / 2;

        c.drawText(letter, baseX, baseY, textPaint);
    }
}
