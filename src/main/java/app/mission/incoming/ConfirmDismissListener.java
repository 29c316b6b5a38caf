/*
 * Click handler bound to the first button of MissionCloseTipsDialog; like the dismiss view's
 * handler, it only closes the dialog.
 */
package app.mission.incoming;

import android.view.View;

public final class ConfirmDismissListener implements View.OnClickListener {
    public final MissionCloseTipsDialog missionCloseTipsDialog;

    public ConfirmDismissListener(MissionCloseTipsDialog missionCloseTipsDialog) {
        this.missionCloseTipsDialog = missionCloseTipsDialog;
    }

    @Override
    public final void onClick(View view) {
        this.missionCloseTipsDialog.dismiss();
    }
}
