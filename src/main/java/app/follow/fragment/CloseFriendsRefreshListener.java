/*
 * Drives paging of CloseFriendsFragment. It writes the fragment's page and hasMore fields
 * directly, before each loadFriends call that reads them.
 */
package app.follow.fragment;

import android.widget.ListView;

import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshBase;

/**
 * Pull-down resets paging to the first page; pull-up fetches the next page only while more remain.
 */
public class CloseFriendsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    public final CloseFriendsFragment fragment;

    public CloseFriendsRefreshListener(CloseFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Example: after pages 1 to 3 have loaded, pull-down sets page back to 1, and the reply
        // clears the list before refilling it.
        fragment.page = 1;
        fragment.hasMore = true;
        fragment.loadFriends();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // When hasMore is false, the gesture does nothing and no request is sent.
        if (fragment.hasMore) {
            // The page is advanced before the request is sent; a failed load steps it back.
            fragment.page++;
            fragment.loadFriends();
        }
    }
}
