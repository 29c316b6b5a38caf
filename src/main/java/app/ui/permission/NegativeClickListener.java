/*
 * Negative-button handler for the overlay rationale dialog. It dismisses the dialog, then cancels
 * the pending library request through its RequestExecutor.
 */
package app.ui.permission;

import android.content.DialogInterface;

public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final com.yanzhenjie.permission.RequestExecutor action;

    public NegativeClickListener(com.yanzhenjie.permission.RequestExecutor action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        action.cancel();
    }
}
