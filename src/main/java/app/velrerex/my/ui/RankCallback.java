/*
 * Fills the last-hour ranking screen from the server reply. With result 1 and a non-empty rank
 * list, it shows the user's own bar with value, avatar and place, and sets a new CouponRankAdapter
 * on the list. On the debug channel it also puts the total of all entries' values in the title. An
 * empty or missing list shows the empty view, hides the own-rank bar and leaves the old adapter in
 * place. Every path, failure included, closes the progress dialog.
 */
package app.velrerex.my.ui;

import android.text.Html;
import android.view.View;

import app.bridge.LegacyJsonResponseHandler;
import app.coroutine.context.CommonParams;
import app.live.adapter.CouponRankAdapter;
import app.login.LoginManager;
import app.state.SessionState;
import app.util.text.StringBuildHelper;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.CouponHttpResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMRankLastHourActivity;

/**
 * 上小时魅力榜数据回调
 */
public class RankCallback extends LegacyJsonResponseHandler {

    public final CCMRankLastHourActivity activity;

    public RankCallback(CCMRankLastHourActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // The cast happens before the result check, so this handler must be built with
        // CouponHttpResponse as its response type.
        CouponHttpResponse.Coupon coupon = ((CouponHttpResponse) response).getData();
        if (response.getResult() == 1) {
            if (coupon != null && coupon.getRank() != null && coupon.getRank().size() > 0) {
                activity.emptyView.setVisibility(View.GONE);
                activity.myRankView.setVisibility(View.VISIBLE);
                activity.myRankNum.setText("上小时魅力  " + coupon.getMy_value());
                CommonParams.loadImage(activity.getApplicationContext(), coupon.getMy_appface(),
                        R.drawable.default_newblogfaceico, activity.myRankImage);
                // A rank of 0 or below means the user is not ranked. A positive rank, for example
                // 3, is shown with the number in pink through Html.fromHtml.
                if (coupon.getMy_rank() > 0) {
                    activity.myStarText.setText(Html.fromHtml("排 <font color='#ff5676'>" + coupon.getMy_rank() + "</font> 位"));
                } else {
                    activity.myStarText.setText("未上榜");
                }
                // The last argument is 0 for a male session and 4 otherwise; show_score is passed
                // through unchanged.
                activity.rankAdapter = new CouponRankAdapter(coupon.getRank(), activity,
                        coupon.getShow_score(), SessionState.getInstance().isMan() ? 0 : 4);
                activity.rankList.setAdapter(activity.rankAdapter);
                if (LoginManager.getInstance().isDebugChannel()) {
                    // Example: entries valued 30, 20 and 10 make the title read 上小时女神榜(60).
                    int score = 0;
                    if (coupon.getRank() != null && coupon.getRank().size() > 0) {
                        int scoreSum = 0;
                        for (CouponHttpResponse.CouponClass couponItem : coupon.getRank()) {
                            scoreSum += couponItem.getValue();
                        }
                        score = scoreSum;
                    }
                    StringBuildHelper.setTextFormatted("上小时女神榜(", score, ")", activity.titleText);
                }
            } else {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.myRankView.setVisibility(View.GONE);
            }
            activity.dismissProgerssDialog();
        } else {
            activity.dismissProgerssDialog();
        }
    }

    @Override
    public void onFailure(Throwable error) {
        activity.dismissProgerssDialog();
    }
}
