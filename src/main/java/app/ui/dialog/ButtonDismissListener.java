/*
 * Click listener that only dismisses the TipsDialog it was built with and runs no other action.
 */
package app.ui.dialog;

import android.view.View;

public final class ButtonDismissListener implements View.OnClickListener {
    public final TipsDialog dialog;

    public ButtonDismissListener(TipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
