package app.userinfo;

/**
 * Posted to re-apply the current tab's scroll, styling and data after a tab change.
 */
public final class RefreshTask implements Runnable {
    public final RankingListFragment _radixRef;

    public RefreshTask(RankingListFragment radixRef) {
        this._radixRef = radixRef;
    }

    @Override
    public final void run() {
        RankingListFragment ref = this._radixRef;
        ref.scrollToTab(ref.currentIndex);
        ref.updateTabStyles(ref.currentIndex);
        ref.loadCategory();
    }
}
