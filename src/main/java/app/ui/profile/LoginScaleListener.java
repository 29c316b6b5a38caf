/*
 * An animator listener that scales the login activity's tips guide view by the current animated
 * value.
 */
package app.ui.profile;

import android.animation.ValueAnimator;

import com.melvania.velrerex.login.activity.CCMLoginActivity;

import java.util.Objects;

public final class LoginScaleListener implements
	ValueAnimator.AnimatorUpdateListener {

    public final CCMLoginActivity activity;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {

	CCMLoginActivity loginActivity = this.activity;
	Objects.requireNonNull(loginActivity);
	// The value must be a Float, as from ValueAnimator.ofFloat, or the cast throws
	// ClassCastException. It is applied to both axes, so 0.5 shrinks the view to half its size
	// evenly.
	float scale = (Float) valueAnimator.getAnimatedValue();
	loginActivity.tipsGuideView.setScaleX(scale);
	loginActivity.tipsGuideView.setScaleY(scale);
    }

    public LoginScaleListener(
	    CCMLoginActivity activity) {

	this.activity = activity;
    }
}
