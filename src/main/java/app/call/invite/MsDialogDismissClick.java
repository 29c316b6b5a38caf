/*
 * Click handler whose sole job is to close its MessageDialog. The stored dialog is null-checked
 * first, so a handler built with null throws on click instead of dismissing.
 */
package app.call.invite;

import android.view.View;

import app.ui.dialog.BaseDialog;
import app.ui.dialog.MessageDialog;

import kotlin.jvm.internal.Intrinsics;

public final class MsDialogDismissClick implements View.OnClickListener {

    public final MessageDialog dialog;

    public MsDialogDismissClick(MessageDialog messageDialog) {
        this.dialog = messageDialog;
    }

    @Override
    public final void onClick(View view) {
        BaseDialog messageDialog = this.dialog;
        Intrinsics.checkNotNullParameter(messageDialog, "$msDialog");
        messageDialog.dismiss();
    }
}
