/*
 * Makes a view VISIBLE both when its animation starts and when it ends. An enter animation is
 * therefore seen from its first frame, and the view stays shown afterwards. Repeat events are
 * ignored.
 */
package app.live.room;

import android.view.View;
import android.view.animation.Animation;

public class ShowOnAnimationListener implements Animation.AnimationListener {
    public final View view;

    public void onAnimationRepeat(Animation animation) {
    }

    public ShowOnAnimationListener(RoomFragment roomFragment, View view) {
        this.view = view;
    }

    public void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.VISIBLE);
    }

    public void onAnimationStart(Animation animation) {
        this.view.setVisibility(View.VISIBLE);
    }
}
