package gift.queue;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.melvania.velrerex.biz.anim.gift.GiftFrameLayout;

/**
 * Hides both the frame and its content (INVISIBLE, value 4) once the fade-out ends, keeping their
 * layout space.
 */
public class HideFrameListener extends AnimatorListenerAdapter {
    public final GiftFrameLayout frame;

    public HideFrameListener(GiftFrameLayout giftFrameLayout) {
        this.frame = giftFrameLayout;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.frame.contentView.setVisibility(4);
        this.frame.setVisibility(4);
    }
}
