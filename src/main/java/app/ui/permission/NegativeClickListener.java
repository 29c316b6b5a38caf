package app.ui.permission;

import android.content.DialogInterface;

/**
 * Negative button of the overlay dialog. It dismisses the dialog, then calls cancel() on the
 * action.
 */
public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final e.s0.a.f_2 action;

    public NegativeClickListener(e.s0.a.f_2 action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        e.s0.a.f_2 localAction = action;
        dialog.dismiss();
        localAction.cancel();
    }
}
