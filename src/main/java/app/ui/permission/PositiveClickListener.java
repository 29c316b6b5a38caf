package app.ui.permission;

import android.content.DialogInterface;

/**
 * Positive button of the overlay dialog. It dismisses the dialog, then calls execute() on the
 * action.
 */
public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final e.s0.a.f_2 action;

    public PositiveClickListener(e.s0.a.f_2 action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        e.s0.a.f_2 localAction = action;
        dialog.dismiss();
        localAction.execute();
    }
}
