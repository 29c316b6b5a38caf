/*
 * Connects pull-to-refresh on a ListView to CCMUserGoldCouponActivity: pulling down reloads rank
 * data through loadRankData, and pulling up does nothing.
 */
package app.live.ranking;

import android.widget.ListView;

import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshBase;
import com.melvania.velrerex.biz.live.list.CCMUserGoldCouponActivity;

public class GoldCouponRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private final CCMUserGoldCouponActivity activity;

    public GoldCouponRefreshListener(CCMUserGoldCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadRankData();
    }

    /**
     * Left empty, so a pull-up gesture starts no load.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
