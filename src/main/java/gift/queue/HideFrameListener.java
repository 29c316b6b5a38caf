package gift.queue;

import android.view.View;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.melvania.velrerex.biz.anim.gift.GiftFrameLayout;

/**
 * Hides both the frame and its content (INVISIBLE) once the fade-out ends, keeping their
 * layout space.
 */
public class HideFrameListener extends AnimatorListenerAdapter {
    public final GiftFrameLayout frame;

    public HideFrameListener(GiftFrameLayout giftFrameLayout) {
        this.frame = giftFrameLayout;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.frame.contentView.setVisibility(View.INVISIBLE);
        this.frame.setVisibility(View.INVISIBLE);
    }
}
