/*
 * Handles the follow reply for the room fragment. On result 1 it shows the localized
 * follow-success text and sets the follow button to state 1. Any other result shows the server's
 * message as a toast.
 */
package app.live.room;

import app.bridge.LegacyJsonResponseHandler;

import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;

public class FollowCallback extends LegacyJsonResponseHandler {
    public final RoomFragment owner;

    public FollowCallback(RoomFragment roomFragment, Class cls) {
        super(cls);
        this.owner = roomFragment;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            app.util.ToastUtil.showToast(this.owner.getString(R.string.follow_success));
            this.owner.updateFollowButton(1);
            return;
        }
        app.util.ToastUtil.showToast(httpBaseResponse.getMsg());
    }
}
