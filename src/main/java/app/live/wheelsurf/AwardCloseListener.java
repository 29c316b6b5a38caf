/*
 * Dismisses the award dialog when its confirm button is tapped, which is the dialog's only exit.
 */
package app.live.wheelsurf;

import android.view.View;

public class AwardCloseListener implements View.OnClickListener {
    public final WheelSurfAwardDialog dialog;

    public AwardCloseListener(final WheelSurfAwardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }
}
