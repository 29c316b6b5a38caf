/*
 * A horizontally scrolling tab bar that holds a SlidingImageTabStrip and follows a ViewPager.
 * setViewPager clears the strip, stores the pager, registers a TabPageChangeListener and calls
 * resetTabs, which leaves the title and badge arrays empty. As the pager moves, the listener
 * copies the position and fraction into the strip and redraws it. It then scrolls this bar so the
 * current tab sits titleOffset pixels from the left edge, marks the selected child, and forwards
 * each event to an optional outer listener. Styled attributes supply the indicator color, the
 * even-spacing flag, and resource IDs for the tab layout, icon, title and badge.
 */
package com.melvania.velrerex.my.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.res.ids.ScalingStyleable;
import app.live.adapter.HallPagerAdapter;
import app.util.text.StringBuildHelper;

/**
 * 个人中心图片切换列的控制类
 */
public class SlidingImageTabLayout extends
        HorizontalScrollView {

    /**
     * 滚动到tab时的偏移值
     */
    public int titleOffset;

    /**
     * Set with {@link #setCustomTabColorizer(TabColorizer)}.
     */
    public interface TabColorizer {
    }

    /**
     * An inner class, so it reads this layout's tabStrip, tabTitleViews and pageChangeListener
     * directly.
     */
    public class TabPageChangeListener implements
            ViewPager.OnPageChangeListener {

        /**
         * Holds the last state reported by the pager. It starts at 0, the idle state, so a
         * selection made before any drag snaps at once.
         */
        public int scrollState;

        @Override
        public void onPageScrolled(int position,
                float positionOffset, int positionOffsetPixels) {
            int tabCount = tabStrip.getChildCount();
            // Positions with no matching strip child are ignored, which covers the empty strip
            // left by setViewPager.
            if ((tabCount == 0) || (position < 0)
                    || (position >= tabCount)) {
                return;
            }
            // The strip draws its indicator from the selected position plus the fraction toward
            // the next tab, so it is redrawn on every call.
            tabStrip.selectedPosition = position;
            tabStrip.selectionOffset = positionOffset;
            tabStrip.invalidate();
            View selectedChild = tabStrip.getChildAt(position);
            // The scroll follows the same fraction in pixels. Position 2, offset 0.5 and a 120 px
            // child give 60, so the bar scrolls to that child's left plus 60, less titleOffset.
            int extraOffset = (selectedChild != null) ? (int) (positionOffset * selectedChild
                    .getWidth()) : 0;
            scrollToTab(position, extraOffset);
            // Forwarded after the internal update, so the outer listener sees the strip already
            // moved.
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position,
                        positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (pageChangeListener != null) {
                pageChangeListener
                        .onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Null if the tabs have not been filled, because resetTabs leaves this array empty.
            TextView view = (tabTitleViews != null && position >= 0
                    && position < tabTitleViews.length) ? tabTitleViews[position] : null;
            // 0 is the pager's idle state; only then does this snap the strip and scroll, because
            // during a drag or settle onPageScrolled keeps them in step.
            if (0 == scrollState) {
                tabStrip.selectedPosition = position;
                tabStrip.selectionOffset = 0;
                tabStrip.invalidate();
                scrollToTab(position, 0);
            }
            int tabCount = tabStrip.getChildCount();
            // Exactly one child, the one at position, is marked selected, so selector-based colors
            // or backgrounds in the tab views can show it.
            for (int i = 0; i < tabCount; i++) {
                View child = tabStrip.getChildAt(i);
                child.setSelected(position == i);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }

    /**
     * tab图标的资源Id
     */
    public int tabIconId;
    /**
     * tab item布局Id
     */
    public int tabViewLayoutId;
    /**
     * tab标题TextView的Id
     */
    public int tabTitleId;

    /**
     * 外部的页面切换监听
     */
    public ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * 重新设置TABs布局
     */
    public final void resetTabs() {
        // Requires a pager whose adapter is set and is a HallPagerAdapter. The arrays are replaced
        // with empty ones, so index lookups in onPageSelected and setUnReadNum find nothing
        // afterwards.
        PagerAdapter adapter = viewPager.getAdapter();
        ((HallPagerAdapter) adapter).getCount();
        tabTitleViews = new TextView[0];
        tabBadgeViews = new TextView[0];
    }

    /**
     * 滚动到指定的tab
     *
     * @param tabIndex
     *            tab的索引
     * @param tabOffset
     *            tab偏移值
     */
    public final void scrollToTab(int tabIndex, int tabOffset) {
        int tabStripChildCount = tabStrip.getChildCount();
        // An empty strip or an out-of-range index leaves the scroll position unchanged.
        if ((tabStripChildCount == 0)
                || (tabIndex < 0)
                || (tabIndex >= tabStripChildCount)) {
            return;
        }
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft()
                    + tabOffset;
            // The first tab at rest scrolls to its own left edge. Any other tab, or the first one
            // mid-swipe, is kept titleOffset pixels in from the left, so the tab before it stays
            // partly in view.
            if ((tabIndex > 0) || (tabOffset > 0)) {
                targetScrollX -= titleOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }

    /**
     * tab标题的TextView
     */
    public TextView[] tabTitleViews;

    /**
     * 红点
     */
    public TextView[] tabBadgeViews;

    /**
     * 每条索引对应的TEXT
     */
    public SparseArray<String> tabTexts = new SparseArray();

    /**
     * 是否平均摆放
     */
    public boolean distributeEvenly;

    /**
     * 图片切换viewpager
     */
    public ViewPager viewPager;

    /**
     * tab索引条view
     */
    public final SlidingImageTabStrip tabStrip;

    /**
     * tab上未处理消息数量Id
     */
    public int tabBadgeId;

    public SlidingImageTabLayout(Context context) {
        this(context, null);
    }

    public SlidingImageTabLayout(Context context,
                                 AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            // Re-aligns the bar to the pager's current page, with no partial offset, when the bar
            // is attached.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    public SlidingImageTabLayout(Context context,
                                 AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // 24 dp converted to pixels; at density 2 this gives 48 px.
        titleOffset = (int) (getResources()
                .getDisplayMetrics().density * 24);
        // tabStrip is final and created here; the other constructors all chain to this one, so the
        // strip always exists.
        tabStrip = new SlidingImageTabStrip(context);
        // Both sizes are MATCH_PARENT. With fillViewport the strip stretches to at least
        // the scroll view's width.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        TypedArray a = context.obtainStyledAttributes(
                attrs, ScalingStyleable.SlidingTabLayout);
        // Attributes are read by index; the color falls back to a fixed default when absent.
        int color = a
                .getColor(
                        0,
                        -13388315);
        setSelectedIndicatorColors(color);
        distributeEvenly = a
                .getBoolean(
                        1,
                        true);
        // Each ID defaults to the field's current value, which is still 0 here, so an absent
        // attribute leaves 0.
        tabViewLayoutId = a
                .getResourceId(
                        5,
                        tabViewLayoutId);
        tabIconId = a
                .getResourceId(
                        2,
                        tabIconId);
        tabTitleId = a
                .getResourceId(
                        3,
                        tabTitleId);
        tabBadgeId = a
                .getResourceId(
                        4,
                        tabBadgeId);
        a.recycle();
    }

    /**
     * 设置颜色绘制
     */
    public void setCustomTabColorizer(
            TabColorizer tabColorizer) {
        // The colorizer is handed straight to the strip, which does the drawing.
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    /**
     * 设置索引条的布局
     *
     * @param layoutResId
     *            布局文件
     * @param titleId
     *            TextView的ID
     */
    public void setCustomTabView(int layoutResId,
                                 int titleId) {
        // Only stores the IDs; tabs already in the strip are not rebuilt.
        tabViewLayoutId = layoutResId;
        tabTitleId = titleId;
    }

    /**
     * 设置索引条是否平均摆放
     */
    public void setDistributeEvenly(
            boolean distributeEvenly) {
        // Only stores the flag; nothing is laid out again here.
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * 设置tab监听
     */
    public void setOnPageChangeListener(
            ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * 设置选中指示器的颜色
     */
    public void setSelectedIndicatorColors(
            int... colors) {
        // The constructor passes a single color here, read from the attributes.
        tabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * 设置某条tab未处理消息数
     */
    public void setUnReadNum(int tabIndex, int unReadNum) {
        // An index outside tabBadgeViews, which resetTabs leaves empty, has no badge to set.
        if (tabBadgeViews == null || tabIndex < 0 || tabIndex >= tabBadgeViews.length) {
            return;
        }
        // A count of zero or less hides the badge; a positive count shows it and writes the number
        // through StringBuildHelper.
        if (unReadNum <= 0) {
            tabBadgeViews[tabIndex].setVisibility(GONE);
        } else {
            tabBadgeViews[tabIndex].setVisibility(VISIBLE);
            StringBuildHelper.setTextConcat("", unReadNum,
                    tabBadgeViews[tabIndex]);
        }
    }

    /**
     * Set the {@link ViewPager} instance to be used with this layout.
     */
    public void setViewPager(ViewPager viewPager,
                             boolean isChangedFragment) {
        // The strip is cleared even when viewPager is null, which leaves an empty bar with no
        // pager.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            if (isChangedFragment) {
                resetTabs();
                // addOnPageChangeListener appends to the pager's listener list, so repeated calls
                // on this branch keep the earlier listeners registered as well.
                viewPager.addOnPageChangeListener(new TabPageChangeListener());
            } else {
                // setOnPageChangeListener fills the pager's single legacy listener slot, replacing
                // whatever was set there before.
                viewPager
                        .setOnPageChangeListener(new TabPageChangeListener());
                resetTabs();
            }
        }
    }

}
