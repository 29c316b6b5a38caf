/*
 * Runnable that slides the ranking fragment's title image up by 110 pixels over 1.5 seconds and
 * keeps it at the end position. Any exception raised while doing this, such as a null title image,
 * is caught and ignored.
 */
package app.userinfo;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class SlideUpAnimationTask implements Runnable {

    public final RankingListFragment owner;

    public SlideUpAnimationTask(RankingListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        try {
            Animation animation =
                    new TranslateAnimation(0.0f, 0.0f, 0.0f, -110.0f);
            animation.setDuration(1500L);
            owner.titleImage.setAnimation(animation);
            // fillAfter keeps the view at the translated position after the animation ends instead
            // of snapping back.
            animation.setFillAfter(true);
            animation.start();
        } catch (Exception ex) { }
    }
}
