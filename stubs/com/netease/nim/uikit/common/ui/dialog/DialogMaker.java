// Stand-in for the NIM UI kit (com.netease.nim.uikit): the one shared "please wait" progress dialog.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public final class DialogMaker {
    private static ProgressDialog progressDialog;

    private DialogMaker() { }

    /** Shows the progress dialog with the message (replacing one already shown). */
    public static ProgressDialog showProgressDialog(Context context, String message) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        if (message != null) progressDialog.setMessage(message);
        progressDialog.show();
        return progressDialog;
    }

    public static void dismissProgressDialog() {
        ProgressDialog d = progressDialog;
        progressDialog = null;
        if (d != null && d.isShowing()) {
            try {
                d.dismiss();
            } catch (IllegalArgumentException ignored) {
                // its window is already gone with the activity
            }
        }
    }
}
