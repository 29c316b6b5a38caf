/*
 * Click handler for the feed blacklist switch on the chat settings screen. It flips
 * blackDynamicEnabled and posts to the feed block or unblock endpoint for the new state, with the
 * peer account under tuid. It updates the switch icon right away; the reply goes to
 * ChatSettingsResultCallback.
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
 * 动态黑名单的点击监听事件
 */
public final class FeedBlackToggleListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        final String url;
        // Flip before choosing the URL: true after the flip means block.
        activity.blackDynamicEnabled = !activity.blackDynamicEnabled;
        if (activity.blackDynamicEnabled) {
            url = ServerUrls.buildHttpsUrl("/feed/users/black");
        } else {
            url = ServerUrls.buildHttpsUrl("/feed/users/blackrm");
        }
        final HashMap<String, String> params = CommonParams.getCommonParams();
        // This endpoint takes the peer as tuid, unlike the touid used by the user blacklist and
        // no-push requests.
        DeviceRestClient.postWithBuvid(url, StringBuildHelper.createRequestParams(params, "tuid", activity.account, params), new ChatSettingsResultCallback(activity, HttpBaseResponse.class));
        // The icon shows the new state before the server answers.
        activity.setItemSwitchIcon(activity.blackDynamicItem, activity.blackDynamicEnabled);

    }

    public final CCMMsgChatSettingActivity activity;

    public FeedBlackToggleListener(CCMMsgChatSettingActivity activity) {
        this.activity = activity;
    }
}
