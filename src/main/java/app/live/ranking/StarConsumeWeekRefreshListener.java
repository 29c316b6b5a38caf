/*
 * Pull-down refresh handler for a star ranking list. It asks the star consumption activity to
 * reload its "rcost" ranking for the week period, and pulling up does nothing.
 */
package app.live.ranking;

import android.widget.ListView;

import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshBase;
import com.melvania.velrerex.biz.live.list.CCMUserConsumStarActivity;

public class StarConsumeWeekRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    public final CCMUserConsumStarActivity activity;

    public StarConsumeWeekRefreshListener(CCMUserConsumStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Same key as the day listener; only the "week" period differs.
        this.activity.loadRank("rcost", "week");
    }

    /**
     * Left empty, so pulling up at the end of the list starts no load.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
    }

}
