/*
 * Confirm-button handler for GiftTipsDialog. It dismisses the dialog and, when a callback exists,
 * saves the current time if the checkbox is ticked. It then reports the checkbox state to the
 * callback.
 */
package e.c0.a.z.n.b2.c.gift;

import android.view.View;

public final class GiftTipsConfirmClickListener implements View.OnClickListener {
    public final GiftTipsDialog dialog;
    public final GiftTipsDialog.GiftTipsCallback callback;

    @Override
    public final void onClick(View view) {
        GiftTipsDialog dialog = this.dialog;
        GiftTipsDialog.GiftTipsCallback callback = this.callback;
        dialog.dismiss();
        // With a null callback the tick is not saved, so the dialog can appear again today.
        if (callback != null) {
            if (dialog.checkBox.isChecked()) {
                dialog.preferences.put("sp_last_gift_tips_check", System.currentTimeMillis() + "");
            }
            callback.onConfirm(dialog.checkBox.isChecked());
        }
    }

    public GiftTipsConfirmClickListener(GiftTipsDialog dialog, GiftTipsDialog.GiftTipsCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }
}
