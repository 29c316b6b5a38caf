/*
 * Callback for a settings sync request. It stays silent when the result is 1, toasts the server's
 * message for any other result, and toasts the fail_to_net string when the network call fails.
 */
package app.chat.p2p;

import app.bridge.LegacyJsonResponseHandler;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.p2p.CCMMsgChatSettingActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.util.ToastUtil;

public class ChatSettingsSyncCallback extends LegacyJsonResponseHandler {
    public ChatSettingsSyncCallback(CCMMsgChatSettingActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        ToastUtil.showToast(this.activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() != 1) {
            ToastUtil.showToast(response.getMsg());
        }
    }

    public final CCMMsgChatSettingActivity activity;
}
