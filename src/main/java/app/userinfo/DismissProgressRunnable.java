/*
 * Runnable that dismisses the progress dialog of the ranking fragment's host activity when it
 * runs.
 */
package app.userinfo;

public final class DismissProgressRunnable implements Runnable {
    public final RankingListFragment activity;

    @Override
    public final void run() {
        this.activity.activity.dismissProgerssDialog();
    }

    public DismissProgressRunnable(RankingListFragment activity) {
        this.activity = activity;
    }
}
