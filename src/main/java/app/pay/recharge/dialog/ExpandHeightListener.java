/*
 * Applies each animated integer as the layout's height. ScalingToggleClickListener attaches it to
 * the animation that runs from expandedHeight down to collapsedHeight.
 */
package app.pay.recharge.dialog;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.melvania.velrerex.biz.dratatec.views.ScalingLinearLayout;

public final class ExpandHeightListener implements ValueAnimator.AnimatorUpdateListener {
    public final ScalingLinearLayout layout;
    public final ViewGroup.LayoutParams layoutParams;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        layoutParams.height = (Integer) animator.getAnimatedValue();
        // Setting the params again is what makes the view lay itself out at the new height.
        layout.setLayoutParams(layoutParams);
    }

    public ExpandHeightListener(ScalingLinearLayout layout, ViewGroup.LayoutParams layoutParams) {
        this.layout = layout;
        this.layoutParams = layoutParams;
    }
}
