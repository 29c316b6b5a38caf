/*
 * Works only through view properties, alpha and scale, rather than drawing anything. toggle and
 * setCheckedWithoutAnimator share the checked flag, and alpha 0 keeps the burst invisible at rest.
 */
package com.melvania.velrerex.base.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Burst drawn over a moment's like icon: toggle() flips the liked state and, when it becomes
 * liked, plays a short grow-and-fade; setCheckedWithoutAnimator sets the state silently. The view
 * is only visible while the burst plays.
 */
public class LikeView extends View {
    public boolean checked;

    public LikeView(Context context) {
        super(context);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckedWithoutAnimator(boolean checked) {
        this.checked = checked;
        animate().cancel();
        setAlpha(0f);
    }

    public void toggle() {
        checked = !checked;
        // Unliking hides the view at once, with no animation.
        if (!checked) {
            setAlpha(0f);
            return;
        }
        // Set to full opacity before the set starts. The alpha animator then fades it from 1 to 0
        // over 700 ms while the scale grows from half to one and a half times, leaving the view
        // hidden at the end.
        setAlpha(1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(this, "scaleX", 0.5f, 1.5f),
                ObjectAnimator.ofFloat(this, "scaleY", 0.5f, 1.5f),
                ObjectAnimator.ofFloat(this, "alpha", 1f, 0f));
        set.setDuration(700L);
        set.start();
    }
}
