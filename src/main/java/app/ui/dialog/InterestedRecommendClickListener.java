/*
 * A click listener that always dismisses its GreetUseUpDialog. When the dialog title is
 * "interested_recommend_tab", it also finishes the top activity unless CCMHomeActivity is already
 * on top. It then emits the recommend event through GirlHomeRecommendRunnable 500 ms later.
 */
package app.ui.dialog;

import android.os.Handler;
import android.view.View;

import app.res.ids.ActivityStack;

import com.melvania.velrerex.rn.CCMHomeActivity;

public final class InterestedRecommendClickListener implements View.OnClickListener {
    public final GreetUseUpDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GreetUseUpDialog greetUseUpDialog = this.dialog;
        greetUseUpDialog.dismiss();
        if ("interested_recommend_tab".equals(greetUseUpDialog.title)) {
            if (!(ActivityStack.getInstance().top() instanceof CCMHomeActivity)) {
                ActivityStack activityStack = ActivityStack.getInstance();
                // finish the activity on top of the stack
                if (activityStack.getActivityStack().size() > 0) {
                    activityStack.getActivityStack().peek().finish();
                }
            }
            // new Handler() binds to the calling thread's looper, which for a click is the main
            // thread, so the event is emitted there after the delay.
            new Handler().postDelayed(GirlHomeRecommendRunnable.INSTANCE, 500L);
        }
    }

    public InterestedRecommendClickListener(GreetUseUpDialog dialog) {
        this.dialog = dialog;
    }
}
