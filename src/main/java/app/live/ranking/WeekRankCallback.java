/*
 * Fills the topRankImages slots of CCMUserGoldCouponActivity with avatars from the week-rank
 * response. Slots 0 to 2 are hidden first; then each leading list entry with a non-null avatar URL
 * makes its slot visible and loads the image into it. A network failure only shows a toast and
 * leaves the images as they were.
 */
package app.live.ranking;

import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.UserInfo;
import com.melvania.velrerex.bean.http.UserTopRankResponse;
import com.melvania.velrerex.biz.live.list.CCMUserGoldCouponActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;

import app.util.ToastUtil;

import app.coroutine.context.CommonParams;

import java.util.List;

public class WeekRankCallback extends LegacyJsonResponseHandler {

    private final CCMUserGoldCouponActivity activity;

    public WeekRankCallback(CCMUserGoldCouponActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable arg0) {
        ToastUtil.showToast(activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse responseBean) {
        // Hiding first means that a result other than 1, or a missing or empty week list, leaves
        // all three slots hidden rather than showing old avatars.
        activity.topRankImages[0].setVisibility(View.GONE);
        activity.topRankImages[1].setVisibility(View.GONE);
        activity.topRankImages[2].setVisibility(View.GONE);

        if (responseBean.getResult() == 1) {
            // The cast holds only when the handler was built with the UserTopRankResponse class.
            UserTopRankResponse res = (UserTopRankResponse) responseBean;
            if (res.getData() == null || res.getData().getWeekList() == null
                    || res.getData().getWeekList().size() <= 0) {
                return;
            }

            List<UserInfo> userInfos = res.getData().getWeekList();
            int len = userInfos.size();
            for (int i = 0; i < len; i++) {
                if (userInfos.get(i).getAppface() != null) {
                    activity.topRankImages[i].setVisibility(View.VISIBLE);
                    CommonParams.loadImage(activity.getApplicationContext(),
                            userInfos.get(i).getAppface(), R.drawable.default_newblogfaceico,
                            activity.topRankImages[i]);
                }
                // Stops at the last slot, so with five entries and three slots only entries 0, 1
                // and 2 are read.
                if (i == activity.topRankImages.length - 1) {
                    break;
                }
            }
        }
    }
}
