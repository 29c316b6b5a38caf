/*
 * Ends the toggle animation that leaves the layout in orientation 2. It appends the arrow as the
 * last child, turns it 180 degrees on X, and clears animating so taps work again.
 */
package app.pay.recharge.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.melvania.velrerex.biz.dratatec.views.ScalingLinearLayout;

public class ExpandEndAdapter extends AnimatorListenerAdapter {
    public final ScalingLinearLayout layout;

    public ExpandEndAdapter(ScalingLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.layout.orientation = 2;
        this.layout.addView(this.layout.arrowView);
        this.layout.arrowView.setRotationX(180.0f);
        this.layout.animating = false;
    }
}
