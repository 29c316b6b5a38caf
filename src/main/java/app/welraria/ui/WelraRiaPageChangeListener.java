/*
 * Records each selected page index in the activity's currentPosition. VideoPageTransformer starts
 * playback once that page settles, and VideoSurfaceTextureListener uses it to decide which card
 * keeps its surface.
 */
package app.welraria.ui;

import androidx.viewpager.widget.ViewPager;

import com.melvania.velrerex.biz.speed.CCMNewWelraRiaActivity;

public class WelraRiaPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final CCMNewWelraRiaActivity activity;

    public WelraRiaPageChangeListener(CCMNewWelraRiaActivity ccmNewWelraRiaActivity) {
        activity = ccmNewWelraRiaActivity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        activity.currentPosition = position;
    }
}
