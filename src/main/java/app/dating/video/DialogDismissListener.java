/*
 * Click listener that dismisses the MessageDialog given to its constructor, whichever view was
 * clicked.
 */
package app.dating.video;

import android.view.View;

import app.ui.dialog.MessageDialog;

public final class DialogDismissListener implements View.OnClickListener {
  public final MessageDialog dialog;

  @Override
  public final void onClick(View it) {
    this.dialog.dismiss();
  }

  public DialogDismissListener(MessageDialog dialog) {
    this.dialog = dialog;
  }
}
