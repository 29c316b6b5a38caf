/*
 * Brings the holder's owner fragment back to its current tab, first scrolling the strip and then
 * restyling it on that same index, and only then asks the owner to reload its category. The
 * runnable keeps no state beyond the holder it was built with.
 */
package app.userinfo;

/**
 * Restores the tab strip to the current index, then reloads the category list.
 */
public final class RankingTabRefreshRunnable implements Runnable {
    public final TabPageChangeListener holder;

    @Override
    public final void run() {
        RankingListFragment owner = this.holder.owner;
        // Scrolls first and then restyles, both on the same current index.
        owner.scrollToTab(owner.currentIndex);
        RankingListFragment owner2 = this.holder.owner;
        owner2.updateTabStyles(owner2.currentIndex);
        // The category reload runs only after the tab UI matches the selection.
        this.holder.owner.loadCategory();
    }

    public RankingTabRefreshRunnable(TabPageChangeListener holder) {
        this.holder = holder;
    }
}
