/*
 * Applies the live-status reply to the start-live activity: with result 1 it stores the cover URL
 * and its state on the activity, copies the URL into the shared RoomState, and updates the region
 * button and cover image. Other result codes are ignored; a network failure shows a toast.
 */
package app.live.room;

import android.text.TextUtils;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.LiveStatusResponse;
import com.melvania.velrerex.biz.live.CCMRoomStartLiveNewActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.coroutine.context.CommonParams;
import live.room.state.RoomState;
import app.util.ToastUtil;

public class LiveStatusCallback extends LegacyJsonResponseHandler {
    public final CCMRoomStartLiveNewActivity activity;

    public LiveStatusCallback(CCMRoomStartLiveNewActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtil.showToast(activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            LiveStatusResponse statusResponse = (LiveStatusResponse) response;
            String roombg = statusResponse.getData().getRoombg();
            activity.liveCoverUrl = roombg;
            activity.liveCoverState = statusResponse.getData().getBg_statue();
            RoomState.Holder.INSTANCE.roomBackground = roombg;
            // An empty region keeps whatever text the button already has.
            if (!TextUtils.isEmpty(statusResponse.getData().getRegion())) {
                activity.secondaryButton.setText(statusResponse.getData().getRegion());
            }
            // The cover image is loaded only for a non-empty URL, though an empty value is still
            // stored above.
            if (!TextUtils.isEmpty(roombg)) {
                CommonParams.loadImage(activity, roombg, 0, activity.coverImage);
            }
        }
    }
}
