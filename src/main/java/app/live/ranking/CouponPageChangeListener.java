/*
 * Tracks page changes in the coupon ranking pager. On a real change it stores the new tab in the
 * activity and sets the analytics module name to that tab's title. It then schedules a
 * RankingRefreshTask 200 ms later on a Handler bound to the calling thread's looper.
 */
package app.live.ranking;

import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import com.melvania.velrerex.biz.live.list.CCMFashionUserGoldCouponActivity;

import app.core.async.Analytics;

public class CouponPageChangeListener implements ViewPager.OnPageChangeListener {

    public final CCMFashionUserGoldCouponActivity activity;

    public CouponPageChangeListener(CCMFashionUserGoldCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Do nothing.
    }

    @Override
    public void onPageSelected(final int position) {
        // Reselecting the current tab does nothing, so no duplicate refresh is queued.
        if (this.activity.currentTab != position) {
            this.activity.currentTab = position;
            Analytics.getInstance();
            CCMFashionUserGoldCouponActivity ccmFashionUserGoldCouponActivity = this.activity;
            // Indexes tabTitles by the tab just stored, so tabTitles needs an entry for every
            // page.
            Analytics.moduleName = ccmFashionUserGoldCouponActivity.tabTitles[ccmFashionUserGoldCouponActivity.currentTab];
            new Handler().postDelayed(new RankingRefreshTask(this), 200);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Do nothing.
    }

}
