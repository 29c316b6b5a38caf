/*
 * At the end of an animation, sets the given view to INVISIBLE, which keeps its layout space,
 * unlike GONE.
 */
package app.chat.p2p;

import android.view.View;
import android.view.animation.Animation;

public class HideOnAnimationEndListener implements Animation.AnimationListener {
    public final View view;

    /**
     * The presenter argument is accepted but not stored; only the view is kept.
     */
    public HideOnAnimationEndListener(ChatPresenter presenter, View view) {
        this.view = view;
    }


    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
