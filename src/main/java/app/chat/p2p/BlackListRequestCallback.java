/*
 * Network callback for the blacklist add or remove request sent from the chat settings screen. On
 * success it reads the result code and acts on nothing. On failure it shows the network-error
 * toast, using the settings activity's strings.
 */
package app.chat.p2p;

import app.bridge.LegacyJsonResponseHandler;

import app.util.ToastUtil;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.p2p.CCMMsgChatSettingActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

/**
 * 黑名单的网络回调封装类
 */
public class BlackListRequestCallback extends LegacyJsonResponseHandler {

    /**
     * Read only in onFailure, to resolve the network-error string.
     */
    public final CCMMsgChatSettingActivity activity;

    public BlackListRequestCallback(CCMMsgChatSettingActivity activity, Class clas) {
        super(clas);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        response.getResult();
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Only a toast is shown here; the activity's flag and switch icon keep the value set
        // before the request was sent.
        ToastUtil.showToast(activity.getString(R.string.fail_to_net));
    }
}
