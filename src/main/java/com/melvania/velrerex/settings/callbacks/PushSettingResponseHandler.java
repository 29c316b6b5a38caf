/*
 * Stores the reminder toggle once the server accepts it: on result 1 the activity's current
 * remindOpen is written under setting_begin in settingsStore, and failures show a network toast.
 */
package com.melvania.velrerex.settings.callbacks;

import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.settings.activity.CCMBeginRemindActivity;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

/**
 * 推送设置回调
 */
public class PushSettingResponseHandler extends LegacyJsonResponseHandler {

  public final CCMBeginRemindActivity activity;

  public PushSettingResponseHandler(CCMBeginRemindActivity activity, Class<?> objectClass) {
    super(objectClass);
    this.activity = activity;
  }

  @Override
  public void onSuccess(HttpBaseResponse data) {
    if (data.getResult() == 1) {
      // PushSettingToggleListener flips remindOpen before sending the request, so the value stored
      // here is the new state.
      activity.settingsStore.put("setting_begin", activity.remindOpen);
    }
  }

  @Override
  public void onFailure(Throwable e) {
    ToastUtil.showToast(activity.getString(R.string.fail_to_net));
  }
}
