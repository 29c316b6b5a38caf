/*
 * An animator listener that moves three views sideways in step: the activity's tips guide view,
 * the view given at construction and the activity's phone menu view.
 */
package app.ui.profile;

import android.animation.ValueAnimator;
import android.view.View;

import com.melvania.velrerex.login.activity.CCMLoginActivity;

public final class LoginTranslationListener implements
	ValueAnimator.AnimatorUpdateListener {

    public final CCMLoginActivity activity;
    public final View view;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {

	CCMLoginActivity loginActivity = this.activity;

	// The animated value must be a Float or the cast throws; each view gets the same X
	// translation, so a value of 40 shifts all three by 40 pixels.
	Float value = (Float) valueAnimator.getAnimatedValue();

	loginActivity.tipsGuideView.setTranslationX((Float) valueAnimator.getAnimatedValue());
	view.setTranslationX((Float) valueAnimator.getAnimatedValue());

	loginActivity.phoneMenuView.setTranslationX(value);
    }

    public LoginTranslationListener(CCMLoginActivity activity,
	    View view) {

	this.activity = activity;
	this.view = view;
    }
}
