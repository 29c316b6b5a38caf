/*
 * Reports the result of an invite-friends request as a toast. It shows the server message whatever
 * the result code, or the network failure string when the request itself fails.
 */
package com.melvania.velrerex.settings.callbacks;

import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.settings.activity.CCMInvitationFridensAcitivity;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

/**
 * 邀请朋友回调
 */
public class InvitationFriendsResponseHandler extends LegacyJsonResponseHandler {

  public final CCMInvitationFridensAcitivity activity;

  public InvitationFriendsResponseHandler(CCMInvitationFridensAcitivity activity,
                                          Class<?> objectClass) {
    super(objectClass);
    this.activity = activity;
  }

  @Override
  public void onSuccess(HttpBaseResponse data) {
    // data is dereferenced directly, so this handler expects a non-null parsed response.
    if (data.getResult() == 1) {
      ToastUtil.showToast(data.getMsg());
    } else {
      ToastUtil.showToast(data.getMsg());
    }
  }

  @Override
  public void onFailure(Throwable e) {
    ToastUtil.showToast(activity.getString(R.string.fail_to_net));
  }
}
