/*
 * Ties the visibility of the fragment's gold animation text to an animation: shown when it starts,
 * hidden when it ends.
 */
package app.chat.p2p;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ChatAnimatorListener extends AnimatorListenerAdapter {

    public final P2PMessageFragment chatFragment;

    public ChatAnimatorListener(P2PMessageFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled animation hides the
        // text too.
        super.onAnimationEnd(animation);
        chatFragment.goldAnimText.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        chatFragment.goldAnimText.setVisibility(View.VISIBLE);
        super.onAnimationStart(animation);
    }
}
