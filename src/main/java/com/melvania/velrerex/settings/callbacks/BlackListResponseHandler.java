/*
 * Fills the blacklist screen from the list request. It first closes the progress dialog. On result
 * 1 it appends the returned entries to activity.friends and shows the list, or shows the empty
 * layout when the data or list is null or empty. Non-success replies and transport failures end in
 * a toast.
 */
package com.melvania.velrerex.settings.callbacks;

import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.BlackListResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.settings.activity.CCMBlackListActivity;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

/**
 * 黑名单列表接口响应
 */
public class BlackListResponseHandler extends LegacyJsonResponseHandler {

  public final CCMBlackListActivity activity;

  public BlackListResponseHandler(CCMBlackListActivity activity, Class<?> objectClass) {
    super(objectClass);
    this.activity = activity;
  }

  @Override
  public void onSuccess(HttpBaseResponse data) {
    // The dialog is dismissed before any branch, so it closes on every outcome, including error
    // replies.
    activity.dismissProgerssDialog();
    final BlackListResponse response = (BlackListResponse) data;
    if (response != null && response.getResult() == 1) {
      if (response.getData() != null && response.getData().getBlacklist() != null
          && response.getData().getBlacklist().size() > 0) {

        activity.emptyLayout.setVisibility(View.GONE);
        activity.blackListView.setVisibility(View.VISIBLE);
        // Entries are appended rather than replacing existing ones, so a repeated load adds to
        // whatever activity.friends already holds.
        activity.friends.addAll(response.getData().getBlacklist());
        activity.blackListAdapter.notifyDataSetChanged();
      } else {
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.blackListView.setVisibility(View.GONE);
      }
    } else {
      ToastUtil.showToast(response != null ? response.getMsg() : activity.getString(R.string.fail_to_net));
    }
  }

  @Override
  public void onFailure(Throwable e) {
    activity.dismissProgerssDialog();
    ToastUtil.showToast(activity.getString(R.string.fail_to_net));
  }
}
