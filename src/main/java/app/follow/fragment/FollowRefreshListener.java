/*
 * Turns pull gestures on the followed-users list into page requests through the fragment's public
 * page and hasMoreData fields.
 */
package app.follow.fragment;

import android.widget.ListView;

import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshBase;

public class FollowRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    public final FollowFriendsFragment fragment;

    public FollowRefreshListener(FollowFriendsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resets paging, so a pull-down reloads from page 1 even after paging had ended.
        fragment.page = 1;
        fragment.hasMoreData = true;
        fragment.loadFriends();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // No request and no page change once hasMoreData is false.
        if (fragment.hasMoreData) {
            fragment.page++;
            fragment.loadFriends();
        }
    }
}
