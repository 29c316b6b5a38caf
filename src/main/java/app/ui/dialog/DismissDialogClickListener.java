/*
 * A click listener that only dismisses its ForbiddenDialog; unlike DismissAndFinishClickListener,
 * it leaves the current activity open.
 */
package app.ui.dialog;

import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final ForbiddenDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DismissDialogClickListener(ForbiddenDialog dialog) {
        this.dialog = dialog;
    }
}
