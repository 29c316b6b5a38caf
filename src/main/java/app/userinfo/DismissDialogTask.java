/*
 * Runnable that closes the ranking host's progress dialog; loadRanking posts it five seconds after
 * each request.
 */
package app.userinfo;

public final class DismissDialogTask implements Runnable {
    public final AnyChatRankingListFragment fragment;

    public DismissDialogTask(AnyChatRankingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.activity.dismissProgerssDialog();
    }
}
