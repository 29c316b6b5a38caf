/*
 * Toggles the start-of-live reminder. It flips remindOpen, posts the new state to pushsetting/set
 * with type 6, and updates the list visibility and the switch view immediately.
 * PushSettingResponseHandler later stores the state if the server accepts it.
 */
package com.melvania.velrerex.settings.callbacks;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.settings.activity.CCMBeginRemindActivity;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.coroutine.context.CommonParams;

import java.util.HashMap;

/**
 * 推送直播设置切换监听
 */
public final class PushSettingToggleListener implements View.OnClickListener {

  public final CCMBeginRemindActivity activity;

  public PushSettingToggleListener(CCMBeginRemindActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.remindOpen = !activity.remindOpen;
    HashMap<String, String> params = CommonParams.getCommonParams();

    params.put("type", "6");
    // remindOpen true sends status 0, and false sends status 1.
    if (activity.remindOpen) {
      params.put("status", "0");
    } else {
      params.put("status", "1");
    }
    DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/pushsetting/set"),
        new RequestParams(params), 
        new PushSettingResponseHandler(activity, HttpBaseResponse.class));
    // The list is shown only while reminders are on.
    if (activity.remindOpen) {
      activity.listView.setVisibility(View.VISIBLE);
    } else {
      activity.listView.setVisibility(View.GONE);
    }
    activity.updateRemindView(activity.remindItem, activity.remindOpen);
  }
}
