/*
 * Dismisses the given sweet-tips dialog when the view this listener is attached to is clicked.
 */
package app.live.lianmai.manager;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final SweetTipsDialog dialog;

    public CloseClickListener(SweetTipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
