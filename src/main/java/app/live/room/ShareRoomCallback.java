/*
 * Handles the room-share config reply for a share at a given position. The loading dialog is
 * closed on every outcome; doShare(position) runs only when result is 1 and both the data and its
 * share config are present, and every other path ends in onShareEmpty.
 */
package app.live.room;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.RoomShareResponse;
import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import app.bridge.LegacyJsonResponseHandler;
import app.ui.loading.LoadingDialog;
import app.util.ToastUtil;

public class ShareRoomCallback extends LegacyJsonResponseHandler {
    public final CCMRoomBaseNewActivity activity;
    public final LoadingDialog dialog;
    public final int position;

    public ShareRoomCallback(CCMRoomBaseNewActivity activity, Class clazz, LoadingDialog dialog, int position) {
        super(clazz);
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onFailure(Throwable error) {
        dialog.dismiss();
        activity.onShareEmpty();
        ToastUtil.showToast(activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        dialog.dismiss();
        if (response.getResult() == 1) {
            RoomShareResponse roomShareResponse = (RoomShareResponse) response;
            if (roomShareResponse.getData() != null && roomShareResponse.getData().getShareCfg() != null) {
                // Cached on the activity before doShare is called.
                activity.roomShare = roomShareResponse.getData();
                activity.doShare(position);
                return;
            }
        } else {
            // Only a non-1 result shows the server message; result 1 without data or config
            // reaches onShareEmpty silently.
            ToastUtil.showToast(response.getMsg());
        }
        activity.onShareEmpty();
    }
}
