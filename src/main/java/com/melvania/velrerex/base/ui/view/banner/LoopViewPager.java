/*
 * Wraps any PagerAdapter so paging wraps around. LoopPagerAdapter puts a mirror of the last page
 * before the first page and a mirror of the first page after the last, and this pager translates
 * between those virtual positions and real ones. setAdapter and setCurrentItem shift real
 * positions up by one, while getCurrentItem and getAdapter hand back real positions and the
 * wrapped adapter. A single internal listener on the base ViewPager jumps off a mirror once
 * scrolling stops, and relays real positions to outside listeners, which are kept in a separate
 * list.
 */
package com.melvania.velrerex.base.ui.view.banner;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 无限轮播功能，会额外占用两项的长度
 * 从第二项开始轮播即第一项
 */
public class LoopViewPager extends ViewPager {

    /**从哪个下标开始*/
    public static final int START_INDEX = 0;
    /**
     * Null until setAdapter gets a non-null adapter; getCurrentItem, getAdapter and the scroll
     * callbacks check it before mapping positions.
     */
    public LoopPagerAdapter loopAdapter;
    public ViewPager.OnPageChangeListener internalPageListener;
    /**
     * Created by the first addOnPageChangeListener; may hold nulls and duplicates, and every
     * dispatch loop skips null entries.
     */
    public List<ViewPager.OnPageChangeListener> onPageChangeListeners;

    public LoopViewPager(Context context) {
        this(context, null);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        internalPageListener = new OnPageChangeListener() {

            // Offset from the previous onPageScrolled call; zero here and zero in the current call
            // mark a pager at rest.
            private float lastOffset = -1;
            // Last real position relayed, starting at -1 so the first selection is relayed.
            private float lastSelectedPosition = -1;

            @Override
            public void onPageScrollStateChanged(int state) {
                if (loopAdapter != null) {
                    final int position = getRealCurrentItem();
                    // 静止时停在首尾占位项，跳到对应的实际项
                    if (state == SCROLL_STATE_IDLE && (position == 0 || position == loopAdapter.getCount() - 1)) {
                        setCurrentItem(loopAdapter.getRealPosition(position), false);
                    }

                }

                if (onPageChangeListeners != null) {
                    for (int i = 0, z = onPageChangeListeners.size(); i < z; i++) {
                        ViewPager.OnPageChangeListener listener = onPageChangeListeners.get(i);
                        if (listener != null) {
                            listener.onPageScrollStateChanged(state);
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Without an adapter no mapping exists; listeners get the raw position, or 0 once
                // past halfway, always with zero offset.
                if (loopAdapter == null) {
                    this.lastOffset = positionOffset;
                    if (positionOffset > 0.5) {
                        dispatchPageScrolled(LoopViewPager.this, 0, 0f, 0);
                    } else {
                        dispatchPageScrolled(LoopViewPager.this, position, 0f, 0);
                    }
                    return;
                }
                // 多次偏移时，只主要处理position 为0，count-1的情况
                final int realPosition = loopAdapter.getRealPosition(position);
                final int maxPosition = loopAdapter.getCount() - 1;
                // The pager is at rest on a mirror, so it moves to the matching real page;
                // maxPosition != START_INDEX leaves a single-page pager alone.
                if (positionOffset == 0 && lastOffset == 0 && maxPosition != START_INDEX && (position == 0 || position == maxPosition)) {
                    // 跳到实际位置
                    setCurrentItem(realPosition, false);
                }
                this.lastOffset = positionOffset;

                // On the last real page a forwarded offset would push the indicator past its last
                // dot, so the report snaps: with three pages, virtual 3 scrolled 0.7 toward the
                // mirror reports (0, 0, 0), and at 0.3 reports (2, 0, 0).
                if (realPosition != loopAdapter.getRealCount() - 1) {
                    dispatchPageScrolled(LoopViewPager.this, realPosition, positionOffset, positionOffsetPixels);
                } else {
                    if (positionOffset > .5) {
                        dispatchPageScrolled(LoopViewPager.this, 0, 0f, 0);
                    } else {
                        dispatchPageScrolled(LoopViewPager.this, realPosition, 0f, 0);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a mirror and then the real page it jumps to yields the same real
                // position, so that page is relayed once.
                final int realPosition = loopAdapter.getRealPosition(position);
                if (this.lastSelectedPosition == realPosition) {
                    return;
                }
                this.lastSelectedPosition = realPosition;
                if (onPageChangeListeners != null) {
                    for (int i = 0, z = onPageChangeListeners.size(); i < z; i++) {
                        ViewPager.OnPageChangeListener listener = onPageChangeListeners.get(i);
                        if (listener != null) {
                            listener.onPageSelected(realPosition);
                        }
                    }
                }
            }
        };
        // Goes through super because the overridden addOnPageChangeListener only fills the outside
        // list, which the base ViewPager never calls.
        super.addOnPageChangeListener(internalPageListener);
    }

    public static void dispatchPageScrolled(LoopViewPager viewPager, final int position, final float positionOffset, final int positionOffsetPixels) {
        if (viewPager.onPageChangeListeners != null) {
            for (int i = 0, z = viewPager.onPageChangeListeners.size(); i < z; i++) {
                ViewPager.OnPageChangeListener listener = viewPager.onPageChangeListeners.get(i);
                if (listener != null) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }
        }
    }

    /**
     * 获取外部设置的原始PagerAdapter，而不是内置的{@link LoopPagerAdapter}
     */
    @Override
    public PagerAdapter getAdapter() {
        // Returns the wrapped adapter, so callers such as ViewPagerIndicator count real pages, not
        // the two mirrors.
        return loopAdapter != null ? loopAdapter.adapter : null;
    }

    private int getRealCurrentItem() {
        return super.getCurrentItem();
    }

    /**
     * 获取实际项
     */
    @Override
    public int getCurrentItem() {
        // Maps the virtual position back, e.g. virtual 1 gives real 0.
        return loopAdapter != null ? loopAdapter.getRealPosition(super.getCurrentItem()) : START_INDEX;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures the first child with the incoming specs; where a spec's size is zero, that
        // child's measured width or height becomes the exact size for the base measure.
        final int childCount = getChildCount();
        if (childCount > 0) {
            int widthMode = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getSize(heightMeasureSpec);
            View child = getChildAt(0);
            child.measure(widthMeasureSpec, heightMeasureSpec);
            if (widthMode == ViewGroup.LayoutParams.WRAP_CONTENT || widthMode == 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY);
            }
            if (heightMode == ViewGroup.LayoutParams.WRAP_CONTENT || heightMode == 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 添加监听器
     */
    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (onPageChangeListeners == null) {
            onPageChangeListeners = new ArrayList<>();
        }
        onPageChangeListeners.add(listener);
    }

    /**
     * 移除 监听器
     */
    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        if (onPageChangeListeners != null) {
            onPageChangeListeners.remove(listener);
        }
    }

    /**
     * 清除监听器
     */
    @Override
    public void clearOnPageChangeListeners() {
        if (onPageChangeListeners != null) {
            onPageChangeListeners.clear();
        }
    }

    /**
     * 设置监听器，加入监听列表且不重复
     */
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Removing first means repeated calls with the same listener leave its count in the list
        // unchanged.
        removeOnPageChangeListener(listener);
        addOnPageChangeListener(listener);
    }

    /**
     * 设置适配器
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        loopAdapter = adapter == null ? null : new LoopPagerAdapter(adapter);

        // The base pager gets the wrapper, so every base-class position is virtual.
        super.setAdapter(loopAdapter);
        // 设置初始点
        setCurrentItem(0, false);
    }

    /**
     * 设置当前项
     */
    @Override
    public void setCurrentItem(int pos) {
        // Real pos maps to virtual pos + 1, skipping the leading mirror; real 0 is virtual 1.
        super.setCurrentItem(pos + 1, true);
    }

    /**
     * 设置当前项目 支持动画
     * @param pos 位置
     * @param smoothScroll 是否有动画
     */
    @Override
    public void setCurrentItem(int pos, boolean smoothScroll) {
        super.setCurrentItem(pos + 1, smoothScroll);
    }

    /**
     * Adds the two mirror slots when there are two or more pages and forwards calls to the wrapped
     * adapter, mapping positions in instantiateItem and destroyItem.
     */
    public static class LoopPagerAdapter extends PagerAdapter {

        public final PagerAdapter adapter;

        /**
         * Objects kept back by destroyItem, keyed by virtual position, and handed out by the next
         * instantiateItem for that position.
         */
        public SparseArray<Object> savedItems = new SparseArray<>();

        public LoopPagerAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * 获取实际的项目数
         */
        public int getRealCount() {
            return adapter.getCount();
        }

        /**
         * @see PagerAdapter#getCount()
         */
        @Override
        public int getCount() {
            int count = getRealCount();
            // Three real pages give 5; zero or one page passes through unchanged.
            return count > 1 ? count + 2 : count;
        }

        /**
         * @see PagerAdapter#setPrimaryItem(ViewGroup, int, Object)
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            adapter.setPrimaryItem(container, position, object);
        }

        /**
         * @see PagerAdapter#startUpdate(ViewGroup)
         */
        @Override
        public void startUpdate(ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container,
                                      int position) {
            int virtualPosition = position;
            position = getRealPosition((position));
            // A kept object leaves the cache as it is returned, so it is reused once.
            Object item = savedItems.get(virtualPosition);

            if (item != null) {
                savedItems.remove(virtualPosition);
                return item;
            } else {
                return adapter.instantiateItem(container, position);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            int virtualPosition = position;
            int realCount = getRealCount();
            // Virtual 1 and virtual realCount hold the first and last real pages, which the end
            // mirrors share, so their objects are kept instead of destroyed; with 3 pages these
            // are virtual 1 and 3.
            if (position == START_INDEX + 1 || position == (realCount)) {
                savedItems.put(virtualPosition, object);
            } else {
                adapter.destroyItem(container, getRealPosition(position), object);
            }
        }

        /**
         * @see PagerAdapter#finishUpdate(ViewGroup)
         */
        @Override
        public void finishUpdate(ViewGroup container) {
            adapter.finishUpdate(container);
        }

        /**
         * @see PagerAdapter#isViewFromObject(View, Object)
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        /**
         * @see PagerAdapter#restoreState(Parcelable, ClassLoader)
         */
        @Override
        public void restoreState(Parcelable bundle, ClassLoader classLoader) {
            adapter.restoreState(bundle, classLoader);
        }

        /**
         * 重置数据
         */
        @Override
        public void notifyDataSetChanged() {
            // Drops kept objects so pages cached before the change are not handed out again.
            savedItems = new SparseArray<>();
            super.notifyDataSetChanged();
        }

        @Override
        public Parcelable saveState() {
            return adapter.saveState();
        }

        /**
         * 获取实际位置
         */
        public int getRealPosition(int virtualPosition) {
            int realCount = adapter.getCount();
            if (realCount <= 1) {
                return 0;
            } else {
                // Removes the leading mirror and wraps: with 3 pages, virtual 0 gives 2, 1 gives 0
                // and 4 gives 0; adding realCount keeps the dividend non-negative at virtual 0.
                return (virtualPosition - 1 + realCount) % realCount;
            }
        }

    }
}
