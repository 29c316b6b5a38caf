/*
 * Loads the image for a pager page only once scrolling has settled on it. The activity's hasLoaded
 * flag serves as a one-shot signal: page selection sets it, and showing the image clears it.
 */
package app.media.trim.listeners;

import androidx.viewpager.widget.ViewPager;

import com.melvania.velrerex.biz.media.WatchMessagePictureActivity;

public class PicturePageChangeListener implements ViewPager.OnPageChangeListener {
    public final WatchMessagePictureActivity activity;

    public PicturePageChangeListener(WatchMessagePictureActivity act) {
        this.activity = act;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // positionOffset is 0 only when the pager rests exactly on a page, and the flag check
        // stops repeated loads while further scroll callbacks arrive.
        if (positionOffset == 0 && activity.hasLoaded) {
            activity.hasLoaded = false;
            WatchMessagePictureActivity.showImage(activity, position);
        }
    }

    @Override
    public void onPageSelected(int position) {
        activity.hasLoaded = true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
