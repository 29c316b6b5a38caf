/*
 * Ends the toggle animation that leaves a ScalingLinearLayout in orientation 1 (collapsed). It
 * puts the arrow view back and unlocks further taps.
 */
package app.pay.recharge.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.LinearLayout;

import com.melvania.velrerex.biz.dratatec.views.ScalingLinearLayout;

public class CollapseEndAdapter extends AnimatorListenerAdapter {
    public final ScalingLinearLayout layout;

    public CollapseEndAdapter(ScalingLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.layout.orientation = 1;
        LinearLayout.LayoutParams flipButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        flipButtonParams.topMargin = 20;
        // The arrow goes back at arrowIndex rather than at the end, with the 20 px top margin set
        // just above.
        this.layout.addView(this.layout.arrowView, ScalingLinearLayout.arrowIndex + 0, flipButtonParams);
        this.layout.arrowView.setRotationX(0.0f);
        // Clearing animating lets ScalingToggleClickListener start the next animation.
        this.layout.animating = false;
    }
}
