/*
 * Handles the server's reply to a follow request made from a LiveUserDialog. On success it shows a
 * toast, marks the dialog as following and updates its label; on failure it toasts the server's
 * message.
 */
package app.live.roomdialog;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.live.room.RoomFragment;
import app.util.ToastUtil;

public class FollowResponseHandler extends LegacyJsonResponseHandler {
    public final LiveUserDialog profile;

    public FollowResponseHandler(LiveUserDialog dialog, Class cls) {
        super(cls);
        this.profile = dialog;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        // Only a result of exactly 1 counts as success; any other value, including 0, shows the
        // server's message instead.
        if (httpBaseResponse.getResult() == 1) {
            ToastUtil.showToast(this.profile.context.getString(R.string.follow_success));
            this.profile.followState = 1;
            this.profile.followText.setText("已关注");
            // For the room's master the room screen's follow button is updated as well;
            // roomListener must be a CCMRoomBaseNewActivity whose presenter is a RoomFragment, or
            // the casts throw.
            if (this.profile.isMaster) {
                ((RoomFragment) ((CCMRoomBaseNewActivity) this.profile.roomListener).presenter).updateFollowButton(1);
            }
        } else {
            ToastUtil.showToast(httpBaseResponse.getMsg());
        }
    }
}
