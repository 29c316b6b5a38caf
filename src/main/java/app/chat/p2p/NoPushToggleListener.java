/*
 * Click handler for the do-not-disturb switch on the chat settings screen. It flips disturbEnabled
 * and posts add_nopush or remove_nopush with the peer as touid. It redraws the icon at once;
 * BlockRequestCallback handles the reply.
 */
package app.chat.p2p;

import android.view.View;

import app.bridge.DeviceRestClient;
import app.coroutine.context.CommonParams;
import app.config.ServerUrls;
import app.util.text.StringBuildHelper;

import com.melvania.velrerex.bean.http.DisturbResponse;
import com.melvania.velrerex.biz.p2p.CCMMsgChatSettingActivity;

import java.util.HashMap;

/**
 * 勿扰模式点击事件
 */
public final class NoPushToggleListener implements View.OnClickListener {
    public final CCMMsgChatSettingActivity activity;

    @Override
    public final void onClick(View view) {
        activity.disturbEnabled = !activity.disturbEnabled;
        String url;
        if (activity.disturbEnabled) {
            url = ServerUrls.buildHttpsUrl("/user/add_nopush");
        } else {
            url = ServerUrls.buildHttpsUrl("/user/remove_nopush");
        }
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The callback is given DisturbResponse.class as the reply type, where the other toggles
        // pass HttpBaseResponse.class.
        DeviceRestClient.postWithBuvid(url, StringBuildHelper.createRequestParams(params, "touid", activity.account, params), new BlockRequestCallback(activity, DisturbResponse.class));
        activity.setItemSwitchIcon(activity.disturbItem, activity.disturbEnabled);

    }

    public NoPushToggleListener(CCMMsgChatSettingActivity activity) {
        this.activity = activity;
    }
}
