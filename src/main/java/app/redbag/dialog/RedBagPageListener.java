/*
 * Redraws a RedBagListDialog's page dots whenever a new page is selected, marking that page as the
 * current one.
 */
package app.redbag.dialog;

import androidx.viewpager.widget.ViewPager;

public class RedBagPageListener extends ViewPager.SimpleOnPageChangeListener {

    public final RedBagListDialog owner;

    public RedBagPageListener(RedBagListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        owner.updateIndicator(owner.indicator, owner.pageCount, position);
    }
}
