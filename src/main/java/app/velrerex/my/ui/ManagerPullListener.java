/*
 * Drives paging of the collect list on the live-room data screen through the activity's
 * collectPage and collectHasMore fields, with loadCollects doing the fetch.
 */
package app.velrerex.my.ui;

import android.widget.ListView;

import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshBase;
import com.melvania.velrerex.my.activity.CCMLiveRoomDataActivity;

/**
 * Paging of the collected list of the live room data screen: pulling down reloads from page 1, reaching the bottom loads the next page
 * while there is more.
 */
public class ManagerPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public final CCMLiveRoomDataActivity activity;

    public ManagerPullListener(CCMLiveRoomDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.collectPage = 1;
        // Setting collectHasMore again lets paging resume after a page that reported no more.
        activity.collectHasMore = true;
        activity.loadCollects();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With no more pages, a pull up neither changes the page nor loads; at page 3 with more
        // left, it asks for page 4.
        if (activity.collectHasMore) {
            activity.collectPage++;
            activity.loadCollects();
        }
    }
}
