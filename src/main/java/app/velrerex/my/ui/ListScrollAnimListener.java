/*
 * Slides the rank screen's own-rank bar out of view while the user drags the list, and back in
 * when scrolling stops. Each state change cancels the opposite animation set stored on the
 * activity and replaces its own set. As a result, showAnimator and hideAnimator on the activity
 * always hold the most recent runs. onScroll is left empty, so only state changes move the bar.
 */
package app.velrerex.my.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.melvania.velrerex.my.activity.CCMRankLastHourActivity;

import java.util.ArrayList;

public class ListScrollAnimListener implements AbsListView.OnScrollListener {

    public final CCMRankLastHourActivity activity;

    public ListScrollAnimListener(CCMRankLastHourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fling is ignored.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            CCMRankLastHourActivity activityRef = activity;
            AnimatorSet runningShow = activityRef.showAnimator;
            if (runningShow != null && runningShow.isRunning()) {
                activityRef.showAnimator.cancel();
            }

            AnimatorSet runningHide = activityRef.showAnimator;
            if (runningHide == null || !runningHide.isRunning()) {
                activityRef.hideAnimator = new AnimatorSet();
                ArrayList<Animator> animators = new ArrayList<>();
                ViewGroup rankView = activityRef.myRankView;
                // If myRankView is null the set is started with no animators and plays nothing.
                if (rankView != null) {
                    // Starting from the current translationY rather than 0 lets a hide that
                    // interrupts a half-finished show continue from where the bar is. The end
                    // value moves the bar down by its own height.
                    animators.add(ObjectAnimator.ofFloat(rankView, "translationY", new float[]{rankView.getTranslationY(), activityRef.myRankView.getHeight()}));
                }

                activityRef.hideAnimator.setDuration(300L);
                activityRef.hideAnimator.playTogether(animators);
                activityRef.hideAnimator.start();
            }
        } else if (scrollState == SCROLL_STATE_IDLE) {
            CCMRankLastHourActivity activityRef = activity;
            AnimatorSet runningHide = activityRef.hideAnimator;
            if (runningHide != null && runningHide.isRunning()) {
                activityRef.hideAnimator.cancel();
            }

            AnimatorSet runningShow = activityRef.hideAnimator;
            if (runningShow == null || !runningShow.isRunning()) {
                activityRef.showAnimator = new AnimatorSet();
                ArrayList<Animator> animators = new ArrayList<>();
                ViewGroup rankView = activityRef.myRankView;
                if (rankView != null) {
                    // Returns the bar to translationY 0, its laid-out position, over 500 ms,
                    // slower than the 300 ms hide.
                    animators.add(ObjectAnimator.ofFloat(rankView, "translationY", new float[]{rankView.getTranslationY(), 0.0f}));
                }

                activityRef.showAnimator.setDuration(500L);
                activityRef.showAnimator.playTogether(animators);
                activityRef.showAnimator.start();
            }
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
