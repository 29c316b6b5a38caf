/*
 * Positive-button handler for the overlay rationale dialog. It dismisses the dialog, then lets the
 * library go on with the pending request through execute().
 */
package app.ui.permission;

import android.content.DialogInterface;

public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final com.yanzhenjie.permission.RequestExecutor action;

    public PositiveClickListener(com.yanzhenjie.permission.RequestExecutor action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        action.execute();
    }
}
