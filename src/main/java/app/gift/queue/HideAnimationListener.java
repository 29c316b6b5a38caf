/*
 * When a frame's hide animation ends, makes the frame invisible while keeping its layout space,
 * unless the frame was marked as showing again in the meantime.
 */
package app.gift.queue;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.melvania.velrerex.biz.anim.gift.win.GiftWinFrameLayout;

public class HideAnimationListener extends AnimatorListenerAdapter {
    public final GiftWinFrameLayout frame;

    public HideAnimationListener(GiftWinFrameLayout frame) {
        this.frame = frame;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!frame.currentShowStatus) {
            frame.setVisibility(View.INVISIBLE);
        }
    }
}
