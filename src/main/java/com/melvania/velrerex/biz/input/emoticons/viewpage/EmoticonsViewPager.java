/*
 * Keeps its own PageSetAdapter reference through setAdapter and maps a flat pager position to a
 * page set and the index inside it. notifyPage reports that pair on every page selection, after a
 * new adapter and after a jump to a page set. A call that reaches
 * ViewPager.setAdapter(PagerAdapter) directly skips this overload and leaves pageSetAdapter unset.
 */
package com.melvania.velrerex.biz.input.emoticons.viewpage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import app.client.core.chat.input.emoticon.data.EmoticonPageSet;
import app.client.core.chat.input.emoticon.widget.PageSetAdapter;

/**
 * Pager over the pages of all emoticon page sets; tells its indicator listener the page set and the
 * page index within it whenever the page changes.
 */
public class EmoticonsViewPager extends ViewPager {

    public PageSetAdapter pageSetAdapter;
    public OnIndicatorListener indicatorListener;

    public EmoticonsViewPager(Context context) {
        this(context, null);
    }

    public EmoticonsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered in the constructor, so both swipes and setCurrentItem changes are reported.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifyPage(position);
            }
        });
    }

    public void setOnIndicatorListener(OnIndicatorListener listener) {
        this.indicatorListener = listener;
    }

    public void setAdapter(PageSetAdapter adapter) {
        this.pageSetAdapter = adapter;
        super.setAdapter(adapter);
        if (adapter != null && adapter.getCount() > 0) {
            // Reports the first page right away, since ViewPager sends no onPageSelected for the
            // initial item.
            notifyPage(getCurrentItem());
        }
    }

    /** Turns to the first page of pageSet. */
    public void setCurrentPageSet(EmoticonPageSet pageSet) {
        if (pageSetAdapter == null) return;
        int position = pageSetAdapter.getFirstPosition(pageSet);
        // A negative position is ignored, which leaves the pager where it is.
        if (position >= 0) {
            setCurrentItem(position, false);
            // ViewPager sends onPageSelected only when the item changes, so this call covers a
            // jump to the page already shown; on a real change the listener hears the same page
            // twice.
            notifyPage(position);
        }
    }

    private void notifyPage(int position) {
        // Stays silent until both a listener and an adapter are set.
        if (indicatorListener == null || pageSetAdapter == null) return;
        EmoticonPageSet set = pageSetAdapter.getPageSetAt(position);
        // A position with no page set reports nothing.
        if (set != null) {
            indicatorListener.onPageSetChanged(pageSetAdapter.getPageIndexInSet(position), set);
        }
    }

    public interface OnIndicatorListener {
        void onPageSetChanged(int index, EmoticonPageSet emoticonSet);
    }
}
