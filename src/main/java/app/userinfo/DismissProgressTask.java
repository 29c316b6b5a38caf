/*
 * Runnable that hides the progress dialog of the ranking fragment's activity; the fragment's
 * activity field must be set when it runs.
 */
package app.userinfo;

/**
 * 关闭进度框
 */
public final class DismissProgressTask implements Runnable {
    public final AnyChatRankingListFragment host;

    public DismissProgressTask(AnyChatRankingListFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void run() {
        this.host.activity.dismissProgerssDialog();
    }
}
