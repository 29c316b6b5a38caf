// Stand-in for MagicIndicator's pager binding (net.lucode.hackware.magicindicator.ViewPagerHelper): makes the
// indicator follow the ViewPager's selected page.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerHelper {
    private ViewPagerHelper() {
    }

    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        // Only selection is forwarded; MagicIndicator also forwards scrolling.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }
}
