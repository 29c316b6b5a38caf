/*
 * Click handler for the dismiss view of MissionCloseTipsDialog; a click closes that dialog and
 * does nothing else.
 */
package app.mission.incoming;

import android.view.View;

public final class CloseTipsListener implements View.OnClickListener {
    public final MissionCloseTipsDialog missionCloseTipsDialog;

    public CloseTipsListener(MissionCloseTipsDialog missionCloseTipsDialog) {
        this.missionCloseTipsDialog = missionCloseTipsDialog;
    }

    @Override
    public final void onClick(View view) {
        this.missionCloseTipsDialog.dismiss();
    }
}
