/*
 * Pull-down refresh handler for a ranking list. It asks the consumption activity to reload its
 * cost ranking for the day period, and pulling up does nothing.
 */
package app.live.ranking;

import android.widget.ListView;

import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshBase;
import com.melvania.velrerex.biz.live.list.CCMUserConsumPtionActivity;

public class ConsumeDayRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    public final CCMUserConsumPtionActivity activity;

    public ConsumeDayRefreshListener(CCMUserConsumPtionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Passes the "cost" key with the "day" period; the week listener differs only in the
        // second argument.
        this.activity.loadRank("cost", "day");
    }

    /**
     * Left empty, so pulling up at the end of the list starts no load.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
    }

}
