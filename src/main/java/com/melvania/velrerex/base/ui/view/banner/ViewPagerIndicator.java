/*
 * Draws a row of equal dots, one per page, plus a selected dot drawn over them that slides between
 * slots as the pager scrolls. setupWithViewPager reads the page count and registers
 * pageChangeListener, whose callbacks update currentPosition and positionOffset and request
 * redraws, and onMeasure sizes the view to the dot row.
 */
package com.melvania.velrerex.base.ui.view.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerIndicator extends View {

    public int pageCount; //页数
    /**
     * normalDrawable and selectedDrawable must be set before the first draw, since onDraw sets
     * their bounds without a null check.
     */
    public Drawable normalDrawable; //非选中状态drawable
    public Drawable selectedDrawable; //选中状态drawable
    public int dotWidth; //单个点宽度
    public int dotHeight; //单个点高度
    public int dotSpacing; //点间距
    public int currentPosition; //当前位置
    public float positionOffset = 0f; //位置偏移量
    public int indicatorWidth = 0; //indicator宽度


    public ViewPagerIndicator(Context context) {
        super(context);
        init();
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
    }

    /**
     * 创建一个圆点Drawable
     */
    public Drawable createDotDrawable(int color) {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.getPaint().setColor(color);
        shapeDrawable.getPaint().setAntiAlias(true);
        return shapeDrawable;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制指示器
        int count = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Canvas.ALL_SAVE_FLAG : 0;
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, count);
        int pitch = dotWidth + dotSpacing; //相邻点的步长
        // Centres the row; since onMeasure sets the width to indicatorWidth, this is 0 unless
        // layout assigns a different width.
        int start = (getWidth() - indicatorWidth) / 2; //起始点
        int top = (getHeight() - dotHeight) / 2;
        normalDrawable.setBounds(0, 0, dotWidth, dotHeight);
        selectedDrawable.setBounds(0, 0, dotWidth, dotHeight);
        //非选中的点
        for (int i = 0; i < pageCount; i++) {
            canvas.save();
            canvas.translate(start + i * pitch, top);
            normalDrawable.draw(canvas);
            canvas.restore();
        }
        //选中的点
        canvas.save();
        // With 10 px dots and 6 px spacing the pitch is 16, so position 1 at offset 0.5 draws at
        // start + 24.
        canvas.translate(start + (currentPosition + positionOffset) * pitch, top);
        selectedDrawable.draw(canvas);
        canvas.restore();
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (pageCount > 1) { //页数大于1
            // n dots take n widths plus n - 1 gaps: 3 pages of 10 px dots with 6 px spacing give
            // 42 px.
            indicatorWidth = (dotWidth + dotSpacing) * pageCount - dotSpacing;
        } else if (pageCount == 1) { //页数等于1
            indicatorWidth = dotWidth;
        } else {
            indicatorWidth = 0;
        }
        // The parent's specs are not consulted here.
        setMeasuredDimension(indicatorWidth, dotHeight);
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        //设置数据
        pageCount = viewPager.getAdapter().getCount();
        //监听页面变换
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        requestLayout();
    }

    /**
     * ViewPager滑动监听
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            ViewPagerIndicator.this.positionOffset = positionOffset;
            // Small moves are stored but not redrawn; zero-pixel reports, such as LoopViewPager's
            // snapped ones, show on the next redraw.
            if (positionOffsetPixels > 2f) {
                invalidate();
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            positionOffset = 0f;
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public void setPosition(int pos) {
        // positionOffset is kept, so an offset from an earlier scroll still shifts the dot.
        currentPosition = pos;
        invalidate();
    }


}
