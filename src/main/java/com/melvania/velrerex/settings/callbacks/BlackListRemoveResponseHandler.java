/*
 * Applies the server's reply to a blacklist removal. On result 1 it drops the row at the stored
 * position from activity.friends, refreshes the adapter and swaps in the empty layout when nothing
 * is left. Otherwise it shows the server message, or the network error text when there is no
 * response.
 */
package com.melvania.velrerex.settings.callbacks;

import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.settings.activity.CCMBlackListActivity;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

/**
 * 黑名单移除接口响应
 */
public class BlackListRemoveResponseHandler extends LegacyJsonResponseHandler {

  public final CCMBlackListActivity activity;
  public final int position;

  public BlackListRemoveResponseHandler(CCMBlackListActivity activity, Class<?> objectClass,
                                        int position) {
    super(objectClass);
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void onSuccess(HttpBaseResponse data) {
    final HttpBaseResponse response = (HttpBaseResponse) data;
    // Only result 1 counts as success; a null response falls to the else branch, which then uses
    // the generic network failure string.
    if (response != null && response.getResult() == 1) {
      activity.friends.remove(position);
      activity.blackListAdapter.notifyDataSetChanged();
      // Example: removing the only remaining entry leaves size 0, so emptyLayout is shown and
      // blackListView hidden.
      if (activity.friends.size() <= 0) {
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.blackListView.setVisibility(View.GONE);
      }
      ToastUtil.showToast("操作成功");
    } else {
      ToastUtil.showToast(response != null ? response.getMsg() : activity.getString(R.string.fail_to_net));
    }
  }

  @Override
  public void onFailure(Throwable e) {
    ToastUtil.showToast(activity.getString(R.string.fail_to_net));
  }
}
