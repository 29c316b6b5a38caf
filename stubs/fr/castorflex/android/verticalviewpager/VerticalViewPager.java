// Stand-in for VerticalViewPager (fr.castorflex.android.verticalviewpager): a ViewPager that pages up and down. Touches
// are handed to ViewPager with x and y swapped, and each page is moved vertically before the caller's transformer runs.
package fr.castorflex.android.verticalviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Extends ViewPager and swaps touch coordinates, unlike the library, whose VerticalViewPager is
 * its own ViewGroup that lays out and scrolls its pages vertically by itself.
 */
public class VerticalViewPager extends ViewPager {
    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        super.setPageTransformer(true, new Vertical(null));
    }

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        super.setPageTransformer(reverseDrawingOrder, new Vertical(transformer));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        MotionEvent swapped = swap(ev);
        boolean intercepted = super.onInterceptTouchEvent(swapped);
        swapped.recycle();
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        MotionEvent swapped = swap(ev);
        boolean handled = super.onTouchEvent(swapped);
        swapped.recycle();
        return handled;
    }

    private MotionEvent swap(MotionEvent ev) {
        MotionEvent copy = MotionEvent.obtain(ev);
        float w = getWidth(), h = getHeight();
        if (w > 0 && h > 0) copy.setLocation(ev.getY() / h * w, ev.getX() / w * h);
        return copy;
    }

    private static final class Vertical implements PageTransformer {
        private final PageTransformer next;

        Vertical(PageTransformer next) {
            this.next = next;
        }

        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(position * page.getHeight());
            if (next != null) next.transformPage(page, position);
        }
    }
}
