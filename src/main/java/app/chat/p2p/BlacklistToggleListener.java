/*
 * Click handler for the blacklist switch on the chat settings screen. Each click flips the
 * activity's blackEnabled flag and posts to the add or remove endpoint that matches the new value,
 * with the peer's account as touid. It then redraws the switch icon at once, without waiting for
 * the server; BlackListRequestCallback handles the reply.
 */
package app.chat.p2p;

import android.view.View;

import app.bridge.DeviceRestClient;
import app.coroutine.context.CommonParams;
import app.config.ServerUrls;
import app.util.text.StringBuildHelper;

import com.melvania.velrerex.biz.p2p.CCMMsgChatSettingActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.HashMap;

/**
 * 黑名单点击事件的处理
 */
public final class BlacklistToggleListener implements View.OnClickListener {
    public final CCMMsgChatSettingActivity activity;

    @Override
    public final void onClick(View view) {
        // Flip first, so the URL and the icon below use the new state: false becomes true and the
        // add endpoint is called.
        activity.blackEnabled = !activity.blackEnabled;
        String url;
        if (activity.blackEnabled) {
            url = ServerUrls.buildHttpsUrl("/user/add_black");
        } else {
            url = ServerUrls.buildHttpsUrl("/user/remove_black");
        }
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The peer account is sent under the key touid, on top of the common parameters.
        DeviceRestClient.postWithBuvid(url, StringBuildHelper.createRequestParams(params, "touid", activity.account, params), new BlackListRequestCallback(activity, HttpBaseResponse.class));
        // The icon changes before any response, so a failed request still leaves it showing the
        // new state.
        activity.setItemSwitchIcon(activity.blackItem, activity.blackEnabled);

    }

    public BlacklistToggleListener(CCMMsgChatSettingActivity activity) {
        this.activity = activity;
    }
}
