package app.userinfo;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * Holds the host fragment and the pager that tab clicks drive.
 */
public class TabPagerAdapter extends CommonNavigatorAdapter {
    public final UserInfoFragment2 host;
    public final ViewPager pager;

    public TabPagerAdapter(UserInfoFragment2 host, ViewPager pager) {
        this.host = host;
        this.pager = pager;
    }
}
