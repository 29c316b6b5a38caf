/*
 * Starts the marquee's slide-out once its entry animation ends. The frame moves left by its
 * container width over one second, accelerating, and MarqueeEndListener takes over when the move
 * finishes.
 */
package app.notice.marquee;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateInterpolator;

import com.melvania.velrerex.biz.anim.notice.MarqueeSystemFrameLayout;

public class MarqueeStartListener extends AnimatorListenerAdapter {
    public final MarqueeSystemFrameLayout frame;

    public MarqueeStartListener(MarqueeSystemFrameLayout frame) {
        this.frame = frame;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
          // The move ends at minus containerWidth, so with a 720-pixel container the frame
          // finishes 720 pixels to the left of where it started.
          ObjectAnimator move = ObjectAnimator.ofFloat(frame, "translationX", 0, -frame.containerWidth).setDuration(1000);
          move.setInterpolator(new AccelerateInterpolator(1.6f));
          move.addListener(new MarqueeEndListener(frame));
          move.start();
    }
}
