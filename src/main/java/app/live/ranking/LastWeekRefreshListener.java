/*
 * Connects pull-to-refresh on a ListView to CCMUserLastWeekRankActivity: pulling down reloads the
 * rank through loadLastWeekRank, and pulling up does nothing.
 */
package app.live.ranking;

import android.widget.ListView;

import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshBase;
import com.melvania.velrerex.biz.live.list.CCMUserLastWeekRankActivity;

public class LastWeekRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private final CCMUserLastWeekRankActivity activity;

    public LastWeekRefreshListener(CCMUserLastWeekRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadLastWeekRank();
    }

    /**
     * Left empty, so a pull-up gesture starts no load.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
