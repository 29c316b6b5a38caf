/*
 * Shows a view while its animation runs and, once the animation ends, schedules the presenter's
 * audio tip hide task two seconds later.
 */
package app.chat.p2p;

import android.view.View;
import android.view.animation.Animation;

public class ShowAfterAnimationListener implements Animation.AnimationListener {

    public final ChatPresenter presenter;

    public final View view;

    public ShowAfterAnimationListener(ChatPresenter presenter, View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);
        // The delay is in milliseconds, so the view stays visible for 2000 ms after the animation
        // ends before the hide task runs.
        view.postDelayed(presenter.audioTipHideTask, 2000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

        // The view is made visible at the start as well, so it can be seen during the whole
        // animation.
        view.setVisibility(View.VISIBLE);
    }

}
