/*
 * Closes the confirmation dialog it was built with when clicked; it serves as the negative button
 * of the blacklist removal prompt.
 */
package com.melvania.velrerex.settings.callbacks;

import android.view.View;

import app.ui.dialog.MessageDialog;

/**
 * 黑名单移除对话框取消监听
 */
public final class BlackListDialogDismissListener implements View.OnClickListener {

  public final MessageDialog dialog;

  public BlackListDialogDismissListener(MessageDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog
      .dismiss();
  }
}
