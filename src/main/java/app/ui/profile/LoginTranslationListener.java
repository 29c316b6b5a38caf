package app.ui.profile;

import android.animation.ValueAnimator;
import android.view.View;

import com.melvania.velrerex.login.activity.CCMLoginActivity;

/**
 * Slides the tips guide, the given view and the phone menu together by one shared offset.
 */
public final class LoginTranslationListener implements
	ValueAnimator.AnimatorUpdateListener {

    public final CCMLoginActivity activity;
    public final View view;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {

	CCMLoginActivity loginActivity = this.activity;
	View localView = this.view;

	// The animator must produce Float values. Any other type fails here with ClassCastException.
	Float value = (Float) valueAnimator.getAnimatedValue();

	View view1 = loginActivity.tipsGuideView;
	Float f = (Float) valueAnimator.getAnimatedValue();
	float f1 = f.floatValue();
	view1.setTranslationX(f1);
	View view2 = localView;
	Float f2 = (Float) valueAnimator.getAnimatedValue();
	float f3 = f2.floatValue();
	// All three views get the same value on each frame, so they stay aligned.
	view2.setTranslationX(f3);

	View view3 = loginActivity.phoneMenuView;
	float f4 = value.floatValue();
	view3.setTranslationX(f4);
    }

    public LoginTranslationListener(CCMLoginActivity paramCCMLoginActivity,
	    View paramView) {

	this.activity = paramCCMLoginActivity;
	this.view = paramView;
    }
}
