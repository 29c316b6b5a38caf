/*
 * Listens to the gift pager and, on each page selection, redraws the dots in the gift point
 * container for the new position.
 */
package app.live.roomdialog;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps GiftPanel's gift-page indicator dots in step with swipes on the gift pager, as
 * PageChangeListener does for the backpack pager.
 */
public class PropAdapter implements ViewPager.OnPageChangeListener {
    public final GiftPanel owner;

    public PropAdapter(GiftPanel panel) {
        this.owner = panel;
    }

    @Override
    public void onPageSelected(int position) {
        GiftPanel panel = this.owner;
        // Container and page count are read from the panel at call time, so a changed page count
        // is used on the next swipe.
        panel.setupPageIndicator(panel.giftPointContainer, panel.giftPageCount, position);
    }

    /**
     * Scroll progress and state are ignored; the dots change only once a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
