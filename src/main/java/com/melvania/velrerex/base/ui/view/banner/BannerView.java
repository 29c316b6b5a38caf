/*
 * Keeps its own copy of the items and a main-thread Handler that drives paging. nextPageTask turns
 * one page forward and reposts itself every INTERVAL_MS while playing is true and there are at
 * least two items. start and stop flip playing and add or remove the posted task. Leaving the
 * window removes the task but keeps playing set, so returning to the window posts it again. Each
 * setDataList call installs a fresh adapter, and shows and links the indicator only when there is
 * more than one item.
 */
package com.melvania.velrerex.base.ui.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-playing banner: a {@link LoopViewPager} that shows one page per data item, each page built
 * by the {@link BannerItemFactory}, with a {@link ViewPagerIndicator} at the bottom while there is
 * more than one page. After {@link #start()} it turns to the next page every few seconds; a single
 * item is shown still.
 */
public class BannerView<T> extends FrameLayout {

    /** Time each page stays on screen while playing. */
    public static final long INTERVAL_MS = 3000L;

    /** Builds the view of one banner item. */
    public interface BannerItemFactory {
        View createView(Object item, int position, ViewGroup parent);
    }

    public final LoopViewPager viewPager;
    public final ViewPagerIndicator indicator;
    public final List<T> dataList = new ArrayList<>();
    public BannerItemFactory viewFactory;
    public boolean playing;
    /**
     * Bound to the main looper, so nextPageTask always runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable nextPageTask = new Runnable() {
        @Override
        public void run() {
            // Checked on every run because the list can shrink to one item, or playing can be
            // cleared, after the task was posted.
            if (!playing || dataList.size() < 2) {
                return;
            }
            // Moves one page forward from whichever page is current, so a page the user swiped to
            // becomes the new starting point.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new LoopViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new ViewPagerIndicator(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        addView(indicator, indicatorParams);
        indicator.setVisibility(View.GONE);
    }

    /** Sizes the pager (in pixels): height first, then width. */
    public void setViewPagerLayoutParams(int height, int width) {
        // The pager always has layout params here, since the constructor added it with them. Both
        // values are pixels or a LayoutParams constant.
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        params.height = height;
        params.width = width;
        viewPager.setLayoutParams(params);
    }

    public void setViewFactory(BannerItemFactory factory) {
        this.viewFactory = factory;
    }

    /** Replaces the items; the pages are rebuilt from them. */
    public void setDataList(List<T> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        // A new adapter on every call makes the pager rebuild all pages, even when the items are
        // the same.
        viewPager.setAdapter(new BannerAdapter());
        indicator.setVisibility(dataList.size() > 1 ? View.VISIBLE : View.GONE);
        if (dataList.size() > 1) {
            indicator.setupWithViewPager(viewPager);
        }
    }

    /** Starts turning the pages (again); with fewer than two items nothing moves. */
    public void start() {
        // Removing any pending task first stops a second start call from posting a second task,
        // which would turn pages twice per interval.
        stop();
        playing = true;
        if (dataList.size() > 1) {
            handler.postDelayed(nextPageTask, INTERVAL_MS);
        }
    }

    public void stop() {
        playing = false;
        handler.removeCallbacks(nextPageTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPageTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reposts after the view returns to the window with a fresh full interval. The remove
        // before it keeps only one task pending.
        if (playing && dataList.size() > 1) {
            handler.removeCallbacks(nextPageTask);
            handler.postDelayed(nextPageTask, INTERVAL_MS);
        }
    }

    /** One page per item, built by the view factory. */
    public class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // With no factory set, each page is an empty View, so the pager still gets one object
            // per item.
            View view = viewFactory == null ? new View(getContext())
                    : viewFactory.createView(dataList.get(position), position, container);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }
    }
}
