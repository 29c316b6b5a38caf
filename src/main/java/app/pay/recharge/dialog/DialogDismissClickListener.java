/*
 * Click listener that dismisses the MessageDialog it was built with; RechargeItemClickListener
 * uses it as the negative button of the prompt shown when WeChat is not installed.
 */
package app.pay.recharge.dialog;

import android.view.View;

import app.ui.dialog.BaseDialog;
import app.ui.dialog.MessageDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final MessageDialog dialog;

    public DialogDismissClickListener(MessageDialog messageDialog) {
        this.dialog = messageDialog;
    }

    @Override
    public final void onClick(View v) {
        BaseDialog msDialog = this.dialog;
        int i = RechargeDialog.DEFAULT_TYPE;
        Intrinsics.checkNotNullParameter(msDialog, "$msDialog");
        msDialog.dismiss();
    }
}
