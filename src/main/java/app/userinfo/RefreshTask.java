/*
 * Runnable that brings the ranking fragment back in line with its current tab: it scrolls the tab
 * strip to currentIndex, restyles the tabs for that index, and then loads that category. All three
 * steps read currentIndex when the task runs, not when it is created.
 */
package app.userinfo;

public final class RefreshTask implements Runnable {
    public final RankingListFragment fragment;

    public RefreshTask(RankingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        RankingListFragment ref = this.fragment;
        ref.scrollToTab(ref.currentIndex);
        ref.updateTabStyles(ref.currentIndex);
        ref.loadCategory();
    }
}
