/*
 * Click handler that dismisses the MessageDialog it was built with; the null check throws before
 * dismiss if the dialog is null.
 */
package app.core.async;

import android.view.View;

import com.melvania.velrerex.utils.PayUntils;

import app.ui.dialog.BaseDialog;
import app.ui.dialog.MessageDialog;

public final class DismissDialogListener implements View.OnClickListener {
    public final MessageDialog dialog;

    public DismissDialogListener(MessageDialog aVar) {
        this.dialog = aVar;
    }

    @Override
    public final void onClick(View view) {
        final BaseDialog baseDialog = this.dialog;
        final PayUntils aVar = PayUntils.instance;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseDialog, "$msDialog");
        baseDialog.dismiss();
    }
}
