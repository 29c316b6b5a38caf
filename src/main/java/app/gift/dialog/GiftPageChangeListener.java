/*
 * Page listener used by both pagers of GiftBottomPanel. On each selection it redraws the given
 * indicator with the new page marked. For the backpack indicator it also stores the page in the
 * panel's backpackPage. The page count is fixed at construction, so the panel makes a new listener
 * each time a pager gets a new adapter.
 */
package app.gift.dialog;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.melvania.velrerex.R;

public class GiftPageChangeListener implements ViewPager.OnPageChangeListener {
    public final GiftBottomPanel owner;

    public final ViewGroup indicator;

    public final int pageCount;

    public GiftPageChangeListener(GiftBottomPanel owner, ViewGroup indicator, int pageCount) {
        this.owner = owner;
        this.indicator = indicator;
        this.pageCount = pageCount;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        // The indicator's view id is what tells the two pagers apart.
        if (this.indicator.getId() == R.id.im_backpack_bottom_indicator)
            this.owner.backpackPage = position;
        this.owner.buildIndicator(this.indicator, this.pageCount, position);
    }
}
