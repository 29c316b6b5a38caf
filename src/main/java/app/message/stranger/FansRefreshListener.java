/*
 * Drives paging of the fans message list from pull-to-refresh gestures. Each gesture sets pageNo
 * and hasMore on the activity and then calls its loadFansMessages.
 */
package app.message.stranger;

import android.widget.ListView;

import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshBase;
import com.melvania.velrerex.msg.activity.CCMIMFansMessageListActivity;

public class FansRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    public final CCMIMFansMessageListActivity activity;

    public FansRefreshListener(CCMIMFansMessageListActivity activity) {
        this.activity = activity;
    }

    @Override public void onPullDownToRefresh(PullToRefreshBase<ListView>refreshView) {
        activity.pageNo = 1;
        activity.hasMore = true;
        activity.loadFansMessages();
    }

    /**
     * Pull-up loads the next page only while hasMore is true, for example moving page 2 to page 3;
     * otherwise nothing happens.
     */
    @Override public void onPullUpToRefresh(PullToRefreshBase<ListView>refreshView) {
        if (activity.hasMore) {
            activity.pageNo++;
            activity.loadFansMessages();
        }
    }
}
