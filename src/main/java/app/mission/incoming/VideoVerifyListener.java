/*
 * Click handler that closes its message dialog and then asks HybridRouterModule to open the
 * "videoVerify" route from the mission activity held by the callback.
 */
package app.mission.incoming;

import android.view.View;

import com.melvania.velrerex.biz.mission.CCMMissionActivity;
import com.melvania.velrerex.rn.HybridRouterModule;

import app.ui.dialog.MessageDialog;

public final class VideoVerifyListener implements View.OnClickListener {
    public final CCMMissionActivity.MissionActivityCallback missionActivityCallback;
    public final MessageDialog messageDialog;

    public VideoVerifyListener(CCMMissionActivity.MissionActivityCallback missionActivityCallback, MessageDialog messageDialog) {
        this.missionActivityCallback = missionActivityCallback;
        this.messageDialog = messageDialog;
    }

    @Override
    public final void onClick(View view) {
        CCMMissionActivity.MissionActivityCallback missionActivityCallback = this.missionActivityCallback;
        // The dialog is closed first, so it does not stay on screen over the verification page.
        this.messageDialog.dismiss();
        HybridRouterModule.startActivity(missionActivityCallback.activity, "videoVerify", null, false);
    }
}
