/*
 * Moves the adapter's ViewPager to the tab index it was created with when a tab title is clicked.
 * TabPagerAdapter makes one of these for each title.
 */
package app.userinfo;

import android.view.View;

public class PagerTabClickListener implements View.OnClickListener {
    public final TabPagerAdapter pager;
    public final int position;

    public PagerTabClickListener(TabPagerAdapter host, int pos) {
        pager = host;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        pager.pager.setCurrentItem(position);
    }
}
