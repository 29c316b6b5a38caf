/*
 * Click handler that dismisses the given HangupReasonDialog; the dialog attaches it to its cancel
 * area.
 */
package app.dating.ui2;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final HangupReasonDialog dialog;

    public DismissClickListener(HangupReasonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
