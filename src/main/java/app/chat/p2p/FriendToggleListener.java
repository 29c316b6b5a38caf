/*
 * Click handler for the friend switch on the chat settings screen. Unlike the other toggles, it
 * uses one endpoint for both directions, sending type 1 to turn it on and 0 to turn it off, along
 * with tuid. It builds RequestParams straight from the common parameter map and redraws the icon
 * without waiting.
 */
package app.chat.p2p;

import android.view.View;

import com.loopj.android.http.RequestParams;
import app.bridge.DeviceRestClient;
import app.coroutine.context.CommonParams;
import app.config.ServerUrls;

import com.melvania.velrerex.biz.p2p.CCMMsgChatSettingActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.HashMap;

/**
 * 好友设置开关的点击事件
 */
public final class FriendToggleListener implements View.OnClickListener {
    public final CCMMsgChatSettingActivity activity;

    @Override
    public final void onClick(View view) {
        activity.upEnabled = !activity.upEnabled;
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("tuid", activity.account);
        String upFlag;
        // type carries the new state: after a flip from false to true, type is "1".
        if (activity.upEnabled) {
            upFlag = "1";
        } else {
            upFlag = "0";
        }
        params.put("type", upFlag);
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/social/friend/up"), new RequestParams(params),
                new FriendToggleCallback(activity, HttpBaseResponse.class));
        // The icon is updated before the response arrives.
        activity.setItemSwitchIcon(activity.upItem, activity.upEnabled);

    }

    public FriendToggleListener(CCMMsgChatSettingActivity activity) {
        this.activity = activity;
    }
}
