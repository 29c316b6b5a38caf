package app.userinfo;

import androidx.viewpager.widget.ViewPager;

import l.a.a.a.f.a.a.a_2;

/**
 * Holds the host fragment and the pager that tab clicks drive.
 */
public class TabPagerAdapter extends a_2 {
    public final UserInfoFragment2 host;
    public final ViewPager pager;

    public TabPagerAdapter(UserInfoFragment2 host, ViewPager pager) {
        this.host = host;
        this.pager = pager;
    }
}
