/*
 * Moves the tab underline in step with ViewPager swipes and selects the matching tab once a page
 * settles.
 */
package app.follow.fragment;

import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.melvania.velrerex.biz.contact.CCMFollowAndFansListActivity;

public class FansPageChangeListener implements ViewPager.OnPageChangeListener {
    public final CCMFollowAndFansListActivity activity;

    public FansPageChangeListener(CCMFollowAndFansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.lineView.getLayoutParams();
        int lineWidth = activity.lineWidth;
        // the indicator moves three line widths per page, starting one line width from the left
        params.leftMargin = (int) (lineWidth * 3 * positionOffset + (position * lineWidth * 3 + lineWidth));
        // Example: lineWidth 100, position 1, offset 0.5 gives 150 + 300 + 100 = 550 pixels of
        // left margin.
        activity.lineView.setLayoutParams(params);
    }

    @Override
    public void onPageSelected(int position) {
        // Fires when a page becomes selected, so the tab state follows both swipes and
        // programmatic page changes.
        activity.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
