package app.userinfo;

import android.view.View;

import app.ui.dialog.MessageDialog;

// synthetic class
public final class DialogDismissListener2 implements View.OnClickListener {
    public final MessageDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public DialogDismissListener2(MessageDialog dialog) {
        this.dialog = dialog;
    }
}
