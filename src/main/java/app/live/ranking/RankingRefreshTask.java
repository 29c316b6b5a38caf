/*
 * Refreshes the coupon ranking screen after a tab switch, reading the activity through the page
 * listener. Only on tab 0 does it also post a request for the room's top-ranked users, with last
 * set to 1, and TopRankResponseHandler handles the reply. On every tab it then calls loadRankData.
 */
package app.live.ranking;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.http.UserTopRankResponse;
import com.melvania.velrerex.biz.live.list.CCMFashionUserGoldCouponActivity;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;

import java.util.HashMap;

public final class RankingRefreshTask implements Runnable {

    public final CouponPageChangeListener listener;

    @Override
    public final void run() {
        final CCMFashionUserGoldCouponActivity activity = this.listener.activity;
        // currentTab is read when the task runs, so a tab changed during the 200 ms delay is the
        // one that counts.
        if (activity.currentTab == 0) {
            HashMap<String, String> hashMap = CommonParams.getCommonParams();
            hashMap.put("tuid", activity.roomId);
            hashMap.put("last", "1");
            DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/rank/user_top1_rank"), new RequestParams(hashMap), new TopRankResponseHandler(activity, UserTopRankResponse.class));
        }
        activity.loadRankData();
    }

    public RankingRefreshTask(CouponPageChangeListener listener) {
        this.listener = listener;
    }

}
