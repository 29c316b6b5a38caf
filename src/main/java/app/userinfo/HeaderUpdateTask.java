/*
 * Runnable that reaches the ranking fragment through the page-change listener it holds and asks
 * that fragment to refresh its current page.
 */
package app.userinfo;

/**
 * 刷新当前页
 */
public final class HeaderUpdateTask implements Runnable {
    public final RankPageChangeListener holder;

    public HeaderUpdateTask(RankPageChangeListener listener) {
        this.holder = listener;
    }

    @Override
    public final void run() {
        AnyChatRankingListFragment fragment = this.holder.fragment;
        int defaultIndex = AnyChatRankingListFragment.DEFAULT_INDEX;
        fragment.refreshCurrentPage();
    }
}
