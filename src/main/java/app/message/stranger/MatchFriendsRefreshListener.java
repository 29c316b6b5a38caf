/*
 * Drives paging of the matched-friends list: pulling down resets the activity to page 1 and
 * reloads, and pulling up asks for the next page. Both paths share the activity's pageNo and
 * hasMore fields and go through loadFriendMatches.
 */
package app.message.stranger;

import android.widget.ListView;

import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshBase;
import com.melvania.velrerex.msg.activity.CCMMatchFriendsListActivity;

public class MatchFriendsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    public final CCMMatchFriendsListActivity activity;

    public MatchFriendsRefreshListener(CCMMatchFriendsListActivity matchFriendsListActivity) {
        this.activity = matchFriendsListActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        CCMMatchFriendsListActivity matchFriendsListActivity = this.activity;
        // hasMore is reset as well, so a list that had reached its end can page again after a
        // refresh.
        matchFriendsListActivity.pageNo = 1;
        matchFriendsListActivity.hasMore = true;
        matchFriendsListActivity.loadFriendMatches();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        CCMMatchFriendsListActivity matchFriendsListActivity = this.activity;
        // When hasMore is false a pull-up does nothing, so pageNo stays put, e.g. at 3 it is not
        // bumped to 4.
        if (matchFriendsListActivity.hasMore) {
            matchFriendsListActivity.pageNo++;
            matchFriendsListActivity.loadFriendMatches();
        }
    }
}
