/*
 * Wraps the rank screen's progress-dialog dismissal in a Runnable, so the call can be scheduled or
 * posted rather than made directly.
 */
package app.velrerex.my.ui;

import com.melvania.velrerex.my.activity.CCMRankLastHourActivity;

public class DismissProgressRunnable implements Runnable {

    public final CCMRankLastHourActivity activity;

    public DismissProgressRunnable(CCMRankLastHourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgerssDialog();
    }
}
