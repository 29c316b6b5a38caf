/*
 * Close button of a message dialog: a click only dismisses the dialog this listener was built
 * with.
 */
package app.userinfo;

import android.view.View;

import app.ui.dialog.MessageDialog;

/**
 * 提示对话框-关闭按钮
 */
public final class DismissClickListener implements View.OnClickListener {
    public final MessageDialog dialog;

    public DismissClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
