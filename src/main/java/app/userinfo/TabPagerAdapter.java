/*
 * Gives the magic indicator's common navigator one plain text title for each tab of the old-theme
 * profile page. The count comes from the host's tabFragments and the labels from its tabTitles.
 */
package app.userinfo;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class TabPagerAdapter extends CommonNavigatorAdapter {
    public final OldThemeUserInfoFragment host;
    public final ViewPager pager;

    public TabPagerAdapter(OldThemeUserInfoFragment host, ViewPager pager) {
        this.host = host;
        this.pager = pager;
    }

    @Override
    public int getCount() {
        // tabTitles needs at least as many entries as tabFragments, or getTitleView fails for the
        // higher indexes.
        return host.tabFragments.size();
    }

    @Override
    public View getTitleView(Context context, int index) {
        TextView title = new TextView(context);
        title.setText(host.tabTitles[index]);
        title.setGravity(Gravity.CENTER);
        // Each title gets 15 dp of padding on both sides, and clicking it moves the pager to that
        // index.
        title.setPadding(ScreenUtil.dip2px(15), 0, ScreenUtil.dip2px(15), 0);
        title.setOnClickListener(new PagerTabClickListener(this, index));
        return title;
    }
}
