// Stand-in for the banner library's view (com.zhpan.bannerview.BannerViewPager): a ViewPager showing one page
// per item, each inflated and bound by a holder from the HolderCreator; taps report the page index to the
// OnPageClickListener. With more than one item it turns the page every few seconds while attached, until
// stopLoop().
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends ViewHolder<T>> extends FrameLayout {
    private static final long INTERVAL_MS = 3000;

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final ViewPager pager;
    private final List<T> items = new ArrayList<>();
    private HolderCreator<VH> holderCreator;
    private OnPageClickListener pageClickListener;
    private boolean looping;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (!looping || items.size() < 2) return;
            // From the last page this scrolls back across every page to the first, unlike the
            // library's default loop, which keeps moving forward seamlessly.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size(), true);
            postDelayed(this, INTERVAL_MS);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
        return this;
    }

    /** Shows the given items from the first page on, and starts turning pages. */
    public void create(List<T> data) {
        items.clear();
        if (data != null) items.addAll(data);
        pager.setAdapter(new Pages());
        startLoop();
    }

    private void startLoop() {
        stopLoop();
        looping = true;
        postDelayed(turnPage, INTERVAL_MS);
    }

    public void stopLoop() {
        looping = false;
        removeCallbacks(turnPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (looping) {
            removeCallbacks(turnPage);
            postDelayed(turnPage, INTERVAL_MS);
        }
    }

    private final class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            VH holder = holderCreator.createViewHolder();
            View page = LayoutInflater.from(container.getContext()).inflate(holder.getLayoutId(), container, false);
            holder.onBind(page, items.get(position), position, items.size());
            page.setOnClickListener(v -> {
                if (pageClickListener != null) pageClickListener.onPageClick(position);
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
