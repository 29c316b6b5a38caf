/*
 * Click handler for the follow switch on the chat settings screen. It flips followEnabled and
 * posts to the follow or cancel_follow endpoint, with follow_uid set to the peer account. It
 * updates the icon at once; ChatSettingsSyncCallback receives the reply.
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
 * 关注点击事件的监听
 */
public final class FollowToggleListener implements View.OnClickListener {
    public final CCMMsgChatSettingActivity activity;

    @Override
    public final void onClick(View view) {
        // For example, true becomes false, so the cancel endpoint is called and the icon shows
        // off.
        activity.followEnabled = !activity.followEnabled;
        String url;
        if (activity.followEnabled) {
            url = ServerUrls.buildHttpsUrl("/live/fans/follow");
        } else {
            url = ServerUrls.buildHttpsUrl("/live/fans/cancel_follow");
        }
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The peer is sent as follow_uid, the key this endpoint uses in place of touid or tuid.
        DeviceRestClient.postWithBuvid(url, StringBuildHelper.createRequestParams(params, "follow_uid", activity.account, params), new ChatSettingsSyncCallback(activity, HttpBaseResponse.class));
        activity.setItemSwitchIcon(activity.followItem, activity.followEnabled);

    }

    public FollowToggleListener(CCMMsgChatSettingActivity activity) {
        this.activity = activity;
    }
}
