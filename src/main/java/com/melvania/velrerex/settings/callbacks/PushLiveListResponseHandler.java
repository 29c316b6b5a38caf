/*
 * Populates the start-reminder screen's live list. On result 1 with a non-empty list it builds a
 * new PushLiveAdapter over the returned items, stores it on the activity and attaches it to
 * listView. Empty or failed replies leave the current adapter in place and show nothing.
 */
package com.melvania.velrerex.settings.callbacks;

import com.melvania.velrerex.bean.http.PushLiveListResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.settings.activity.CCMBeginRemindActivity;

import app.bridge.LegacyJsonResponseHandler;
import app.adapter2.PushLiveAdapter;

/**
 * 推送直播列表接口响应处理
 */
public class PushLiveListResponseHandler extends LegacyJsonResponseHandler {

  public final CCMBeginRemindActivity activity;

  public PushLiveListResponseHandler(CCMBeginRemindActivity activity, Class<?> objectClass) {
    super(objectClass);
    this.activity = activity;
  }

  @Override
  public void onSuccess(HttpBaseResponse data) {
    if (data.getResult() == 1) {
      final PushLiveListResponse response = (PushLiveListResponse) data;

      if (response.getData() != null && response.getData().getList() != null
          && response.getData().getList().size() > 0) {
        // A fresh adapter is made for each reply, so a repeated load replaces the list rather than
        // appending to it.
        activity.remindDataAdapter =
                                     new PushLiveAdapter(response.getData().getList(), activity);
        activity.listView.setAdapter(activity.remindDataAdapter);
      }
    }
  }
}
