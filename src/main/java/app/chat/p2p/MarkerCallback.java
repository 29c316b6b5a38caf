/*
 * Shows the chat marker icon in P2PMessageActivity from a marker list response, using only the
 * first marker. A failure, a result other than 1, an empty list or is_show false hides the icon.
 * Otherwise icon_type 1 picks one of three heart images and any other type one of two hot images,
 * both by finish_rate, and a tip text is chosen alongside. The tip bubble opens by itself until
 * markerPopHelper holds a flag for the account, and a tap on the icon shows it again.
 */
package app.chat.p2p;

import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.MarkerListResponse;
import com.melvania.velrerex.biz.p2p.P2PMessageActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.JsonResponseHandler2;

public class MarkerCallback extends JsonResponseHandler2 {
    public MarkerCallback(P2PMessageActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        this.activity.markerImage.setVisibility(View.GONE);
        // The icon is hidden before the trace is printed, so a failed request leaves no stale
        // marker.
        throwable.printStackTrace();
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {

        if (response != null && response.getResult() == 1) {
            MarkerListResponse marker = (MarkerListResponse) response;
            MarkerListResponse.Marker goalMarker = null;

            if (marker.data != null && marker.data.size() > 0) {
                goalMarker = marker.data.get(0);
            }

            if (goalMarker != null) {
                if (goalMarker.is_show) {

                    String tip = null;

                    if (goalMarker.icon_type == 1) { //心动
                        // finish_rate 0 gives the empty heart, 100 gives the full heart, and any
                        // other value, such as 50, gives the half heart.
                        if (goalMarker.finish_rate == 0) {
                            this.activity.markerImage.setVisibility(View.VISIBLE);
                            this.activity.markerImage.setImageResource(R.drawable.marker_heart_empty);
                            tip = "\u7ee7\u7eed\u804a\u5929\u53ef\u83b7\u5f97\u70ed\u5ea6";
                        } else {
                            this.activity.markerImage.setVisibility(View.VISIBLE);
                            this.activity.markerImage.setImageResource(goalMarker.finish_rate == 100 ? R.drawable.marker_heart_full : R.drawable.marker_heart_half);
                            tip = goalMarker.finish_rate == 100 ? "\u606d\u559c\u4f60\u83b7\u5f978\u70ed\u5ea6" : "\u7ee7\u7eed\u804a\u5929\u53ef\u83b7\u5f97\u70ed\u5ea6";
                        }

                    } else { //热度
                        this.activity.markerImage.setVisibility(View.VISIBLE);
                        // The hot icon splits at < 100: 99 shows half and 100 or more shows full.
                        // The tip changes only at exactly 100, so 120 shows the full icon with the
                        // continue-chatting text.
                        this.activity.markerImage.setImageResource(goalMarker.finish_rate < 100 ? R.drawable.marker_hot_half : R.drawable.marker_hot_full);
                        tip = goalMarker.finish_rate == 100 ? "\u606d\u559c\u4f60\u83b7\u5f971\u70ed\u5ea6" : "\u7ee7\u7eed\u804a\u5929\u53ef\u83b7\u5f97\u70ed\u5ea6";
                    }

                    //是否展示过气泡了
                    boolean popShown = (Boolean) this.activity.markerPopHelper.get(this.activity.account, Boolean.FALSE);
                    // The bubble opens by itself only at finish_rate 100, and the account is then
                    // marked so later responses skip it.
                    if (!popShown && goalMarker.finish_rate == 100) {
                        this.activity.showMarkerPop(tip);
                        this.activity.markerPopHelper.put(this.activity.account, Boolean.TRUE);
                    }

                    // Each shown marker installs a new listener holding this response's tip, which
                    // replaces the previous listener.
                    this.activity.markerImage.setOnClickListener(new MarkerClickListener(this, tip));
                } else {
                    this.activity.markerImage.setVisibility(View.GONE);
                }


            } else {
                this.activity.markerImage.setVisibility(View.GONE);
            }

        } else {
            this.activity.markerImage.setVisibility(View.GONE);
        }
    }

    public final P2PMessageActivity activity;
}
