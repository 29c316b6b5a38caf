/*
 * Network callback for the do-not-disturb request sent by NoPushToggleListener. Success does
 * nothing, and failure shows the network-error toast using the settings activity's strings.
 */
package app.chat.p2p;

import app.bridge.LegacyJsonResponseHandler;

import app.util.ToastUtil;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.p2p.CCMMsgChatSettingActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

/**
 * 勿扰设置请求的网络回调
 */
public class BlockRequestCallback extends LegacyJsonResponseHandler {

    public final CCMMsgChatSettingActivity activity;

    public BlockRequestCallback(CCMMsgChatSettingActivity activity, Class clas) {
        super(clas);
        this.activity = activity;
    }

    /**
     * Nothing to apply on success: the flag and icon were already set by the click listener.
     */
    @Override
    public void onSuccess(HttpBaseResponse response) {

    }

    @Override
    public void onFailure(Throwable throwable) {
        ToastUtil.showToast(activity.getString(R.string.fail_to_net));
    }

}
