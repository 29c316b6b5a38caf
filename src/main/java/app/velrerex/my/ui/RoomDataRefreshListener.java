package app.velrerex.my.ui;

import android.widget.ListView;

import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshBase;
import com.melvania.velrerex.my.activity.CCMLiveRoomDataActivity;

/**
 * Refreshes the record list on pull-to-refresh.
 */
public class RoomDataRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public final CCMLiveRoomDataActivity activity;

    public RoomDataRefreshListener(CCMLiveRoomDataActivity activity) {
        this.activity = activity;
    }

    // reload from the first page
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A refresh goes back to page 1 and sets hasMore back to true, so that paging works again
        // after an earlier load ran out of records.
        activity.recordPage = 1;
        activity.recordHasMore = true;
        activity.loadRecords();
    }

    // load the next page while there is more
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page number only goes up while more records are expected, which stops empty requests
        // past the last page.
        if (activity.recordHasMore) {
            activity.recordPage++;
            activity.loadRecords();
        }
    }
}
