/*
 * Pull-down refresh handler for a ranking list. It asks the consumption activity to reload its
 * cost ranking for the week period, and pulling up does nothing.
 */
package app.live.ranking;

import android.widget.ListView;

import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshBase;
import com.melvania.velrerex.biz.live.list.CCMUserConsumPtionActivity;

public class ConsumeWeekRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    public final CCMUserConsumPtionActivity activity;

    public ConsumeWeekRefreshListener(CCMUserConsumPtionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Same key as the day listener; only the "week" period differs.
        this.activity.loadRank("cost", "week");
    }

    /**
     * Left empty, so pulling up at the end of the list starts no load.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
    }

}
