package app.userinfo;

import com.melvania.velrerex.base.ui.view.viewpager.headerviewpager.HeaderViewPager;

/**
 * Listener for HeaderViewPager scroll events that holds the UserInfoFragment2 it acts for.
 */
public final class HeaderScrollListener implements HeaderViewPager.OnScrollListener {
    public final UserInfoFragment2 fragment;

    public HeaderScrollListener(UserInfoFragment2 fragment) {
        this.fragment = fragment;
    }
}
