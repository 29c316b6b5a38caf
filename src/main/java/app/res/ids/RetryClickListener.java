/*
 * Click handler that makes the start activity's skipRunnable run right away. It removes any
 * pending post of the runnable, then posts it again, so it runs on the handler's next turn instead
 * of at its scheduled time.
 */
package app.res.ids;

public final class RetryClickListener implements android.view.View.OnClickListener {
    public final com.melvania.velrerex.CCMStartActivity.InitCfgCallback.AdImageTarget button;

    @Override
    public final void onClick(android.view.View v) {

        com.melvania.velrerex.CCMStartActivity.InitCfgCallback.AdImageTarget target = button;
        com.melvania.velrerex.CCMStartActivity activity = target.outer.activity;
        activity.handler.removeCallbacks(activity.skipRunnable);
        com.melvania.velrerex.CCMStartActivity activity1 = target.outer.activity;
        // Removing the runnable first keeps it from running a second time when its earlier post
        // comes due.
        activity1.handler.post(activity1.skipRunnable);
    }

    public RetryClickListener(final com.melvania.velrerex.CCMStartActivity.InitCfgCallback.AdImageTarget adImageTarget) {
        super();
        this.button = adImageTarget;
    }
}
