/*
 * Callback for the friend switch request sent by FriendToggleListener. A reply changes nothing. A
 * failure shows the network-error toast from the activity's resources and leaves the switch as the
 * listener set it.
 */
package app.chat.p2p;

import app.bridge.LegacyJsonResponseHandler;

import app.util.ToastUtil;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.p2p.CCMMsgChatSettingActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

/**
 * 好友设置请求的网络回调
 */

public class FriendToggleCallback extends LegacyJsonResponseHandler {

    public final CCMMsgChatSettingActivity activity;

    public FriendToggleCallback(CCMMsgChatSettingActivity activity, Class clas) {
        super(clas);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse baseResponse) {
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtil.showToast(activity.getString(R.string.fail_to_net));
    }
}
