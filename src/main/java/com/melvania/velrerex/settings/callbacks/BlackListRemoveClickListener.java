/*
 * Runs when the user confirms removal: it posts the uid of the friend at the stored position to
 * the remove_black endpoint and closes the dialog at once. List updates are left to
 * BlackListRemoveResponseHandler, which receives the same position.
 */
package com.melvania.velrerex.settings.callbacks;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.settings.activity.CCMBlackListActivity;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.ui.dialog.MessageDialog;
import app.coroutine.context.CommonParams;

import java.util.HashMap;

/**
 * 黑名单移除监听
 */
public class BlackListRemoveClickListener implements View.OnClickListener {

  public final CCMBlackListActivity activity;

  public final int position;

  public final MessageDialog dialog;

  public BlackListRemoveClickListener(CCMBlackListActivity activity, int position,
                                      MessageDialog dialog) {
    this.activity = activity;
    this.position = position;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // The shared request parameters are fetched first, and touid is added to that map.
    HashMap<String, String> params = CommonParams.getCommonParams();
    // position is read at click time, so it must still be a valid index into activity.friends.
    params.put("touid", "" + activity.friends.get(position).getUid());

    DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/user/remove_black"),
        new RequestParams(params), 
        new BlackListRemoveResponseHandler(activity, HttpBaseResponse.class, position));
    // The dialog closes without waiting for the response; the outcome appears later as a toast.
    dialog.dismiss();
  }
}
