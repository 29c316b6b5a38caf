/*
 * Click handler for the second button of MissionCloseTipsDialog. It dismisses the dialog, then
 * asks HybridRouterModule to open the "harassment" route from the dialog's context.
 */
package app.mission.incoming;

import android.app.Activity;
import android.view.View;

import com.melvania.velrerex.rn.HybridRouterModule;

public final class HarassmentListener implements View.OnClickListener {
    public final MissionCloseTipsDialog missionCloseTipsDialog;

    public HarassmentListener(MissionCloseTipsDialog missionCloseTipsDialog) {
        this.missionCloseTipsDialog = missionCloseTipsDialog;
    }

    @Override
    public final void onClick(View view) {
        MissionCloseTipsDialog missionCloseTipsDialog = this.missionCloseTipsDialog;
        missionCloseTipsDialog.dismiss();
        // The cast needs the dialog to have been built with an Activity context; any other Context
        // type throws ClassCastException.
        HybridRouterModule.startActivity((Activity) missionCloseTipsDialog.context, "harassment", null, false);
    }
}
