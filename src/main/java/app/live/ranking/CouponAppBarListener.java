/*
 * Reacts to the app bar's expand and collapse states by sliding the activity's bottom coupon
 * layout in or out and toggling the month tab row. The listener shares two animator sets with the
 * activity. leftAnimatorSet brings the layout back to zero offset, and rightAnimatorSet pushes it
 * down past its own height. Each state cancels the other state's set before building its own. Any
 * state other than expanded or collapsed only hides the tabs.
 */
package app.live.ranking;

import android.view.View;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.google.android.material.appbar.AppBarLayout;
import com.melvania.velrerex.biz.live.list.CCMFashionUserGoldCouponActivity;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.ui.misc.AppBarStateListener;

import java.util.ArrayList;

public class CouponAppBarListener extends AppBarStateListener {

    public final CCMFashionUserGoldCouponActivity activity;

    public CouponAppBarListener(CCMFashionUserGoldCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, AppBarState appBarState) {
        if (appBarState == AppBarState.EXPANDED) {
            this.activity.monthTabLayout.setVisibility(View.INVISIBLE);
            // Cancelling first stops a half-finished hide from fighting the show animation over
            // translationY.
            if (this.activity.rightAnimatorSet != null && this.activity.rightAnimatorSet.isRunning()) {
                this.activity.rightAnimatorSet.cancel();
            }
            // After the cancel above, this check holds, so each expand builds a fresh set. The set
            // starts from the current translationY, so an interrupted slide continues from where
            // it stopped.
            if (this.activity.rightAnimatorSet == null || !this.activity.rightAnimatorSet.isRunning()) {
                this.activity.leftAnimatorSet = new AnimatorSet();
                ArrayList<Animator> showAnimators = new ArrayList<>();
                // A null layout leaves the set empty; it still starts, but nothing moves.
                if (this.activity.myCouponBottomLayout != null) {
                    showAnimators.add(ObjectAnimator.ofFloat(this.activity.myCouponBottomLayout, "translationY", new float[]{this.activity.myCouponBottomLayout.getTranslationY(), 0.0f}));
                }
                this.activity.leftAnimatorSet.setDuration(500);
                this.activity.leftAnimatorSet.playTogether(showAnimators);
                this.activity.leftAnimatorSet.start();
            }
        } else if (appBarState == AppBarState.COLLAPSED) {
            if (this.activity.leftAnimatorSet != null && this.activity.leftAnimatorSet.isRunning()) {
                this.activity.leftAnimatorSet.cancel();
            }
            if (this.activity.leftAnimatorSet == null || !this.activity.leftAnimatorSet.isRunning()) {
                this.activity.rightAnimatorSet = new AnimatorSet();
                ArrayList<Animator> hideAnimators = new ArrayList<>();
                if (this.activity.myCouponBottomLayout != null) {
                    // The target offset is the layout height plus 15 dp. For example, a 120 px
                    // layout at a density of 2 ends 120 + 30 = 150 px below its resting place.
                    hideAnimators.add(ObjectAnimator.ofFloat(this.activity.myCouponBottomLayout, "translationY", new float[]{this.activity.myCouponBottomLayout.getTranslationY(), (float) (this.activity.myCouponBottomLayout.getHeight() + ScreenUtil.dip2px(15.0f))}));
                }
                // The hide runs in 300 ms, faster than the 500 ms show.
                this.activity.rightAnimatorSet.setDuration(300);
                this.activity.rightAnimatorSet.playTogether(hideAnimators);
                this.activity.rightAnimatorSet.start();
            }
            // The month tabs are visible only while the bar is collapsed; both other branches set
            // them invisible.
            this.activity.monthTabLayout.setVisibility(View.VISIBLE);
        } else {
            this.activity.monthTabLayout.setVisibility(View.INVISIBLE);
        }
    }

}
