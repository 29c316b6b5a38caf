/*
 * Hides a view when its animation ends. INVISIBLE keeps the view's layout space. Start and repeat
 * events are ignored, and ShowOnAnimationListener covers the reverse direction.
 */
package app.live.room;

import android.view.View;
import android.view.animation.Animation;

public class HideOnAnimationListener implements Animation.AnimationListener {
    public final View view;

    public void onAnimationStart(Animation animation) {
    }

    public HideOnAnimationListener(RoomFragment roomFragment, View view) {
        this.view = view;
    }

    public void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.INVISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
