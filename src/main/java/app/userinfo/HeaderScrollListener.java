package app.userinfo;

import com.melvania.velrerex.base.ui.view.viewpager.headerviewpager.HeaderViewPager;

/**
 * Listener for HeaderViewPager scroll events that holds the OldThemeUserInfoFragment it acts for.
 */
public final class HeaderScrollListener implements HeaderViewPager.OnScrollListener {
    public final OldThemeUserInfoFragment fragment;

    public HeaderScrollListener(OldThemeUserInfoFragment fragment) {
        this.fragment = fragment;
    }
}
