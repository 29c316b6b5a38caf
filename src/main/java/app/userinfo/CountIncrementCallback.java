/*
 * Load-more handler that advances the fragment's page counter and then asks it to load the feed.
 */
package app.userinfo;

/**
 * 页数+1 后加载
 */
public final class CountIncrementCallback implements com.github.jdsjlzx.interfaces.OnLoadMoreListener {
    public final FensaRiaListFragment owner;

    public CountIncrementCallback(FensaRiaListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onLoadMore() {
        FensaRiaListFragment fragment = this.owner;
        // Incremented first so that loadFeed runs with the next page already stored in the
        // fragment.
        fragment.page++;
        fragment.loadFeed();
    }
}
