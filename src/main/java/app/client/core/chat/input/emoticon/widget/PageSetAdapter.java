/*
 * Maps ViewPager positions onto one flat run of pages, with every set's pages laid end to end in
 * list order. getCount sums the set sizes. getPageSetAt and getPageIndexInSet walk the list,
 * subtracting each set's count, to turn a position into a set and an index within it.
 * getFirstPosition does the reverse walk.
 */
package app.client.core.chat.input.emoticon.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import app.client.core.chat.input.emoticon.data.EmoticonPageSet;
import app.client.core.chat.input.emoticon.data.EmoticonPageSetEntity;

/**
 * Pager adapter over the pages of all page sets, one set after the other.
 */
public class PageSetAdapter extends PagerAdapter {

    /**
     * Counts are worked out again on every call, so a change to this list shows up once
     * notifyDataSetChanged is called.
     */
    public final ArrayList<EmoticonPageSet> pageSetList = new ArrayList<>();

    @Override
    public int getCount() {
        int count = 0;
        for (EmoticonPageSet set : pageSetList) {
            count += set.getPageCount();
        }
        return count;
    }

    /** The page set that adapter position falls in, or null. */
    public EmoticonPageSet getPageSetAt(int position) {
        for (EmoticonPageSet set : pageSetList) {
            // With sets of 3 and 2 pages, position 4 is not below 3, so it drops to 1 and falls in
            // the second set.
            if (position < set.getPageCount()) return set;
            position -= set.getPageCount();
        }
        return null;
    }

    /** Index within its page set of the page at adapter position. */
    public int getPageIndexInSet(int position) {
        for (EmoticonPageSet set : pageSetList) {
            // Returns the position after the earlier sets' counts have been taken off; position 4
            // above gives 1.
            if (position < set.getPageCount()) return position;
            position -= set.getPageCount();
        }
        return -1;
    }

    /** Adapter position of the first page of pageSet, or -1. */
    public int getFirstPosition(EmoticonPageSet pageSet) {
        int position = 0;
        for (EmoticonPageSet set : pageSetList) {
            // Sets are compared by identity, not by equals.
            if (set == pageSet) return position;
            position += set.getPageCount();
        }
        return -1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        EmoticonPageSet set = getPageSetAt(position);
        View view;
        if (set instanceof EmoticonPageSetEntity && ((EmoticonPageSetEntity<?>) set).pageViewFactory != null) {
            EmoticonPageSetEntity<?> entity = (EmoticonPageSetEntity<?>) set;
            view = entity.pageViewFactory.create(container.getContext(), entity, getPageIndexInSet(position));
        } else {
            // A set with no factory, or one of the base type, still gets an empty placeholder so
            // the pager always has a view at that position.
            view = new View(container.getContext());
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem added, which is what isViewFromObject checks
        // for.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
