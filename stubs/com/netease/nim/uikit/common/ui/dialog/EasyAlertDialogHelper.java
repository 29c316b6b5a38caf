// Stand-in for the NIM UI kit (com.netease.nim.uikit): builds the kit's OK / Cancel alert dialogs.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

public final class EasyAlertDialogHelper {
    private EasyAlertDialogHelper() { }

    public interface OnDialogActionListener {
        void doCancelAction();

        void doOkAction();
    }

    /** An OK / Cancel dialog (not yet shown); the listener hears which button was pressed, or cancel on back. */
    public static AlertDialog createOkCancelDiolag(Context context, CharSequence title, CharSequence message,
                                                   boolean cancelable, OnDialogActionListener listener) {
        AlertDialog.Builder b = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (d, w) -> { if (listener != null) listener.doOkAction(); })
                .setNegativeButton(android.R.string.cancel, (d, w) -> { if (listener != null) listener.doCancelAction(); })
                .setOnCancelListener(d -> { if (listener != null) listener.doCancelAction(); });
        if (!TextUtils.isEmpty(title)) b.setTitle(title);
        return b.create();
    }
}
