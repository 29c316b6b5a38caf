/*
 * Drives paging of the mute list on the live-room managers screen through the activity's page and
 * hasMore fields, with loadChatList doing the fetch.
 */
package app.velrerex.my.ui;

import android.widget.ListView;

import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshBase;
import com.melvania.velrerex.my.activity.CCMLiveRoomManagerActivity;

/**
 * Paging of the mute list of the live room managers screen: pulling down reloads from page 1, reaching the bottom loads the next page
 * while there is more.
 */
public class ManagerPullUpListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public final CCMLiveRoomManagerActivity activity;

    public ManagerPullUpListener(CCMLiveRoomManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.page = 1;
        // Setting hasMore again lets paging resume after an earlier page reported no more.
        activity.hasMore = true;
        activity.loadChatList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With no more pages, a pull up neither changes the page nor loads; at page 2 with more
        // left, it asks for page 3.
        if (activity.hasMore) {
            activity.page++;
            activity.loadChatList();
        }
    }
}
