/*
 * Handles the top-rank reply for the coupon ranking screen. A failure shows a network error toast.
 * A success hides the activity's rank images, then shows one image per week-list entry that has a
 * face URL, loading that face into it.
 */
package app.live.ranking;

import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.UserInfo;
import com.melvania.velrerex.bean.http.UserTopRankResponse;
import com.melvania.velrerex.biz.live.list.CCMFashionUserGoldCouponActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.coroutine.context.CommonParams;
import app.util.ToastUtil;

import java.util.List;

public class TopRankResponseHandler extends LegacyJsonResponseHandler {

    public final CCMFashionUserGoldCouponActivity activity;

    public TopRankResponseHandler(CCMFashionUserGoldCouponActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable th) {
        ToastUtil.showToast(this.activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        // Hiding the first three images before checking the result means a non-success code or an
        // empty list leaves none shown; rankImages must hold at least three.
        this.activity.rankImages[0].setVisibility(View.GONE);
        this.activity.rankImages[1].setVisibility(View.GONE);
        this.activity.rankImages[2].setVisibility(View.GONE);
        // Only result code 1 is treated as carrying data.
        if (httpBaseResponse.getResult() == 1) {
            UserTopRankResponse userTopRankResponse = (UserTopRankResponse) httpBaseResponse;
            if (userTopRankResponse.getData() != null && userTopRankResponse.getData().getWeekList() != null && userTopRankResponse.getData().getWeekList().size() > 0) {
                List<UserInfo> weekList = userTopRankResponse.getData().getWeekList();
                int size = weekList.size();
                // The loop ends at index rankImages.length - 1. With three images and five
                // entries, only entries 0 to 2 are used; a shorter list leaves the remaining
                // images hidden.
                for (int i = 0; i < size; i++) {
                    // An entry without a face URL keeps its slot hidden, so a gap can appear
                    // between shown images.
                    if (weekList.get(i).getAppface() != null) {
                        this.activity.rankImages[i].setVisibility(View.VISIBLE);
                        CommonParams.loadImage(this.activity.getApplicationContext(), weekList.get(i).getAppface(), R.drawable.default_newblogfaceico, this.activity.rankImages[i]);
                    } else {
                        this.activity.rankImages[i].setVisibility(View.GONE);
                    }
                    if (i == this.activity.rankImages.length - 1) {
                        return;
                    }
                }
            }
        }
    }

}
