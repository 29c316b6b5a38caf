/*
 * Toggles a ScalingLinearLayout between its collapsed and expanded heights with a 100 ms linear
 * height animation. The arrow view is removed while the height changes. The end adapter re-adds
 * it, writes the new orientation and clears the animating flag.
 */
package app.pay.recharge.dialog;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.melvania.velrerex.biz.dratatec.views.ScalingLinearLayout;

public final class ScalingToggleClickListener implements View.OnClickListener {
    public final ScalingLinearLayout layout;

    // Animates the layout height to the other position and re-adds the flip view when done.
    @Override
    public final void onClick(View view) {
        ScalingLinearLayout layout = this.layout;
        // Orientation 1 is the collapsed state, so it animates collapsedHeight up to
        // expandedHeight and ExpandEndAdapter then sets orientation 2.
        if (layout.orientation == 1) {
            // animating blocks taps while an animation runs; the end adapter clears it.
            if (!layout.animating) {
                layout.singleMeasure = true;
                layout.animating = true;
                layout.removeView(layout.arrowView);
                // Every frame's update listener changes this one LayoutParams object in place.
                ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                ValueAnimator animator = ValueAnimator.ofInt(layout.collapsedHeight, layout.expandedHeight);
                animator.addUpdateListener(new CollapseHeightListener(layout, layoutParams));
                animator.setDuration(100L);
                // The end listener is attached before start, so animating is cleared when the
                // animation ends.
                animator.addListener(new ExpandEndAdapter(layout));
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
            }
        } else if (!layout.animating) {
            layout.singleMeasure = true;
            layout.animating = true;
            layout.removeView(layout.arrowView);
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            ValueAnimator animator = ValueAnimator.ofInt(layout.expandedHeight, layout.collapsedHeight);
            animator.addUpdateListener(new ExpandHeightListener(layout, layoutParams));
            animator.setDuration(100L);
            animator.addListener(new CollapseEndAdapter(layout));
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }
    }

    public ScalingToggleClickListener(ScalingLinearLayout layout) {
        this.layout = layout;
    }
}
