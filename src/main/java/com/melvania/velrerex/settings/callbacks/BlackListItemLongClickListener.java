/*
 * Handles a long press on a blacklist row by showing a shared popup centred on the blacklist
 * layout, whose item click leads on to the removal confirmation for that row's position.
 */
package com.melvania.velrerex.settings.callbacks;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.settings.activity.CCMBlackListActivity;
import com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow;

/**
 * 黑名单项长按监听
 */
public final class BlackListItemLongClickListener implements AdapterView.OnItemLongClickListener {

  public final CCMBlackListActivity activity;

  public BlackListItemLongClickListener(CCMBlackListActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    // The popup is created once and kept on the activity, so later long presses reuse the same
    // instance.
    if (activity.longClickPopup == null) {
      activity.longClickPopup =
                                    new RecentConstactsItemLongClickPopuWindow(activity, 104,
                                                                               -1, false);
    }
    // The listener is replaced on every press, so the popup always acts on the most recently
    // long-pressed position.
    activity.longClickPopup.setOnPopuItemclickListener(new BlackListRemoveOptionListener(activity,
                                                                                        position));
    activity.longClickPopup.showAtLocation((View) activity.findViewById(R.id.my_black_list_layout),
                                           Gravity.CENTER, 0, 0);
    // Returning true consumes the long press, so no ordinary item click follows it.
    return true;
  }
}
