/*
 * Keeps the gift panel's backpack pager state in step with the page the user selects, redrawing
 * the page indicator on each selection.
 */
package app.live.roomdialog;

import androidx.viewpager.widget.ViewPager;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final GiftPanel owner;

    public PageChangeListener(GiftPanel panel) {
        this.owner = panel;
    }

    @Override
    public void onPageSelected(int position) {
        // The index is stored before setupPageIndicator runs, so the panel's current page and the
        // indicator it draws agree.
        this.owner.backpackPage = position;
        GiftPanel giftDialogView = this.owner;
        giftDialogView.setupPageIndicator(giftDialogView.backpackPointContainer, this.owner.backpackPageCount, position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
