/*
 * Animation listener that sets the given view to GONE once the animation ends, so the view
 * vanishes only after it has finished animating; start and repeat do nothing.
 */
package app.live.room;

import android.view.View;
import android.view.animation.Animation;

import com.melvania.velrerex.biz.live.CCMRoomStartLiveNewActivity;

public class HideViewAnimationListener implements Animation.AnimationListener {

    public final View view;

    public HideViewAnimationListener(CCMRoomStartLiveNewActivity activity, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }
}
