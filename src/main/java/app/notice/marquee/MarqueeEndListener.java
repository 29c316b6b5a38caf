/*
 * When the marquee's slide-out ends, clears the frame's playing flag and asks it to show its next
 * item, chaining the marquee from one item to the next.
 */
package app.notice.marquee;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.melvania.velrerex.biz.anim.notice.MarqueeSystemFrameLayout;

public class MarqueeEndListener extends AnimatorListenerAdapter {
    public final MarqueeSystemFrameLayout frame;

    public MarqueeEndListener(MarqueeSystemFrameLayout frame) {
        this.frame = frame;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        frame.playing = false;
        frame.showNext();
    }
}
