/*
 * Negative-button handler that only dismisses the dialog's current confirmDialog; it relies on
 * showConfirm having set that field.
 */
package e.c0.a.z.n.b2.liveroom.manager;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final LiveManagerDialog dialog;

    public CancelClickListener(LiveManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.confirmDialog.dismiss();
    }
}
