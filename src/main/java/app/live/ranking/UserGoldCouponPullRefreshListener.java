/*
 * Pull-down refresh handler for the gold coupon ranking list. It calls the activity's
 * loadRankData, and pulling up does nothing.
 */
package app.live.ranking;

import android.widget.ListView;

import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshBase;
import com.melvania.velrerex.biz.live.list.CCMUserGoldCouponActivity;

public class UserGoldCouponPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    public final CCMUserGoldCouponActivity activity;

    public UserGoldCouponPullRefreshListener(CCMUserGoldCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Reloads the whole ranking, with no key or period passed.
        this.activity.loadRankData();
    }

    /**
     * Left empty, so pulling up at the end of the list starts no load.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
    }

}
