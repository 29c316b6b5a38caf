/*
 * Dismisses its GiftTipsDialog; it is attached to the dialog's close area and does not call the
 * confirm callback.
 */
package e.c0.a.z.n.b2.c.gift;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final GiftTipsDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DialogDismissClickListener(GiftTipsDialog dialog) {
        this.dialog = dialog;
    }
}
