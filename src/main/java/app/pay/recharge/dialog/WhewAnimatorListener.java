/*
 * Copies each animated float into the WhewView's ringOffset and invalidates the view, so it
 * redraws with the new offset on every frame.
 */
package app.pay.recharge.dialog;

import android.animation.ValueAnimator;

import com.melvania.velrerex.biz.dratatec.views.WhewView;

public final class WhewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final WhewView view;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        view.ringOffset = (Float) animator.getAnimatedValue();
        view.invalidate();
    }

    public WhewAnimatorListener(WhewView view) {
        this.view = view;
    }
}
