/*
 * Reacts to a choice in the long-press popup by building a confirmation dialog whose positive
 * button removes the entry at position and whose negative button only closes it.
 */
package com.melvania.velrerex.settings.callbacks;

import com.melvania.velrerex.settings.activity.CCMBlackListActivity;
import com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow;

import app.ui.dialog.MessageDialog;

/**
 * 黑名单移除选项监听
 */
public final class BlackListRemoveOptionListener
    implements RecentConstactsItemLongClickPopuWindow.OnPopuItemclickListener {

  public final CCMBlackListActivity activity;

  public final int position;

  public BlackListRemoveOptionListener(CCMBlackListActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void click(int index) {
    // A new dialog is built per click, and its reference is handed to both button listeners so
    // each can close it.
    MessageDialog dialog = new MessageDialog(activity);
    dialog
      .setContentText("确定移除吗？");
    dialog
      .showPositiveButton(new BlackListRemoveClickListener(activity, position, dialog));
    dialog
      .showNegativeButton(new BlackListDialogDismissListener(dialog));
    dialog
      .show();
  }
}
